/*
 * Carries one order-payment record as a plain mutable bean of thirty-five fields, each with a
 * getter and setter. The record is filled either all at once by the long constructor or one field
 * at a time after the empty constructor. price is the only numeric field, and every other amount,
 * status, time and identifier is kept as a String, so callers parse and compare these themselves.
 * No method validates a field or relates one field to another, and toString renders the whole
 * record as one line.
 */
package sylalio.merchantedition.ePos.entity.qrCodeInfo;

public class QRCodeInfo {
    private String zero;
    private String pay_id;            //日志id
    private String table_id;          //餐桌号
    private String order_code;            //底单号
    /**
     * The only primitive field. It defaults to 0.0 when the empty constructor is used, while every
     * String field starts as null.
     */
    private double price;
    /**
     * Stored as any String. No setter or constructor checks it against the codes listed here, so
     * an unlisted value or null is kept as it is.
     */
    private String trade_type;//1表示未支付 2表示人工已支付 3表示微信支付宝支付 5未支付
    /**
     * A free String whose codes are only documented. Nothing ties its value to trade_type.
     */
    private String order_status;//5表示未支付 2已支付

    private String pay_time;   //时间
    private String waiter;             //服务员
    private String count;
    private String company_id;//company_id

    private String discount;       //折扣
    private String discount_details;  //折扣详情
    private String trade_money;   //现金
    /**
     * Each payment channel from here on is a pair of Strings: one named for the channel and one
     * ending in _money. The class never checks that these amounts add up to price or finalprice.
     */
    private String trade_weichat;    //微信
    private String trade_weichat_money;   //微信钱数
    private String trade_alipay;//支付宝
    private String trade_alipay_money;//支付宝钱数
    private String trade_bank;     //银行卡
    private String trade_bank_money;  //银行卡钱数
    /**
     * trade_vip_money is declared before trade_vip, the reverse of the other channel pairs, and
     * the constructor parameters keep that same reversed order.
     */
    private String trade_vip_money; //员工挂账
    private String trade_vip;      //员工挂账
    private String iswx;         //是否人工  微信判断是否记源是微信
    private String userid;        //微信
    private String code_pay;  //扫码枪
    private String trade_coupon;   //优惠券
    private String trade_coupon_money;   //优惠券钱数
    private String type;//mobile 手机下单 2店面点餐
    /**
     * discountprice, tuimoney and finalprice are amounts held as text, unlike the double price.
     * Any sum needs parsing, and an empty or non-numeric string fails at that parse rather than
     * when it is stored here.
     */
    private String discountprice;
    private String tuimoney;
    private String eattype;//1堂吃 2外卖 3自取
    private String openid;
    private String mobile;
    private String username;
    private String finalprice;

    /**
     * Leaves every String field null and price at 0.0. Setters must then fill whatever the caller
     * needs.
     */
    public QRCodeInfo() {
    }

    /**
     * Parameters follow the field declaration order exactly, 35 in all, with price fifth and the
     * only double. The other 34 are Strings, so swapping two of them still compiles. For example,
     * passing table_id and order_code in reverse order stores each value under the other's field
     * with no error.
     */
    public QRCodeInfo(String zero, String pay_id, String table_id, String order_code, double price, String trade_type, String order_status, String pay_time, String waiter, String count, String company_id, String discount, String discount_details, String trade_money, String trade_weichat, String trade_weichat_money, String trade_alipay, String trade_alipay_money, String trade_bank, String trade_bank_money, String trade_vip_money, String trade_vip, String iswx, String userid, String code_pay, String trade_coupon, String trade_coupon_money, String type, String discountprice, String tuimoney, String eattype, String openid, String mobile, String username, String finalprice) {
        this.zero = zero;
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
        this.discount_details = discount_details;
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
        this.discountprice = discountprice;
        this.tuimoney = tuimoney;
        this.eattype = eattype;
        this.openid = openid;
        this.mobile = mobile;
        this.username = username;
        this.finalprice = finalprice;
    }

    public String getZero() {
        return zero;
    }

    public void setZero(String zero) {
        this.zero = zero;
    }

    /**
     * The accessors keep the underscored field names. Under the JavaBeans naming rule, getPay_id
     * and setPay_id therefore expose a property named pay_id, and renaming the method pair renames
     * that property.
     */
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

    /**
     * Returns the stored double unchanged. With the empty constructor and no setPrice call it is
     * 0.0.
     */
    public double getPrice() {
        return price;
    }

    /**
     * Accepts any double, including negative values and NaN. Nothing here rounds it to cents.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public String getTrade_type() {
        return trade_type;
    }

    /**
     * Overwrites the previous code without reading it. Transitions are neither ordered nor
     * guarded, so any caller can move a record back to an earlier code.
     */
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

    /**
     * Kept as unparsed text with no enforced format. Comparing two such Strings orders them
     * character by character, which matches time order only when all values share one fixed-width
     * layout.
     */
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
     * count is text, not a number, so a value such as "3" must be parsed before any arithmetic. It
     * is null after the empty constructor.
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

    /**
     * Stored verbatim. The class does not apply this value to price or derive discountprice from
     * it.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount_details() {
        return discount_details;
    }

    public void setDiscount_details(String discount_details) {
        this.discount_details = discount_details;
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

    /**
     * No boolean conversion happens here. Callers compare the text themselves, and null is a
     * possible value.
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

    /**
     * The codes noted on the field mix a word and a digit. This setter stores whatever String it
     * receives.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDiscountprice() {
        return discountprice;
    }

    public void setDiscountprice(String discountprice) {
        this.discountprice = discountprice;
    }

    public String getTuimoney() {
        return tuimoney;
    }

    public void setTuimoney(String tuimoney) {
        this.tuimoney = tuimoney;
    }

    public String getEattype() {
        return eattype;
    }

    /**
     * Accepts any String. Values outside the three noted on the field are stored without
     * complaint.
     */
    public void setEattype(String eattype) {
        this.eattype = eattype;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFinalprice() {
        return finalprice;
    }

    public void setFinalprice(String finalprice) {
        this.finalprice = finalprice;
    }

    @Override
    public String toString() {
        // Concatenates all 35 fields in declaration order. String fields are wrapped in single
        // quotes and show 'null' when unset, while price appears without quotes, as in price=0.0.
        // Quotes inside values are not escaped.
        return "QRCodeInfo{" + "zero='" + zero + '\'' + ", pay_id='" + pay_id + '\'' + ", table_id='" + table_id + '\'' + ", order_code='" + order_code + '\'' + ", price=" + price + ", trade_type='" + trade_type + '\'' + ", order_status='" + order_status + '\'' + ", pay_time='" + pay_time + '\'' + ", waiter='" + waiter + '\'' + ", count='" + count + '\'' + ", company_id='" + company_id + '\'' + ", discount='" + discount + '\'' + ", discount_details='" + discount_details + '\'' + ", trade_money='" + trade_money + '\'' + ", trade_weichat='" + trade_weichat + '\'' + ", trade_weichat_money='" + trade_weichat_money + '\'' + ", trade_alipay='" + trade_alipay + '\'' + ", trade_alipay_money='" + trade_alipay_money + '\'' + ", trade_bank='" + trade_bank + '\'' + ", trade_bank_money='" + trade_bank_money + '\'' + ", trade_vip_money='" + trade_vip_money + '\'' + ", trade_vip='" + trade_vip + '\'' + ", iswx='" + iswx + '\'' + ", userid='" + userid + '\'' + ", code_pay='" + code_pay + '\'' + ", trade_coupon='" + trade_coupon + '\'' + ", trade_coupon_money='" + trade_coupon_money + '\'' + ", type='" + type + '\'' + ", discountprice='" + discountprice + '\'' + ", tuimoney='" + tuimoney + '\'' + ", eattype='" + eattype + '\'' + ", openid='" + openid + '\'' + ", mobile='" + mobile + '\'' + ", username='" + username + '\'' + ", finalprice='" + finalprice + '\'' + '}';
    }
}
