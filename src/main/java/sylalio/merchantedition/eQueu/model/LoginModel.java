/*
 * Declares login operations whose results come back through a Runnable or a LoginModelCallback,
 * since every method returns void.
 */
package sylalio.merchantedition.eQueu.model;

public interface LoginModel {
    void defaultLogin(String serverUrl,String account, Runnable then);
    void eQuqueLogin(String account, String password, boolean isInternal, LoginModelCallback loginModelCallback);
    void eQueueOutLogin(String account, LoginModelCallback loginModelCallback);

    void getOpenPassword();
}
