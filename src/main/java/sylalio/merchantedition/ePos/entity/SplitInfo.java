/*
 * Write-only request body, sent only through serialization. The map is stored by reference, so the
 * caller's edits made before sending still reach the body.
 */
package sylalio.merchantedition.ePos.entity;

import java.util.Map;

/**
 * 分账请求（SPLITBILL 的 JSON 体）：orders 为 orders_id -> 拆出的份数
 */
public class SplitInfo {

    private String company_id;
    private String order_code;
    private Map<String, String> orders;

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setOrders(Map<String, String> orders) {
        this.orders = orders;
    }
}
