/*
 * Fetches data either plainly or by the sed value, and reports through EposCallback.
 */
package sylalio.merchantedition.ePos.ui.epos_querybillactivity.model;

public interface Epos_QueueModel {

    void get(EposCallback eposCallback);
    void getSort(String sed, EposCallback eposCallback);
}
