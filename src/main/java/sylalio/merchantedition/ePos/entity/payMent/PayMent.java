/*
 * A two-field value holder pairing a payment method's name with its price. Both are kept as
 * Strings and can be filled by the constructor or by setters after the empty constructor.
 */
package sylalio.merchantedition.ePos.entity.payMent;

public class PayMent {
    //支付方式 单价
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
        // An unset field prints as 'null', for example PayMent{payMentName='null',
        // payPrice='12.50'}.
        return "PayMent{" + "payMentName='" + payMentName + '\'' + ", payPrice='" + payPrice + '\'' + '}';
    }
}
