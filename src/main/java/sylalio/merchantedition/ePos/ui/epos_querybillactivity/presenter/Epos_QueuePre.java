/*
 * Starts either the plain fetch or the fetch that takes the sed value.
 */
package sylalio.merchantedition.ePos.ui.epos_querybillactivity.presenter;

public interface Epos_QueuePre {
    void send();
    void sendSort(String sed);
}
