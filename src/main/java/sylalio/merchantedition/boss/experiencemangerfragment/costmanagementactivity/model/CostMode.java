/*
 * Cost data source operations; each takes the CostCallback that receives its result, and propotion
 * is passed as a String alongside the name.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.costmanagementactivity.model;

public interface CostMode {
    void getdata(CostCallback costCallback);
    void getAdddata(String name,String propotion,CostCallback costCallback);
    void getEditdata(String id,String name,String propotion,CostCallback costCallback);
    void getLineCharData(CostCallback costCallback);
    void getDelete(String id,CostCallback costCallback);//请求删除
}
