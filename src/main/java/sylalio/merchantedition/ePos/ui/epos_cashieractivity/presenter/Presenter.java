/*
 * Starts the four cashier requests from the view, and each one takes only the strings its request
 * needs.
 */
package sylalio.merchantedition.ePos.ui.epos_cashieractivity.presenter;

public interface Presenter {
    void send(String phone);

    void sendRegist(String phone);

    void sendRegistered(String employee, String phone, String path, String bitmapToBase64);

    void sendRegistCn(String item);
}
