/*
 * Maps a JSON reply through Gson: an int msg, and a content object holding subtotal, total and
 * discount amounts plus a nested tax object. Numeric keys missing from the JSON leave 0 or 0.0,
 * and a missing object leaves null.
 */
package sylalio.merchantedition.eService.entity;

import com.google.gson.annotations.SerializedName;

public class DaZhe {
    private int msg;
    private ContentBean content;

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested, so Gson can create it without an enclosing DaZhe; getContent returns null
     * when the reply had no content key, so callers must check it before reading from it.
     */
    public static class ContentBean {
        private double subtotalprice;
        private double totalprice;
        private double discountprice;//优惠折扣的金额
        private TaxBean tax;

        public double getSubtotalprice() {
            return subtotalprice;
        }

        public void setSubtotalprice(double subtotalprice) {
            this.subtotalprice = subtotalprice;
        }

        public double getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(double totalprice) {
            this.totalprice = totalprice;
        }

        public double getDiscountprice() {
            return discountprice;
        }

        public void setDiscountprice(double discountprice) {
            this.discountprice = discountprice;
        }

        public TaxBean getTax() {
            return tax;
        }

        public void setTax(TaxBean tax) {
            this.tax = tax;
        }

        public static class TaxBean {
            /**
             * Gson matches this field to a JSON key spelled exactly GST, case included.
             */
            private double GST;
            /**
             * The annotation makes Gson read and write extraTax under the key given there instead
             * of under the field name.
             */
            @SerializedName("服务费(10%)")
            private double extraTax;

            public double getExtraTax() {
                return extraTax;
            }

            public void setExtraTax(double extraTax) {
                this.extraTax = extraTax;
            }

            public double getGST() {
                return GST;
            }

            public void setGST(double GST) {
                this.GST = GST;
            }
        }
    }

}
