package sylalio.merchantedition.boss.bean;

/** A receipt-report row: payment method name, its icon and the amount. */
public class Pays {
    private String name;
    private int picture;
    private String price;

    public Pays(String name, int picture, String price) {
        this.name = name;
        this.picture = picture;
        this.price = price;
    }

    public String getName() { return name; }
    public int getPicture() { return picture; }
    public String getPrice() { return price; }
}
