/*
 * Holds one parsed response made of a text message and a list of catalog entries. Each entry is a
 * flat record of string fields with getters and setters and no logic. Data moves one way: a mapper
 * or caller fills the fields through the setters or by reflection, and readers take them back out
 * through the getters. Nothing is validated, converted or given a default along the way. Every
 * value is kept as a String, numeric-looking ones included, so parsing and null checks fall to the
 * code that reads it.
 */
package sylalio.merchantedition.boss.bean;

import java.util.List;

public class Cmshop {

    /**
     * Stays null until set; no default text is supplied.
     */
    private String msg;
    /**
     * Null when the source has no such list, which is a different state from an empty list, so
     * iterate only after a null check.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up through
     * getData, and changes made through getData show up in the caller's list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so instances hold no reference to an enclosing Cmshop and can be built on their own,
     * one per list element.
     */
    public static class DataBean {

        /**
         * Field names use the exact snake_case spelling of their source keys. A mapper that
         * matches by field name, as Gson does by default, fills nothing for a field that is
         * renamed.
         */
        private String dish_id;
        private String category_id;
        private String name;
        private String image;
        /**
         * Kept as text, so arithmetic needs parsing first, for example new BigDecimal(getPrice()),
         * which throws on null or non-numeric text.
         */
        private String price;
        private String content;
        private String hot;
        private String recommand;
        private String enname;
        private String encontent;
        /**
         * Text as well, so parse before comparing amounts: compared as strings, "10" sorts before
         * "9".
         */
        private String stock;
        private String frname;
        private String frcontent;
        private String danwei;
        private String disprice;
        private String discountname;
        private String discountenname;
        private String discountfrname;
        private String company_id;
        private String sorts;
        private String dish_codeimg;
        /**
         * is_del and is_dis are strings too, so any flag check must compare text rather than test
         * a boolean.
         */
        private String is_del;
        private String is_dis;
        private String catename;
        private String encatename;

        public String getDish_id() {
            return dish_id;
        }

        public void setDish_id(String dish_id) {
            this.dish_id = dish_id;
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getRecommand() {
            return recommand;
        }

        public void setRecommand(String recommand) {
            this.recommand = recommand;
        }

        public String getEnname() {
            return enname;
        }

        public void setEnname(String enname) {
            this.enname = enname;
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

        public String getFrname() {
            return frname;
        }

        public void setFrname(String frname) {
            this.frname = frname;
        }

        public String getFrcontent() {
            return frcontent;
        }

        public void setFrcontent(String frcontent) {
            this.frcontent = frcontent;
        }

        public String getDanwei() {
            return danwei;
        }

        public void setDanwei(String danwei) {
            this.danwei = danwei;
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

        public String getDiscountenname() {
            return discountenname;
        }

        public void setDiscountenname(String discountenname) {
            this.discountenname = discountenname;
        }

        public String getDiscountfrname() {
            return discountfrname;
        }

        public void setDiscountfrname(String discountfrname) {
            this.discountfrname = discountfrname;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getSorts() {
            return sorts;
        }

        public void setSorts(String sorts) {
            this.sorts = sorts;
        }

        public String getDish_codeimg() {
            return dish_codeimg;
        }

        public void setDish_codeimg(String dish_codeimg) {
            this.dish_codeimg = dish_codeimg;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getIs_dis() {
            return is_dis;
        }

        public void setIs_dis(String is_dis) {
            this.is_dis = is_dis;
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

        /**
         * Like every setter here, it stores the value as given, with no trimming, null check or
         * validation.
         */
        public void setEncatename(String encatename) {
            this.encatename = encatename;
        }
    }
}
