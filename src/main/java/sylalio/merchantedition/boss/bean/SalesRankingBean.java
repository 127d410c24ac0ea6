/*
 * Holds one ranking row with part as an int, and compareTo orders rows by part in ascending order.
 */
package sylalio.merchantedition.boss.bean;

import android.support.annotation.NonNull;

public class SalesRankingBean implements Comparable<SalesRankingBean> {

    private String dish_name;
    private String dish_price;
    private int part;
    private String price_price;

    public SalesRankingBean(String dish_name, String dish_price, int part, String price_price) {
        this.dish_name = dish_name;
        this.dish_price = dish_price;
        this.part = part;
        this.price_price = price_price;
    }

    /**
     * Leaves part at 0 and the three strings null until the setters run.
     */
    public SalesRankingBean() {
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getDish_price() {
        return dish_price;
    }

    public void setDish_price(String dish_price) {
        this.dish_price = dish_price;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public String getPrice_price() {
        return price_price;
    }

    public void setPrice_price(String price_price) {
        this.price_price = price_price;
    }

    @Override
    public String toString() {
        return "SalesRankingBean{" +
                "dish_name='" + dish_name + '\'' +
                ", dish_price='" + dish_price + '\'' +
                ", part=" + part +
                ", price_price='" + price_price + '\'' +
                '}';
    }

    /**
     * NonNull is only an Android lint annotation, so a null argument still reaches o.getPart() and
     * throws NullPointerException.
     */
    @Override
    public int compareTo(@NonNull SalesRankingBean o) {
        // The sign of the difference gives the order: part 3 against 5 yields -2, so
        // Collections.sort puts the row with 3 first and the largest part last. The sign is
        // correct only while the difference fits in an int, as it does for non-negative counts.
        int i = this.getPart() - o.getPart();
        return i;
    }
}
