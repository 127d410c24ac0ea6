/*
 * Presenter between the login screen and LoginModellmp. It starts login and logout, restores the
 * session from the "ekitchen_login" preferences and, as the model's callback, relays each outcome
 * to the view. getLoginState also sets the global base URL and company fields, and logout and
 * later requests use the URL it sets.
 */
package sylalio.merchantedition.eKitchen.presenter;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eKitchen.model.LoginModelCallback;
import sylalio.merchantedition.eKitchen.model.LoginModellmp;
import sylalio.merchantedition.eKitchen.view.LoginView;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPrelmp implements LoginPre, LoginModelCallback {

    private LoginView loginView;
    private Context context;
    private LoginModellmp loginModellmp;

    public LoginPrelmp(LoginView
                               loginView, Context context) {
        this.loginView = loginView;
        this.context = context;
        loginModellmp = new LoginModellmp(context);
    }

    @Override
    public void eserveLogin(final String company_username, final String password, final boolean type) {
        loginModellmp.eserveLogin(company_username, password, type, this);
    }

    @Override
    public void eserveOutLogin() {

        SharedPreferences epos_login = context.getSharedPreferences("ekitchen_login", Context.MODE_PRIVATE);

        // Empty string when no token was ever stored; the logout request is still sent with it.
        final String token = epos_login.getString("token", "");
        loginModellmp.eserveOutLogin(token, this);

    }

    @Override
    public void getLoginState() {

        SharedPreferences epos_login = context.getSharedPreferences("ekitchen_login", Context.MODE_PRIVATE);
        if (epos_login.getBoolean("login_state", false)) {
            // Falls back to "174" if the key is absent; the signed-out branch sets the same value.
            Text.ekitchen_company_id = epos_login.getString("company_id", "174");

            Text.company_name = epos_login.getString("company_name", "");
            String auth_code = epos_login.getString("auth_code", "");
            // Same lowercase "s" rule as eserveLogin, but applied to the stored auth_code rather
            // than to a username.
            if (auth_code.contains("s")) {
                HttpContants.URL = "https://alt.service.example/";
            } else {
                HttpContants.URL = "https://www.service.example/";
            }
            loginView.isLogin(auth_code);
        } else {
            // The signed-out state always resets to the main host.
            HttpContants.URL = "https://www.service.example/";
            Text.ekitchen_company_id = "174";
            loginView.noLogin();
        }


    }

    @Override
    public void LoginSucess(boolean type) {
        // A true flag goes to LoginSucess and false to LoginSecondSucess; the flag comes unchanged
        // from the eserveLogin call.
        if (type==true){
            loginView.LoginSucess();
        }else {
            loginView.LoginSecondSucess();
        }

    }

    @Override
    public void LoginError(String error) {
        loginView.LoginError(error);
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
    public void LoginOutError(String errorType) {
        loginView.loginOutError(errorType);
    }
}
