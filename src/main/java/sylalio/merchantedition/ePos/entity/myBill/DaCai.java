/*
 * Carries one dish line of an order as a mutable bean whose values, prices included, are Strings
 * apart from two booleans, one int, a Class and a LabelBean list. Other code fills it through the
 * setters and reads it back through the getters. No method here parses, checks or computes
 * anything. toString prints most fields for logs, but not all of them.
 */
package sylalio.merchantedition.ePos.entity.myBill;

import java.util.List;

/**
 * 订单中的主菜类
 */
public class DaCai {

    /**
     * Starts as an empty string rather than null, so toString prints discount='' and getDiscount
     * returns "" before any set; every other String field starts null.
     */
    private String discount = "";

    /**
     * is_dis and reserve_info have accessors but are left out of toString, so they never appear in
     * its output.
     */
    private String is_dis;

    private String reserve_info;

    /**
     * back and isSelect both start false and, like SplitPart, are missing from toString.
     */
    private boolean back = false;

    private boolean isSelect = false;

    /**
     * The field name starts with a capital letter; the setter can assign it without this. because
     * its parameter splitPart differs only in case. Starts at 0.
     */
    private int SplitPart = 0;

    public int getSplitPart() {
        return SplitPart;
    }

    /**
     * Accepts any int, zero or negative included, with no range check.
     */
    public void setSplitPart(int splitPart) {
        SplitPart = splitPart;
    }

    /**
     * The getter keeps the field's name while the setter is setSelect, so java.beans introspection
     * pairs isSelect() and setSelect() as one boolean property named select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    /**
     * Every price-like value below (price, disprice, totprice, serviceprice, teaprice,
     * finaltotprice) is a String, so a caller must parse it before any arithmetic, and nothing
     * here checks its format.
     */
    private String orders_id;
    private String code;
    private String table_id;
    /**
     * dish_id and part are Strings here, whereas DishBean holds them as int, so moving values
     * between the two types needs a conversion.
     */
    private String dish_id;
    private String part;
    private String statu;
    private String claim;
    private String create_time;
    private String garnish_id;
    private String garnish_part;
    private String label_id;
    private String company_id;
    private String dish_claim;
    private String type;
    private String print_status;
    private String name;
    private String enname;
    private String frname;
    private String price;
    private String disprice;
    private String category_id;
    private String address;
    private String totprice;
    private String serviceprice;
    private String servicename;
    private String teaprice;
    private String finaltotprice;
    private String one;
    private String two;

    /**
     * Typed as this package's Class, not java.lang.Class; its accessors are spelled getaClass and
     * setaClass, with a lowercase a.
     */
    private Class aClass;

    /**
     * Separate from label_id: this holds LabelBean objects while label_id is a plain String, and
     * nothing here keeps the two in step.
     */
    private List<LabelBean> label;

    //订单服务费
    private String order_price;
    //订单员工
    private String order_waiter;
    /**
     * types is a field distinct from type; each has its own accessor pair and both appear in
     * toString.
     */
    private String types;

    public String getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(String orders_id) {
        this.orders_id = orders_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public String getDish_id() {
        return dish_id;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGarnish_id() {
        return garnish_id;
    }

    public void setGarnish_id(String garnish_id) {
        this.garnish_id = garnish_id;
    }

    public String getGarnish_part() {
        return garnish_part;
    }

    public void setGarnish_part(String garnish_part) {
        this.garnish_part = garnish_part;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getDish_claim() {
        return dish_claim;
    }

    public void setDish_claim(String dish_claim) {
        this.dish_claim = dish_claim;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrint_status() {
        return print_status;
    }

    public void setPrint_status(String print_status) {
        this.print_status = print_status;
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

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTotprice() {
        return totprice;
    }

    public void setTotprice(String totprice) {
        this.totprice = totprice;
    }

    public String getServiceprice() {
        return serviceprice;
    }

    public void setServiceprice(String serviceprice) {
        this.serviceprice = serviceprice;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getTeaprice() {
        return teaprice;
    }

    public void setTeaprice(String teaprice) {
        this.teaprice = teaprice;
    }

    public String getFinaltotprice() {
        return finaltotprice;
    }

    public void setFinaltotprice(String finaltotprice) {
        this.finaltotprice = finaltotprice;
    }

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public Class getaClass() {
        return aClass;
    }

    public void setaClass(Class aClass) {
        this.aClass = aClass;
    }

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getOrder_waiter() {
        return order_waiter;
    }

    public void setOrder_waiter(String order_waiter) {
        this.order_waiter = order_waiter;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    /**
     * Returns "" until setDiscount is called; it returns null only if null is set explicitly.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getIs_dis() {
        return is_dis;
    }

    public void setIs_dis(String is_dis) {
        this.is_dis = is_dis;
    }

    public String getReserve_info() {
        return reserve_info;
    }

    public void setReserve_info(String reserve_info) {
        this.reserve_info = reserve_info;
    }

    /**
     * Concatenates the fields into one string: null Strings print as 'null', and aClass and label
     * go through their own toString. is_dis, reserve_info, back, isSelect and SplitPart are
     * omitted.
     */
    @Override
    public String toString() {
        return "DaCai{" +
                "orders_id='" + orders_id + '\'' +
                ", code='" + code + '\'' +
                ", table_id='" + table_id + '\'' +
                ", dish_id='" + dish_id + '\'' +
                ", part='" + part + '\'' +
                ", statu='" + statu + '\'' +
                ", claim='" + claim + '\'' +
                ", create_time='" + create_time + '\'' +
                ", garnish_id='" + garnish_id + '\'' +
                ", garnish_part='" + garnish_part + '\'' +
                ", label_id='" + label_id + '\'' +
                ", company_id='" + company_id + '\'' +
                ", dish_claim='" + dish_claim + '\'' +
                ", type='" + type + '\'' +
                ", print_status='" + print_status + '\'' +
                ", name='" + name + '\'' +
                ", enname='" + enname + '\'' +
                ", frname='" + frname + '\'' +
                ", price='" + price + '\'' +
                ", disprice='" + disprice + '\'' +
                ", category_id='" + category_id + '\'' +
                ", address='" + address + '\'' +
                ", totprice='" + totprice + '\'' +
                ", serviceprice='" + serviceprice + '\'' +
                ", servicename='" + servicename + '\'' +
                ", teaprice='" + teaprice + '\'' +
                ", finaltotprice='" + finaltotprice + '\'' +
                ", one='" + one + '\'' +
                ", two='" + two + '\'' +
                ", aClass=" + aClass +
                ", label=" + label +
                ", order_price='" + order_price + '\'' +
                ", order_waiter='" + order_waiter + '\'' +
                ", types='" + types + '\'' +
                ", discount='" + discount + '\'' +
                '}';
    }
}
