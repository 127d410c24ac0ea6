/*
 * Mutable holder of one side dish under an ordered main dish: names in three languages, a price, a
 * discounted price and a part value, all unchecked strings.
 */
package sylalio.merchantedition.ePos.entity.myBill;

/**
 * 订单中主菜的配菜（小菜）
 */
public class XiaoCai {

    private String name;
    private String enname;
    private String frname;
    private String price;
    private String disprice;
    /**
     * part is stored as text like the prices; nothing here parses or validates it.
     */
    private String part;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getFrname() {
        return frname;
    }

    public void setFrname(String frname) {
        this.frname = frname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDisprice() {
        return disprice;
    }

    public void setDisprice(String disprice) {
        this.disprice = disprice;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }
}
