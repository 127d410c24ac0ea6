/*
 * Declares the kitchen login screen's presenter calls: a login request and a token-based logout
 * request.
 */
package sylalio.merchantedition.eKitchen.login.presenter;

public interface Ekitchen_LoginPre {

    void send(String requestUrl, String accept, String contentType,
              String language, String refreshMessage);

    void sendLogout(String accept, String contentType, String
            language, String token);
}
