/*
 * Commodity data source: fetch the list, delete an entry by dish_id, and set a store's listing
 * state, each reporting to the given listener.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.model;

public interface CmModel {
    void getdata(CmCallbackListener cmCallbackListener);
    //请求删除条目数据
    void getDeleteData(String dish_id,CmCallbackListener cmCallbackListener);
    //请求上下架状态
    void getSelectData(String store_id,String state,CmCallbackListener cmCallbackListener);
}
