/*
 * Fetches report data for a time range and optional table, plus the table list, through a
 * listener.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.epayreportacitivty.model;

public interface ErModel {

    void getData(String startTime, String endTime, String table_id,ErCallbackListener listener);

    void getCategory(ErCallbackListener callbackListener);
}
