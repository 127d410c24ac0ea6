/*
 * Holds sixteen String fields for one user record, including user_id, role_id, rolename,
 * company_id, shopname, worknumber, mobile, ip, password and cashier_password, plus pername,
 * enpername and frpername. Nothing is parsed: create_time, last_time and is_del stay plain text. A
 * record is built either empty and filled through setters, or all at once through the
 * sixteen-argument constructor.
 */
package sylalio.merchantedition.eService.entity;

public class WaiterInfo {

    /**
     * All sixteen fields stay null until a setter runs.
     */
    public WaiterInfo() {
    }

    /**
     * Parameters come in a different order from the field declarations below: user_id, password,
     * role_id, mobile, cashier_password, company_id, create_time, ip, last_time, is_del,
     * worknumber, pername, enpername, frpername, rolename, shopname. Since every one is a String,
     * a misplaced argument still compiles and silently lands in the wrong field.
     */
    public WaiterInfo(String user_id, String password, String role_id, String mobile, String cashier_password, String company_id, String create_time, String ip, String last_time, String is_del, String worknumber, String pername, String enpername, String frpername, String rolename, String shopname) {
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

    /**
     * Fields are declared in an order unrelated to the constructor. Reordering them here changes
     * nothing in construction or in toString.
     */
    private String password;
    private String mobile;
    private String frpername;
    private String user_id;
    private String create_time;
    private String ip;
    private String cashier_password;
    private String role_id;
    private String last_time;
    /**
     * A String here, whereas Dishprice keeps company_id as an int, so moving a value between the
     * two needs Integer.parseInt or String.valueOf.
     */
    private String company_id;
    private String worknumber;
    private String rolename;
    private String pername;
    private String shopname;
    private String enpername;
    /**
     * Also text, so any check on it must compare Strings with equals, not ints or ==.
     */
    private String is_del;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFrpername() {
        return frpername;
    }

    public void setFrpername(String frpername) {
        this.frpername = frpername;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCashier_password() {
        return cashier_password;
    }

    public void setCashier_password(String cashier_password) {
        this.cashier_password = cashier_password;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getWorknumber() {
        return worknumber;
    }

    public void setWorknumber(String worknumber) {
        this.worknumber = worknumber;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getPername() {
        return pername;
    }

    public void setPername(String pername) {
        this.pername = pername;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getEnpername() {
        return enpername;
    }

    public void setEnpername(String enpername) {
        this.enpername = enpername;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    @Override
    public String toString() {
        // Prints fields in constructor order, not declaration order, each in single quotes, so a
        // null value shows as 'null'.
        return "WaiterInfo{" +
                "user_id='" + user_id + '\'' +
                ", password='" + password + '\'' +
                ", role_id='" + role_id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", cashier_password='" + cashier_password + '\'' +
                ", company_id='" + company_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", ip='" + ip + '\'' +
                ", last_time='" + last_time + '\'' +
                ", is_del='" + is_del + '\'' +
                ", worknumber='" + worknumber + '\'' +
                ", pername='" + pername + '\'' +
                ", enpername='" + enpername + '\'' +
                ", frpername='" + frpername + '\'' +
                ", rolename='" + rolename + '\'' +
                ", shopname='" + shopname + '\'' +
                '}';
    }
}
