/*
 * Staff operations that each report through WaiterModelCallback: loading waiter data, and adding,
 * searching, editing and deleting staff, and checking a password.
 */
package sylalio.merchantedition.eService.waiter.model;

import sylalio.merchantedition.eService.entity.myBill.Cai;

import android.app.Dialog;

public interface WaiterModel {

    /**
     * The callback returnWaiterData takes the same dialog, pay, bean and sum parameters, next to
     * the list.
     */
    void getWaterData(Dialog dialog, double pay, Cai bean, String sum, WaiterModelCallback callback);

    void addStaffData(String workNo, String perName, String mobile, String password, WaiterModelCallback callback);

    void searchStaff(String name, WaiterModelCallback callback);

    void editStaff(String work_no, String mobile, String user_id, String name, WaiterModelCallback callback);

    void deleteStaff(String user_id, WaiterModelCallback callback);

    void verifyStaffPassword(String admin_id, String password, WaiterModelCallback callback);

}
