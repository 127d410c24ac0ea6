package sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.model;

import sylalio.merchantedition.boss.bean.Cmshop;

import java.util.List;

//商品详情回调监听
public interface CmCallbackListener {
    //请求回调
    void cmCallback(List<Cmshop.DataBean> list);
    //无数据返回
    void cmNoDataCallBack();
    //接口删除成功
    void callbackDeleteItemSuccess(String msg);
    //接口删除失败
    void callbackDeleteItemFail(String msg);
    //接口下架商品成功
    void selectSuccess();
    //接口下架商品失败
    void selectError();
}
