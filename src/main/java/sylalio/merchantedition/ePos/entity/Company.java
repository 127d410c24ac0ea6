/*
 * A mutable record of nineteen String fields, including company_id, shopname and agent_id. It can
 * be built empty and filled through setters, or filled all at once by the full constructor.
 * Nothing here validates or converts any value. toString renders every field for log output.
 */
package sylalio.merchantedition.ePos.entity;

/**
 * Every field is a String, including values such as is_admin, ischeck, agent_money and
 * create_time. Any flag test, numeric calculation or date handling is left to callers.
 */
public class Company {

    private String company_id;
    private String shopname;
    private String create_time;
    private String name;
    private String pass;
    private String tel;
    private String addr;
    private String www;
    private String gittel;
    private String role_id;
    private String status;
    private String is_admin;
    private String pid;
    private String path;
    private String agent_money;
    private String calculation_method;
    private String ischeck;
    private String chain_id;
    private String agent_id;

    /**
     * The no-arg constructor leaves all nineteen fields null. Code that builds the object step by
     * step with setters starts from this state.
     */
    public Company() {

    }

    /**
     * Takes nineteen String parameters in field declaration order and assigns each one directly.
     * Because every parameter has the same type, swapping two arguments still compiles. For
     * example, passing an address where tel belongs stores the address in tel and raises no error.
     */
    public Company(String company_id, String shopname, String create_time, String name, String pass, String tel, String addr, String www, String gittel, String role_id, String status, String is_admin, String pid, String path, String agent_money, String calculation_method, String ischeck, String chain_id, String agent_id) {
        this.company_id = company_id;
        this.shopname = shopname;
        this.create_time = create_time;
        this.name = name;
        this.pass = pass;
        this.tel = tel;
        this.addr = addr;
        this.www = www;
        this.gittel = gittel;
        this.role_id = role_id;
        this.status = status;
        // is_admin is copied as given, so "1", "true" and "yes" are all accepted. What counts as
        // an admin is decided by whatever code reads it.
        this.is_admin = is_admin;
        this.pid = pid;
        this.path = path;
        this.agent_money = agent_money;
        this.calculation_method = calculation_method;
        this.ischeck = ischeck;
        this.chain_id = chain_id;
        this.agent_id = agent_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * name and shopname are separate fields, and setting one leaves the other unchanged.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }

    public String getGittel() {
        return gittel;
    }

    public void setGittel(String gittel) {
        this.gittel = gittel;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAgent_money() {
        return agent_money;
    }

    public void setAgent_money(String agent_money) {
        this.agent_money = agent_money;
    }

    /**
     * calculation_method is plain text that this class never interprets. It sits apart from
     * agent_money, and changing one does not affect the other.
     */
    public String getCalculation_method() {
        return calculation_method;
    }

    public void setCalculation_method(String calculation_method) {
        this.calculation_method = calculation_method;
    }

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public String getChain_id() {
        return chain_id;
    }

    /**
     * chain_id and agent_id, like pid and path, are stored as given. Nothing here checks that they
     * refer to existing records.
     */
    public void setChain_id(String chain_id) {
        this.chain_id = chain_id;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    @Override
    public String toString() {
        // Prints all nineteen fields in declaration order, each in single quotes, with nulls shown
        // as 'null'.
        return "Company{" +
                "company_id='" + company_id + '\'' +
                ", shopname='" + shopname + '\'' +
                ", create_time='" + create_time + '\'' +
                ", name='" + name + '\'' +
                ", pass='" + pass + '\'' +
                ", tel='" + tel + '\'' +
                ", addr='" + addr + '\'' +
                ", www='" + www + '\'' +
                ", gittel='" + gittel + '\'' +
                ", role_id='" + role_id + '\'' +
                ", status='" + status + '\'' +
                ", is_admin='" + is_admin + '\'' +
                ", pid='" + pid + '\'' +
                ", path='" + path + '\'' +
                ", agent_money='" + agent_money + '\'' +
                ", calculation_method='" + calculation_method + '\'' +
                ", ischeck='" + ischeck + '\'' +
                ", chain_id='" + chain_id + '\'' +
                ", agent_id='" + agent_id + '\'' +
                '}';
    }
}
