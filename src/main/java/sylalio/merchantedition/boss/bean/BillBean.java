/*
 * Holds one bill line as plain text fields plus a returned flag, set through setters and read by
 * MyBillAdapter.
 */
package sylalio.merchantedition.boss.bean;

/** A line of the bill detail: dish, quantity, unit price, line price; back = returned dish. */
public class BillBean {
    private String name;
    /**
     * The quantity is kept as text and shown unchanged, so parse it before any arithmetic.
     */
    private String num;
    private String order_price;
    private String price;
    /**
     * Defaults to false, so a line is normal unless setBack(true) is called.
     */
    private boolean back;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getOrder_price() { return order_price; }
    public void setOrder_price(String order_price) { this.order_price = order_price; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public boolean isBack() { return back; }
    public void setBack(boolean back) { this.back = back; }
}
