/*
 * Results an order model reports: a status message, the category list, orders as a list of lists,
 * and a garnish status message.
 */
package sylalio.merchantedition.eKitchen.model;

import sylalio.merchantedition.eKitchen.entity.eKitchenCategoryInfo;
import sylalio.merchantedition.eKitchen.entity.eKitchenOrderInfo;

import java.util.List;

public interface OrderModelCallback {
    void returnMsg(String msg);

    void returnCategoryData(List<eKitchenCategoryInfo> categoryinfo);

    void returnOrderData(List<List<eKitchenOrderInfo>> orderInfo);

    void returnGarnishMsg(String success);
}
