/*
 * Receives the raw response string for each sales report request, with one method per SrPre
 * action.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.view;

public interface SrView {
    void requestData(String response);
    void requestNameData(String response);
    void requestShopNameData(String response);
    void requestPayData(String response);
    void requestLineCharData(String response);
}
