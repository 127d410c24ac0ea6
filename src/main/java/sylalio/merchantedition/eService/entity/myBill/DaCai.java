/*
 * Holds one dish line of an order for the order-details view as a single flat object. It mixes
 * order data (order id, table, parts, status, print status), dish data (names in three languages,
 * prices, category) and order-level amounts (totals, service and tea charges, final total). Apart
 * from back, aClass and label, every value is a String, so no price is summed, parsed or checked
 * here. No constructor is declared, so only the implicit no-argument one exists. Every field
 * starts as null except back, which starts false, and discount, which starts as an empty string.
 */
package sylalio.merchantedition.eService.entity.myBill;

import java.util.List;

/*我的订单中每个订单的详情中的菜单*/
public class DaCai {


    /**
     * Follows the boolean is-getter convention, so bean-style tools see a property named back. The
     * field is declared below the accessors, which Java allows; its initializer still runs before
     * any constructor body.
     */
    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    private boolean back = false;

    private String orders_id;//订单id
    private String code;
    private String table_id;
    private String dish_id;
    private String part;//每日需完成的份数
    private String statu;//已完成份数
    private String claim;//要求
    private String create_time;//时间
    private String garnish_id;
    private String garnish_part;
    private String label_id;
    private String company_id;
    private String dish_claim;
    private String type;//是大菜还是配菜
    /**
     * Because this is a String, code testing it has to compare against the text "0" or "1", not
     * the numbers.
     */
    private String print_status;//0未打印，1已打印 需实在打印时，从0改为1


    private String name;
    private String enname;
    private String frname;
    /**
     * The price and total fields below are Strings. Joining two of them with + concatenates rather
     * than adds, so "10" and "5" give "105". Callers must parse them before doing any arithmetic.
     */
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


    private String order_price;
    private String order_waiter;

    /**
     * Refers to this package's Class wrapper of key/value maps, not java.lang.Class.
     */
    private Class aClass;

    /**
     * The list of LabelBean entries is stored and returned by reference, so changes made through
     * the getter affect this object.
     */
    private List<LabelBean> label;
    private String types;
    /**
     * Unlike the other String fields, this one starts as an empty string. An untouched instance
     * therefore prints discount='' but types='null'.
     */
    private String discount = "";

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

    /**
     * This pair reads and writes the nested wrapper object. It is null until setaClass is called.
     */
    public Class getaClass() {
        return aClass;
    }

    public void setaClass(Class aClass) {
        this.aClass = aClass;
    }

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

    public String getDiscount() {
        return discount;
    }

    /**
     * Any value is accepted, including null, which replaces the empty-string default.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    @Override
    public String toString() {
        // Every field is printed except back, so two rows that differ only in back produce the
        // same text. aClass and label print through their own toString methods.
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
