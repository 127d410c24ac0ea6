/*
 * A mutable data holder for one bill record in which every value is a String except the nested
 * other_trade list. It has a get/set pair per field and a toString for log output. Nothing here
 * validates, parses or computes values. Callers fill it through the setters and read it back
 * through the getters. It also holds a list of OtherTradeBean entries, each giving an amount, a
 * method and a position.
 */
package sylalio.merchantedition.ePos.entity;

import java.util.List;

/**
 * There is no explicit constructor, so the implicit no-arg one leaves every field null until a
 * setter runs, and toString then prints each one as 'null'.
 */
public class BillInfo {
    /**
     * Unlike the snake_case fields below, this one is camelCase, and its accessors are
     * getNotBillNumber and setNotBillNumber.
     */
    private String notBillNumber;
    private String pay_id;
    private String table_id;
    private String order_code;
    /**
     * Amounts such as price, discount and the trade_*_money fields are kept as text, so any
     * arithmetic has to parse them first. A value like "12.50", an empty string or null is stored
     * exactly as given.
     */
    private String price;
    private String trade_type;
    private String order_status;
    private String pay_time;
    private String waiter;
    private String count;
    private String company_id;
    private String discount;
    private String trade_money;
    /**
     * Each channel field pairs with a *_money field, such as trade_weichat with
     * trade_weichat_money. The setters are independent, so a caller that changes one of a pair
     * must keep the other in step itself.
     */
    private String trade_weichat;
    private String trade_weichat_money;
    private String trade_alipay;
    private String trade_alipay_money;
    private String trade_bank;
    private String trade_bank_money;
    private String trade_vip_money;
    private String trade_vip;
    private String iswx;
    private String userid;
    private String code_pay;
    private String trade_coupon;
    private String trade_coupon_money;
    /**
     * number, name and their en and fr prefixed variants are six separate fields. Setting one
     * never fills or changes the others.
     */
    private String number;
    private String ennumber;
    private String frnumber;
    private String name;
    private String enname;
    private String frname;
    private String type;
    private String table_category_id;
    private String status;
    private String personnum;
    private String ewhat;
    private String dwhat;
    private String imageurl;
    private String finalprice;
    private String moling;
    /**
     * change is declared with the other scalar fields, but its accessors sit apart, above
     * other_trade.
     */
    private String change;

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    /**
     * other_trade is null until setOther_trade runs. Iterating over it without a null check throws
     * NullPointerException on a fresh instance.
     */
    private List<OtherTradeBean> other_trade;

    public List<OtherTradeBean> getOther_trade() {
        return other_trade;
    }

    /**
     * setOther_trade stores the reference it receives without copying it. Later adds or removes on
     * the caller's list show through getOther_trade, which returns that same list object.
     */
    public void setOther_trade(List<OtherTradeBean> other_trade) {
        this.other_trade = other_trade;
    }

    /**
     * The static nested class can be built without a BillInfo instance. Each entry carries a text
     * amount, a text method and an int position.
     */
    public static class OtherTradeBean{
        private String amount;
        private String method;
        /**
         * position is a primitive int, so it can never be null. An entry that was never given a
         * position reads 0, which cannot be told apart from an explicit 0.
         */
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        @Override
        public String toString() {
            // For amount "12.50", method "cash" and position 2, this returns
            // OtherTradeBean{amount='12.50', method='cash', position=2}. A null amount prints as
            // amount='null'.
            return "OtherTradeBean{" +
                    "amount='" + amount + '\'' +
                    ", method='" + method + '\'' +
                    ", position=" + position +
                    '}';
        }
    }

    public String getNotBillNumber() {
        return notBillNumber;
    }

    public void setNotBillNumber(String notBillNumber) {
        this.notBillNumber = notBillNumber;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stores the text as given, with no check that it is numeric, so "abc" is accepted here and
     * only fails where some caller parses it.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getWaiter() {
        return waiter;
    }

    public void setWaiter(String waiter) {
        this.waiter = waiter;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * discount is stored independently of price and finalprice. Setting it does not recompute
     * either of those.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTrade_money() {
        return trade_money;
    }

    public void setTrade_money(String trade_money) {
        this.trade_money = trade_money;
    }

    public String getTrade_weichat() {
        return trade_weichat;
    }

    public void setTrade_weichat(String trade_weichat) {
        this.trade_weichat = trade_weichat;
    }

    public String getTrade_weichat_money() {
        return trade_weichat_money;
    }

    public void setTrade_weichat_money(String trade_weichat_money) {
        this.trade_weichat_money = trade_weichat_money;
    }

    public String getTrade_alipay() {
        return trade_alipay;
    }

    public void setTrade_alipay(String trade_alipay) {
        this.trade_alipay = trade_alipay;
    }

    public String getTrade_alipay_money() {
        return trade_alipay_money;
    }

    public void setTrade_alipay_money(String trade_alipay_money) {
        this.trade_alipay_money = trade_alipay_money;
    }

    public String getTrade_bank() {
        return trade_bank;
    }

    public void setTrade_bank(String trade_bank) {
        this.trade_bank = trade_bank;
    }

    public String getTrade_bank_money() {
        return trade_bank_money;
    }

    public void setTrade_bank_money(String trade_bank_money) {
        this.trade_bank_money = trade_bank_money;
    }

    /**
     * The trade_vip_money accessors come before the trade_vip ones, which reverses the
     * flag-then-money order used for the other channels. toString still follows the declaration
     * order.
     */
    public String getTrade_vip_money() {
        return trade_vip_money;
    }

    public void setTrade_vip_money(String trade_vip_money) {
        this.trade_vip_money = trade_vip_money;
    }

    public String getTrade_vip() {
        return trade_vip;
    }

    public void setTrade_vip(String trade_vip) {
        this.trade_vip = trade_vip;
    }

    public String getIswx() {
        return iswx;
    }

    /**
     * iswx is a String, not a boolean, so any text is accepted. Callers testing it must compare
     * with equals, since == compares references.
     */
    public void setIswx(String iswx) {
        this.iswx = iswx;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCode_pay() {
        return code_pay;
    }

    public void setCode_pay(String code_pay) {
        this.code_pay = code_pay;
    }

    public String getTrade_coupon() {
        return trade_coupon;
    }

    /**
     * trade_coupon and trade_coupon_money follow the same independent pairing as the other channel
     * fields.
     */
    public void setTrade_coupon(String trade_coupon) {
        this.trade_coupon = trade_coupon;
    }

    public String getTrade_coupon_money() {
        return trade_coupon_money;
    }

    public void setTrade_coupon_money(String trade_coupon_money) {
        this.trade_coupon_money = trade_coupon_money;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEnnumber() {
        return ennumber;
    }

    public void setEnnumber(String ennumber) {
        this.ennumber = ennumber;
    }

    public String getFrnumber() {
        return frnumber;
    }

    public void setFrnumber(String frnumber) {
        this.frnumber = frnumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getFrname() {
        return frname;
    }

    public void setFrname(String frname) {
        this.frname = frname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTable_category_id() {
        return table_category_id;
    }

    public void setTable_category_id(String table_category_id) {
        this.table_category_id = table_category_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPersonnum() {
        return personnum;
    }

    /**
     * personnum is text. Turning it into a count needs Integer.parseInt, which throws
     * NumberFormatException for null, "" or a value like "2.0".
     */
    public void setPersonnum(String personnum) {
        this.personnum = personnum;
    }

    public String getEwhat() {
        return ewhat;
    }

    public void setEwhat(String ewhat) {
        this.ewhat = ewhat;
    }

    public String getDwhat() {
        return dwhat;
    }

    public void setDwhat(String dwhat) {
        this.dwhat = dwhat;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getFinalprice() {
        return finalprice;
    }

    /**
     * finalprice is not derived from price, discount or moling anywhere in this class. It holds
     * only what a caller sets.
     */
    public void setFinalprice(String finalprice) {
        this.finalprice = finalprice;
    }

    public String getMoling() {
        return moling;
    }

    /**
     * moling is stored as given. No setter in this class adjusts it or any other field.
     */
    public void setMoling(String moling) {
        this.moling = moling;
    }

    @Override
    public String toString() {
        // Prints the scalar fields in declaration order, each wrapped in single quotes, and leaves
        // out change and other_trade. A null field and the literal text "null" therefore look
        // identical in the output.
        return "BillInfo{" +
                "notBillNumber='" + notBillNumber + '\'' +
                ", pay_id='" + pay_id + '\'' +
                ", table_id='" + table_id + '\'' +
                ", order_code='" + order_code + '\'' +
                ", price='" + price + '\'' +
                ", trade_type='" + trade_type + '\'' +
                ", order_status='" + order_status + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", waiter='" + waiter + '\'' +
                ", count='" + count + '\'' +
                ", company_id='" + company_id + '\'' +
                ", discount='" + discount + '\'' +
                ", trade_money='" + trade_money + '\'' +
                ", trade_weichat='" + trade_weichat + '\'' +
                ", trade_weichat_money='" + trade_weichat_money + '\'' +
                ", trade_alipay='" + trade_alipay + '\'' +
                ", trade_alipay_money='" + trade_alipay_money + '\'' +
                ", trade_bank='" + trade_bank + '\'' +
                ", trade_bank_money='" + trade_bank_money + '\'' +
                ", trade_vip_money='" + trade_vip_money + '\'' +
                ", trade_vip='" + trade_vip + '\'' +
                ", iswx='" + iswx + '\'' +
                ", userid='" + userid + '\'' +
                ", code_pay='" + code_pay + '\'' +
                ", trade_coupon='" + trade_coupon + '\'' +
                ", trade_coupon_money='" + trade_coupon_money + '\'' +
                ", number='" + number + '\'' +
                ", ennumber='" + ennumber + '\'' +
                ", frnumber='" + frnumber + '\'' +
                ", name='" + name + '\'' +
                ", enname='" + enname + '\'' +
                ", frname='" + frname + '\'' +
                ", type='" + type + '\'' +
                ", table_category_id='" + table_category_id + '\'' +
                ", status='" + status + '\'' +
                ", personnum='" + personnum + '\'' +
                ", ewhat='" + ewhat + '\'' +
                ", dwhat='" + dwhat + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", finalprice='" + finalprice + '\'' +
                ", moling='" + moling + '\'' +
                '}';
    }
}
