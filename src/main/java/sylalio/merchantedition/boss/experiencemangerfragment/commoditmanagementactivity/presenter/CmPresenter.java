/*
 * Requests a commodity screen can make: load the list, delete an entry, or change listing state.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.presenter;

public interface CmPresenter {
    void senddata();//传递数据
    void deleteItemData(String dish_id);//传递删除条目信息
    void selectItemData(String store_id,String state);//传递上下架状态
}
