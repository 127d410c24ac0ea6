/*
 * Starts a request from u and m, or a logout that uses token.
 */
package sylalio.merchantedition.eService.ui.login.model;

public interface ClientModel {
    void get(String u,String m,ClientCallback callback);
    void getlogout(String token,ClientCallback callback);
}
