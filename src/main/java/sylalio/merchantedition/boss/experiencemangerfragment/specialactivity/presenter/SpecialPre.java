/*
 * Presenter contract the view calls to start special and xiaoCai operations. The parameters match
 * SpecialModel's, minus the CallbackListener, which the implementation supplies itself.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.specialactivity.presenter;

public interface SpecialPre {
    void send(String string);
    void sendAdd(String labname,String price,String disprice,String info_id);
    void sendEdit(String label_id,String labname,String price,String disprice,String info_id);
    void sendDelete(String string);
    void xiaocai(String string);
    void sendXiaoCaiAdd(String labelname,String cooktime,String complick,String company_id);
    void sendXiaoCaiEdit(String label_id,String labelname,String cooktime,String complick,String company_id);
    void sendXiaoCaiDelete(String c);
}
