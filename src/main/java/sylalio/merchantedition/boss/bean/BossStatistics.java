/*
 * Holds per-table sales for four periods in separate lists, and every entry type has the same
 * three text fields: number, all_price and table_num. Only getters exist, and any list absent from
 * the data stays null, so callers should check before iterating.
 */
package sylalio.merchantedition.boss.bean;

import java.util.List;

/** Sales per table (Home/Bossbase/tableReport), one list per period. */
public class BossStatistics {
    private List<DayBean> day;
    private List<WeekBean> week;
    private List<MonthBean> month;
    private List<YearBean> year;
    public List<DayBean> getDay() { return day; }
    public List<WeekBean> getWeek() { return week; }
    public List<MonthBean> getMonth() { return month; }
    public List<YearBean> getYear() { return year; }
    /**
     * The four nested types have the same shape but are distinct classes, so code written for one
     * period cannot take another period's list without conversion.
     */
    public static class DayBean {
        private String number;
        private String all_price;
        private String table_num;
        public String getNumber() { return number; }
        public String getAll_price() { return all_price; }
        public String getTable_num() { return table_num; }
    }
    public static class WeekBean {
        private String number;
        private String all_price;
        private String table_num;
        public String getNumber() { return number; }
        public String getAll_price() { return all_price; }
        public String getTable_num() { return table_num; }
    }
    public static class MonthBean {
        private String number;
        private String all_price;
        private String table_num;
        public String getNumber() { return number; }
        public String getAll_price() { return all_price; }
        public String getTable_num() { return table_num; }
    }
    public static class YearBean {
        private String number;
        private String all_price;
        private String table_num;
        public String getNumber() { return number; }
        public String getAll_price() { return all_price; }
        public String getTable_num() { return table_num; }
    }
}
