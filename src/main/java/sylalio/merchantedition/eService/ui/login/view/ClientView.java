/*
 * Screen-side handlers that match ClientCallback, and each receives the relayed message text.
 */
package sylalio.merchantedition.eService.ui.login.view;

public interface ClientView {
    void onSuccess(String m);
    void onError(String m);
    void outSuccess(String m);
    void outError(String m);
}
