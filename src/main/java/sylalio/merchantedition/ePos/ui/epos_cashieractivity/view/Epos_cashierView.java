/*
 * Shows the cashier request results to the user, and each pair of methods receives the success or
 * error text of one request kind.
 */
package sylalio.merchantedition.ePos.ui.epos_cashieractivity.view;

public interface Epos_cashierView {
    void onSuccess(String data);
    void onError(String data);

    void onSuccessRegist(String data);
    void onErrorRegist(String data);

    void onSuccessRegistered(String data);
    void onErrorRegistered(String data);

    void onSuccessCn(String data);
    void onErrorCn(String data);
}
