/*
 * Starts four kinds of request from string input, and reports each result to the Callbacks object
 * passed in.
 */
package sylalio.merchantedition.eService.ui.epos_cashieractivity.model;

public interface Model  {
    void post(String m, Callbacks callbacks);
    void postRegist(String m,Callbacks callbacks);
    void sendRegistered(String ma,String mb,String mc,String md,Callbacks callbacks);
    void postRegistCN(String m, Callbacks callbacks);
}
