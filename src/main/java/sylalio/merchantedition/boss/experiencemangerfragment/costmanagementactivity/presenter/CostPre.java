/*
 * Cost-management requests a screen can issue: list, add, edit, chart data, and delete by id.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.costmanagementactivity.presenter;

public interface CostPre {
    void send();//请求
    void sendAdd(String name,String propotion);//请求添加数据
    void sendEdit(String id,String name,String propotion);
    void sendLineChar();
    void deleteItem(String id);//请求删除
}
