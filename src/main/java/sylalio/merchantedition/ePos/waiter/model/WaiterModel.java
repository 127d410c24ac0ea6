/*
 * Loads, adds, searches, edits and deletes staff records, and checks a staff password. Each
 * operation reports through WaiterModelCallback.
 */
package sylalio.merchantedition.ePos.waiter.model;

public interface WaiterModel {

    void getWaterData(WaiterModelCallback waiterModelCallback);


    void addStaffData(String workNumber, String perName, String phoneNumber,String pass,
                      WaiterModelCallback waiterModelCallback);


    void searchStaff(String name,WaiterModelCallback waiterModelCallback);

    /**
     * editStaff takes perName and phoneNumber before id and workNumber, while addStaffData starts
     * with workNumber.
     */
    void editStaff(String perName, String phoneNumber, String id,String workNumber, WaiterModelCallback waiterModelCallback);

    void deleteStaff(String id, WaiterModelCallback waiterModelCallback);

    void verifyStaffPassword(String key,String pass, WaiterModelCallback waiterModelCallback);
}
