/*
 * Signs a waiter in through ClientPresenterImp with the trimmed account and password, opens the
 * table map on success and shows the error on failure.
 */
package sylalio.merchantedition.eService.ui.login;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.eService.ui.Eservice_AllTaiWeiActivity;
import sylalio.merchantedition.eService.ui.login.presenter.ClientPresenterImp;
import sylalio.merchantedition.eService.ui.login.view.ClientView;
import sylalio.merchantedition.toast.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 服务员端登录：授权账号与密码；成功后打开餐桌图，失败显示原因。
 */
public class Eservice_LoginActivity extends BaseActivity implements ClientView {

    private EditText edt_account;
    private EditText edt_password;
    private TextView tv_error;
    private ClientPresenterImp presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the cashier login layout and only replaces its title.
        setContentView(R.layout.activity_pos_login);
        ((TextView) findViewById(R.id.tv_title_login)).setText(R.string.start_eservice);
        edt_account = (EditText) findViewById(R.id.edt_account_login);
        edt_password = (EditText) findViewById(R.id.edt_password_login);
        tv_error = (TextView) findViewById(R.id.tv_error_login);
        presenter = new ClientPresenterImp(this);
        findViewById(R.id.btn_login_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old error is cleared before each attempt so a stale message does not stay on
                // screen.
                tv_error.setText("");
                presenter.send(edt_account.getText().toString().trim(), edt_password.getText().toString().trim());
            }
        });
    }

    @Override
    public void onSuccess(String m) {
        startActivity(new Intent(this, Eservice_AllTaiWeiActivity.class));
        // finish() takes the login screen off the back stack, so back from the table map does not
        // return here.
        finish();
    }

    @Override
    public void onError(String m) {
        // The error is shown both in the label and as a toast.
        tv_error.setText(m);
        ToastUtils.toast(m);
    }

    /**
     * Logout callbacks of ClientView; this screen does nothing with them.
     */
    @Override
    public void outSuccess(String m) {
    }

    @Override
    public void outError(String m) {
    }
}
