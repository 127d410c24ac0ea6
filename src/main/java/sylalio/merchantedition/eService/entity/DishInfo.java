/*
 * Holds one dish record: mostly String fields with getters and setters, two lists of related
 * entries, and an int number that starts at 0. The all-arguments constructor and the setters store
 * what they are given without checks or copying, so the lists stay shared with the caller.
 * toString prints every field, including the lists through their own toString.
 */
package sylalio.merchantedition.eService.entity;

import java.util.List;

/**
 * 菜品的信息
 */
public class DishInfo {
    private String dish_id;//菜品id
    private String catename;
    private String encatename;
    private String image;
    private String category_id;
    private String name;
    private String enname;
    /**
     * price and disprice are both stored as text; nothing here decides which one applies or checks
     * that disprice is lower, so that choice is left to the caller.
     */
    private String price;
    private String disprice;
    private String discountname;
    private String content;
    private String danwei;
    private String recommand;
    private String encontent;
    /**
     * stock is text, so a test such as stock above zero needs parsing first, and nothing here
     * lowers it when number rises.
     */
    private String stock;//库存
    private String hot;
    /**
     * Held by reference: the setter and the constructor store the caller's list itself, so later
     * changes to that list show up here, and the field may be null.
     */
    private List<Peitaos> peitaosList;
    private List<Teshuyaoqiu> teshuyaoqius;
    private String claim;//声明的信息

    /**
     * The only primitive field, so it defaults to 0 rather than null; the explicit =0 matches that
     * default.
     */
    private int number=0;

    /**
     * Leaves every String and list field null, while number stays 0.
     */
    public DishInfo() {
    }

    /**
     * Assigns all 20 parameters by position, so most swapped String arguments still compile;
     * number is overwritten by the passed value, so passing 0 keeps the starting count.
     */
    public DishInfo(String dish_id, String catename, String encatename, String image, String category_id, String name, String enname, String price, String disprice, String discountname, String content, String danwei, String recommand, String encontent, String stock, String hot, List<Peitaos> peitaosList, List<Teshuyaoqiu> teshuyaoqius, String claim, int number) {
        this.dish_id = dish_id;
        this.catename = catename;
        this.encatename = encatename;
        this.image = image;
        this.category_id = category_id;
        this.name = name;
        this.enname = enname;
        this.price = price;
        this.disprice = disprice;
        this.discountname = discountname;
        this.content = content;
        this.danwei = danwei;
        this.recommand = recommand;
        this.encontent = encontent;
        this.stock = stock;
        this.hot = hot;
        this.peitaosList = peitaosList;
        this.teshuyaoqius = teshuyaoqius;
        this.claim = claim;
        this.number = number;
    }

    public String getDish_id() {
        return dish_id;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public String getEncatename() {
        return encatename;
    }

    public void setEncatename(String encatename) {
        this.encatename = encatename;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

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

    public String getDiscountname() {
        return discountname;
    }

    public void setDiscountname(String discountname) {
        this.discountname = discountname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getRecommand() {
        return recommand;
    }

    public void setRecommand(String recommand) {
        this.recommand = recommand;
    }

    public String getEncontent() {
        return encontent;
    }

    public void setEncontent(String encontent) {
        this.encontent = encontent;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public List<Peitaos> getPeitaosList() {
        return peitaosList;
    }

    /**
     * Stores the given list as it is, without copying; passing null clears it.
     */
    public void setPeitaosList(List<Peitaos> peitaosList) {
        this.peitaosList = peitaosList;
    }

    public List<Teshuyaoqiu> getTeshuyaoqius() {
        return teshuyaoqius;
    }

    public void setTeshuyaoqius(List<Teshuyaoqiu> teshuyaoqius) {
        this.teshuyaoqius = teshuyaoqius;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Accepts any int with no bounds check, so 0, negative or very large values are stored
     * unchanged.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Concatenates the fields in declaration order, quoting the String fields but not the lists or
     * number. A null list prints as null, and a non-null list prints through List.toString, which
     * calls each element's toString; an empty ArrayList, for example, shows as [].
     */
    @Override
    public String toString() {
        return "DishInfo{" +
                "dish_id='" + dish_id + '\'' +
                ", catename='" + catename + '\'' +
                ", encatename='" + encatename + '\'' +
                ", image='" + image + '\'' +
                ", category_id='" + category_id + '\'' +
                ", name='" + name + '\'' +
                ", enname='" + enname + '\'' +
                ", price='" + price + '\'' +
                ", disprice='" + disprice + '\'' +
                ", discountname='" + discountname + '\'' +
                ", content='" + content + '\'' +
                ", danwei='" + danwei + '\'' +
                ", recommand='" + recommand + '\'' +
                ", encontent='" + encontent + '\'' +
                ", stock='" + stock + '\'' +
                ", hot='" + hot + '\'' +
                ", peitaosList=" + peitaosList +
                ", teshuyaoqius=" + teshuyaoqius +
                ", claim='" + claim + '\'' +
                ", number=" + number +
                '}';
    }
}
