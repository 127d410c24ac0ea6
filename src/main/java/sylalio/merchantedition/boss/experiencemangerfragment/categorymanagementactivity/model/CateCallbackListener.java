/*
 * Results of the category list, delete, edit and add requests. The list arrives as parsed
 * CateMa.DataBean items, and the other results arrive as display text.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.model;

import sylalio.merchantedition.boss.bean.CateMa;

import java.util.List;

public interface CateCallbackListener {
   void  gobackdata(List<CateMa.DataBean> list);
    void  gobackdataFail(String string);
    void  deleteSuccess(String string);
    void  deleteFail(String string);

    void  gobackEditSuccess(String string);
    void  gobackEditFail(String string);


    void  gobackAddSuccess(String string);
    void  gobackAddFail(String string);

}
