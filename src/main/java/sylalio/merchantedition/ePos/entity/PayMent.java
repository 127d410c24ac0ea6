/*
 * A two-String pair of a payment name and a price, with an empty constructor, a full constructor,
 * accessors and toString.
 */
package sylalio.merchantedition.ePos.entity;

public class PayMent {

    private String payMentName;
    private String payPrice;

    public PayMent() {
    }

    /**
     * Both parameters are Strings, so passing them in the wrong order compiles silently and stores
     * the price as the name.
     */
    public PayMent(String payMentName, String payPrice) {
        this.payMentName = payMentName;
        this.payPrice = payPrice;
    }

    public String getPayMentName() {
        return payMentName;
    }

    public void setPayMentName(String payMentName) {
        this.payMentName = payMentName;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    @Override
    public String toString() {
        // For "card" and "20.00", this returns PayMent{payMentName='card', payPrice='20.00'}.
        return "PayMent{" +
                "payMentName='" + payMentName + '\'' +
                ", payPrice='" + payPrice + '\'' +
                '}';
    }
}
