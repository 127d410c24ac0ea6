/*
 * Declares the calls a view makes: log in with name and password, or submit eight shop fields.
 */
package sylalio.merchantedition.boss.login.presenter;

/**
 * 描述：登录接入
 */

public interface LoginPer {
    void login(String name, String pwd);
    void shopNow(String port, String phone, String email, String remark, String server, String address, String username, String shopname);
}
