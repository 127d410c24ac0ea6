/*
 * Entry point a settings screen uses to send an id.
 */
package sylalio.merchantedition.eKitchen.settingactivity.presenter;

public interface SettingPre {
    void send(String id);
}
