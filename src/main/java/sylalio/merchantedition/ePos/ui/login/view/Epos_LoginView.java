/*
 * Shows the outcomes of login, logout and service calls, and failures include a code with the
 * text.
 */
package sylalio.merchantedition.ePos.ui.login.view;

public interface Epos_LoginView {

    void requestSuccess(String data);
    void requestFail(String code, String data);

    void logoutSuccess(String data);
    void logoutFail(String code, String data);

    void callServiceSuccess(String data);
}
