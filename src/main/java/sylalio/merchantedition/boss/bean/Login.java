package sylalio.merchantedition.boss.bean;

/**
 * Reply of the boss login: msg "1" on success, with the greeting and the shop's company id.
 */
public class Login {

    private String msg;
    private AnyBean any;

    public String getMsg() {
        return msg;
    }

    public AnyBean getAny() {
        return any;
    }

    public static class AnyBean {
        private String res;
        private String company_id;

        public String getRes() {
            return res;
        }

        public String getCompany_id() {
            return company_id;
        }
    }
}
