/*
 * Starts staff requests from the view: load all, add, search by name, edit, delete by id, or
 * verify a password.
 */
package sylalio.merchantedition.ePos.waiter.presenter;

public interface WaiterPre {

    void getWaterData();


    void addStaffData(String workNumber, String perName, String phoneNumber,String pass);

    void searchStaff(String name);

    void editStaff(String perName, String phoneNumber, String id,String workNumber);

    void deleteStaff(String id);

    void verifyStaffPassword(String key, String pass);
}
