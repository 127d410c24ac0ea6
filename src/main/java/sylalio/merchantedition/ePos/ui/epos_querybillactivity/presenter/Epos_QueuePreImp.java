/*
 * Links the queue view to an Epos_QueueModelImp. send and sendSort start the plain and the
 * sed-based fetches, with this object as the callback. The four callback methods pass each result
 * string straight to the view method of the same name. Plain fetch results arrive through
 * onSuccess or onError, and sorted results through sortOnSuccess or sortOnError, so the view can
 * tell the two apart.
 */
package sylalio.merchantedition.ePos.ui.epos_querybillactivity.presenter;

import sylalio.merchantedition.ePos.ui.epos_querybillactivity.model.EposCallback;
import sylalio.merchantedition.ePos.ui.epos_querybillactivity.model.Epos_QueueModel;
import sylalio.merchantedition.ePos.ui.epos_querybillactivity.model.Epos_QueueModelImp;
import sylalio.merchantedition.ePos.ui.epos_querybillactivity.view.Epos_QueueView;

public class Epos_QueuePreImp implements Epos_QueuePre, EposCallback {
    private Epos_QueueView epos_queueView;
    private Epos_QueueModel epos_queueModel;

    public Epos_QueuePreImp(Epos_QueueView epos_queueView) {
        this.epos_queueView = epos_queueView;
        epos_queueModel = new Epos_QueueModelImp();
    }


    @Override
    public void onSuccess(String data) {
        epos_queueView.onSuccess(data);
    }

    @Override
    public void onError(String data) {
        epos_queueView.onError(data);
    }

    @Override
    public void sortOnSuccess(String data) {
        epos_queueView.sortOnSuccess(data);
    }

    @Override
    public void sortOnError(String data) {
        epos_queueView.sortOnError(data);
    }

    @Override
    public void send() {
        epos_queueModel.get(this);
    }

    @Override
    public void sendSort(String sed) {
        epos_queueModel.getSort(sed, this);
    }
}
