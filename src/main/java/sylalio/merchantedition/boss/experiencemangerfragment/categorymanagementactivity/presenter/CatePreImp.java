/*
 * Relays category requests from a screen to a CateModelImp and relays each model result back to a
 * CateView. Each send method passes this presenter to the model as the callback. The model's
 * success or failure reply then lands in one of the gobackdata, delete, add or edit overrides
 * below. Each of those overrides calls exactly one matching CateView method and passes the value
 * on without changing it.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.presenter;

import sylalio.merchantedition.boss.bean.CateMa;
import sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.model.CateCallbackListener;
import sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.model.CateMode;
import sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.model.CateModelImp;
import sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.view.CateView;

import android.content.Context;

import java.util.List;

public class CatePreImp implements CatePre, CateCallbackListener {
    CateMode cateMode;
    CateView cateView;
    Context context;
    /**
     * The model is created here with the same Context, so the presenter can take requests as soon
     * as it is built. cateView must not be null, because every callback dereferences it.
     */
    public CatePreImp(CateView cateView, Context context){
        this.cateView= cateView;
        this.context=context;
        cateMode=new CateModelImp(context);
    }

    @Override
    public void send() {//请求
        cateMode.getdata(this);

    }

    @Override
    public void sendDeleteId(String cateId) {//请求删除
        cateMode.getDeleteData(cateId,this);
    }

    @Override
    public void sendAdd(String name) {//请求添加姓名
        cateMode.getAddData(name,this);
    }

    @Override
    public void sendEdit(String id, String name) {//请求编辑姓名
        cateMode.getEditData(id,name,this);
    }

    /**
     * The model's list goes to the view as it is; an empty list is passed on like any other.
     */
    @Override
    public void gobackdata(List<CateMa.DataBean> dataBeans) {//返回数据刷新数据
        cateView.updata(dataBeans);
    }

    @Override
    public void gobackdataFail(String data) {//返回接口刷新失败
        cateView.updataFail(data);
    }

    @Override
    public void deleteSuccess(String data) {//返回接口删除成功
            cateView.viewDeleteSuccess(data);
    }

    @Override
    public void deleteFail(String data) {//返回接口删除失败
        cateView.viewDeleteFail(data);
    }

    @Override
    public void gobackAddSuccess(String data) {//返回接口添加成功 刷新
        cateView.addSuccess(data);
    }

    @Override
    public void gobackEditSuccess(String data) {//返回接口编辑成功
        cateView.editSuccess(data);
    }

    @Override
    public void gobackAddFail(String data) {//返回接口添加失败
        cateView.addFail(data);
    }

    @Override
    public void gobackEditFail(String data) {//返回接口编辑失败
        cateView.editFail(data);
    }
}
