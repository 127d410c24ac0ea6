/*
 * View-side contract that receives presenter results as strings: request for fetched data, success
 * and failure pairs for add, edit and delete, and xiaocai.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.specialactivity.view;

public interface SpecialView {
    void request(String result);
    void requestAddSuccess(String result);
    void requestAddFail(String string);
    void requestEditSuccess(String result);
    void requestEditFail(String string);
    void requestDeleteSuccess(String result);
    void requestDeleteFail(String string);
    void xiaocai(String result);

}
