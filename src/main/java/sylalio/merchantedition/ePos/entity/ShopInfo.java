/*
 * Serves both as a parsed menu dish and as a cart line, with prices, stock and flags all kept as
 * strings. The nested classes model the two option groups: TeshuyaoqiuBean options are toggled
 * through select, and PeitaoBean side dishes are counted through number. Most top-level fields
 * have setters. The group lists have getters only, so they come from parsing and their items are
 * edited in place.
 */
package sylalio.merchantedition.ePos.entity;

import java.util.List;

/**
 * 菜单中的菜品（getDishList / getDishInfo 的一项，由 Gson 解析），也是购物车的一行：
 * number 与 claim 是客户端状态。teshuyaoqiu 为特殊要求组（arr 中的选项可选中），
 * peitao 为配套菜品组（arr 中每项有自己的份数）。
 */
public class ShopInfo {

    private String dish_id;
    private String catename;
    private String encatename;
    private String category_id;
    private String image;
    private String name;
    private String enname;
    private String frname;
    private String price;
    /**
     * disprice is a separate string next to price; nothing in this class derives one from the
     * other.
     */
    private String disprice;
    private String content;
    private String encontent;
    /**
     * Stock is text, so callers must parse it before comparing it with a count.
     */
    private String stock;
    private String danwei;
    private String is_spec;
    private String claim;
    /**
     * Primitive int, so a dish parsed without this key starts at 0 portions.
     */
    private int number;
    /**
     * Has a getter but no setter: the list arrives from parsing, and its items are changed in
     * place. Gson leaves it null when the key is absent.
     */
    private List<TeshuyaoqiuBean> teshuyaoqiu;
    /**
     * Like teshuyaoqiu, it is filled by parsing only and may be null, and item counts are changed
     * in place through ArrBeanX.
     */
    private List<PeitaoBean> peitao;

    public String getDish_id() {
        return dish_id;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setEncatename(String encatename) {
        this.encatename = encatename;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public void setContent(String content) {
        this.content = content;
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

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getIs_spec() {
        return is_spec;
    }

    public void setIs_spec(String is_spec) {
        this.is_spec = is_spec;
    }

    public String getClaim() {
        return claim;
    }

    /**
     * Replaces the whole requirement text rather than appending to it.
     */
    public void setClaim(String claim) {
        this.claim = claim;
    }

    public int getNumber() {
        return number;
    }

    /**
     * No bound is checked, so keeping the count at zero or above is up to the caller.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public List<TeshuyaoqiuBean> getTeshuyaoqiu() {
        return teshuyaoqiu;
    }

    public List<PeitaoBean> getPeitao() {
        return peitao;
    }

    /** 特殊要求组 */
    public static class TeshuyaoqiuBean {
        /**
         * Parsed but never read here; no getter exposes the group id.
         */
        private String id;
        private String name;
        private String enname;
        private String frname;
        /**
         * Selecting one option flips only its own flag and leaves the other options alone, so any
         * single-choice rule belongs to the caller.
         */
        private List<ArrBean> arr;

        public String getName() {
            return name;
        }

        public String getEnname() {
            return enname;
        }

        public String getFrname() {
            return frname;
        }

        public List<ArrBean> getArr() {
            return arr;
        }

        /** 一个可选的特殊要求（口味），select 表示已选中 */
        public static class ArrBean {
            /**
             * Unlike the group ids, option ids have getters.
             */
            private String id;
            private String name;
            private String enname;
            private String frname;
            private String price;
            private String disprice;
            /**
             * Defaults to false when absent from the parsed data, and records the choice made on
             * the client.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getEnname() {
                return enname;
            }

            public String getFrname() {
                return frname;
            }

            public String getPrice() {
                return price;
            }

            public String getDisprice() {
                return disprice;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /** 配套菜品组 */
    public static class PeitaoBean {
        /**
         * Group id, parsed but never read here.
         */
        private String id;
        private String name;
        private String enname;
        private String frname;
        private List<ArrBeanX> arr;

        public String getName() {
            return name;
        }

        public String getEnname() {
            return enname;
        }

        public String getFrname() {
            return frname;
        }

        public List<ArrBeanX> getArr() {
            return arr;
        }

        /** 一个配套菜品，number 为所选份数 */
        public static class ArrBeanX {
            private String id;
            private String name;
            private String enname;
            private String frname;
            private String price;
            private String disprice;
            /**
             * Portions of this side dish. It is a primitive, so it starts at 0 unless the parsed
             * data gives a value, and setNumber does no range check.
             */
            private int number;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getEnname() {
                return enname;
            }

            public String getFrname() {
                return frname;
            }

            public String getPrice() {
                return price;
            }

            public String getDisprice() {
                return disprice;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
