/*
 * Presenter contract for the staff screen: the view calls these to load the staff list or to add,
 * delete or edit an employee.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.staffmanagementactivity.presenter;

public interface StaffPre {
    //p中连接m方法，用于在m中获取数据
    void send();
    //添加员工
    void sendAdd(String pername, String password, String worknumber, String mobile);

    //删除员工
    void deleteEmployee(String id);

    //编辑员工
    void editEmployee(String user_id, String pername, String password, String worknumber, String mobile, String role_id);

}
