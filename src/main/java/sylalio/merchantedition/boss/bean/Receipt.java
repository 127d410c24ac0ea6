/*
 * Groups figures into four lists, for day, week, month and year, and each list holds beans of a
 * separate nested type. The four nested types declare the same eight String fields with plain
 * accessors, so a value is read the same way for every period. Even so, each type must be edited
 * on its own. Every class involved implements Serializable, so a whole Receipt with its lists can
 * be written and read back through Java serialization. No field is parsed or checked, so amounts
 * arrive as text and may be null.
 */
package sylalio.merchantedition.boss.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization follows the list fields into their elements, so each element type must stay
 * Serializable. If a nested class lacked it, writing a Receipt with a non-empty list would throw
 * NotSerializableException. The list objects themselves must be serializable too, as ArrayList is.
 */
public class Receipt implements Serializable{

    /**
     * Null unless set, so check before iterating; an empty list and an absent one are different
     * states.
     */
    private List<DayBean> day;
    private List<MonthBean> month;
    private List<WeekBean> week;
    private List<YearBean> year;

    public List<DayBean> getDay() {
        return day;
    }

    /**
     * Keeps the given list reference, so the caller and the Receipt share one list.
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

    /**
     * Returns the stored reference itself, so changes made through it alter this Receipt's list.
     */
    public List<YearBean> getYear() {
        return year;
    }

    public void setYear(List<YearBean> year) {
        this.year = year;
    }

    /**
     * No serialVersionUID is declared here or in the other classes, so the runtime computes one
     * from the class shape. Adding or removing a field changes that value, and copies serialized
     * earlier can no longer be read back.
     */
    public static class YearBean implements Serializable{

        /**
         * price and discount are held as text, so convert them before adding: new
         * BigDecimal("12.50").add(new BigDecimal("2.50")) gives 15.00, whereas string
         * concatenation would give "12.502.50".
         */
        private String price;
        private String discount;
        /**
         * Each trade_ field is stored on its own and the class keeps no relation between them, so
         * the reader must compute any total.
         */
        private String trade_money;
        /**
         * Keep the spelling weichat: renaming the field changes which key a name-based mapper
         * reads into it.
         */
        private String trade_weichat_money;
        private String trade_alipay_money;
        private String trade_bank_money;
        /**
         * The vip and coupon fields are plain strings like the rest and stay null when the source
         * omits them.
         */
        private String trade_vip_money;
        private String trade_coupon_money;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getTrade_money() {
            return trade_money;
        }

        public void setTrade_money(String trade_money) {
            this.trade_money = trade_money;
        }

        public String getTrade_weichat_money() {
            return trade_weichat_money;
        }

        public void setTrade_weichat_money(String trade_weichat_money) {
            this.trade_weichat_money = trade_weichat_money;
        }

        public String getTrade_alipay_money() {
            return trade_alipay_money;
        }

        public void setTrade_alipay_money(String trade_alipay_money) {
            this.trade_alipay_money = trade_alipay_money;
        }

        public String getTrade_bank_money() {
            return trade_bank_money;
        }

        public void setTrade_bank_money(String trade_bank_money) {
            this.trade_bank_money = trade_bank_money;
        }

        public String getTrade_vip_money() {
            return trade_vip_money;
        }

        public void setTrade_vip_money(String trade_vip_money) {
            this.trade_vip_money = trade_vip_money;
        }

        public String getTrade_coupon_money() {
            return trade_coupon_money;
        }

        public void setTrade_coupon_money(String trade_coupon_money) {
            this.trade_coupon_money = trade_coupon_money;
        }
    }

    /**
     * Has the same eight fields as YearBean but is a distinct type. A list of one can't be passed
     * to the setter for another, so code shared across periods needs a conversion or a duplicate.
     */
    public static class WeekBean implements Serializable{

        private String price;
        private String discount;
        private String trade_money;
        private String trade_weichat_money;
        private String trade_alipay_money;
        private String trade_bank_money;
        private String trade_vip_money;
        private String trade_coupon_money;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getTrade_money() {
            return trade_money;
        }

        public void setTrade_money(String trade_money) {
            this.trade_money = trade_money;
        }

        public String getTrade_weichat_money() {
            return trade_weichat_money;
        }

        public void setTrade_weichat_money(String trade_weichat_money) {
            this.trade_weichat_money = trade_weichat_money;
        }

        public String getTrade_alipay_money() {
            return trade_alipay_money;
        }

        public void setTrade_alipay_money(String trade_alipay_money) {
            this.trade_alipay_money = trade_alipay_money;
        }

        public String getTrade_bank_money() {
            return trade_bank_money;
        }

        public void setTrade_bank_money(String trade_bank_money) {
            this.trade_bank_money = trade_bank_money;
        }

        public String getTrade_vip_money() {
            return trade_vip_money;
        }

        public void setTrade_vip_money(String trade_vip_money) {
            this.trade_vip_money = trade_vip_money;
        }

        public String getTrade_coupon_money() {
            return trade_coupon_money;
        }

        public void setTrade_coupon_money(String trade_coupon_money) {
            this.trade_coupon_money = trade_coupon_money;
        }
    }

    /**
     * Another copy of the same field set; a field added to one period type must be added to all
     * four to keep them aligned.
     */
    public static class MonthBean implements Serializable{

        private String price;
        private String discount;
        private String trade_money;
        private String trade_weichat_money;
        private String trade_alipay_money;
        private String trade_bank_money;
        private String trade_vip_money;
        private String trade_coupon_money;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getTrade_money() {
            return trade_money;
        }

        public void setTrade_money(String trade_money) {
            this.trade_money = trade_money;
        }

        public String getTrade_weichat_money() {
            return trade_weichat_money;
        }

        public void setTrade_weichat_money(String trade_weichat_money) {
            this.trade_weichat_money = trade_weichat_money;
        }

        public String getTrade_alipay_money() {
            return trade_alipay_money;
        }

        public void setTrade_alipay_money(String trade_alipay_money) {
            this.trade_alipay_money = trade_alipay_money;
        }

        public String getTrade_bank_money() {
            return trade_bank_money;
        }

        public void setTrade_bank_money(String trade_bank_money) {
            this.trade_bank_money = trade_bank_money;
        }

        public String getTrade_vip_money() {
            return trade_vip_money;
        }

        public void setTrade_vip_money(String trade_vip_money) {
            this.trade_vip_money = trade_vip_money;
        }

        public String getTrade_coupon_money() {
            return trade_coupon_money;
        }

        public void setTrade_coupon_money(String trade_coupon_money) {
            this.trade_coupon_money = trade_coupon_money;
        }
    }

    /**
     * Day entries use the same text-only fields, so a total across the day list must parse each
     * value and handle nulls.
     */
    public static class DayBean implements Serializable{

        private String price;
        private String discount;
        private String trade_money;
        private String trade_weichat_money;
        private String trade_alipay_money;
        private String trade_bank_money;
        private String trade_vip_money;
        private String trade_coupon_money;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getTrade_money() {
            return trade_money;
        }

        public void setTrade_money(String trade_money) {
            this.trade_money = trade_money;
        }

        public String getTrade_weichat_money() {
            return trade_weichat_money;
        }

        public void setTrade_weichat_money(String trade_weichat_money) {
            this.trade_weichat_money = trade_weichat_money;
        }

        public String getTrade_alipay_money() {
            return trade_alipay_money;
        }

        public void setTrade_alipay_money(String trade_alipay_money) {
            this.trade_alipay_money = trade_alipay_money;
        }

        public String getTrade_bank_money() {
            return trade_bank_money;
        }

        public void setTrade_bank_money(String trade_bank_money) {
            this.trade_bank_money = trade_bank_money;
        }

        public String getTrade_vip_money() {
            return trade_vip_money;
        }

        public void setTrade_vip_money(String trade_vip_money) {
            this.trade_vip_money = trade_vip_money;
        }

        public String getTrade_coupon_money() {
            return trade_coupon_money;
        }

        public void setTrade_coupon_money(String trade_coupon_money) {
            // Stores the text as given, with no trimming or number check, like every setter in
            // these classes.
            this.trade_coupon_money = trade_coupon_money;
        }
    }
}
