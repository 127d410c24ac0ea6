/*
 * Category list, delete, rename and add operations, each reporting through CateCallbackListener.
 * getEditData sends an id and a new name, while getAddData takes only the new name.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.model;

public interface CateMode {
   void  getdata(CateCallbackListener cateCallbackListener);

    void  getDeleteData(String id, CateCallbackListener cateCallbackListener);

    void  getEditData(String id, String name, CateCallbackListener cateCallbackListener);

    void  getAddData(String foodtypeediname, CateCallbackListener cateCallbackListener);
}
