/*
 * Holds four ranking lists, for day, week, month and year, each filled with entries of its own
 * nested type. All four types have the same nine String fields. An entry records a dish and its
 * category, each with two name fields, plus price, part, price_price and time, all as text.
 * Nothing here sorts, limits or totals the lists, so their order is whatever the filler supplied.
 * The neighbouring SalesRankingBean carries four of these fields with part as an int, so moving
 * entries into it means parsing part.
 */
package sylalio.merchantedition.boss.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Static nested types let each list element be created on its own, without an outer SalesRanking
 * instance.
 */
public class SalesRanking {

    /**
     * Null until set; callers should treat a missing list separately from an empty one before
     * reading entries.
     */
    private List<DayBean> day;
    private List<MonthBean> month;
    private List<WeekBean> week;
    /**
     * Each of the four lists is independent; an entry in one is not linked to any entry in
     * another.
     */
    private List<YearBean> year;

    public List<DayBean> getDay() {
        return day;
    }

    /**
     * Stores the given list reference, so the caller and this object share the list afterwards.
     */
    public void setDay(List<DayBean> day) {
        this.day = day;
    }

    public List<MonthBean> getMonth() {
        return month;
    }

    public void setMonth(List<MonthBean> month) {
        this.month = month;
    }

    public List<WeekBean> getWeek() {
        return week;
    }

    public void setWeek(List<WeekBean> week) {
        this.week = week;
    }

    public List<YearBean> getYear() {
        return year;
    }

    public void setYear(List<YearBean> year) {
        this.year = year;
    }

    /**
     * Field declaration order and accessor order differ, but mappers and accessors both work by
     * name, so reading is unaffected by either order.
     */
    public static class YearBean {

        private String dish_name;
        private String dish_price;
        /**
         * part is text here: Integer.parseInt(getPart()) turns "12" into 12 and throws
         * NumberFormatException on null or non-numeric text such as "12.0".
         */
        private String part;
        /**
         * price_price sits next to dish_price as a separate string, and the class derives neither
         * from the other.
         */
        private String price_price;
        /**
         * time is kept as raw text with no parsing or format check.
         */
        private String time;
        private String dish_id;
        /**
         * dish_enname and cate_enname are stored apart from dish_name and cate_name, and readers
         * pick which pair to use.
         */
        private String dish_enname;
        private String cate_name;
        private String cate_enname;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPrice_price() {
            return price_price;
        }

        public void setPrice_price(String price_price) {
            this.price_price = price_price;
        }

        public String getDish_id() {
            return dish_id;
        }

        public void setDish_id(String dish_id) {
            this.dish_id = dish_id;
        }

        public String getPart() {
            return part;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public String getDish_price() {
            return dish_price;
        }

        public void setDish_price(String dish_price) {
            this.dish_price = dish_price;
        }

        public String getDish_name() {
            return dish_name;
        }

        public void setDish_name(String dish_name) {
            this.dish_name = dish_name;
        }

        public String getDish_enname() {
            return dish_enname;
        }

        public void setDish_enname(String dish_enname) {
            this.dish_enname = dish_enname;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getCate_enname() {
            return cate_enname;
        }

        public void setCate_enname(String cate_enname) {
            this.cate_enname = cate_enname;
        }
    }

    /**
     * Has the same fields and accessors as YearBean in a separate type, so edits to one period's
     * entry must be repeated in the other three.
     */
    public static class WeekBean implements Serializable{

        private String dish_name;
        private String dish_price;
        private String part;
        private String price_price;
        private String time;
        private String dish_id;
        private String dish_enname;
        private String cate_name;
        private String cate_enname;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPrice_price() {
            return price_price;
        }

        public void setPrice_price(String price_price) {
            this.price_price = price_price;
        }

        public String getDish_id() {
            return dish_id;
        }

        public void setDish_id(String dish_id) {
            this.dish_id = dish_id;
        }

        public String getPart() {
            return part;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public String getDish_price() {
            return dish_price;
        }

        public void setDish_price(String dish_price) {
            this.dish_price = dish_price;
        }

        public String getDish_name() {
            return dish_name;
        }

        public void setDish_name(String dish_name) {
            this.dish_name = dish_name;
        }

        public String getDish_enname() {
            return dish_enname;
        }

        public void setDish_enname(String dish_enname) {
            this.dish_enname = dish_enname;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getCate_enname() {
            return cate_enname;
        }

        public void setCate_enname(String cate_enname) {
            this.cate_enname = cate_enname;
        }
    }

    /**
     * Month entries share the same shape. Code that handles any period has to be written once per
     * type, or convert entries into a common type such as SalesRankingBean.
     */
    public static class MonthBean {

        private String dish_name;
        private String dish_price;
        private String part;
        private String price_price;
        private String time;
        private String dish_id;
        private String dish_enname;
        private String cate_name;
        private String cate_enname;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPrice_price() {
            return price_price;
        }

        public void setPrice_price(String price_price) {
            this.price_price = price_price;
        }

        public String getDish_id() {
            return dish_id;
        }

        public void setDish_id(String dish_id) {
            this.dish_id = dish_id;
        }

        public String getPart() {
            return part;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public String getDish_price() {
            return dish_price;
        }

        public void setDish_price(String dish_price) {
            this.dish_price = dish_price;
        }

        public String getDish_name() {
            return dish_name;
        }

        public void setDish_name(String dish_name) {
            this.dish_name = dish_name;
        }

        public String getDish_enname() {
            return dish_enname;
        }

        public void setDish_enname(String dish_enname) {
            this.dish_enname = dish_enname;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getCate_enname() {
            return cate_enname;
        }

        public void setCate_enname(String cate_enname) {
            this.cate_enname = cate_enname;
        }
    }

    /**
     * Day entries hold the same nine text fields, filled and read only through the plain accessors
     * below.
     */
    public static class DayBean {

        private String dish_name;
        private String dish_price;
        private String part;
        private String price_price;
        private String time;
        private String dish_id;
        private String dish_enname;
        private String cate_name;
        private String cate_enname;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPrice_price() {
            return price_price;
        }

        public void setPrice_price(String price_price) {
            this.price_price = price_price;
        }

        public String getDish_id() {
            return dish_id;
        }

        public void setDish_id(String dish_id) {
            this.dish_id = dish_id;
        }

        /**
         * getPart returns text, so sorting day entries on it as strings would put "10" before "9".
         * Parse it to an int first; SalesRankingBean already takes part as an int.
         */
        public String getPart() {
            return part;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public String getDish_price() {
            return dish_price;
        }

        public void setDish_price(String dish_price) {
            this.dish_price = dish_price;
        }

        public String getDish_name() {
            return dish_name;
        }

        public void setDish_name(String dish_name) {
            this.dish_name = dish_name;
        }

        public String getDish_enname() {
            return dish_enname;
        }

        public void setDish_enname(String dish_enname) {
            this.dish_enname = dish_enname;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getCate_enname() {
            return cate_enname;
        }

        public void setCate_enname(String cate_enname) {
            // Like every setter in this file, it stores the value unchanged, with no validation.
            this.cate_enname = cate_enname;
        }
    }
}
