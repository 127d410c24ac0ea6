/*
 * Presenter that relays between SpecialView and SpecialModel in both directions. Each send method
 * passes its arguments unchanged to the matching model method, with this object as the
 * CallbackListener. Each callback method passes the result string unchanged to the matching
 * SpecialView method. Nothing is checked or transformed on the way, and no state changes between
 * calls: the view, model and context are all set once in the constructor.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.specialactivity.presenter;

import sylalio.merchantedition.boss.experiencemangerfragment.specialactivity.model.CallbackListener;
import sylalio.merchantedition.boss.experiencemangerfragment.specialactivity.model.SpecialModel;
import sylalio.merchantedition.boss.experiencemangerfragment.specialactivity.model.SpecialModelImp;
import sylalio.merchantedition.boss.experiencemangerfragment.specialactivity.view.SpecialView;

import android.content.Context;

public class SpecialPreImp implements SpecialPre, CallbackListener {
    private SpecialView specialView;
    private SpecialModel specialModel;
    private Context context;

    /**
     * The presenter builds its own SpecialModelImp from the context, so callers cannot supply a
     * different model. The view must be non-null before any result arrives, because the callbacks
     * call it directly.
     */
    public SpecialPreImp(SpecialView specialView, Context context) {
        this.specialView = specialView;
        this.context = context;
        specialModel = new SpecialModelImp(context);
    }

    @Override
    public void send(String s) {
        specialModel.getSpecial(s, this);
    }

    @Override
    public void sendAdd(String labname, String price, String disprice, String info_id) {
        specialModel.getSpecialAdd(labname,price,disprice,info_id,this);
    }

    @Override
    public void sendEdit(String label_id, String labname, String price, String disprice, String info_id) {
        specialModel.getSpecialEdit(label_id,labname,price,disprice,info_id,this);
    }

    @Override
    public void sendDelete(String s) {
        specialModel.getSpecialDelete(s,this);
    }

    @Override
    public void xiaocai(String s) {
        specialModel.getXiaoCai(s,this);
    }

    @Override
    public void sendXiaoCaiAdd(String labelname, String cooktime, String complick, String company_id) {
        specialModel.getXiaoCaiAdd(labelname,cooktime,complick,company_id,this);
    }

    @Override
    public void sendXiaoCaiEdit(String label_id, String labelname, String cooktime, String complick, String company_id) {
        specialModel.getXiaoCaiEdit(label_id,labelname,cooktime,complick,company_id,this);
    }

    @Override
    public void sendXiaoCaiDelete(String c) {
        specialModel.getXiaoCaiDelete(c,this);
        
    }

    /**
     * Fetch results arrive here and go to SpecialView.request. The callback and view method names
     * differ, so follow this mapping rather than the names when tracing a result.
     */
    @Override
    public void requestResurt(String result) {
        specialView.request(result);
    }

    @Override
    public void requestResurtAddSuccess(String result) {
        specialView.requestAddSuccess(result);
    }

    @Override
    public void requestResurtAddFail(String result) {
        specialView.requestAddFail(result);
    }

    @Override
    public void requestResurtEditSuccess(String result) {
        specialView.requestEditSuccess(result);
    }

    @Override
    public void requestResurtEditFail(String s) {
        specialView.requestEditFail(s);
    }

    @Override
    public void requestResurtDeleteSuccess(String result) {
        specialView.requestDeleteSuccess(result);
    }

    @Override
    public void requestResurtDeleteFail(String s) {
        specialView.requestDeleteFail(s);
    }

    /**
     * xiaoCairoResurt is delivered to SpecialView.xiaocai.
     */
    @Override
    public void xiaoCairoResurt(String result) {
        specialView.xiaocai(result);
    }
}
