/*
 * Holds one item with garnish_id, supporting_id, name, enname and frname, plus price and disprice,
 * all as Strings, and an int number that starts at zero. The Javadoc sample lists the matching
 * keys and example values. Peitaos groups these items in its peitaoList.
 */
package sylalio.merchantedition.eService.entity;

public class Peitao {
    /**
     加载的菜品的配套
     "garnish_id":2,
     "supporting_id":3,
     "name":"米饭",
     "price":"2.0",
     "enname":"rice",
     "frname":"riz",
     "disprice":"0.5"
     */
    private String garnish_id;
    private String supporting_id;
    private String name;
    /**
     * price and disprice are text, e.g. "2.0" and "0.5" in the sample, so any arithmetic needs
     * Double.parseDouble or similar first.
     */
    private String price;
    private String enname;
    private String frname;
    private String disprice;
    /**
     * number does not appear in the Javadoc sample. It starts at 0 with the no-arg constructor,
     * while the eight-argument constructor sets it from its last parameter.
     */
    private int number=0;

    public Peitao() {
    }

    /**
     * Parameters follow field order. The first seven are all Strings, so the compiler cannot catch
     * a swap between any two of them.
     */
    public Peitao(String garnish_id, String supporting_id, String name, String price, String enname, String frname, String disprice, int number) {
        this.garnish_id = garnish_id;
        this.supporting_id = supporting_id;
        this.name = name;
        this.price = price;
        this.enname = enname;
        this.frname = frname;
        this.disprice = disprice;
        this.number = number;
    }

    public String getGarnish_id() {
        return garnish_id;
    }

    public void setGarnish_id(String garnish_id) {
        this.garnish_id = garnish_id;
    }

    public String getSupporting_id() {
        return supporting_id;
    }

    public void setSupporting_id(String supporting_id) {
        this.supporting_id = supporting_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getDisprice() {
        return disprice;
    }

    public void setDisprice(String disprice) {
        this.disprice = disprice;
    }
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * number is the only field printed without quotes. A null String field prints as 'null'.
     */
    @Override
    public String toString() {
        return "Peitao{" +
                "garnish_id='" + garnish_id + '\'' +
                ", supporting_id='" + supporting_id + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", enname='" + enname + '\'' +
                ", frname='" + frname + '\'' +
                ", disprice='" + disprice + '\'' +
                ", number=" + number +
                '}';
    }
}
