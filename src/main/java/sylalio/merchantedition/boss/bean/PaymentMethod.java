/*
 * One payment row with a method name and an amount as text, set through setters and read by
 * PayAdapter.
 */
package sylalio.merchantedition.boss.bean;

/** A payment row of the bill detail. */
public class PaymentMethod {
    private String payname;
    private String money;

    public String getPayname() { return payname; }
    public void setPayname(String payname) { this.payname = payname; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
}
