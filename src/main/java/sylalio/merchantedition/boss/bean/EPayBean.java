/*
 * Models the e-payment report in three layers: meta with a reason code and reason, data with a
 * list of payment rows, and a series of key-value pairs. Every field is text and every class has
 * setters, so the object can be built and filled field by field as well as read. EpaySrAdapter
 * binds the ResBean rows directly.
 */
package sylalio.merchantedition.boss.bean;

import java.util.List;

/** E-payment report (api/v1/epay), filled by hand in ErModellmp. */
public class EPayBean {
    /**
     * Null until set, so callers should check it before reading reasonCode or reason.
     */
    private MetaBean meta;
    private DataBean data;
    public MetaBean getMeta() { return meta; }
    public void setMeta(MetaBean meta) { this.meta = meta; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class MetaBean {
        private String reasonCode;
        public String getReasonCode() { return reasonCode; }
        public void setReasonCode(String reasonCode) { this.reasonCode = reasonCode; }
        private String reason;
        public String getReason() { return reason; }
        public void setReason(String reason) { this.reason = reason; }
    }

    public static class DataBean {
        /**
         * Payment rows, each naming its table by table_id, table_name and table_category_id, so
         * rows can be grouped or filtered by table without another lookup.
         */
        private List<ResBean> res;
        /**
         * Key-value pairs held separately from res; nothing here ties a series entry to a
         * particular row.
         */
        private SeriesBean series;
        public List<ResBean> getRes() { return res; }
        public void setRes(List<ResBean> res) { this.res = res; }
        public SeriesBean getSeries() { return series; }
        public void setSeries(SeriesBean series) { this.series = series; }

        public static class ResBean {
            private String id;
            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            private String type;
            public String getType() { return type; }
            public void setType(String type) { this.type = type; }
            private String code;
            public String getCode() { return code; }
            public void setCode(String code) { this.code = code; }
            private String table_id;
            public String getTable_id() { return table_id; }
            public void setTable_id(String table_id) { this.table_id = table_id; }
            private String table_name;
            public String getTable_name() { return table_name; }
            public void setTable_name(String table_name) { this.table_name = table_name; }
            private String companyid;
            public String getCompanyid() { return companyid; }
            public void setCompanyid(String companyid) { this.companyid = companyid; }
            /**
             * The amount is text, so parse it before summing rows.
             */
            private String price;
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            /**
             * The time is kept as the text received, with no parsing or time zone handling here.
             */
            private String create_time;
            public String getCreate_time() { return create_time; }
            public void setCreate_time(String create_time) { this.create_time = create_time; }
            private String table_category_id;
            public String getTable_category_id() { return table_category_id; }
            public void setTable_category_id(String table_category_id) { this.table_category_id = table_category_id; }
        }

        public static class SeriesBean {
            /**
             * Kept in the order given; nothing here sorts it.
             */
            private List<Entity> list;
            public List<Entity> getList() { return list; }
            public void setList(List<Entity> list) { this.list = list; }

            public static class Entity {
                /**
                 * Both key and value are text, so a numeric value must be parsed by the reader.
                 */
                private String key;
                public String getKey() { return key; }
                public void setKey(String key) { this.key = key; }
                private String value;
                public String getValue() { return value; }
                public void setValue(String value) { this.value = value; }
            }
        }
    }
}
