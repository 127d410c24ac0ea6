/*
 * Links a cashier view to a model in both directions. Each send method hands its arguments to the
 * matching model call and passes this presenter as the callback. Each callback method then gives
 * the result string, unchanged, to the view method of the same name. The constructor creates the
 * model, so only the view comes from outside.
 */
package sylalio.merchantedition.eService.ui.epos_cashieractivity.presenter;

import sylalio.merchantedition.ePos.ui.epos_cashieractivity.model.Callbacks;
import sylalio.merchantedition.ePos.ui.epos_cashieractivity.model.Model;
import sylalio.merchantedition.ePos.ui.epos_cashieractivity.model.ModelImp;
import sylalio.merchantedition.ePos.ui.epos_cashieractivity.view.Epos_cashierView;

public class PresenterImp implements Presenter,Callbacks {
    private Epos_cashierView epos_cashierView;
    private Model model;
    public PresenterImp(Epos_cashierView epos_cashierView){
        this.epos_cashierView=epos_cashierView;
        // The model is built here rather than passed in, so each presenter owns its own model
        // instance.
        model=new ModelImp();
    }
    @Override
    public void send(String m) {
        // Because this presenter is passed as the callback, the reply comes back to onSuccess or
        // onError below and then goes on to the view.
        model.post(m,this);
    }

    @Override
    public void sendRegist(String m) {
        model.postRegist(m,this);
    }
    @Override
    public void sendRegistered(String ma, String mb, String mc, String md) {
        // The four strings reach the model in the same order, and the reply arrives at
        // onSuccessRegistered or onErrorRegistered.
        model.sendRegistered(ma,mb,mc,md,this);
    }
    @Override
    public void sendRegistCn(String s) {
model.postRegistCN(s,this);
    }

    @Override
    public void onSuccess(String s) {
        epos_cashierView.onSuccess(s);
    }

    @Override
    public void onError(String s) {
        epos_cashierView.onError(s);
    }


    @Override
    public void onSuccessRegist(String s) {
        epos_cashierView.onSuccessRegist(s);
    }

    @Override
    public void onErrorRegist(String s) {
        epos_cashierView.onErrorRegist(s);
    }
    @Override
    public void onSuccessRegistered(String s) {
        epos_cashierView.onSuccessRegistered(s);
    }

    @Override
    public void onErrorRegistered(String s) {
        epos_cashierView.onErrorRegistered(s);
    }
    @Override
    public void onSuccessCn(String s) {

        epos_cashierView.onSuccessCn(s);
    }

    @Override
    public void onErrorCn(String s) {

        epos_cashierView.onErrorCn(s);
    }
}
