/*
 * Outcomes a login model reports: login success or error, unauthorized, and logout success or
 * error.
 */
package sylalio.merchantedition.eKitchen.model;

public interface LoginModelCallback {
    void LoginSucess(boolean type);

    void LoginError(String error);

    void LoginUnauthorized();

    void LoginOutSuccess();

    void LoginOutError(String errorType);
}
