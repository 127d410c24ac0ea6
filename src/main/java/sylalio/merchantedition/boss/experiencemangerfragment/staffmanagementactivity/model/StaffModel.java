/*
 * Staff operations: list, add, delete and edit, each reporting through the StaffCallbackListener
 * passed in. Edit needs user_id and role_id in addition to add's fields.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.staffmanagementactivity.model;

/**
 * @描述 model层
 */
public interface StaffModel {
    void getData(StaffCallbackListener callbackListener);
    void getAddData(String pername,String password,String worknumber,
                    String mobile, StaffCallbackListener callbackListener);
    void getDeleteEmployee(String user_id,StaffCallbackListener callbackListener);
    void getEditEmployee(String user_id,String pername,String password,String worknumber,
                         String mobile,String role_id,StaffCallbackListener callbackListener);
}
