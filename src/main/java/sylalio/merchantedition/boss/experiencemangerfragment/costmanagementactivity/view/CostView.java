/*
 * Screen callbacks for cost management: the cost name list, chart data as a string, and add
 * success or failure.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.costmanagementactivity.view;

import sylalio.merchantedition.boss.bean.CostName;

import java.util.List;

public interface CostView {
    void receivedata(List<CostName> costNames);//接收数据
    void lineChar(String data);//柱状图刷新
    void costAddSucess(String data);//添加成功
    void costAddFail(String data);//添加失败
}
