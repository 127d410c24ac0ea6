package sylalio.merchantedition.boss.login.model;

/**
 * 登陆模块的接口
 */
public interface LoginModel {
    //登陆账号和密码
    void getData(String username, String password, LoginCallback callback);

    //立即开店申请
    void shopNow(String port, String phone, String email, String remark, String server, String address, String username, String shopname, LoginCallback callback);
}
