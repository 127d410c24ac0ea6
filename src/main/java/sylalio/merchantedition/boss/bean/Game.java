/*
 * Models the first-level groups of a dish with a name, two group ids and the dish id, all text
 * with getters only; MyUpAdapter shows the name.
 */
package sylalio.merchantedition.boss.bean;

import java.util.List;

/**
 * First-level groups of a dish: flavour groups carry support_id, side-dish groups only
 * supporting_id.
 */
public class Game {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String support_id;
        /**
         * Differs from support_id by one letter, so calling the wrong getter still compiles and
         * quietly reads the other id.
         */
        private String supporting_id;
        private String dish_id;

        public String getName() {
            return name;
        }

        public String getSupport_id() {
            return support_id;
        }

        public String getSupporting_id() {
            return supporting_id;
        }

        public String getDish_id() {
            return dish_id;
        }
    }
}
