/*
 * Write-only request body: every field has a setter and none has a getter, so the values leave
 * only through serialization, where the field names become the keys.
 */
package sylalio.merchantedition.ePos.entity;

import sylalio.merchantedition.ePos.entity.orderBean.DishBean;

import java.util.List;

/**
 * 下单请求（ORDER_URL 的 JSON 体，Gson 序列化；字段名即 JSON 键）
 */
public class SendOrderInfo {

    private String code;
    private String oldcode;
    private String allprice;
    private String claim;
    private String company_id;
    /**
     * count and allprice are strings, so the caller formats the numbers before setting them.
     */
    private String count;
    private String create_time;
    /**
     * The list is stored by reference, so changes the caller makes to it before serialization are
     * included.
     */
    private List<DishBean> dishes;
    private String table_id;
    private String waiter;

    public void setCode(String code) {
        this.code = code;
    }

    public void setOldcode(String oldcode) {
        this.oldcode = oldcode;
    }

    public void setAllprice(String allprice) {
        this.allprice = allprice;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDishes(List<DishBean> dishes) {
        this.dishes = dishes;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public void setWaiter(String waiter) {
        this.waiter = waiter;
    }
}
