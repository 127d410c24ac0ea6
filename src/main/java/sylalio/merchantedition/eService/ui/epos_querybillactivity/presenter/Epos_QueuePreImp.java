/*
 * Connects a queue view to its model. send and sendSort start the model's get and getSort calls,
 * with this object as the callback. The four callback methods pass each result string straight to
 * the matching view method. The model is created in the constructor.
 */
package sylalio.merchantedition.eService.ui.epos_querybillactivity.presenter;

import sylalio.merchantedition.ePos.ui.epos_querybillactivity.model.EposCallback;
import sylalio.merchantedition.ePos.ui.epos_querybillactivity.model.Epos_QueueModel;
import sylalio.merchantedition.ePos.ui.epos_querybillactivity.model.Epos_QueueModelImp;
import sylalio.merchantedition.ePos.ui.epos_querybillactivity.view.Epos_QueueView;

public class Epos_QueuePreImp implements Epos_QueuePre,EposCallback {
    private Epos_QueueView epos_queueView;
    private Epos_QueueModel epos_queueModel;
public Epos_QueuePreImp(Epos_QueueView epos_queueView){
    this.epos_queueView=epos_queueView;
    epos_queueModel=new Epos_QueueModelImp();
}
    @Override
    public void onSuccess(String s) {
        epos_queueView.onSuccess(s);

    }

    @Override
    public void onError(String s) {
        epos_queueView.onError(s);
    }

    @Override
    public void sortOnSuccess(String s) {
        epos_queueView.sortOnSuccess(s);
    }

    @Override
    public void sortOnError(String s) {
        epos_queueView.sortOnError(s);
    }

    @Override
    public void send() {
        epos_queueModel.get(this);
    }
    @Override
    public void sendSort(String m) {
        // Replies to this call arrive at sortOnSuccess or sortOnError, not at onSuccess or
        // onError.
        epos_queueModel.getSort(m,this);
    }
}
