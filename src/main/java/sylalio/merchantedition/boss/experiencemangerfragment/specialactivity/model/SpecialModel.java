/*
 * Model contract for two groups of records, special and xiaoCai, each with fetch, add, edit and
 * delete. Every method takes a CallbackListener and returns nothing, so results come back through
 * that listener rather than as return values.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.specialactivity.model;

public interface SpecialModel {
    void getSpecial(String string ,CallbackListener callbackListener);

    void getSpecialAdd(String labname,String price,String disprice,String info_id,
                       CallbackListener callbackListener);

    /**
     * Edit takes the same fields as add, with label_id first to name the record being changed.
     */
    void getSpecialEdit(String label_id,String labname,String price,String disprice,
                        String info_id,CallbackListener callbackListener);

    void getSpecialDelete(String string,CallbackListener callbackListener);

    void getXiaoCai(String string,CallbackListener callbackListener);

    void getXiaoCaiAdd(String labelname,String cooktime,String complick,String company_id,
                       CallbackListener callbackListener);

    void getXiaoCaiEdit(String label_id,String labelname,String cooktime,String complick,
                        String company_id,CallbackListener callbackListener);

    void getXiaoCaiDelete(String s,CallbackListener callbackListener);

}
