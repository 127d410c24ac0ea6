/*
 * Holds one bill record as 41 String fields, with getters, setters, a no-argument and an
 * all-arguments constructor, and a toString that lists every field. Nothing here computes, parses
 * or checks values: amounts, counts and flags are all kept as text exactly as supplied, and any
 * field that is never set stays null. There is no equals or hashCode override, so two bills with
 * identical fields still compare unequal with equals.
 */
package sylalio.merchantedition.eService.entity;

public class BillInfo {
    /**
     * Every field is a String, even those holding prices, counts or times, so code that reads them
     * must parse the text itself and cope with null.
     */
    private String notBillNumber;
    private String pay_id;
    private String table_id;
    private String order_code;
    /**
     * price, discount, finalprice and moling are stored independently; this class never derives
     * one from the others, so keeping them consistent is up to whoever sets them.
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
     * From here most trade_ fields come as a name followed by a matching name_money field;
     * trade_vip_money comes before trade_vip, and trade_coupon with its _money field sits further
     * down. The pairing is naming only, and no code links the two.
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
     * number and name each have en- and fr- prefixed variants, forming two parallel groups of
     * three; each field is set on its own, so one can be filled while the others stay null.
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
    private String finalprice;//实际最后的结算金额
    private String moling;//抹零

    /**
     * Leaves every field null, so each getter returns null until the matching setter runs, and
     * code that calls methods on the results must expect that.
     */
    public BillInfo() {
    }

    /**
     * Assigns all 41 parameters to the fields of the same name, in the order the fields are
     * declared. Because every parameter is a String, two arguments passed in swapped order still
     * compile and store values in the wrong fields, so the argument list must follow the
     * declaration order exactly.
     */
    public BillInfo(String notBillNumber, String pay_id, String table_id, String order_code, String price, String trade_type, String order_status, String pay_time, String waiter, String count, String company_id, String discount, String trade_money, String trade_weichat, String trade_weichat_money, String trade_alipay, String trade_alipay_money, String trade_bank, String trade_bank_money, String trade_vip_money, String trade_vip, String iswx, String userid, String code_pay, String trade_coupon, String trade_coupon_money, String number, String ennumber, String frnumber, String name, String enname, String frname, String type, String table_category_id, String status, String personnum, String ewhat, String dwhat, String imageurl, String finalprice, String moling) {
        this.notBillNumber = notBillNumber;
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
        this.number = number;
        this.ennumber = ennumber;
        this.frnumber = frnumber;
        this.name = name;
        this.enname = enname;
        this.frname = frname;
        this.type = type;
        this.table_category_id = table_category_id;
        this.status = status;
        this.personnum = personnum;
        this.ewhat = ewhat;
        this.dwhat = dwhat;
        this.imageurl = imageurl;
        this.finalprice = finalprice;
        this.moling = moling;
    }

    /**
     * Each getter returns the stored reference unchanged, null included; on a new BillInfo() this
     * one returns null, not an empty string.
     */
    public String getNotBillNumber() {
        return notBillNumber;
    }

    /**
     * Each setter overwrites its field with no validation, so null, empty or non-numeric text is
     * accepted and stored as given.
     */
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

    /**
     * Returns price as text, so arithmetic needs parsing first: Double.parseDouble on "12.50"
     * gives 12.5, while null throws NullPointerException and "abc" throws NumberFormatException.
     */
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

    /**
     * count is text as well; Integer.parseInt on "3" gives 3, but a fractional or blank value will
     * not parse as an int.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * company_id is a String here, just as in Company, but nothing in either class links a bill to
     * a company object.
     */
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

    /**
     * Like the other trade_ amounts, trade_money holds whatever string was set; no method here
     * sums the separate trade_ amounts or compares them with price.
     */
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

    /**
     * iswx is free text; nothing here restricts it to a fixed set of values, so whoever reads it
     * must check what it holds.
     */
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

    /**
     * type and status are plain strings with no enum or allowed-value check, so comparisons
     * elsewhere must match the exact text.
     */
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

    /**
     * Returns finalprice exactly as set; it is not recalculated when price, discount or moling
     * change.
     */
    public String getFinalprice() {
        return finalprice;
    }

    public void setFinalprice(String finalprice) {
        this.finalprice = finalprice;
    }

    public String getMoling() {
        return moling;
    }

    /**
     * Replaces moling only and leaves finalprice as it was, so a caller that changes moling must
     * also update finalprice if the two should agree.
     */
    public void setMoling(String moling) {
        this.moling = moling;
    }

    /**
     * Concatenates every field as name='value' in declaration order, and a null field prints as
     * 'null'. A fresh BillInfo() therefore begins BillInfo{notBillNumber='null', pay_id='null',
     * and continues the same way for all 41 fields.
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
}
