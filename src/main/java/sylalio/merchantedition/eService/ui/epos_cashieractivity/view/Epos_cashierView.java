/*
 * Implemented by the screen to take each result, with one success and one error method per request
 * kind, matching Callbacks method for method.
 */
package sylalio.merchantedition.eService.ui.epos_cashieractivity.view;

public interface Epos_cashierView {
    void onSuccess(String s);
    void onError(String s);
    void onSuccessRegist(String s);
    void onErrorRegist(String s);
    void onSuccessRegistered(String s);
    void onErrorRegistered(String s);
    void onSuccessCn(String s);
    void onErrorCn(String s);
}
