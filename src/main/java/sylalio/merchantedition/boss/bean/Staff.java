/*
 * Models the staff-list reply: data holds one DataBean per person, each a flat set of string
 * fields (ids, names, role names, work number, mobile) exposed through getters only, with no
 * setters or constructors.
 */
package sylalio.merchantedition.boss.bean;

import java.util.List;

/** Staff of the shop (Home/Staffman/getstaff). */
public class Staff {
    /**
     * Has no initializer, so getData returns null until the list is set.
     */
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean {
        private String user_id;
        private String pername;
        private String enpername;
        private String rolename;
        private String enrolename;
        private String worknumber;
        private String mobile;
        private String role_id;
        public String getUser_id() { return user_id; }
        public String getPername() { return pername; }
        public String getEnpername() { return enpername; }
        public String getRolename() { return rolename; }
        public String getEnrolename() { return enrolename; }
        public String getWorknumber() { return worknumber; }
        public String getMobile() { return mobile; }
        public String getRole_id() { return role_id; }
    }
}
