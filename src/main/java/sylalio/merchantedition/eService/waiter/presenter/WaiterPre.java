/*
 * View-facing staff operations. Each one matches a WaiterModel method without the callback
 * argument, which the implementation supplies as itself.
 */
package sylalio.merchantedition.eService.waiter.presenter;

import sylalio.merchantedition.eService.entity.myBill.Cai;

import android.app.Dialog;

public interface WaiterPre {
    /**
     * The Dialog and the payment values travel with the request.
     */
    void getWaterData(Dialog dialog, double pay, Cai bean, String sum);

    void addStaffData(String workNo, String perName, String mobile, String password);

    void searchStaff(String name);

    void editStaff(String work_no, String mobile, String user_id, String name);

    void deleteStaff(String user_id);

    void verifyStaffPassword(String admin_id, String password);
}
