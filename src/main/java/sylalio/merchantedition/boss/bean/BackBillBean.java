/*
 * Holds fifteen String properties with a getter and setter for each and no other logic. Every
 * field starts null and changes only through its setter, so readers must handle unset values.
 */
package sylalio.merchantedition.boss.bean;

public class BackBillBean {

    /**
     * code and the id fields are Strings, so comparing them needs equals rather than ==.
     */
    private String code;
    private String table_id;
    private String dish_id;
    private String garnish_id;
    private String garnish_part;
    /**
     * Quantities such as part and garnish_part are kept as text, so any arithmetic has to parse
     * them first.
     */
    private String part;
    private String create_time;
    private String label_id;
    private String company_id;
    private String order_waiter;
    /**
     * table_name, dish_name and name are separate fields; each getter returns its own value as
     * stored, with no fallback to the others.
     */
    private String table_name;
    private String dish_name;
    /**
     * price is text as well; parsing and formatting are left to callers.
     */
    private String price;
    private String name;
    private String orders_id;

    /**
     * Accessors are not in field order: orders_id, declared last, comes first, and garnish_id and
     * garnish_part come after create_time.
     */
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

    public String getOrder_waiter() {
        return order_waiter;
    }

    public void setOrder_waiter(String order_waiter) {
        this.order_waiter = order_waiter;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
