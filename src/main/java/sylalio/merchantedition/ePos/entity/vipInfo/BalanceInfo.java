/*
 * Member balance holder in which only mobile and price can be read back. Id, type and company id
 * have setters but no getters, so they matter only if the object is serialized.
 */
package sylalio.merchantedition.ePos.entity.vipInfo;

/**
 * 会员余额（balance 接口的应答）。
 */
public class BalanceInfo {

    private String id;
    private String mobile;
    private String price;
    private String type;
    private String company_id;

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
}
