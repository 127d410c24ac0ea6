/*
 * Callbacks the staff screen implements to show the presenter's results: the staff list, and a
 * success or failure message for each add, delete or edit.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.staffmanagementactivity.view;

import sylalio.merchantedition.boss.bean.Staff;

import java.util.List;

public interface StaffView {
    //显示数据到v层
    void getData(List<Staff.DataBean> list);

    void addSuccess(String addsuccess);

    void addFail(String addfail);

    void viewdeleteSuccess(String deletesuccess);

    void viewdeleteFail(String deletefail);

    void vieweditSuccess(String editsuccess);

    void vieweditFail(String editfail);

}
