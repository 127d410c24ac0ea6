/*
 * Receives a settings request's outcome as a success or failure string.
 */
package sylalio.merchantedition.eKitchen.settingactivity.model;

public interface SettingCallback {
    void loginSuccess(String response);
    void loginFail(String response);
}
