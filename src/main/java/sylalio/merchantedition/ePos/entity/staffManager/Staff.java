/*
 * Holds one staff account as a mutable bean of sixteen String fields, read back through matching
 * getters. The fields are set either through the full constructor or one by one after the empty
 * constructor. Nothing here validates, converts or relates the fields; role_id and rolename, for
 * example, are stored independently of each other. toString renders every field on one line.
 */
package sylalio.merchantedition.ePos.entity.staffManager;

public class Staff {
    //账号 密码 权限 电话号码 收银员密码 所属公司 创建时间 登录IP 登陆时间 删除标记 工号 姓名 账号 身份 登录角色 店名

    private String user_id;
    private String password;
    private String role_id;
    private String mobile;
    private String cashier_password;
    private String company_id;
    private String create_time;
    private String ip;
    private String last_time;
    private String is_del;
    private String worknumber;
    private String pername;
    private String enpername;
    private String frpername;
    private String rolename;
    private String shopname;

    /**
     * Leaves all sixteen fields null until setters fill them.
     */
    public Staff() {
    }

    /**
     * Takes sixteen String parameters in field declaration order. Because they all share one type,
     * swapping two of them still compiles; passing password and cashier_password in reverse order,
     * for example, stores each in the other's field.
     */
    public Staff(String user_id, String password, String role_id, String mobile, String cashier_password, String company_id, String create_time, String ip, String last_time, String is_del, String worknumber, String pername, String enpername, String frpername, String rolename, String shopname) {
        this.user_id = user_id;
        this.password = password;
        this.role_id = role_id;
        this.mobile = mobile;
        this.cashier_password = cashier_password;
        this.company_id = company_id;
        this.create_time = create_time;
        this.ip = ip;
        this.last_time = last_time;
        this.is_del = is_del;
        this.worknumber = worknumber;
        this.pername = pername;
        this.enpername = enpername;
        this.frpername = frpername;
        this.rolename = rolename;
        this.shopname = shopname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the value exactly as passed, and this class applies no transformation. Whatever form
     * a caller passes here is what getPassword later returns.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCashier_password() {
        return cashier_password;
    }

    /**
     * Independent of password. Setting one never changes the other.
     */
    public void setCashier_password(String cashier_password) {
        this.cashier_password = cashier_password;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Timestamps here are unparsed Strings. No format is enforced, and comparing two of them
     * compares characters, not moments.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Accepts any String, with no check that it is a well-formed address.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLast_time() {
        return last_time;
    }

    /**
     * Stored exactly as given. This class never updates last_time or create_time by itself.
     */
    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getIs_del() {
        return is_del;
    }

    /**
     * is_del is text rather than a boolean. The setter accepts any String or null, so callers must
     * agree on which value marks a record as deleted.
     */
    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getWorknumber() {
        return worknumber;
    }

    /**
     * worknumber is text, so leading zeros are preserved and no numeric range applies.
     */
    public void setWorknumber(String worknumber) {
        this.worknumber = worknumber;
    }

    public String getPername() {
        return pername;
    }

    public void setPername(String pername) {
        this.pername = pername;
    }

    public String getEnpername() {
        return enpername;
    }

    public void setEnpername(String enpername) {
        this.enpername = enpername;
    }

    public String getFrpername() {
        return frpername;
    }

    public void setFrpername(String frpername) {
        this.frpername = frpername;
    }

    public String getRolename() {
        return rolename;
    }

    /**
     * Stored separately from role_id. Changing one leaves the other as it was.
     */
    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    @Override
    public String toString() {
        // Joins all sixteen fields in declaration order, each in single quotes, with unset ones
        // shown as 'null'. The output therefore includes the password and cashier_password values
        // verbatim.
        return "Staff{" + "user_id='" + user_id + '\'' + ", password='" + password + '\'' + ", role_id='" + role_id + '\'' + ", mobile='" + mobile + '\'' + ", cashier_password='" + cashier_password + '\'' + ", company_id='" + company_id + '\'' + ", create_time='" + create_time + '\'' + ", ip='" + ip + '\'' + ", last_time='" + last_time + '\'' + ", is_del='" + is_del + '\'' + ", worknumber='" + worknumber + '\'' + ", pername='" + pername + '\'' + ", enpername='" + enpername + '\'' + ", frpername='" + frpername + '\'' + ", rolename='" + rolename + '\'' + ", shopname='" + shopname + '\'' + '}';
    }
}
