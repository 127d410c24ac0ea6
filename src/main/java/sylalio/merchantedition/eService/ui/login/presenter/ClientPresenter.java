/*
 * View-facing calls that start the u/m request or a logout with token.
 */
package sylalio.merchantedition.eService.ui.login.presenter;

public interface ClientPresenter {
    void send(String u, String m);
    void sendlogout(String token);
}
