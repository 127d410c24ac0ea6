/*
 * Entry points a view calls to start each of the four request kinds.
 */
package sylalio.merchantedition.eService.ui.epos_cashieractivity.presenter;

public interface Presenter  {
    void send(String m);
    void sendRegist(String m);
    void sendRegistered(String ma,String mb,String mc,String md);
    void sendRegistCn(String s);
}
