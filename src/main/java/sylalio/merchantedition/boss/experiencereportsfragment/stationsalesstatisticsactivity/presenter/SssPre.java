/*
 * Presenter entry point; send() starts the station sales statistics load.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.stationsalesstatisticsactivity.presenter;

public interface SssPre {

    void send();
}
