/*
 * Forwards each staff request from the waiter view to a WaiterModellmp, with itself as the
 * callback. Lists come back through returnWaiterData and go to the view unchanged. Every message
 * comes through returnMsg, which turns it into either a success signal or an error text for the
 * view.
 */
package sylalio.merchantedition.ePos.waiter.presenter;

import sylalio.merchantedition.ePos.entity.WaiterInfo;
import sylalio.merchantedition.ePos.waiter.model.WaiterModelCallback;
import sylalio.merchantedition.ePos.waiter.model.WaiterModellmp;
import sylalio.merchantedition.ePos.waiter.view.WaiterView;

import java.util.List;

public class WaiterPrelmp implements WaiterPre,WaiterModelCallback{
    private WaiterView waiterView;
    private WaiterModellmp waiterModellmp;

    public WaiterPrelmp(WaiterView waiterView) {
        this.waiterView = waiterView;
        waiterModellmp = new WaiterModellmp();
    }

    @Override
    public void getWaterData() {
        waiterModellmp.getWaterData(this);
    }

    @Override
    public void addStaffData(String workNumber, String perName, String phoneNumber,String pass) {
        waiterModellmp.addStaffData(workNumber, perName, phoneNumber,pass, this);
    }

    @Override
    public void searchStaff(String name) {
        waiterModellmp.searchStaff(name, this);
    }

    @Override
    public void editStaff(String perName, String phoneNumber, String id,String workNumber) {
        waiterModellmp.editStaff(perName, phoneNumber, id,workNumber, this);
    }

    @Override
    public void deleteStaff(String id) {
        waiterModellmp.deleteStaff(id, this);
    }

    @Override
    public void verifyStaffPassword(String key, String pass) {
        waiterModellmp.verifyStaffPassword(key, pass, this);
    }


    @Override
    public void returnWaiterData(List<WaiterInfo> list) {
        waiterView.returnWaiterData(list);
    }

    @Override
    public void returnMsg(String msg) {
        // Only a message of exactly "1" counts as success, and then the view gets no text. Any
        // other string, for example "0", goes to error as given. msg must not be null, because
        // equals is called on it.
        if (msg.equals("1")){
            waiterView.successful();
        } else {
            waiterView.error(msg);
        }

    }
}
