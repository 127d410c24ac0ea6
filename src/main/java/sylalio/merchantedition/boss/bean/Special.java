/*
 * Models the special-requirement groups of a dish: each group has a name, a support_id and its
 * items. Each item carries a dishgarnish_id, name, price, disprice and its own support_id. All
 * values are text with getters only, and MySelectAdapter shows one group's items.
 */
package sylalio.merchantedition.boss.bean;

import java.util.List;

/**
 * Special-requirement groups of a dish, each with its items.
 */
public class Special {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String support_id;
        /**
         * Null when a group has no items; MySelectAdapter treats a null list as zero rows.
         */
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public String getSupport_id() {
            return support_id;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {
            /**
             * Named dishgarnish_id here, unlike garnish_id in CaiPin's side dishes.
             */
            private String dishgarnish_id;
            private String name;
            private String price;
            private String disprice;
            private String support_id;

            public String getDishgarnish_id() {
                return dishgarnish_id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getDisprice() {
                return disprice;
            }

            public String getSupport_id() {
                return support_id;
            }
        }
    }
}
