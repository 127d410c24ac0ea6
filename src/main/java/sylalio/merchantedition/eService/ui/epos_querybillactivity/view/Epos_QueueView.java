package sylalio.merchantedition.eService.ui.epos_querybillactivity.view;

/**
 * Methods match EposCallback one to one.
 */
public interface Epos_QueueView {
    void onSuccess(String s);
    void onError(String s);
    void  sortOnSuccess(String s);
    void  sortOnError(String s);
}
