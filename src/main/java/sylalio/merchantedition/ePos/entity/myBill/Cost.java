/*
 * Mutable name and amount pair. The amount stays a string, so summing costs means parsing each one
 * first.
 */
package sylalio.merchantedition.ePos.entity.myBill;

/**
 * 账单中的一项费用（名称与金额），来自 getNeworders 第一行的 class 对象
 */
public class Cost {

    private String costName;
    private String costPrice;

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }
}
