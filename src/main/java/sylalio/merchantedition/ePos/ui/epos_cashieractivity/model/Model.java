/*
 * Sends the four cashier requests, and each method takes the Callbacks that gets the matching
 * success or error result.
 */
package sylalio.merchantedition.ePos.ui.epos_cashieractivity.model;

public interface Model {
    void post(String phone, Callbacks callbacks);

    void postRegist(String phone, Callbacks callbacks);

    void sendRegistered(String password, String employee, String phone, String path, Callbacks callbacks);

    void postRegistCN(String path, Callbacks callbacks);
}
