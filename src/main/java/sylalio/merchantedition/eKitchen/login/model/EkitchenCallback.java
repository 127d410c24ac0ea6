/*
 * Receives login and logout outcomes. Each method carries reason text, and all except
 * logoutSuccess also carry a code.
 */
package sylalio.merchantedition.eKitchen.login.model;

public interface EkitchenCallback {
    void loginSuccess(String reason, String reasonCode);

    void loginFail(String reason, String reasonCode);

    void logoutSuccess(String reason);

    void logoutFail(String reason, String reasonCode);
}
