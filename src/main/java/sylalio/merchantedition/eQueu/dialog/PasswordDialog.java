/*
 * Shows, on construction, a dialog at 90% of screen width that asks for a password, and reports
 * the outcome through a ConformClickListener. A confirm tap hashes the typed text with
 * MD5Util.encode and compares it with the shared Text.openPass value. A match calls
 * onTruePassConformClick; otherwise a toast says the field is empty or the entry is wrong. Any
 * dismissal of the dialog calls onDissMiss.
 */
package sylalio.merchantedition.eQueu.dialog;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.toast.ToastUtils;
import sylalio.merchantedition.utils.MD5Util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

public class PasswordDialog {
    private MyDialog myDialog;
    private View view;
    private WindowManager windowManager;
    private Context context;
    private ImageView btn_conform;
    private EditText edt_phoneNumber;
    private ConformClickListener mConformClickListener;


    public PasswordDialog(WindowManager windowManager, Context context){
        this.windowManager = windowManager;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.password_layout, null);
        myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = windowManager.getDefaultDisplay();
        // 获取宽度
        int width = display.getWidth();
        // 获取屏幕的高度
        int height = display.getHeight();
        params.width = width * 90 / 100;// 宽度设置为屏幕的0.9
        window.setAttributes(params);
        // Showing, view binding and listener setup all happen inside the constructor, so a caller
        // can only set the listener after the dialog is already visible.
        myDialog.show();
        initView();
        initData();
    }



    private void initData() {
        btn_conform.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String phoneNumber = edt_phoneNumber.getText().toString();
                // The raw text is hashed untrimmed, so leading or trailing spaces change the hash.
                // The match is tested before the empty check, so an empty entry is also hashed and
                // compared.
                String password = MD5Util.encode(phoneNumber);
                if (Text.openPass.equals(password)){
                    mConformClickListener.onTruePassConformClick();
                }else{
                    if ("".equals(phoneNumber)){
                        ToastUtils.toast(context.getResources().getString(R.string.please_input_password));
                    }else{
                        ToastUtils.toast(context.getResources().getString(R.string.inputPasswordError));
                    }

                }
            }
        });
        // Fires on every dismissal, however it happens. Like the click handler, it needs the
        // listener to be set first, since it is called without a null check.
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mConformClickListener.onDissMiss();
            }
        });
    }


    private void initView() {
        edt_phoneNumber = (EditText) view.findViewById(R.id.edt_phoneNumber);
        btn_conform = (ImageView) view.findViewById(R.id.btn_conform);
    }

    public void setOnConformClickListener(ConformClickListener conformClickListener) {
        this.mConformClickListener = conformClickListener;
    }

    public interface ConformClickListener {
        void onTruePassConformClick();

        void onDissMiss();
    }
}
