/*
 * A Gson-mapped result holding an int msg and a ContentBean. The ContentBean carries three double
 * amounts and a nested TaxBean with two double tax values. Fields absent from the JSON keep Java
 * defaults: 0, 0.0 or null.
 */
package sylalio.merchantedition.ePos.entity;

import com.google.gson.annotations.SerializedName;

public class DaZhe {

    /**
     * msg is a primitive int, so it reads 0 when the JSON omits it, the same as an explicit 0.
     */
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

    public static class ContentBean {

        /**
         * These are binary doubles, so decimal sums drift; 0.1 + 0.2 gives 0.30000000000000004.
         * Round before display or comparison.
         */
        private double subtotalprice;
        private double totalprice;
        private double discountprice;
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
             * Gson fills otherTax only from a JSON key spelled exactly like this annotation, with
             * the same text and percentage. Any other key is ignored, and otherTax stays 0.0.
             */
            @SerializedName("服务费(10%)")
            private double otherTax;
            /**
             * With no annotation, Gson matches the key by the field name, so the JSON key must be
             * "GST" in that exact case.
             */
            private double GST;

            public double getOtherTax() {
                return otherTax;
            }

            public void setOtherTax(double otherTax) {
                this.otherTax = otherTax;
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
