/*
 * Holds a price record keyed by an int company_id, an int dtype and a long order_code, with
 * surchargeprice kept as a String and a list of nested DishBean entries. Each DishBean pairs an
 * int dish_id and an int part with dishprice and percent, which are also Strings. Values are
 * stored and returned exactly as given, with no parsing or checks.
 */
package sylalio.merchantedition.eService.entity;

import java.util.List;

public class Dishprice {
    private int company_id;
    private int dtype;
    /**
     * A long, so order codes above the int range of 2147483647 still fit.
     */
    private long order_code;
    private String surchargeprice;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either one show up here. It stays null until it is set.
     */
    private List<DishBean> dish;

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public long getOrder_code() {
        return order_code;
    }

    public void setOrder_code(long order_code) {
        this.order_code = order_code;
    }

    public String getSurchargeprice() {
        return surchargeprice;
    }

    public void setSurchargeprice(String surchargeprice) {
        this.surchargeprice = surchargeprice;
    }

    public List<DishBean> getDish() {
        return dish;
    }

    public void setDish(List<DishBean> dish) {
        this.dish = dish;
    }

    /**
     * Because it is static, it can be built with new Dishprice.DishBean() without an outer
     * Dishprice, and it keeps no link back to the record that lists it.
     */
    public static class DishBean {
        public int getDish_id() {
            return dish_id;
        }

        public void setDish_id(int dish_id) {
            this.dish_id = dish_id;
        }

        public String getDishprice() {
            return dishprice;
        }

        public void setDishprice(String dishprice) {
            this.dishprice = dishprice;
        }

        public int getPart() {
            return part;
        }

        public void setPart(int part) {
            this.part = part;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        private int dish_id;
        private String dishprice;
        private int part;
        private String percent;

    }
}
