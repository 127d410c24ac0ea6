/*
 * Sends each view request to a LoginModelImp built from the given Context, with itself as the
 * LoginCallback. It passes that callback's success and error messages unchanged to the LoginView.
 * Both requests report through the same two methods, so the message text is the only way to tell
 * them apart.
 */
package sylalio.merchantedition.boss.login.presenter;

import sylalio.merchantedition.boss.login.model.LoginCallback;
import sylalio.merchantedition.boss.login.model.LoginModel;
import sylalio.merchantedition.boss.login.model.LoginModelImp;
import sylalio.merchantedition.boss.login.view.LoginView;

import android.content.Context;

/*
 * description：用户登陆
 */
public class LoginPerImp implements LoginPer, LoginCallback {
    private LoginView loginView;
    private Context context;
    private LoginModel loginModel;

    public LoginPerImp(LoginView loginView, Context context) {
        this.loginView = loginView;
        this.context = context;
        // One model is made for each presenter and serves every later request.
        loginModel = new LoginModelImp(context);
    }

    @Override
    public void login(String name, String pwd) {
        loginModel.getData(name, pwd, this);
    }

    @Override
    public void shopNow(String port, String phone, String email, String remark, String server,
                        String address, String username, String shopname) {
        loginModel.shopNow(port, phone, email, remark, server, address, username, shopname, this);

    }

    @Override
    public void success(String msg) {
        loginView.success(msg);
    }

    @Override
    public void error(String error) {
        loginView.error(error);
    }
}
