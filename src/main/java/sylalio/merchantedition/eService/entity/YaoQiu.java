/*
 * Holds one item with dishgarnish_id, support_id, name, enname, frname, price and disprice as
 * Strings, plus an int isCheckedYaoQiu that starts at 0. Teshuyaoqiu groups these items in its
 * yaoQiuList. The shape matches Peitao, with dishgarnish_id and support_id in place of garnish_id
 * and supporting_id, and the flag in place of number.
 */
package sylalio.merchantedition.eService.entity;

public class YaoQiu {
    /**
     加载的菜品的要求
     "dishgarnish_id":2,
     "support_id":3,
     "name":"米饭",
     "price":"2.0",
     "enname":"rice",
     "frname":"riz",
     "disprice":"0.5"
     */
    private String dishgarnish_id;
    private String support_id;
    private String name;
    /**
     * Kept as text, like the sample's "2.0" and "0.5". Summing two selected items at those prices
     * means parsing each one first to get 2.5.
     */
    private String price;
    private String enname;
    private String frname;
    private String disprice;

    /**
     * An int rather than a boolean. This class only ever sets 0 itself; any other value passed to
     * the setter or the constructor is kept as is.
     */
    private int isCheckedYaoQiu = 0; //是否选中

    public YaoQiu() {
    }

    /**
     * Eight positional parameters in field order. The last is the only int, so it is the only one
     * the compiler can tell apart from the Strings.
     */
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
        // isCheckedYaoQiu is printed without quotes, e.g. isCheckedYaoQiu=0, while every String
        // field is quoted.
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
