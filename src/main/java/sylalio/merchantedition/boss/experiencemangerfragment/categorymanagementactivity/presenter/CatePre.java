/*
 * Category requests a view can start: load the list, delete by id, add a name, or rename an id.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.presenter;

public interface CatePre {
    void send();
    void sendDeleteId(String cateId);//传递删除id
    void sendAdd(String name);//传递添加姓名
    void sendEdit(String id,String name);//传递编辑姓名
}
