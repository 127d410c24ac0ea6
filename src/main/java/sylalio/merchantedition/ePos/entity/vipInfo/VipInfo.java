package sylalio.merchantedition.ePos.entity.vipInfo;

/**
 * The member (VIP) being served at the till; every value is kept as text.
 */
public class VipInfo {
    private String user_id;
    private String username;
    private String mobile;
    private String integral;
    private String discount_ratio;

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIntegral() {
        return integral;
    }

    public String getDiscount_ratio() {
        return discount_ratio;
    }
}
