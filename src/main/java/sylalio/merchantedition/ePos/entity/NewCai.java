/*
 * Mutable ticket row holding a dish name, portion count and amount. All three are strings, so any
 * number formatting has to happen before they are set.
 */
package sylalio.merchantedition.ePos.entity;

/**
 * 打印小票上的一行菜：名称、份数、金额。
 */
public class NewCai {

    private String name;
    private String number;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
