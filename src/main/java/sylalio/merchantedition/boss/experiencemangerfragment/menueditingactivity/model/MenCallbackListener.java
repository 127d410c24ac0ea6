/*
 * Success or failure result of a menu edit request, each carrying a string.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.menueditingactivity.model;

public interface MenCallbackListener {
    void menuSuccess(String data);
    void menuFail(String data);
}
