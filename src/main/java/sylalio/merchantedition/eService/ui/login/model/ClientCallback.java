/*
 * Two success/error pairs of result hooks, and each hook takes a text message.
 */
package sylalio.merchantedition.eService.ui.login.model;

public interface ClientCallback {
    void onSuccess(String m);
    void onError(String m);
    void outSuccess(String m);
    void outError(String m);
}
