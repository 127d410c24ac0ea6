/*
 * Holds the home dashboard figures as eight text fields with getters only; any figure missing from
 * the data stays null.
 */
package sylalio.merchantedition.boss.bean;

/**
 * Home dashboard figures of a shop, all as text.
 */
public class Prices {

    private String day_price;
    private String all_price;
    private String cost_price;
    private String profit_price;
    private String num;
    /**
     * Text like every other figure here, so callers parse it before any arithmetic and otherwise
     * show it as is.
     */
    private String fraction;
    private String price_people;
    private String people;

    public String getDay_price() {
        return day_price;
    }

    public String getAll_price() {
        return all_price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public String getProfit_price() {
        return profit_price;
    }

    public String getNum() {
        return num;
    }

    public String getFraction() {
        return fraction;
    }

    public String getPrice_people() {
        return price_people;
    }

    public String getPeople() {
        return people;
    }
}
