/*
 * Models the table-category reply: data lists one DataBean per category, each holding only the
 * category id and name as strings; data stays null until set.
 */
package sylalio.merchantedition.boss.bean;

import java.util.List;

/** Table categories (Home/Tableman/gettablecatename). */
public class TableList {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean {
        private String table_category_id;
        private String name;
        public String getTable_category_id() { return table_category_id; }
        public String getName() { return name; }
    }
}
