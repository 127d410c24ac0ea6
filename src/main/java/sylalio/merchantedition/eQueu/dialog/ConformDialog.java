/*
 * Shows a dialog at 90% of the display width with the given text and one button; tapping the
 * button calls the registered ConformClickListener and then dismisses the dialog. The constructor
 * shows the dialog and wires the button, so setOnConformClickListener must be called before the
 * user taps.
 */
package sylalio.merchantedition.eQueu.dialog;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class ConformDialog {

   private TextView tv_confirm;
    private ImageView btn_conform;
    private String str;
    private View view;
    private Context context;
    private MyDialog myDialog;
    private WindowManager windowManager;

    public ConformDialog(WindowManager windowManager, Context context,String str){
        this.windowManager=windowManager;
        this.context=context;
        this.str=str;
        view= LayoutInflater.from(context).inflate(R.layout.conform_layout,null);
        myDialog=new MyDialog(context,0,0,view,R.style.DialogTheme);
        Window window=myDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        // Only the width is set: a 1080-wide display gives 972.
        attributes.width=width*90/100;
        window.setAttributes(attributes);
        myDialog.show();
     // initData uses the views found in initView, so this order is required.
     initView();
     initData();
    }

    private void initData() {
        tv_confirm.setText(str);
        btn_conform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not null-checked: a tap with no listener set throws NullPointerException before
                // the dialog closes.
                mConformClickListener.onConformClick();
                myDialog.dismiss();
            }
        });
    }

    private void initView() {
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        btn_conform = (ImageView) view.findViewById(R.id.btn_conform);
    }
    private ConformClickListener mConformClickListener;
    public void setOnConformClickListener(ConformClickListener onConformClickListener){
        mConformClickListener=onConformClickListener;
    }
    /**
     * Called once per tap, before the dialog is dismissed.
     */
    public interface ConformClickListener{
        void onConformClick();
    }
}
