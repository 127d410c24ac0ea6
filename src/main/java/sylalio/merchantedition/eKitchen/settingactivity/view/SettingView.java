/*
 * Screen side of the settings flow: it gets a message on success or an error message on failure.
 */
package sylalio.merchantedition.eKitchen.settingactivity.view;

public interface SettingView {
    void settingSuccess(String msg);
    void settingFail(String errorMsg);
}
