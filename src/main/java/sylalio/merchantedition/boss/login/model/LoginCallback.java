/*
 * Receives a login-module request's outcome: a success string or an error message.
 */
package sylalio.merchantedition.boss.login.model;

/**
 * 登录模块的回调接口
 */
public interface LoginCallback {
    void success(String res);

    void error(String error);
}
