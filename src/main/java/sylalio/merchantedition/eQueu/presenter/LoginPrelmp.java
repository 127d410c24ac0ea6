/*
 * Presenter between a LoginView and LoginModellmp, acting as the model's callback and turning each
 * result into the matching view call. Login state lives in the "eQueue_login" shared preferences;
 * reading it also sets the global Text.equeue_company_id, Text.company_name and HttpContants.URL.
 * getLoginState and defaultLogin share one branch: with a stored login they restore the company
 * fields and pick the base URL from auth_code; without one they fall back to the www host, company
 * "174" and a default-account login, then tell the view noLogin.
 */
package sylalio.merchantedition.eQueu.presenter;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.model.LoginModelCallback;
import sylalio.merchantedition.eQueu.model.LoginModellmp;
import sylalio.merchantedition.eQueu.view.LoginView;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPrelmp implements LoginPre, LoginModelCallback {
    private LoginView loginView;
    private LoginModellmp loginModellmp;
    private Context context;

    public LoginPrelmp(LoginView loginView, Context context) {
        this.loginView = loginView;
        this.context = context;
        loginModellmp = new LoginModellmp(context);
    }

    @Override
    public void eserveLogin(String username, String password, boolean b) {
        loginModellmp.eQuqueLogin(username, password, b, this);
    }


    @Override
    public void eserveOutLogin() {
        // If no token is stored, an empty string is sent to the model as is.
        SharedPreferences shared = context.getSharedPreferences("eQueue_login", Context.MODE_PRIVATE);
        String token = shared.getString("token", "");
        loginModellmp.eQueueOutLogin(token, this);
    }

    @Override
    public void getLoginState() {
        SharedPreferences epos_login = context.getSharedPreferences("eQueue_login", 0);
        boolean login_state = epos_login.getBoolean("login_state", false);

        if (login_state) {
            // A missing company_id falls back to "174", the same id used when nobody is logged in.
            Text.equeue_company_id = epos_login.getString("company_id", "174");
            Text.company_name = epos_login.getString("company_name", "");
            String auth_code = epos_login.getString("auth_code", "");
            // The host depends only on whether the code contains a lowercase "s": "s102" selects
            // the emenu host, while "102" or an empty code selects the www host.
            if (auth_code.contains("s")) {
                HttpContants.URL = "https://emenu.shop.example/";
            } else {
                HttpContants.URL = "https://www.shop.example/";
            }
            loginView.isLogin(auth_code);

        } else {
            HttpContants.URL = "https://www.shop.example/";
            Text.equeue_company_id = "174";
            // A null callback is passed, so nothing runs after this default login; the view is
            // told noLogin straight away, without waiting for it.
            loginModellmp.defaultLogin(Text.eQueue_default, "1111", null);
            loginView.noLogin();
        }
    }


    @Override
    public void getOpenPassword() {
        loginModellmp.getOpenPassword();
    }

    @Override
    public void defaultLogin() {
        SharedPreferences epos_login = context.getSharedPreferences("eQueue_login", 0);
        boolean login_state = epos_login.getBoolean("login_state", false);

        if (login_state) {
            Text.equeue_company_id = epos_login.getString("company_id", "174");
            Text.company_name = epos_login.getString("company_name", "");
            String auth_code = epos_login.getString("auth_code", "");
            String password = epos_login.getString("password", "");
            // HttpContants.URL is set before the model login below so that request goes to the
            // host picked here.
            if (auth_code.contains("s")) {
                HttpContants.URL = "https://emenu.shop.example/";
            } else {
                HttpContants.URL = "https://www.shop.example/";
            }
            // The stored auth_code serves as the username, together with the stored password, to
            // log in again.
            loginModellmp.eQuqueLogin(auth_code, password, true, this);
        } else {
            HttpContants.URL = "https://www.shop.example/";
            Text.equeue_company_id = "174";
            loginModellmp.defaultLogin(Text.eQueue_default, "1111", null);
            loginView.noLogin();
        }
    }

    @Override
    public void LoginSucess(boolean type) {
        // true is reported as a first login success, false as LoginSecondSucess.
        if (type) {
            loginView.LoginSucess();
        } else loginView.LoginSecondSucess();

    }

    @Override
    public void LoginError(String s) {
        loginView.LoginError(s);
    }

    @Override
    public void LoginUnauthorized() {
        loginView.LoginUnauthorized();
    }

    @Override
    public void LoginOutSuccess() {
        loginView.loginOutSuccess();
    }

    @Override
    public void LoginOutError(String s) {
        loginView.loginOutError(s);
    }
}
