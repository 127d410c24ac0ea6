/*
 * Presenter entry point; sendMessage() starts the sales ranking load.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.salesrankingactivity.presenter;

public interface SraPresenter {
    void sendMessage();
}
