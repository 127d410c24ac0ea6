/*
 * Receives a request's outcome: the response text or an error description.
 */
package sylalio.merchantedition.httptool;

public interface ZCallback {

    public void onSuccess(String result);

    public void onError(String ex);


}
