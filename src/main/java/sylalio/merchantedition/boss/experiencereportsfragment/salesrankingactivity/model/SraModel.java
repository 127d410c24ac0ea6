/*
 * Loads sales ranking data for the supplied SraCallbackListener.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.salesrankingactivity.model;

public interface SraModel {
    void getdata(SraCallbackListener callbackListener);

}
