/*
 * A record with a long order_code, int company_id and dtype, a String surchargeprice, and a list
 * of DishBean entries. Each entry holds an int dish_id and part plus String dishprice and percent
 * values, and every field has a plain get/set pair.
 */
package sylalio.merchantedition.ePos.entity;

import java.util.List;

public class Dishprice {

    /**
     * order_code is a long, so values above Integer.MAX_VALUE (2147483647), such as 12345678901,
     * fit without overflow. It reads 0 when never set.
     */
    private long order_code;
    private String surchargeprice;
    /**
     * company_id and dtype are primitive ints, so an unset value reads 0 rather than null.
     */
    private int company_id;
    private int dtype;
    /**
     * dish is null until setDish runs. setDish stores the given list reference without copying it.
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
     * A static nested class, so entries can be created without a Dishprice instance.
     */
    public static class DishBean {

        private int dish_id;
        private String dishprice;
        private String percent;
        /**
         * part is a primitive int that defaults to 0, while dishprice and percent stay text that
         * callers must parse.
         */
        private int part;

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
    }
}
