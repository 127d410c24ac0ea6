/*
 * Declares a login request to a caller-given URL and a token-authorized logout request. Both
 * report their outcome through EkitchenCallback.
 */
package sylalio.merchantedition.eKitchen.login.model;

public interface Ekitchen_LoginModel {
    void get(String url, String accept, String type, String language, String jsonObject, EkitchenCallback ekitchenCallback);

    void getlogout(String accept, String type, String language, String token, EkitchenCallback ekitchenCallback);
}
