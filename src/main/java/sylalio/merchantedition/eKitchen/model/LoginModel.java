/*
 * Model for signing in with username and password and signing out by token, reporting to a
 * callback.
 */
package sylalio.merchantedition.eKitchen.model;

public interface LoginModel {
    void eserveLogin(String company_username, String password, boolean type,
                     LoginModelCallback callback);

    void eserveOutLogin(String token, LoginModelCallback callback);
}
