/*
 * Holds one bill charge as a name and a price, both kept as strings.
 */
package sylalio.merchantedition.eService.entity.myBill;

/**
 * 账单中的一项费用（名称与金额）
 */
public class Cost {

    private String costName;
    private String costPrice;

    public String getCostName() {
        return costName;
    }

    public String getCostPrice() {
        return costPrice;
    }
}
