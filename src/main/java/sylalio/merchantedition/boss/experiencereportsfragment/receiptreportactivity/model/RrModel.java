/*
 * Loads receipt report data for the supplied RrCallbackListener.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.receiptreportactivity.model;

public interface RrModel {
    void getdata(RrCallbackListener listener);
}
