/*
 * Requests a station-screen presenter accepts: two loads, plus add, edit and delete operations on
 * sorts and tables, each keyed by string IDs and names.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.presenter;

public interface StationPre {

    void send();

    void floorHttp();

    void addTable(String category_id, String name, String number);

    void addSort(String name);

    void deleteSort(String id);

    void editSort(String id, String name);

    void deleteTable(String table_id);

    void editTable(String table_id, String name, String category_id, String number);
}
