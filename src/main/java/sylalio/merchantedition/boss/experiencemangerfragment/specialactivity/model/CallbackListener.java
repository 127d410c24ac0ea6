/*
 * The special model uses this callback to return string results: one method for a fetch, success
 * and failure pairs for add, edit and delete, plus xiaoCairoResurt.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.specialactivity.model;

public interface CallbackListener {
    void requestResurt(String result);
    void requestResurtAddSuccess(String result);
    void requestResurtAddFail(String string);
    void requestResurtEditSuccess(String result);
    void requestResurtEditFail(String string);
    void requestResurtDeleteSuccess(String result);
    void requestResurtDeleteFail(String string);
    void xiaoCairoResurt(String result);

}
