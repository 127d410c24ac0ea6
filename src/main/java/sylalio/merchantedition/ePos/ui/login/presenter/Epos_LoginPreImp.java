/*
 * Routes the login screen's requests to an Epos_LoginModelImp and sends their results back to the
 * login view, with itself as the model's callback. Each send method passes its arguments on
 * unchanged. Each callback calls one view method with the same code and text.
 */
package sylalio.merchantedition.ePos.ui.login.presenter;

import sylalio.merchantedition.ePos.ui.login.model.EposCallback;
import sylalio.merchantedition.ePos.ui.login.model.Epos_LoginModel;
import sylalio.merchantedition.ePos.ui.login.model.Epos_LoginModelImp;
import sylalio.merchantedition.ePos.ui.login.view.Epos_LoginView;

public class Epos_LoginPreImp implements Epos_LoginPre,EposCallback {
    private Epos_LoginView epos_loginView;
    private Epos_LoginModel epos_loginModel;

    public Epos_LoginPreImp(Epos_LoginView epos_loginView) {
        this.epos_loginView = epos_loginView;
        epos_loginModel = new Epos_LoginModelImp();
    }


    @Override
    public void send(String url, String token, String encoding, String accept, String data) {
        epos_loginModel.get(url, token, encoding, accept, data, this);
    }

    @Override
    public void sendLogout(String url, String token, String encoding, String accept) {
        epos_loginModel.getlogout(url, token, encoding, accept, this);
    }

    @Override
    public void sendCallService(String token, String encoding, String accept, String data) {
        epos_loginModel.getCallService(token, encoding, accept, data, this);
    }

    @Override
    public void loginSuccess(String data) {
        // Login results are renamed here: loginSuccess reaches the view as requestSuccess, and
        // loginFail reaches it as requestFail.
        epos_loginView.requestSuccess(data);
    }

    @Override
    public void loginFail(String code, String data) {
        epos_loginView.requestFail(code, data);
    }

    @Override
    public void logoutSuccess(String data) {
        epos_loginView.logoutSuccess(data);
    }

    @Override
    public void logoutFail(String code, String data) {
        epos_loginView.logoutFail(code, data);
    }

    @Override
    public void callServiceSuccess(String data) {
        // Only a successful service call reaches the view, because the callback interface has no
        // failure method for it.
        epos_loginView.callServiceSuccess(data);
    }
}
