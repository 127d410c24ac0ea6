/*
 * Presenter actions for the sales report; each starts one model request, and three are scoped by
 * shop id.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.presenter;

public interface SrPre {

    void send();
    void sendPay(String shopid);
    void sendShopName(String shopid);
    void sendLintChar();
    void sendName(String shopid);
}
