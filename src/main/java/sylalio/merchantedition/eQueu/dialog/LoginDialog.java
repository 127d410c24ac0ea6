/*
 * Builds a login dialog that collects an account and a password and hands them to a registered
 * listener. The constructor only builds and sizes the window. showDialog and closeDialog show and
 * dismiss it, and each does nothing when the dialog is already in that state. A tap on the login
 * image trims both fields. It then either shows a toast for the first empty one or passes both
 * values to the LoginClickListener.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class LoginDialog {
    private MyDialog myDialog;
    private View view;
    private WindowManager windowManager;
    private Context context;
    private EditText et_id;
    private EditText et_pwd;
    private ImageView et_login;
    private TextView tv_title;
    private LoginClickListener mLoginClickListener;

    public LoginDialog(WindowManager windowManager, Context context){
        this.windowManager = windowManager;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
        myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = windowManager.getDefaultDisplay();
        // 获取宽度
        int width = display.getWidth();
        // 获取屏幕的高度
        int height = display.getHeight();
        // 宽度设置为屏幕的0.9
        params.width = width * 90 / 100;
        // Multiplying before dividing keeps integer precision: a display 1080 pixels wide gives
        // 1080 * 90 / 100 = 972.
        window.setAttributes(params);

        initView();
        initData();
    }


    /**
     * Calling this while the dialog is visible does nothing, so repeated calls do not show it
     * again.
     */
    public void showDialog() {
        if (!myDialog.isShowing()) {
            myDialog.show();
        }
    }



    private void initData() {
        et_login.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String et_id_content = getEditTextContent(et_id);
                String et_pwd_content = getEditTextContent(et_pwd);
                // The account is checked before the password, so when both are empty only the
                // account toast appears.
                if (et_id_content != null){
                    if (et_pwd_content != null){
                        // setOnLoginClickListener must be called before the first tap, because the
                        // listener is used without a null check.
                        mLoginClickListener.onLoginClick(et_id_content, et_pwd_content);
                    }else{
                        Toast.makeText(context, context.getText(R.string.password_cannot_be_empty), Toast.LENGTH_LONG).show();
                    }

                }else{
                    Toast.makeText(context, context.getText(R.string.account_cannot_be_empty), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void closeDialog(){
        if (myDialog != null && myDialog.isShowing()){
            myDialog.dismiss();
        }
    }

    private void initView() {
        et_id = (EditText) view.findViewById(R.id.et_id);
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        et_login = (ImageView) view.findViewById(R.id.et_login);
    }

    public void setOnLoginClickListener(LoginClickListener loginClickListener) {
        this.mLoginClickListener = loginClickListener;
    }

    public interface LoginClickListener{
        void onLoginClick(String username, String password);

    }

    /**
     * Trims surrounding whitespace and turns an empty result into null, so a field holding only
     * spaces counts as empty; a non-empty value is returned trimmed.
     */
    private String getEditTextContent(EditText editText) {
        String s = editText.getText().toString().trim();
        if (!"".equals(s)){
            return s;
        }else{
            return null;
        }

    }
}
