/*
 * Runs a plain fetch, or a fetch that takes m, and reports through EposCallback.
 */
package sylalio.merchantedition.eService.ui.epos_querybillactivity.model;

public interface Epos_QueueModel {
    void get(EposCallback callback);
    void getSort(String m, EposCallback callback);
}
