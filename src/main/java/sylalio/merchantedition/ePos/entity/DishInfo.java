/*
 * A Gson-mapped item record: mostly String fields, two lists bound to JSON keys through
 * @SerializedName, and an int number. It offers get/set pairs for all fields and a toString for
 * logs. Prices, stock and flags stay as text, and callers parse them as needed.
 */
package sylalio.merchantedition.ePos.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The implicit no-arg constructor leaves the String and list fields null and number at 0.
 */
public class DishInfo {
    private String dish_id;
    private String catename;
    private String encatename;
    private String image;
    private String category_id;
    private String name;
    private String enname;
    /**
     * price and disprice are separate strings, and neither is computed from the other here.
     * "9.90", "" and null are all kept as given.
     */
    private String price;
    private String disprice;
    private String discountname;
    private String content;
    private String danwei;
    private String recommand;
    private String encontent;
    /**
     * stock is text, so checking it against a quantity needs parsing. Integer.parseInt throws
     * NumberFormatException for null or "".
     */
    private String stock;
    private String hot;
    /**
     * The JSON key "peitao" fills peitaosList. Without the annotation Gson would look for
     * "peitaosList" and leave the list null.
     */
    @SerializedName("peitao")
    private List<Peitaos> peitaosList;
    /**
     * Likewise, the JSON key "teshuyaoqiu" fills teshuyaoqius. If that key is missing, the getter
     * returns null, not an empty list.
     */
    @SerializedName("teshuyaoqiu")
    private List<Teshuyaoqiu> teshuyaoqius;
    private String frname;
    private String claim;
    /**
     * number starts at 0 and stays 0 when the JSON has no "number" key. A JSON value overwrites
     * it, and setNumber replaces it with no bounds check, so negative values are stored as given.
     */
    private int number=0;
    /**
     * product_barcode is declared after number, and its accessors sit after getNumber and
     * setNumber.
     */
    private String product_barcode;

    public String getFrname() {
        return frname;
    }

    public void setFrname(String frname) {
        this.frname = frname;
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

    /**
     * Returns the stored list reference itself, so changes made through it alter this object's
     * list.
     */
    public List<Peitaos> getPeitaosList() {
        return peitaosList;
    }

    /**
     * Keeps the caller's list object without copying it.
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

    public void setNumber(int number) {
        this.number = number;
    }

    public String getProduct_barcode() {
        return product_barcode;
    }

    public void setProduct_barcode(String product_barcode) {
        this.product_barcode = product_barcode;
    }



    @Override
    public String toString() {
        // Prints the fields in declaration order, except frname and product_barcode. The two lists
        // appear through their elements' own toString output, or as null.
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
