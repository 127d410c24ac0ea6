/*
 * Presenter requests: report data for a time range, or the table list.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.epayreportacitivty.presenter;

public interface ErPre {
    void getData(String startTime, String endTime, String table_id);

    void getCategory();
}
