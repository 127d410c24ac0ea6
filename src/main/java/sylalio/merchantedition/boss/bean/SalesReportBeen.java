/*
 * Holds one sales-report row fixed at construction, with five text fields read through getters.
 */
package sylalio.merchantedition.boss.bean;

/** A sales-report row; name is the payment type tag ("money", "wechat", ...). */
public class SalesReportBeen {
    private String name;
    private String order_code;
    private String number;
    private String price;
    private String pay_time;

    /**
     * All five arguments are Strings, so passing them in the wrong order compiles without error;
     * the order is name, order_code, number, price, pay_time.
     */
    public SalesReportBeen(String name, String order_code, String number, String price, String pay_time) {
        this.name = name;
        this.order_code = order_code;
        this.number = number;
        this.price = price;
        this.pay_time = pay_time;
    }

    public String getName() { return name; }
    public String getOrder_code() { return order_code; }
    public String getNumber() { return number; }
    public String getPrice() { return price; }
    public String getPay_time() { return pay_time; }
}
