/*
 * Receives the result message or error text of a login or shop request.
 */
package sylalio.merchantedition.boss.login.view;

/**
 * 描述：登录接入
 */

public interface LoginView {
    void success(String msg);
    void error(String error);
}
