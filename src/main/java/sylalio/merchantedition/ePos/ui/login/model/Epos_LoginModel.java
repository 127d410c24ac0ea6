/*
 * Sends login, logout and service requests with token, encoding and accept values. Logout sends no
 * data string, and the service call takes no url.
 */
package sylalio.merchantedition.ePos.ui.login.model;

public interface Epos_LoginModel {
    void get(String url, String token, String encoding, String accept, String data, EposCallback eposCallback);
    void getlogout(String url, String token, String encoding, String accept, EposCallback eposCallback);
    void getCallService(String token, String encoding, String accept, String data, EposCallback eposCallback);
}
