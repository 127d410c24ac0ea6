/*
 * Presenter actions for login, logout and restoring saved login state.
 */
package sylalio.merchantedition.eKitchen.presenter;

public interface LoginPre {

    void eserveLogin(final String company_username, final String password, final boolean type);

    void eserveOutLogin();

    void getLoginState();
}
