/*
 * Models the side-dish groups of a dish: each group has a name, a supporting_id and its side
 * dishes. Each side dish carries a garnish_id, name, price, disprice and its own supporting_id.
 * All values are text, and only getters exist.
 */
package sylalio.merchantedition.boss.bean;

import java.util.List;

/**
 * Side-dish groups of a dish, each with its side dishes.
 */
public class CaiPin {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String supporting_id;
        /**
         * Null when the group has no side-dish data, so check it before iterating.
         */
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public String getSupporting_id() {
            return supporting_id;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {
            private String garnish_id;
            private String name;
            /**
             * Price and disprice are both text, so parse them before comparing or summing.
             */
            private String price;
            private String disprice;
            private String supporting_id;

            public String getGarnish_id() {
                return garnish_id;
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

            public String getSupporting_id() {
                return supporting_id;
            }
        }
    }
}
