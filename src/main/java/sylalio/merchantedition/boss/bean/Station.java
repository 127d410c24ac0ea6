/*
 * Models the table-list reply: data holds one DataBean per table, with its own id, its category
 * id, name, number, person count, status and dwhat, all kept as strings and exposed through
 * getters only.
 */
package sylalio.merchantedition.boss.bean;

import java.util.List;

/** Tables of the shop (Home/Tableman/gettable). */
public class Station {
    /**
     * Null unless set; there is no default list.
     */
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean {
        private String table_id;
        private String table_category_id;
        private String name;
        private String number;
        private String personnum;
        private String status;
        private String dwhat;
        public String getTable_id() { return table_id; }
        public String getTable_category_id() { return table_category_id; }
        public String getName() { return name; }
        public String getNumber() { return number; }
        public String getPersonnum() { return personnum; }
        public String getStatus() { return status; }
        public String getDwhat() { return dwhat; }
    }
}
