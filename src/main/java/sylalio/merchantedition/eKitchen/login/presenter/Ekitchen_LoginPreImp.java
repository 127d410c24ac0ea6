/*
 * Presenter that forwards login and logout requests from the view to a model it creates itself,
 * then relays the model's results back to that view. It passes itself to the model as the
 * callback, so results arrive through the four callback methods. Each of those calls the matching
 * view method with the same arguments.
 */
package sylalio.merchantedition.eKitchen.login.presenter;

import sylalio.merchantedition.eKitchen.login.model.EkitchenCallback;
import sylalio.merchantedition.eKitchen.login.model.Ekitchen_LoginModel;
import sylalio.merchantedition.eKitchen.login.model.Ekitchen_LoginModelImp;
import sylalio.merchantedition.eKitchen.login.view.Ekitchen_LoginView;

public class Ekitchen_LoginPreImp implements Ekitchen_LoginPre,
        EkitchenCallback {

    private Ekitchen_LoginView epos_loginView;
    private Ekitchen_LoginModel epos_loginModel;

    public Ekitchen_LoginPreImp(Ekitchen_LoginView epos_loginView) {
        this.epos_loginView = epos_loginView;
        // The model is built here rather than passed in, so each presenter instance owns its own
        // model.
        epos_loginModel = new Ekitchen_LoginModelImp();
    }

    @Override
    public void send(String requestUrl, String accept, String contentType,
                     String language, String refreshMessage) {
        epos_loginModel.get(requestUrl, accept, contentType, language, refreshMessage,this);

    }

    @Override
    public void sendLogout(String accept, String contentType, String language,
                           String token) {
        epos_loginModel.getlogout(accept, contentType, language, token,this);

    }

    @Override
    public void loginSuccess(String result,String title) {
        // Login results go to requestSuccess and requestFail, whose names differ from the callback
        // names they serve.
        epos_loginView.requestSuccess(result,title);
    }

    @Override
    public void loginFail(String result, String title) {
        epos_loginView.requestFail(result, title);

    }

    @Override
    public void logoutSuccess(String result) {
        epos_loginView.logoutSuccess(result);

    }

    @Override
    public void logoutFail(String result, String title) {
        epos_loginView.logoutFail(result, title);
    }

}
