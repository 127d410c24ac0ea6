/*
 * Results the cost model reports: the cost name list, chart data as a single string, and add
 * success or failure messages.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.costmanagementactivity.model;

import sylalio.merchantedition.boss.bean.CostName;

import java.util.List;

public interface CostCallback {
    void godata(List<CostName> costNames);//请求数据
    void goLineChar(String data);//请求柱状图数据
    void addSucess(String data);//添加成功
    void addFail(String data);//添加失败
}
