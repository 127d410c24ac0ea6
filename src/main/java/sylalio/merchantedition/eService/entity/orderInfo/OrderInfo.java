/*
 * Carries one order's summary and payment breakdown as a mutable bean of 27 private fields, with a
 * no-arg constructor, an all-fields constructor, getters, setters and a toString. Every field
 * except isChecked is a String, so amounts, counts and times are stored as text, and nothing here
 * parses, totals or cross-checks them. Callers fill it either through the 27-argument constructor
 * or through setters one field at a time, and both paths store values unchanged. isChecked is the
 * one field with an explicit start value, so it is the only field a fresh no-arg instance does not
 * leave null.
 */
package sylalio.merchantedition.eService.entity.orderInfo;

public class OrderInfo {
    private String pay_id;
    private String table_id;
    private String order_code;
    /**
     * price is a String like the other amount fields. Comparing or summing prices needs parsing by
     * the caller, and a non-numeric or empty value is accepted here without complaint.
     */
    private String price;
    private String trade_type;
    private String order_status;
    private String pay_time;
    private String waiter;
    private String count;
    private String company_id;
    private String discount;
    /**
     * trade_money stands alone, while the fields below come in pairs of a trade_ field and its
     * trade_..._money amount. Each field is set on its own, so nothing here keeps a pair
     * consistent or makes the amounts add up to price.
     */
    private String trade_money;
    private String trade_weichat;
    private String trade_weichat_money;
    private String trade_alipay;
    private String trade_alipay_money;
    private String trade_bank;
    private String trade_bank_money;
    /**
     * In the vip pair the money field is declared, and passed to the constructor, before
     * trade_vip, which is the reverse of the other pairs. Keep that in mind when supplying
     * constructor arguments by position.
     */
    private String trade_vip_money;
    private String trade_vip;
    private String iswx;
    private String userid;
    private String code_pay;
    private String trade_coupon;
    private String trade_coupon_money;
    private String type;
    /**
     * isChecked is an int and the initializer sets it to 0. The all-fields constructor replaces it
     * with its last argument, and setIsChecked accepts any int value, including negatives.
     */
    private int isChecked = 0;

    public OrderInfo() {
    }

    /**
     * All 26 String parameters share one type, so any two transposed arguments compile and end up
     * in the wrong fields. The order matches the field declarations, with isChecked last as the
     * only int.
     */
    public OrderInfo(String pay_id, String table_id, String order_code, String price, String trade_type, String order_status, String pay_time, String waiter, String count, String company_id, String discount, String trade_money, String trade_weichat, String trade_weichat_money, String trade_alipay, String trade_alipay_money, String trade_bank, String trade_bank_money, String trade_vip_money, String trade_vip, String iswx, String userid, String code_pay, String trade_coupon, String trade_coupon_money, String type, int isChecked) {
        this.pay_id = pay_id;
        this.table_id = table_id;
        this.order_code = order_code;
        this.price = price;
        this.trade_type = trade_type;
        this.order_status = order_status;
        this.pay_time = pay_time;
        this.waiter = waiter;
        this.count = count;
        this.company_id = company_id;
        this.discount = discount;
        this.trade_money = trade_money;
        this.trade_weichat = trade_weichat;
        this.trade_weichat_money = trade_weichat_money;
        this.trade_alipay = trade_alipay;
        this.trade_alipay_money = trade_alipay_money;
        this.trade_bank = trade_bank;
        this.trade_bank_money = trade_bank_money;
        this.trade_vip_money = trade_vip_money;
        this.trade_vip = trade_vip;
        this.iswx = iswx;
        this.userid = userid;
        this.code_pay = code_pay;
        this.trade_coupon = trade_coupon;
        this.trade_coupon_money = trade_coupon_money;
        this.type = type;
        this.isChecked = isChecked;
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

    /**
     * pay_time is kept as an unparsed String, so its format is whatever the caller supplies.
     */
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

    /**
     * count is text too, so a value such as 3 arrives as the string 3 and no range or sign check
     * applies.
     */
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the raw int, which is 0 unless a constructor argument or setIsChecked changed it. No
     * other method here reads or writes it.
     */
    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public String toString() {
        // Prints each String field in single quotes and isChecked unquoted, in declaration order.
        // A null field shows as 'null', so a no-arg instance prints pay_id='null' through
        // type='null', followed by isChecked=0.
        return "OrderInfo{" +
                "pay_id='" + pay_id + '\'' +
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
                ", type='" + type + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
