/*
 * Receives staff model outcomes: data gets the parsed staff list, and add, edit and delete each
 * report success or failure as a message string.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.staffmanagementactivity.model;

import sylalio.merchantedition.boss.bean.Staff;

import java.util.List;

/**
 * @描述 model层数据回调（监听）
 */
public interface StaffCallbackListener {
     void data(List<Staff.DataBean> list);
     void addSuccess(String string);
     void addFail(String string);
     void editSuccess(String string);
     void editFail(String string);
     void deleteSuccess(String string);
     void deleteFail(String string);
}
