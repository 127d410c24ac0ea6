/*
 * Success and failure callbacks for the home data and line chart requests.
 */
package sylalio.merchantedition.boss.experiencehomefragment.model;

public interface EHFCallbackListener {
    void  lineCharSuccess(String string);
    void  homesuccess(String string);
    void  fail(String string);

    void  homefail(String string);
}
