/*
 * Callbacks a station screen implements to receive results: the loaded station and table lists,
 * then a success and a failure method, each taking a String, for every add, edit and delete
 * operation, both station-prefixed and table-named.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.view;

import sylalio.merchantedition.boss.bean.Station;
import sylalio.merchantedition.boss.bean.TableList;

import java.util.List;

public interface StationView {


    void getData(List<Station.DataBean> dataBean);

    void queryTableList(List<TableList.DataBean> tables);

    void stationAddSuccess(String results);

    void stationAddFail(String resultss);

    void stationEditSuccess(String string);

    void stationEditFail(String stringss);

    void stationDeleteSuccess(String stringsss);

    void stationDeleteFail(String stringssss);

    void addTableSuccess(String string);

    void addTableFail(String string);

    void deleteTableFail(String string);

    void deleteTableSuccess(String string);

    void vieweditTableSuccess(String string);

    void vieweditTableFail(String string);
}
