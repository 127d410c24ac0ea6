/*
 * View-facing triggers for the plain fetch and for the fetch with m.
 */
package sylalio.merchantedition.eService.ui.epos_querybillactivity.presenter;

public interface Epos_QueuePre {
    void send();
    void sendSort(String m);
}
