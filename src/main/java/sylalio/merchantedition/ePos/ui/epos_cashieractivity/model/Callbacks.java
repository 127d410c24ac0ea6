/*
 * Receives results of the cashier requests, with one success method and one error method for each
 * of the four request kinds.
 */
package sylalio.merchantedition.ePos.ui.epos_cashieractivity.model;

public interface Callbacks {
    void onSuccess(String data);

    void onError(String data);

    void onSuccessRegist(String data);

    void onErrorRegist(String data);

    void onSuccessRegistered(String data);

    void onErrorRegistered(String data);

    void onSuccessCn(String data);

    void onErrorCn(String data);
}
