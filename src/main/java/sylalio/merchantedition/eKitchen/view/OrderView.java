/*
 * Callback contract for the kitchen order screen: it delivers grouped order lists and category
 * lists, and signals success or failure for serving and for dish processing.
 */
package sylalio.merchantedition.eKitchen.view;

import sylalio.merchantedition.eKitchen.entity.eKitchenCategoryInfo;
import sylalio.merchantedition.eKitchen.entity.eKitchenOrderInfo;

import java.util.List;

/**
 * 返回订单
 */
public interface OrderView {

    //返回订单对象所在集合
    void returnOrderData(List<List<eKitchenOrderInfo>> orderInfoLists);

    //返回菜品种类订单对象所在集合
    void returnCategoryData(List<eKitchenCategoryInfo> categoryInfoLists);

    // 上菜成功
    void successful();

    void garnishSuccessful();

    //返回失败
    void Error();

    //菜品加工失败
    void garnishError();

}
