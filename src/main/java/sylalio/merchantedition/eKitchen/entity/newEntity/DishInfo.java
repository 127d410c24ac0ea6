/*
 * Plain data holder with 26 String fields and two lists, one of Label and one of Garnish objects.
 * Nothing is validated or converted: setters store whatever they are given, including null, and
 * getters return that same reference. Prices, counts and times therefore stay as text, and a
 * caller must parse them before doing arithmetic. The two lists start as empty ArrayLists, so a
 * new instance can be appended to through getLabels or getGarnishes without any setup. toString
 * prints every field except frname.
 */
package sylalio.merchantedition.eKitchen.entity.newEntity;

import java.util.ArrayList;
import java.util.List;

public  class DishInfo
    {
        private String orders_id;
        private String code;
        private String table_id;
        private String dish_id;
        private String part;
        private String statu;
        private String claim;
        private String create_time;
        private String garnish_id;
        private String garnish_part;
        private String label_id;
        private String company_id;
        /**
         * frname is declared on the same line as dish_claim. It has a getter and setter, but
         * toString leaves it out, so it never shows up in logged output.
         */
        private String dish_claim;private String frname;
        private String type;
        /**
         * order_price is held as text, like price below. Nothing ties the two together or checks
         * that either is a number, so a value such as "12.50" must be parsed by the caller.
         */
        private String order_price;
        private String order_waiter;
        private String types;
        private String print_status;
        private String remind;
        private String name;
        private String enname;
        private String price;
        private String number;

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

        public String getPrint_status() {
            return print_status;
        }

        public void setPrint_status(String print_status) {
            this.print_status = print_status;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        /**
         * Both lists are created with the object, so getLabels().add(...) works right after
         * construction. setLabels and setGarnishes replace the reference rather than copying into
         * it, so later changes to the list that was passed in show through the getter. Passing
         * null makes the getter return null.
         */
        private List<Label> labels=new ArrayList<>();
        private List<Garnish> garnishes =new ArrayList<>();

        public String getFrname() {
            return frname;
        }

        public void setFrname(String frname) {
            this.frname = frname;
        }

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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getEnnumber() {
            return ennumber;
        }

        public void setEnnumber(String ennumber) {
            this.ennumber = ennumber;
        }

        /**
         * ennumber is declared after its accessors. Java allows fields to be declared anywhere in
         * the class body, so the accessors above still compile and work.
         */
        private String ennumber;

        public List<Label> getLabels() {
            return labels;
        }

        /**
         * Stores the caller's list itself. Any later change the caller makes to that list, or a
         * null passed in, is what getLabels and toString see.
         */
        public void setLabels(List<Label> labels) {
            this.labels = labels;
        }

        public List<Garnish> getGarnishes() {
            return garnishes;
        }

        public void setGarnishes(List<Garnish> garnishes) {
            this.garnishes = garnishes;
        }

        /**
         * time is a separate field from create_time. Nothing in this class copies one into the
         * other or compares them.
         */
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * String concatenation prints a null field as null. The lists are printed through
         * List.toString, which in turn calls each Label or Garnish element's own toString.
         */
        @Override
        public String toString() {
            return "DishInfo{" +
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
                    ", order_price='" + order_price + '\'' +
                    ", order_waiter='" + order_waiter + '\'' +
                    ", types='" + types + '\'' +
                    ", print_status='" + print_status + '\'' +
                    ", remind='" + remind + '\'' +
                    ", name='" + name + '\'' +
                    ", enname='" + enname + '\'' +
                    ", price='" + price + '\'' +
                    ", number='" + number + '\'' +
                    ", ennumber='" + ennumber + '\'' +
                    ", labels=" + labels +
                    ", garnishes=" + garnishes +
                    ", time='" + time + '\'' +
                    '}';
        }
    }
