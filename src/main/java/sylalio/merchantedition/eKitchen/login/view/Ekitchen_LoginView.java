/*
 * Screen-side callbacks for login and logout outcomes; all but logoutSuccess also receive a title.
 */
package sylalio.merchantedition.eKitchen.login.view;

public interface Ekitchen_LoginView {

	void requestSuccess(String result,String title);

    void requestFail(String result, String title);

    void logoutFail(String result, String title);

	void logoutSuccess(String result);

}
