/*
 * Model operations for kitchen orders: load categories and orders, mark dishes done, and change an
 * order's distribution status.
 */
package sylalio.merchantedition.eKitchen.model;

public interface OrderModel {
    void getCategoryData(OrderModelCallback callback);

    void getOrderData(String orders_id, OrderModelCallback callback);

    void allDone(String dishes_id, int num, OrderModelCallback callback);

    void changeState(String order_id, String distribution_status, OrderModelCallback callback);
}
