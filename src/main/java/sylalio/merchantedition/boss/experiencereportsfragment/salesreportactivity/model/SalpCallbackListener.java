/*
 * Receives raw response strings from the sales report model, with one method for each request type
 * in SrModel.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.model;

public interface SalpCallbackListener {
    void fanhui(String response);

    void fanhuiName(String response);

    void fanhuiShopName(String response);

    void fanhuiPay(String response);

    void fanhuiLineChar(String response);
}
