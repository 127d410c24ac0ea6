/*
 * Loads station sales statistics for the supplied SssCallbackListener.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.stationsalesstatisticsactivity.model;

public interface SssModel {
    void getdata(SssCallbackListener callbackListener);
}
