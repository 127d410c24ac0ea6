/*
 * Shows the ePos login form, packs the trimmed account and password into a JSON body and hands it
 * to Epos_LoginPreImp, which reports back through the Epos_LoginView methods. On requestSuccess
 * the activity opens Eservice_AllTaiWeiActivity and finishes itself. On requestFail it shows the
 * reason in the error label and as a toast. The logout and call-service view methods do nothing
 * here.
 */
package sylalio.merchantedition.ePos.ui.login;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.ePos.ui.login.presenter.Epos_LoginPreImp;
import sylalio.merchantedition.ePos.ui.login.view.Epos_LoginView;
import sylalio.merchantedition.eService.ui.Eservice_AllTaiWeiActivity;
import sylalio.merchantedition.toast.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * 收银端登录：授权账号与密码发往 api/v2/login；成功后打开餐桌图，失败显示原因。
 */
public class Epos_LoginActivity extends BaseActivity implements Epos_LoginView {

    private EditText edt_account;
    private EditText edt_password;
    private TextView tv_error;
    /**
     * Created in onCreate with this activity as its view. Every login attempt goes through it.
     */
    private Epos_LoginPreImp presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_login);
        ((TextView) findViewById(R.id.tv_title_login)).setText(R.string.start_epos);
        edt_account = (EditText) findViewById(R.id.edt_account_login);
        edt_password = (EditText) findViewById(R.id.edt_password_login);
        tv_error = (TextView) findViewById(R.id.tv_error_login);
        presenter = new Epos_LoginPreImp(this);
        findViewById(R.id.btn_login_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so spaces typed before or after the account or password
                // are not sent.
                JSONObject data = new JSONObject();
                try {
                    data.put("username", edt_account.getText().toString().trim());
                    data.put("password", edt_password.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clears the previous error before a new attempt, so an old message does not stay
                // on screen while the request runs.
                tv_error.setText("");
                // The body is the JSON string built above, sent to URL plus URI_LOGIN with an
                // empty token and JSON as both content type and accepted type.
                presenter.send(HttpContants.URL + HttpContants.URI_LOGIN, "", "application/json;charset=utf-8",
                        "application/json", data.toString());
            }
        });
    }

    @Override
    public void requestSuccess(String data) {
        // Finishing after starting the next activity removes the login screen from the back stack,
        // so Back does not return to the form.
        startActivity(new Intent(this, Eservice_AllTaiWeiActivity.class));
        finish();
    }

    @Override
    public void requestFail(String code, String data) {
        // data is the reason text passed up on failure. It is shown both in the label and as a
        // toast.
        tv_error.setText(data);
        ToastUtils.toast(data);
    }

    @Override
    public void logoutSuccess(String data) {
    }

    @Override
    public void logoutFail(String code, String data) {
    }

    @Override
    public void callServiceSuccess(String data) {
    }
}
