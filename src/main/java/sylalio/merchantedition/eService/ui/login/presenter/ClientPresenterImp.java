/*
 * Relays between a login view and its model. send and sendlogout forward their arguments to the
 * model, with this presenter as the callback. Each of the four callback methods passes its message
 * unchanged to the view method of the same name. The model is created in the constructor.
 */
package sylalio.merchantedition.eService.ui.login.presenter;

import sylalio.merchantedition.eService.ui.login.model.ClientCallback;
import sylalio.merchantedition.eService.ui.login.model.ClientModel;
import sylalio.merchantedition.eService.ui.login.model.ClientModelImp;
import sylalio.merchantedition.eService.ui.login.view.ClientView;

public class ClientPresenterImp implements ClientPresenter,ClientCallback {
    private ClientModel model;
    private ClientView view;
public ClientPresenterImp(ClientView view){
    this.view=view;
    model=new ClientModelImp();
}
    @Override
    public void send(String u, String m) {
        model.get(u,m,this);
    }
    @Override
    public void sendlogout(String token) {
        model.getlogout(token,this);
    }
    @Override
    public void onSuccess(String m) {
        view.onSuccess(m);

    }

    @Override
    public void onError(String m) {
        view.onError(m);
    }

    @Override
    public void outSuccess(String m) {
         view.outSuccess(m);
    }
    @Override
    public void outError(String m) {
   view.outError(m);
    }
}
