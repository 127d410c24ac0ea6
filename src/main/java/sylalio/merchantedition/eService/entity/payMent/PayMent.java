/*
 * Pairs a payment name with its amount, both kept as Strings, through two constructors, getters,
 * setters and a toString. payPrice is never parsed, so any text, null included, is stored and
 * printed as given.
 */
package sylalio.merchantedition.eService.entity.payMent;

public class PayMent {
    private String payMentName;
    private String payPrice;

    public PayMent() {
    }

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
        return "PayMent{" +
                "payMentName='" + payMentName + '\'' +
                ", payPrice='" + payPrice + '\'' +
                '}';
    }
}
