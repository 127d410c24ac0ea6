package sylalio.merchantedition.ePos.entity;

/**
 * 员工（showuser 的一行），由 Gson 解析；只保留调用方读取的字段
 */
public class WaiterInfo {

    private String user_id;
    private String pername;
    private String enpername;
    private String frpername;
    private String worknumber;
    private String mobile;
    private String rolename;

    public String getUser_id() {
        return user_id;
    }

    public String getPername() {
        return pername;
    }

    public String getEnpername() {
        return enpername;
    }

    public String getFrpername() {
        return frpername;
    }

    public String getWorknumber() {
        return worknumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRolename() {
        return rolename;
    }
}
