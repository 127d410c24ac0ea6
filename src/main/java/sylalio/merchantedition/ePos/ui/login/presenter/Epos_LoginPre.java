/*
 * Starts a login, a logout or a service call, and passes the request values unchanged to the
 * model.
 */
package sylalio.merchantedition.ePos.ui.login.presenter;

public interface Epos_LoginPre {
    void send(String url, String token, String encoding, String accept, String data);
    void sendLogout(String url, String token, String encoding, String accept);
    void sendCallService(String token, String encoding, String accept, String data);
}
