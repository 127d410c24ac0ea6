/*
 * Collects an account id and a password in a dialog 90% of the screen wide and hands both, trimmed
 * and non-empty, to a caller-supplied LoginClickListener. Unlike the dialogs that show themselves
 * in their constructor, this one is built hidden. showDialog displays it and closeDialog hides it,
 * each acting only when the current showing state calls for it. A login tap does not dismiss the
 * dialog, so the caller decides when to close it.
 */
package sylalio.merchantedition.eKitchen.dialog;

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
    private WindowManager windowManager;
    private Context context;
    private View view;
    private TextView tv_title;
    private EditText et_id;
    private EditText et_pwd;
    private ImageView et_login;

    private LoginClickListener mLoginClickListener;
    public interface LoginClickListener{
        public void onLoginClick(String id,String pwd);
    }

    public LoginDialog(WindowManager windowManager,Context context){
        this.windowManager = windowManager;
        this.context = context;

        view = LayoutInflater.from(context).inflate(R.layout.ekitchen_dialog_login, null);
        myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        params.width = width * 90 / 100;
        window.setAttributes(params);

        initView();
        initData();
    }

    public void showDialog(){
        // Guarded by isShowing, so repeated calls never show the dialog twice.
        if (!myDialog.isShowing())
            myDialog.show();
    }

    private void initData() {
        et_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are read on each tap. If both are empty, only the account-empty
                // message appears, because the id is checked first.
                String stringId = getEditTextContent(et_id);
                String stringPsd = getEditTextContent(et_pwd);
//            验证数据
                if (stringId != null) {
                    if (stringPsd != null) {
                        // The listener is called without a null check, so setOnLoginClickListener
                        // must run before the first tap; the dialog stays open afterwards.
                        mLoginClickListener.onLoginClick(stringId, stringPsd);
                    } else {
                        Toast.makeText(context, context.getText(R.string.password_cannot_be_empty), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getText(R.string.account_cannot_be_empty), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void closeDialog(){
        if (myDialog != null && myDialog.isShowing())
            myDialog.dismiss();
    }

    private void initView() {
        et_id = (EditText) view.findViewById(R.id.et_id);
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        et_login = (ImageView)view.findViewById(R.id.et_login);
    }

    public void setOnLoginClickListener(LoginClickListener loginClickListener){
        this.mLoginClickListener = loginClickListener;
    }

    /**
     * 获取文本框输入的内容，为空时返回null
     */
    private String getEditTextContent(EditText et) {
        // Trimming makes whitespace-only input count as empty: "  ab " becomes "ab", while "   "
        // yields null.
        String content = et.getText().toString().trim();
        if (!"".equals(content)) {
            return content;
        }
        return null;
    }
}
