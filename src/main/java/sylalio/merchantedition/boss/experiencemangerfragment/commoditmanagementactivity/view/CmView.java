/*
 * Screen side of commodity management: it receives the list, a no-data signal, delete results with
 * a message, and listing-state results without one.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.view;

import sylalio.merchantedition.boss.bean.Cmshop;

import java.util.List;

public interface CmView {
    void backview(List<Cmshop.DataBean> list);//刷新数据
    void cmNoData();//无数据
    void deleteItemSuccess(String msg);//接口删除成功
    void deleteItemFail(String msg);//接口删除失败
    void selectSuccess();//接口下架商品成功
    void selectError();//接口下架商品失败
}
