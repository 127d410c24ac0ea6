/*
 * Receives the success or error text for the plain fetch and for the sorted fetch.
 */
package sylalio.merchantedition.ePos.ui.epos_querybillactivity.model;

public interface EposCallback {

    void onSuccess(String data);
    void onError(String data);
    void sortOnSuccess(String data);
    void sortOnError(String data);
}
