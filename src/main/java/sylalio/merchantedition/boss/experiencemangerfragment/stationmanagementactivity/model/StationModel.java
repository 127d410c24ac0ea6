/*
 * Requests for station management: fetch the station list or the table list, and add, delete or
 * edit a table category or a table. Each call takes the listener that later receives the list or
 * result message instead of returning a value.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.model;

public interface StationModel {
    //在m中实现相关接口
    void getData(StationCallbackListener callbackListener);

    void getTableData(StationCallbackListener callbackListener);

    void getAddSort(String catename, StationCallbackListener callbackListener);

    void getDeleteSort(String id, StationCallbackListener callbackListener);

    void getEditSort(String id,String name,StationCallbackListener callbackListener);

    void getAddTable(String category, String tablename, String tablenum,StationCallbackListener callbackListener);

    void getDeleteTalbe(String table_id, StationCallbackListener callbackListener);

    void getEditTable(String table_id, String name, String category_id, String number,StationCallbackListener callbackListener);
}
