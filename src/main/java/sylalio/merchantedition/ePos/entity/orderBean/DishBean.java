/*
 * Holds one dish as used when ordering, with two int fields and six Strings, filled by the
 * all-args constructor or the setters.
 */
package sylalio.merchantedition.ePos.entity.orderBean;

/**
 * 点餐使用的菜 实体类
 */
public class DishBean {

    private String claim;
    /**
     * dish_id and part are int, so a no-arg instance reports 0 for both until they are set, while
     * the String fields stay null.
     */
    private int dish_id;
    private String garnish_id;
    private String garnish_part;
    private String label_id;
    private String order_price;
    private String order_waiter;
    private int part;

    public DishBean() {
    }

    /**
     * Arguments follow field order, and the six String parameters can be swapped without any
     * compile error; for example, passing the waiter where order_price is expected stores each
     * value in the other's field.
     */
    public DishBean(String claim, int dish_id, String garnish_id, String garnish_part, String label_id, String order_price, String order_waiter, int part) {
        this.claim = claim;
        this.dish_id = dish_id;
        this.garnish_id = garnish_id;
        this.garnish_part = garnish_part;
        this.label_id = label_id;
        this.order_price = order_price;
        this.order_waiter = order_waiter;
        this.part = part;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public int getDish_id() {
        return dish_id;
    }

    /**
     * Accepts any int, zero or negative included, with no range check; setPart behaves the same.
     */
    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }

    public String getGarnish_id() {
        return garnish_id;
    }

    public void setGarnish_id(String garnish_id) {
        this.garnish_id = garnish_id;
    }

    public String getGarnish_part() {
        return garnish_part;
    }

    public void setGarnish_part(String garnish_part) {
        this.garnish_part = garnish_part;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getOrder_waiter() {
        return order_waiter;
    }

    public void setOrder_waiter(String order_waiter) {
        this.order_waiter = order_waiter;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    /**
     * Prints the two ints unquoted and the Strings in single quotes, with null Strings shown as
     * 'null'.
     */
    @Override
    public String toString() {
        return "DishBean{" +
                "claim='" + claim + '\'' +
                ", dish_id=" + dish_id +
                ", garnish_id='" + garnish_id + '\'' +
                ", garnish_part='" + garnish_part + '\'' +
                ", label_id='" + label_id + '\'' +
                ", order_price='" + order_price + '\'' +
                ", order_waiter='" + order_waiter + '\'' +
                ", part=" + part +
                '}';
    }
}
