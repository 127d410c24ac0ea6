/*
 * Receives the text result of four kinds of request, with one success method and one error method
 * for each kind.
 */
package sylalio.merchantedition.eService.ui.epos_cashieractivity.model;

public interface Callbacks {
    void onSuccess(String s);
    void onError(String s);
    void onSuccessRegist(String s);
    void onErrorRegist(String s);
    void onSuccessRegistered(String s);
    void onErrorRegistered(String s);
    void onSuccessCn(String s);
    void onErrorCn(String s);
}
