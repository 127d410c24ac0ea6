/*
 * Sits between the staff view and the staff model. Each request method hands its arguments to a
 * StaffModelImp and passes this presenter as the callback listener, so nothing is returned
 * directly. When the model answers, the matching listener method forwards the list or message to
 * the StaffView given to the constructor. The view has to be supplied at construction, because
 * every callback uses it and none checks it.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.staffmanagementactivity.presenter;

import sylalio.merchantedition.boss.bean.Staff;
import sylalio.merchantedition.boss.experiencemangerfragment.staffmanagementactivity.model.StaffCallbackListener;
import sylalio.merchantedition.boss.experiencemangerfragment.staffmanagementactivity.model.StaffModel;
import sylalio.merchantedition.boss.experiencemangerfragment.staffmanagementactivity.model.StaffModelImp;
import sylalio.merchantedition.boss.experiencemangerfragment.staffmanagementactivity.view.StaffView;

import java.util.List;

public class StaffPreImp implements StaffPre, StaffCallbackListener {

    private StaffView staffView;
    private StaffModel staffModel;

    //将数据显示到v层
    public StaffPreImp(StaffView staffView) {
        this.staffView = staffView;
        // A fresh model is created for each presenter, and unlike the station model it takes no
        // Context.
        staffModel = new StaffModelImp();
    }

    //连接m中方法获取数据
    @Override
    public void send() {
        // Passing this registers the presenter as the listener, so the list comes back later
        // through data() rather than from this call.
        staffModel.getData(this);
    }

    @Override
    public void sendAdd(String pername, String password, String worknumber, String mobile) {
        // The four employee fields are passed unchanged; any checks on them would have to happen
        // in the model or before this call.
        staffModel.getAddData(pername, password, worknumber, mobile, this);
    }

    @Override
    public void deleteEmployee(String id) {
        staffModel.getDeleteEmployee(id, this);
    }

    @Override
    public void editEmployee(String user_id, String pername, String password, String worknumber, String mobile, String role_id) {
        staffModel.getEditEmployee(user_id, pername, password, worknumber, mobile, role_id, this);
    }

    //加载数据
    @Override
    public void data(List<Staff.DataBean> list) {
        // The list goes to the view exactly as the model supplied it.
        staffView.getData(list);
    }

    @Override
    public void addSuccess(String addsuccess) {
        staffView.addSuccess(addsuccess);
    }

    @Override
    public void addFail(String addfail) {
        staffView.addFail(addfail);
    }

    @Override
    public void deleteSuccess(String succcess) {
        // Listener and view names differ here (deleteSuccess goes to viewdeleteSuccess,
        // editSuccess to vieweditSuccess), so renaming a view method means updating these forwards
        // too.
        staffView.viewdeleteSuccess(succcess);
    }

    @Override
    public void deleteFail(String fail) {
        staffView.viewdeleteFail(fail);
    }

    @Override
    public void editSuccess(String succcess) {
        staffView.vieweditSuccess(succcess);
    }

    @Override
    public void editFail(String fail) {
        staffView.vieweditFail(fail);
    }
}
