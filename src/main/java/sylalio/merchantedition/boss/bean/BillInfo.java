/*
 * Carries one bill record as plain properties: forty-two String fields plus a list of
 * OtherTradeBean entries, each holding an amount, a method and an int position. There is no logic
 * beyond getters, setters and two toString methods, and every value is stored exactly as given.
 * The outer toString prints every String field except change and skips other_trade, so neither
 * appears when a BillInfo is logged. Numeric-looking and flag-like values are all text, so any
 * code that adds, compares or tests them must parse them first.
 */
package sylalio.merchantedition.boss.bean;

import java.util.List;

/**
 * Every field is null until its setter runs; nothing is validated, trimmed or converted on the way
 * in or out.
 */
public class BillInfo {

    /**
     * notBillNumber is the only camelCase field; the rest are snake_case or run-together
     * lowercase, and each getter and setter mirrors its field's name exactly.
     */
    private String notBillNumber;
    private String pay_id;
    private String table_id;
    private String order_code;
    /**
     * price, discount, finalprice and moling are independent Strings; nothing here derives one
     * from another, so keeping them consistent is the setter callers' job.
     */
    private String price;
    private String trade_type;
    /**
     * order_status and status are distinct fields; setting one leaves the other untouched.
     */
    private String order_status;
    /**
     * pay_time is plain text, so any date handling has to parse it.
     */
    private String pay_time;
    private String waiter;
    private String count;
    private String company_id;
    private String discount;
    private String trade_money;
    /**
     * trade_weichat, trade_alipay, trade_bank, trade_vip and trade_coupon each pair with a
     * matching *_money field; the two halves are set independently, so either can be present
     * without the other.
     */
    private String trade_weichat;
    private String trade_weichat_money;
    private String trade_alipay;
    private String trade_alipay_money;
    private String trade_bank;
    private String trade_bank_money;
    private String trade_vip_money;
    private String trade_vip;
    /**
     * iswx is a String rather than a boolean, so testing it means comparing text, and null is a
     * third possible state.
     */
    private String iswx;
    private String userid;
    private String code_pay;
    private String trade_coupon;
    private String trade_coupon_money;
    private String number;
    /**
     * number, ennumber and frnumber, like name, enname and frname, are separate fields with no
     * fallback; a getter returns null if only another of its group was set.
     */
    private String ennumber;
    private String frnumber;
    private String name;
    private String enname;
    private String frname;
    private String type;
    private String table_category_id;
    private String status;
    /**
     * personnum is text, so a head count must be parsed before use.
     */
    private String personnum;
    private String ewhat;
    private String dwhat;
    private String imageurl;
    private String finalprice;
    private String moling;
    /**
     * The only non-String field of the outer class; it stays null until setOther_trade is called.
     */
    private List<OtherTradeBean> other_trade;
    /**
     * Declared last but accessed first; it is also the one String field left out of toString.
     */
    private String change;

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    /**
     * Returns the stored list object itself, so changes made through it show up in this BillInfo.
     */
    public List<OtherTradeBean> getOther_trade() {
        return other_trade;
    }

    /**
     * Stores the caller's list reference; later changes to that list are seen here too.
     */
    public void setOther_trade(List<OtherTradeBean> other_trade) {
        this.other_trade = other_trade;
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

    public void setFinalprice(String finalprice) {
        this.finalprice = finalprice;
    }

    public String getMoling() {
        return moling;
    }

    public void setMoling(String moling) {
        this.moling = moling;
    }

    /**
     * Builds a single-line listing in declaration order from notBillNumber to moling, with each
     * value in single quotes and a null printed as 'null'; other_trade and change are not
     * included.
     */
    @Override
    public String toString() {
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

    /**
     * Static, so instances exist on their own without an enclosing BillInfo; amount and method are
     * text while position is an int.
     */
    public static class OtherTradeBean {
        private String amount;
        private String method;
        /**
         * A primitive int, so an unset position reads as 0, the same as an explicit 0.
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

        /**
         * Unlike the outer toString, this one prints every field of the entry, with position
         * unquoted because it is an int.
         */
        @Override
        public String toString() {
            return "OtherTradeBean{" +
                    "amount='" + amount + '\'' +
                    ", method='" + method + '\'' +
                    ", position=" + position +
                    '}';
        }
    }
}
