/*
 * A mutable record of eight String fields and an int number, which defaults to 0. It can be built
 * empty or through an eight-argument constructor that fills every field except is_del. Get/set
 * pairs cover all fields, and toString prints every field but is_del.
 */
package sylalio.merchantedition.ePos.entity;

public class Peitao  {

    /**
     * is_del is not a constructor parameter. It stays null unless setIs_del is called, even after
     * the full constructor runs.
     */
    private String is_del;
    private String garnish_id;
    private String supporting_id;
    private String name;
    private String price;
    private String enname;
    private String frname;
    private String disprice;
    /**
     * number starts at 0 in both constructors unless the full constructor passes another value.
     * setNumber accepts any int, including negatives.
     */
    private int number=0;

    /**
     * The no-arg constructor leaves every String field null.
     */
    public Peitao() {

    }

    /**
     * The parameters follow declaration order with is_del skipped, and seven of them are Strings.
     * Swapping price and disprice therefore compiles and quietly stores each in the other field.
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

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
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

    @Override
    public String toString() {
        // Lists the fields from garnish_id through number. is_del is not printed, so its value
        // never shows in this output.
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
