/*
 * Shows a stepper dialog, 90% of the screen width, for choosing a quantity between 0 and the
 * starting value passed in. The plus and minus buttons change a counter shown in tv_number.
 * Confirm closes the dialog and reports the displayed text to the NumberListener.
 */
package sylalio.merchantedition.ePos.dialog;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.toast.ToastUtils;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class NumberDialog {
    private MyDialog myDialog;
    private View view;
    private TextView tv_number;
    private ImageView img_reduce, img_add, btn_confirm;
    private WindowManager windowManager;
    private Context context;
    private NumberListener mNumberListener;
    private String number;

    /**
     * number must be a decimal integer string, because initData parses it and a
     * NumberFormatException would escape the constructor.
     */
    public NumberDialog(WindowManager windowManager, Context context, String number) {
        this.windowManager = windowManager;
        this.context = context;
        this.number = number;

        view = LayoutInflater.from(context).inflate(R.layout.add_dish_layout, null);
        myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        lp.width = width * 90 / 100;
        myDialog.getWindow().setAttributes(lp);
        myDialog.show();
        initView();
        initData();
    }

    private void initData() {
        tv_number.setText(number);
        final int partNum = Integer.parseInt(number);
        // A one-element array, so the anonymous click listeners can change the count. It starts
        // equal to partNum, which is the upper limit.
        final int[] Num = {Integer.parseInt(tv_number.getText().toString())};//数量初始值
        img_add.setOnClickListener(new View.OnClickListener() {//点击加号后增加数量，不超过初始数量
            @Override
            public void onClick(View v) {
                // For a start of "3": tapping plus right away shows the out-of-range toast, three
                // taps on minus reach 0, and further minus taps do nothing.
                if (Num[0] >= partNum) {
                    ToastUtils.toast(context.getResources().getString(R.string.out_number));
                } else {
                    Num[0] = Num[0] + 1;
                    tv_number.setText(Num[0] + "");
                }
            }
        });
        img_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击减号后减少数量，不低于0
                if (Num[0] > 0) {
                    Num[0] = Num[0] - 1;
                    tv_number.setText(Num[0] + "");
                }
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // The listener must be set before confirm is tapped. It receives the displayed
                // text, not the int counter.
                mNumberListener.number(tv_number.getText().toString());
            }
        });
    }

    private void initView() {
        //getlayout
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        btn_confirm = (ImageView) view.findViewById(R.id.btn_confirm);
        img_reduce = (ImageView) view.findViewById(R.id.img_reduce);
        img_add = (ImageView) view.findViewById(R.id.img_add);
    }

    //数量接口
    public void setOnNumberListener(NumberListener mNumberListener) {
        this.mNumberListener = mNumberListener;
    }

    //数量接口
    public interface NumberListener {
        void number(String number);
    }
}
