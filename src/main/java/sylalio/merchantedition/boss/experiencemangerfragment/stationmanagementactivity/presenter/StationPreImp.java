/*
 * Presenter for the station screen that forwards each StationPre request to a StationModelImp,
 * passing itself as the StationCallbackListener. Every callback it implements is relayed unchanged
 * to the StationView given at construction. Data and control therefore run view to presenter to
 * model, and back through this same object. It holds no state beyond its three references.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.presenter;

import sylalio.merchantedition.boss.bean.Station;
import sylalio.merchantedition.boss.bean.TableList;
import sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.model.StationCallbackListener;
import sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.model.StationModel;
import sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.model.StationModelImp;
import sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.view.StationView;

import android.content.Context;

import java.util.List;

public class StationPreImp implements StationPre, StationCallbackListener {
    private StationView stationView;
    private Context context;
    private StationModel stationModel;

    /**
     * The model is built here from the same context, so each presenter owns its own
     * StationModelImp. A StationView must be supplied, because every callback dereferences it
     * without a null check.
     */
    public StationPreImp(StationView stationView, Context context) {
        this.stationView = stationView;
        this.context = context;
        stationModel = new StationModelImp(this.context);
    }

    @Override
    public void send() {
        stationModel.getData(this);

    }

    @Override
    public void floorHttp() {
        stationModel.getTableData(this);
    }

    @Override
    public void addTable(String one, String two, String three) {
        // Arguments keep the interface order category_id, name, number; swapping them would send a
        // name where the category is expected.
        stationModel.getAddTable(one, two, three, this);
    }

    @Override
    public void addSort(String one) {
        stationModel.getAddSort(one, this);
    }

    @Override
    public void deleteSort(String string) {
        stationModel.getDeleteSort(string, this);
    }

    @Override
    public void editSort(String one, String two) {
        stationModel.getEditSort(one, two, this);
    }

    @Override
    public void deleteTable(String table_id) {
        stationModel.getDeleteTalbe(table_id, this);
    }

    @Override
    public void editTable(String one, String two, String three, String four) {
        // Positional pass-through of table_id, name, category_id, number, in that order, which
        // differs from addTable, where the category comes first.
        stationModel.getEditTable(one, two, three, four, this);
    }

    @Override
    public void data(List<Station.DataBean> dataBean) {
        // The list reference is passed straight through, so the view receives the same instance
        // the model handed over.
        stationView.getData(dataBean);
    }

    @Override
    public void queryTableList(List<TableList.DataBean> tables) {
        stationView.queryTableList(tables);
    }

    /**
     * The plain add, edit and delete callbacks map to the view's station-prefixed methods. The
     * table callbacks map to same-named view methods, except table edits, which go to the
     * vieweditTable methods.
     */
    @Override
    public void addSuccess(String results) {
        stationView.stationAddSuccess(results);

    }

    @Override
    public void addFail(String resultss) {
        stationView.stationAddFail(resultss);

    }

    @Override
    public void editSuccess(String string) {
        stationView.stationEditSuccess(string);

    }

    @Override
    public void editFail(String stringss) {
        stationView.stationEditFail(stringss);
    }

    @Override
    public void deleteSuccess(String stringsss) {
        stationView.stationDeleteSuccess(stringsss);

    }

    @Override
    public void deleteFail(String stringssss) {
        stationView.stationDeleteFail(stringssss);
    }

    @Override
    public void addTableSuccess(String string) {
        stationView.addTableSuccess(string);
    }

    @Override
    public void addTableFail(String string) {
        stationView.addTableFail(string);
    }


    @Override
    public void deleteTableFail(String string) {
        stationView.deleteTableFail(string);
    }

    @Override
    public void deleteTableSuccess(String string) {
        stationView.deleteTableSuccess(string);
    }

    @Override
    public void editTableSuccess(String string) {
        stationView.vieweditTableSuccess(string);
    }

    @Override
    public void editTableFail(String string) {
        stationView.vieweditTableFail(string);
    }


}
