/*
 * Holds one YaoQiu record as a plain mutable bean. It has eight string fields and an int flag,
 * each read and written through a getter and setter that do no checks or conversions. Prices
 * therefore arrive and leave as text. The no-argument constructor leaves every string null, and
 * the full constructor fills all of them except is_del.
 */
package sylalio.merchantedition.ePos.entity;

public class YaoQiu {
    /**
     * The full constructor does not take this field and toString does not print it, so it is set
     * and read only through its own accessors.
     */
    private String is_del;
    private String dishgarnish_id;
    private String support_id;
    private String name;
    /**
     * Kept as a String, as disprice is. No numeric form is held, so a caller must parse it and
     * handle null or non-numeric text itself.
     */
    private String price;
    private String enname;
    private String frname;
    private String disprice;
    /**
     * Defaults to 0 after the no-argument constructor. The full constructor and the setter store
     * whatever int they are given, with no range check.
     */
    private int isCheckedYaoQiu = 0;

    public YaoQiu() {
    }

    public YaoQiu(String dishgarnish_id, String support_id, String name, String price, String enname, String frname, String disprice, int isCheckedYaoQiu) {
        this.dishgarnish_id = dishgarnish_id;
        this.support_id = support_id;
        this.name = name;
        this.price = price;
        this.enname = enname;
        this.frname = frname;
        this.disprice = disprice;
        this.isCheckedYaoQiu = isCheckedYaoQiu;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getDishgarnish_id() {
        return dishgarnish_id;
    }

    public void setDishgarnish_id(String dishgarnish_id) {
        this.dishgarnish_id = dishgarnish_id;
    }

    public String getSupport_id() {
        return support_id;
    }

    public void setSupport_id(String support_id) {
        this.support_id = support_id;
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

    public int getIsCheckedYaoQiu() {
        return isCheckedYaoQiu;
    }

    public void setIsCheckedYaoQiu(int isCheckedYaoQiu) {
        this.isCheckedYaoQiu = isCheckedYaoQiu;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order with each string in quotes, so a null field
        // appears as 'null' and a blank one as ''.
        return "YaoQiu{" +
                "dishgarnish_id='" + dishgarnish_id + '\'' +
                ", support_id='" + support_id + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", enname='" + enname + '\'' +
                ", frname='" + frname + '\'' +
                ", disprice='" + disprice + '\'' +
                ", isCheckedYaoQiu=" + isCheckedYaoQiu +
                '}';
    }
}
