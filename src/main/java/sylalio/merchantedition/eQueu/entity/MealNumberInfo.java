package sylalio.merchantedition.eQueu.entity;

import java.util.List;

/**
 * Answer of the meal-number list: {"orders":[{"id","code","call_status","call_times","create_time"}]}
 * (id = the order's code).
 * call_status "1" = called, waiting to be picked up.
 */
public class MealNumberInfo {
    private List<OrdersBean> orders;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public static class OrdersBean implements Comparable<OrdersBean> {
        private String id;
        private String code;
        private String call_status;
        private String call_times;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getCall_status() {
            return call_status;
        }

        /** Oldest order first. */
        @Override
        public int compareTo(OrdersBean other) {
            return String.valueOf(create_time).compareTo(String.valueOf(other.create_time));
        }
    }
}
