/*
 * Screen-facing order actions, each forwarded to the order model.
 */
package sylalio.merchantedition.eKitchen.presenter;

public interface OrderPre {
    void getCategoryData();

    void getOrderData(String category_id);

    void allDone(String dishes_id, int num);

    void changeState(String order_id, String distribution_status);
}
