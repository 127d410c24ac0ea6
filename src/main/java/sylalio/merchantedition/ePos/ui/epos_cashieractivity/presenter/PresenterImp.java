/*
 * Connects the cashier view to the request layer. Each send method forwards its strings to a
 * ModelImp and passes itself as the Callbacks. Each callback method then hands the result string
 * unchanged to the view method of the same name. The presenter keeps no state besides the view and
 * the model, so results reach the view only through these callback methods.
 */
package sylalio.merchantedition.ePos.ui.epos_cashieractivity.presenter;

import sylalio.merchantedition.ePos.ui.epos_cashieractivity.model.Callbacks;
import sylalio.merchantedition.ePos.ui.epos_cashieractivity.model.Model;
import sylalio.merchantedition.ePos.ui.epos_cashieractivity.model.ModelImp;
import sylalio.merchantedition.ePos.ui.epos_cashieractivity.view.Epos_cashierView;

public class PresenterImp implements Presenter, Callbacks {
    private Epos_cashierView epos_cashierView;
    private Model model;

    public PresenterImp(Epos_cashierView epos_cashierView) {
        this.epos_cashierView = epos_cashierView;
        // Each presenter creates its own ModelImp here, so the model is fixed at construction and
        // cannot be supplied from outside.
        model = new ModelImp();
    }

    @Override
    public void send(String phone) {
        model.post(phone, this);
    }

    @Override
    public void sendRegist(String item) {
        model.postRegist(item,this);
    }

    @Override
    public void sendRegistCn(String item) {
        model.postRegistCN(item, this);
    }

    @Override
    public void sendRegistered(String password, String employee, String phone, String path) {
        // The four strings go to the model in the order received, into its password, employee,
        // phone and path parameters.
        model.sendRegistered(password, employee, phone, path, this);
    }

    @Override
    public void onSuccess(String data) {
        epos_cashierView.onSuccess(data);
    }

    @Override
    public void onError(String data) {
        epos_cashierView.onError(data);
    }

    @Override
    public void onSuccessRegist(String data) {
        epos_cashierView.onSuccessRegist(data);
    }

    @Override
    public void onErrorRegist(String data) {
        epos_cashierView.onErrorRegist(data);
    }

    @Override
    public void onSuccessRegistered(String data) {
        epos_cashierView.onSuccessRegistered(data);
    }

    @Override
    public void onErrorRegistered(String data) {
        epos_cashierView.onErrorRegistered(data);
    }

    @Override
    public void onSuccessCn(String data) {
        epos_cashierView.onSuccessCn(data);

    }

    @Override
    public void onErrorCn(String data) {
        epos_cashierView.onErrorCn(data);

    }
}
