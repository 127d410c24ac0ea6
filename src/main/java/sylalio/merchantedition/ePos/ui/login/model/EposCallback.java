/*
 * Receives login, logout and service call results. Failures carry a code beside the text, and the
 * service call reports only success.
 */
package sylalio.merchantedition.ePos.ui.login.model;

public interface EposCallback {
    void loginSuccess(String data);
    void loginFail(String code, String data);

    void logoutSuccess(String data);
    void logoutFail(String code, String data);

    void callServiceSuccess(String data);
}
