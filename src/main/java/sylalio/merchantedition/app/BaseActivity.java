package sylalio.merchantedition.app;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base of the app's activities. Applies the language saved in prefs "language"/"language"
 * ("zh", "en", "th", "zh-TW") before the screen inflates its layout, so a screen that relaunches
 * itself after a language change shows the new strings.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String[] language = getSharedPreferences("language", MODE_PRIVATE)
                .getString("language", "zh").split("-");
        Locale locale = language.length > 1 ? new Locale(language[0], language[1]) : new Locale(language[0]);
        applyLocale(getResources(), locale);
        applyLocale(getApplicationContext().getResources(), locale);
        super.onCreate(savedInstanceState);
    }

    private static void applyLocale(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
