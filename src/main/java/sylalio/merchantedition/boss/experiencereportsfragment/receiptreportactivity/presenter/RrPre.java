/*
 * Presenter entry point; send() starts the receipt report load.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.receiptreportactivity.presenter;

public interface RrPre {

    void send();
}
