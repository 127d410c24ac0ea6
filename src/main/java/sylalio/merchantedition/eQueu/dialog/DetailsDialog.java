/*
 * Shows a full-width dialog anchored to the bottom of the screen with the details of one queue
 * entry, as soon as it is constructed. The constructor inflates the layout, wraps it in MyDialog,
 * sizes and shows the window, then binds the text views and fills them from the QueueInfo. In
 * history mode the bottom bar is hidden. The phone number is masked unless the global
 * Text.isQueuingSwitch flag is on.
 */
package sylalio.merchantedition.eQueu.dialog;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.entity.QueueInfo;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DetailsDialog {
    private MyDialog myDialog;
    private View view;
    private WindowManager windowManager;
    private Context context;
    private QueueInfo queueInfo;
    private TextView tv_wait_person;
    private TextView tv_area;
    private TextView tv_queue_number;
    private TextView tv_person_number;
    private TextView tv_phone;
    private LinearLayout linear_bottom;
    private boolean isSelectHistory = false;

    public DetailsDialog(WindowManager windowManager, Context context, QueueInfo queueInfo, boolean isSelectHistory){
        this.windowManager = windowManager;
        this.context = context;
        this.queueInfo = queueInfo;
        this.isSelectHistory = isSelectHistory;
        view = LayoutInflater.from(context).inflate(R.layout.queue_details_layout, null);
        myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = windowManager.getDefaultDisplay();
        // 获取宽度
        int width = display.getWidth();
        // 获取屏幕的高度
        int height = display.getHeight();
        // Only the width is changed, to the display width, so the dialog spans the screen; the
        // height keeps whatever the window attributes already hold.
        params.width = width;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        myDialog.show();

        // initView must run before initData, because initData writes into the view fields that
        // initView assigns.
        initView();
        initData();
    }


    private void initData() {
        tv_person_number.setText(queueInfo.getPersonNum());
        tv_queue_number.setText(queueInfo.getQueueNumber());
        tv_area.setText(queueInfo.getArea());
        // The wait count sits between two localized strings, with a single space on each side; a
        // null count shows as the text null, from string concatenation.
        tv_wait_person.setText(context.getResources().getString(R.string.left) + " " + queueInfo.getWaitperson() + " " + context.getResources().getString(R.string.people));
        if (isSelectHistory){
            // INVISIBLE keeps the bar's space in the layout, so the dialog height is the same for
            // live and history entries.
            linear_bottom.setVisibility(View.INVISIBLE);
        }
        // With the switch off, mobile must not be null, because its length is read.
        String mobile = queueInfo.getMobile();
        if (Text.isQueuingSwitch){// 开关开启时显示完整号码
            tv_phone.setText(mobile);
        }else{ // 开关关闭时只保留后四个字符
            // Every character except the last four becomes a dot, so the length is kept: for
            // example 123456 becomes ..3456. Numbers shorter than four characters are shown
            // unmasked.
            if (mobile.length() >= 4){
                StringBuilder sb = new StringBuilder();
                String endStr = mobile.substring(mobile.length()-4);
                for(int i=0;i<mobile.length() - 4;i++){
                    sb.append(".");
                }
                sb.append(endStr);
                tv_phone.setText(sb.toString());
            }else{
                tv_phone.setText(mobile);
            }
        }
    }

    private void initView() {
        linear_bottom = (LinearLayout) view.findViewById(R.id.linear_bottom);
        tv_wait_person = (TextView) view.findViewById(R.id.tv_wait_person);
        tv_area = (TextView) view.findViewById(R.id.tv_area);
        tv_queue_number = (TextView) view.findViewById(R.id.tv_queue_number);
        tv_person_number = (TextView) view.findViewById(R.id.tv_person_number);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
    }

}
