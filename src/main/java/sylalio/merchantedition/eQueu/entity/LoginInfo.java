/*
 * Gson fills these nested beans by field name, so each field name must match its JSON key exactly.
 * Only getters exist, so values come from deserialization alone. A missing object or key leaves
 * its field null, so a chain such as getData().getLicense() can hit null. Keys without a matching
 * field, such as the license status, are skipped.
 */
package sylalio.merchantedition.eQueu.entity;

/**
 * Gson bean for the api/v2/login reply:
 * {"token":..,"data":{"license":{"company_id","auth_code","company_name","status"}},"meta":{"reasonCode","reason"}}.
 */
public class LoginInfo {
    private String token;
    private DataBean data;
    private MetaBean meta;

    public String getToken() {
        return token;
    }

    public DataBean getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public static class DataBean {
        private LicenseBean license;

        public LicenseBean getLicense() {
            return license;
        }
    }

    public static class LicenseBean {
        private String company_id;
        private String auth_code;
        private String company_name;

        public String getCompany_id() {
            return company_id;
        }

        public String getAuth_code() {
            return auth_code;
        }

        public String getCompany_name() {
            return company_name;
        }
    }

    public static class MetaBean {
        private String reasonCode;
        private String reason;

        public String getReasonCode() {
            return reasonCode;
        }

        public String getReason() {
            return reason;
        }

        /** Shown to the user as the login error message. */
        @Override
        public String toString() {
            // Returns reason unchanged, so it is null when the reply had no reason.
            return reason;
        }
    }
}
