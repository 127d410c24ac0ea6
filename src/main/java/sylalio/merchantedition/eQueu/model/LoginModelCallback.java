/*
 * Receives login and logout outcomes, failure messages, and an unauthorized case.
 */
package sylalio.merchantedition.eQueu.model;

public interface LoginModelCallback {

    void LoginSucess(boolean isFrom);

    void LoginError(String msg);

    void LoginOutSuccess();

    void LoginOutError(String msg);

    void LoginUnauthorized();

}
