/*
 * Presenter for kitchen orders that forwards each action to an OrderModellmp it creates. As that
 * model's callback, it passes data lists straight to the view and turns status strings into
 * success or error calls.
 */
package sylalio.merchantedition.eKitchen.presenter;

import sylalio.merchantedition.eKitchen.entity.eKitchenCategoryInfo;
import sylalio.merchantedition.eKitchen.entity.eKitchenOrderInfo;
import sylalio.merchantedition.eKitchen.model.OrderModelCallback;
import sylalio.merchantedition.eKitchen.model.OrderModellmp;
import sylalio.merchantedition.eKitchen.view.OrderView;

import java.util.List;

public class OrderPrelmp implements OrderPre, OrderModelCallback {

    private OrderView orderView;
    private OrderModellmp orderModellmp;

    public OrderPrelmp(OrderView
                               orderView) {
        this.orderView = orderView;
        // Built here, so the model needs no reference to the view; results come back only through
        // this presenter.
        orderModellmp = new OrderModellmp();
    }

    @Override
    public void getCategoryData() {
        orderModellmp.getCategoryData(this);
    }

    @Override
    public void getOrderData(String category_id) {
        // The category id is passed into the model's orders_id parameter.
        orderModellmp.getOrderData(category_id, this);
    }

    @Override
    public void allDone(String dishes_id, int num) {
        orderModellmp.allDone(dishes_id, num, this);
    }

    @Override
    public void changeState(String order_id, String distribution_status) {
        orderModellmp.changeState(order_id, distribution_status, this);
    }

    @Override
    public void returnMsg(String msg) {
        // Only the exact string "1" counts as success; any other value, such as "0" or an empty
        // string, calls Error.
        if (msg.equals("1")) {
            orderView.successful();
        } else {
            orderView.Error();
        }
    }


    @Override
    public void returnCategoryData(List<eKitchenCategoryInfo> categoryinfo) {
        orderView.returnCategoryData(categoryinfo);
    }

    @Override
    public void returnOrderData(List<List<eKitchenOrderInfo>> orderInfo) {
        orderView.returnOrderData(orderInfo);
    }

    @Override
    public void returnGarnishMsg(String msg) {
        // Same "1" rule as returnMsg, applied to garnish results.
        if (msg.equals("1")) {
            orderView.garnishSuccessful();
        } else {
            orderView.garnishError();
        }
    }
    //Presenter实现类,接收Model回调的数据,通过接口返回到页面(View)实现数据的绑定.
}
