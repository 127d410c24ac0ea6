/*
 * Displays the success or error text of the plain fetch and of the sorted fetch.
 */
package sylalio.merchantedition.ePos.ui.epos_querybillactivity.view;

public interface Epos_QueueView {
    void onSuccess(String data);
    void onError(String data);

    void sortOnSuccess(String data);
    void sortOnError(String data);
}
