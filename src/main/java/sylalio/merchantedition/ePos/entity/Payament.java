/*
 * One payment method entry with a fixed label, a received amount and a selected flag. Only the
 * amount and the flag can change after construction.
 */
package sylalio.merchantedition.ePos.entity;

/**
 * 收银台的一种支付方式：名称、已收金额、是否选中。
 */
public class Payament {

    private String payment;
    private Double price;
    private boolean select;

    public Payament(String payment, Double price, boolean select) {
        this.payment = payment;
        this.price = price;
        this.select = select;
    }

    public String getPayment() {
        return payment;
    }

    public Double getPrice() {
        return price;
    }

    /**
     * Takes a primitive double, which is boxed into the Double field.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
