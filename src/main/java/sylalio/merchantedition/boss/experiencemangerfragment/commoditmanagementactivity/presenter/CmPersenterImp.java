/*
 * Connects a commodity screen to CmModelImp. senddata, deleteItemData and selectItemData hand each
 * request to the model with this presenter as the listener. The CmCallbackListener overrides then
 * pass each outcome straight to the matching CmView method. A no-data result has its own path,
 * from cmNoDataCallBack to cmNoData, separate from the list path through backview.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.presenter;

import sylalio.merchantedition.boss.bean.Cmshop;
import sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.model.CmCallbackListener;
import sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.model.CmModel;
import sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.model.CmModelImp;
import sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.view.CmView;

import java.util.List;

/**
 * 商品管理的Persenter层
 * */
public class CmPersenterImp implements CmPresenter,CmCallbackListener {
    CmView cmView;
    CmModel cmModel;
    /**
     * The model is built without a Context, unlike the category and menu presenters. The view is
     * kept for every later callback.
     */
    public CmPersenterImp(CmView cmView) {
        this.cmView = cmView;
        cmModel=new CmModelImp();
    }

    @Override
    public void senddata() {//请求接口
        cmModel.getdata(this);
    }
    //请求删除条目信息
    @Override
    public void deleteItemData(String dish_id) {
        cmModel.getDeleteData(dish_id,this);
    }
    //请求上下架状态
    @Override
    public void selectItemData(String store_id,String state) {
        // store_id and state go to the model unchanged. The outcome comes back only as
        // selectSuccess or selectError, with no message attached.
        cmModel.getSelectData(store_id,state,this);
    }


    @Override
    public void cmCallback(List<Cmshop.DataBean> list) {//请求回调
        cmView.backview(list);
    }

    @Override
    public void cmNoDataCallBack() {//无数据返回
        cmView.cmNoData();
    }

    @Override
    public void callbackDeleteItemSuccess(String msg) {//接口删除成功
        cmView.deleteItemSuccess(msg);
    }

    @Override
    public void callbackDeleteItemFail(String msg) {//接口删除失败
        cmView.deleteItemFail(msg);
    }

    @Override
    public void selectSuccess() {
        cmView.selectSuccess();
    }
    @Override
    public void selectError() {
        cmView.selectError();
    }

}
