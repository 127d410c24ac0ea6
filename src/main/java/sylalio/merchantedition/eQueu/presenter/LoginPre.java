/*
 * Declares the login presenter's actions: log in and out, check saved state, default login, open
 * password.
 */
package sylalio.merchantedition.eQueu.presenter;

public interface LoginPre {

    void eserveLogin(String username, String password, boolean b);

    void getLoginState();

    void eserveOutLogin();

    void getOpenPassword();

    void defaultLogin();

}
