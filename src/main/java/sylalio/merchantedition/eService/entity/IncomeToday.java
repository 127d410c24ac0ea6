/*
 * Carries one set of income figures: nine String fields and one double, zong. It is built either
 * empty and filled through setters, or all at once through the ten-argument constructor. Values
 * are kept exactly as given, with no parsing, checks or arithmetic, so any sums or formatting are
 * the filling code's job.
 */
package sylalio.merchantedition.eService.entity;

public class IncomeToday {
    private String money;
    private String alipay;
    private String wechat;
    private String coupon;
    private String bankcard;
    private String vip;
    private String discount;
    private String refund;
    private String msg;
    /**
     * The only numeric field. The other nine stay Strings, so a caller must parse them before
     * combining them with zong.
     */
    private double zong;

    /**
     * Leaves every String field null and zong at 0.0 until setters run.
     */
    public IncomeToday() {
    }

    /**
     * Arguments are positional and all but the last are Strings, so swapping two of them still
     * compiles. The order is money, alipay, wechat, coupon, bankcard, vip, discount, refund, msg,
     * then zong.
     */
    public IncomeToday(String money, String alipay, String wechat, String coupon, String bankcard, String vip, String discount, String refund, String msg, double zong) {
        this.money = money;
        this.alipay = alipay;
        this.wechat = wechat;
        this.coupon = coupon;
        this.bankcard = bankcard;
        this.vip = vip;
        this.discount = discount;
        this.refund = refund;
        this.msg = msg;
        this.zong = zong;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public double getZong() {
        return zong;
    }

    public void setZong(double zong) {
        this.zong = zong;
    }

    @Override
    public String toString() {
        // Every String field is printed in single quotes, so a null field shows as 'null'. zong is
        // printed without quotes, e.g. zong=12.5.
        return "IncomeToday{" +
                "money='" + money + '\'' +
                ", alipay='" + alipay + '\'' +
                ", wechat='" + wechat + '\'' +
                ", coupon='" + coupon + '\'' +
                ", bankcard='" + bankcard + '\'' +
                ", vip='" + vip + '\'' +
                ", discount='" + discount + '\'' +
                ", refund='" + refund + '\'' +
                ", msg='" + msg + '\'' +
                ", zong=" + zong +
                '}';
    }
}
