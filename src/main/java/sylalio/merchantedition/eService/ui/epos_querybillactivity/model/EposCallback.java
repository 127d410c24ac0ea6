/*
 * Receives the result text of a plain fetch and of a fetch that takes m.
 */
package sylalio.merchantedition.eService.ui.epos_querybillactivity.model;

public interface EposCallback {
    void onSuccess(String s);
    void onError(String s);
    void sortOnSuccess(String s);
    void sortOnError(String s);
}
