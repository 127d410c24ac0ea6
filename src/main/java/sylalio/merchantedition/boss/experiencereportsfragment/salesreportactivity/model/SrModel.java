/*
 * Issues the five sales report requests. Three of them are scoped by a shop id. Each request has a
 * matching string callback in SalpCallbackListener.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.model;

public interface SrModel {
    void getData(SalpCallbackListener callbackListener);
    void getNameData(String shopid,SalpCallbackListener callbackListener);
    void getShopNameData(String shopid,SalpCallbackListener callbackListener);
    void getPayData(String shopid,SalpCallbackListener callbackListener);
    void getLineChartData(SalpCallbackListener callbackListener);
}
