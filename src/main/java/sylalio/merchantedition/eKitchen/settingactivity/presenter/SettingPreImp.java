/*
 * Connects a SettingView to a SettingModelImp. send passes the id to the model with this presenter
 * as the callback. The model's loginSuccess and loginFail answers are then forwarded to the view's
 * settingSuccess and settingFail. When those run depends on how the model calls back.
 */
package sylalio.merchantedition.eKitchen.settingactivity.presenter;

import sylalio.merchantedition.eKitchen.settingactivity.model.SettingCallback;
import sylalio.merchantedition.eKitchen.settingactivity.model.SettingModel;
import sylalio.merchantedition.eKitchen.settingactivity.model.SettingModelImp;
import sylalio.merchantedition.eKitchen.settingactivity.view.SettingView;

public class SettingPreImp implements SettingPre, SettingCallback {

    private SettingView epos_loginView;
    private SettingModel epos_loginModel;

    public SettingPreImp(SettingView epos_loginView) {
        this.epos_loginView = epos_loginView;
        // Each presenter creates and owns its own model instance.
        epos_loginModel = new SettingModelImp();
    }

    @Override
    public void send(String id) {
        epos_loginModel.get(id, this);
    }

    @Override
    public void loginSuccess(final String response) {
        epos_loginView.settingSuccess(response);
    }

    @Override
    public void loginFail(final String response) {
        epos_loginView.settingFail(response);
    }
}
