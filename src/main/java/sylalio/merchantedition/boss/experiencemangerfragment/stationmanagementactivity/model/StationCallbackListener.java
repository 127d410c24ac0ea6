/*
 * Receives the outcome of each station request made through StationModel: the station and table
 * lists, and a success or failure message for each add, delete or edit of a table category or a
 * table. In the shown model every message string comes from app resources.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.model;

import sylalio.merchantedition.boss.bean.Station;
import sylalio.merchantedition.boss.bean.TableList;

import java.util.List;

public interface StationCallbackListener {

    void data(List<Station.DataBean> list);

    void queryTableList(List<TableList.DataBean> list);

    void addSuccess(String success);

    void addFail(String fail);

    void deleteSuccess(String deletesuccess);

    void deleteFail(String deletefail);

    void editSuccess(String editsuccess);

    void editFail(String editfail);

    void addTableSuccess(String success);

    void addTableFail(String fail);

    void deleteTableSuccess(String deletesuccess);

    void deleteTableFail(String deletefail);

    void editTableSuccess(String editsuccess);

    void editTableFail(String editfail);
}
