/*
 * Callbacks a category screen implements: a refreshed list on success, and a message string for
 * each load, delete, add or edit outcome.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.view;

import sylalio.merchantedition.boss.bean.CateMa;

import java.util.List;

public interface CateView {
    void updata(List<CateMa.DataBean> list);//刷新
    void updataFail(String data);//接口刷新失败
    void viewDeleteSuccess(String data);//接口删除成功
    void viewDeleteFail(String data);//接口删除失败
    void addSuccess(String data);//接口添加成功
    void addFail(String data);//接口添加失败
    void editSuccess(String data);//接口编辑成功
    void editFail(String data);//接口编辑失败

}
