/*
 * Callbacks a login flow reports to its screen: login success or failure, login state, and logout
 * outcome.
 */
package sylalio.merchantedition.eQueu.view;

public interface LoginView {

    public void LoginSecondSucess();
    public void LoginSucess();
    public void LoginError(String message);
    public void LoginUnauthorized();
    public void isLogin(String name);
    public void noLogin();
    public void loginOutSuccess();
    public void loginOutError(String message);
}
