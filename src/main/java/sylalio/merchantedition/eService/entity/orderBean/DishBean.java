/*
 * Holds one dish line as a plain mutable bean with eight private fields, a no-arg constructor, an
 * all-fields constructor, paired getters and setters and a toString. Nothing is validated,
 * computed or copied: each setter stores its argument as given, and each getter returns the stored
 * value.
 */
package sylalio.merchantedition.eService.entity.orderBean;

public class DishBean {
    private String claim;
    /**
     * dish_id and part are the only int fields. A bean built with the no-arg constructor reports 0
     * for them and null for the six String fields, including order_price, which is kept as text
     * with no number check.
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
     * Arguments bind by position. The six String parameters accept each other's values silently,
     * so swapping garnish_id and garnish_part still compiles.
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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, and a null field prints as
        // 'null'. So new DishBean() yields claim='null' and dish_id=0.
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
