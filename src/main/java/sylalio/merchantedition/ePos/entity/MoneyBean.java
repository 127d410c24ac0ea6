/*
 * Has no setters, so its message and symbol can only be filled reflectively, for example by a JSON
 * parser.
 */
package sylalio.merchantedition.ePos.entity;

/**
 * 店铺货币（CURRENCY 接口的返回）
 */
public class MoneyBean {

    private String msg;
    private String symbol;

    public String getMsg() {
        return msg;
    }

    public String getSymbol() {
        return symbol;
    }
}
