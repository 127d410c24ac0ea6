/*
 * Lists a shop's dish categories, each an id and a name as text; only getters exist, and data is
 * null when absent.
 */
package sylalio.merchantedition.boss.bean;

import java.util.List;

/**
 * Dish categories of a shop.
 */
public class CateMa {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String category_id;
        private String name;

        public String getCategory_id() {
            return category_id;
        }

        public String getName() {
            return name;
        }
    }
}
