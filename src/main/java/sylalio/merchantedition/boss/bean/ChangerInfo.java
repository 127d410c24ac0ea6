/*
 * Holds petty-cash entries as text fields with getters only; ChangerAdapter shows each one and
 * treats type "0" as an expenditure.
 */
package sylalio.merchantedition.boss.bean;

import java.util.List;

/** Petty-cash entries (api/v1/pettycash); type "0" is an expenditure. */
public class ChangerInfo {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean {
        private String type;
        /**
         * Kept as text and shown as is; the minus sign for expenditures is added only at display.
         */
        private String amount;
        private String item;
        private String time;
        private String operator;
        public String getType() { return type; }
        public String getAmount() { return amount; }
        public String getItem() { return item; }
        public String getTime() { return time; }
        public String getOperator() { return operator; }
    }
}
