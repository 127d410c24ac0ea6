// Stands in for pub.devrel.easypermissions.AppSettingsDialog (EasyPermissions library): opens the app's
// system settings page for a result with DEFAULT_SETTINGS_REQ_CODE; only the members the app calls.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;

    private AppSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }
}
