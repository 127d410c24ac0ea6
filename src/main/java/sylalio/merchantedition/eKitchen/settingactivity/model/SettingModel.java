/*
 * Takes an id and a SettingCallback that receives the request's result.
 */
package sylalio.merchantedition.eKitchen.settingactivity.model;

public interface SettingModel {
    void get(String id, SettingCallback callback);
}
