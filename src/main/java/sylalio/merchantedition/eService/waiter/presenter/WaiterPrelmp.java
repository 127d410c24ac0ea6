/*
 * Forwards staff requests from a waiter view to a model it creates itself, and passes itself as
 * the callback. Waiter data comes back through returnWaiterData and goes to the view unchanged.
 * Every other outcome arrives as one status string in returnMsg, which turns it into either a
 * success call or an error call on the view.
 */
package sylalio.merchantedition.eService.waiter.presenter;

import sylalio.merchantedition.ePos.entity.WaiterInfo;
import sylalio.merchantedition.eService.entity.myBill.Cai;
import sylalio.merchantedition.eService.waiter.model.WaiterModelCallback;
import sylalio.merchantedition.eService.waiter.model.WaiterModellmp;
import sylalio.merchantedition.eService.waiter.view.WaiterView;

import android.app.Dialog;

import java.util.List;

public class WaiterPrelmp implements WaiterPre, WaiterModelCallback {
    private  WaiterView waiterView;
    private  WaiterModellmp waiterModellmp;
    public WaiterPrelmp(WaiterView view)
    {
        waiterView=view;
         waiterModellmp=new WaiterModellmp();
     }
    @Override
    public void getWaterData(Dialog dialog, double pay, Cai bean, String sum) {
        waiterModellmp.getWaterData(dialog,pay,bean,sum,this);
    }
    @Override
    public void addStaffData(String workNo, String perName, String mobile, String password) {
        waiterModellmp.addStaffData(workNo,perName,mobile,password,this);
    }
    @Override
    public void searchStaff(String name) {
        waiterModellmp.searchStaff(name,this);
    }
    @Override
    public void editStaff(String work_no, String mobile, String user_id, String name) {
        waiterModellmp.editStaff(work_no,mobile,user_id,name,this);
    }
    @Override
    public void deleteStaff(String user_id) {
        waiterModellmp.deleteStaff(user_id,this);
    }
    @Override
    public void verifyStaffPassword(String admin_id, String password) {
        waiterModellmp.verifyStaffPassword(admin_id,password,this);
    }


    @Override
    public void returnWaiterData(List<WaiterInfo> list, Dialog dialog, double pay, Cai bean, String sum) {
        // The dialog and payment values are whatever the model passed back. The presenter keeps no
        // request state of its own.
        waiterView.returnWaiterData(list,dialog,pay,bean,sum);
    }


    @Override
    public void returnMsg(String msg) {
       // Only the exact string "1" counts as success, and the text itself is then dropped. Any
       // other string, such as "0" or an error text, goes to error(msg). msg must not be null,
       // because equals is called on it.
       if(msg.equals("1")) {
           waiterView.successful();
       }  else{
           waiterView.error(msg);
       }
    }
}
