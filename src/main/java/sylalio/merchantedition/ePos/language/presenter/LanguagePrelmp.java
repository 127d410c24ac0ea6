/*
 * Hands the stored code to the view unchanged, then calls exactly one matching language callback.
 * Any unknown code is treated as simplified Chinese.
 */
package sylalio.merchantedition.ePos.language.presenter;

import sylalio.merchantedition.ePos.language.view.LanguageView;

import android.content.Context;

/**
 * Reads the language saved in prefs "language"/"language" ("zh" when none) and reports it.
 */
public class LanguagePrelmp implements LanguagePre {
    private Context context;
    private LanguageView languageView;

    public LanguagePrelmp(Context context, LanguageView languageView) {
        this.context = context;
        this.languageView = languageView;
    }

    @Override
    public void getLanguageState() {
        String language = context.getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", "zh");
        languageView.returnLanguage(language);
        // Codes match exactly and case-sensitively, so "EN" or "zh-tw" falls through to the
        // simplified Chinese branch.
        if (language.equals("en")) {
            languageView.languageIsEnUs();
        } else if (language.equals("zh-TW")) {
            languageView.languageIsZhTw();
        } else if (language.equals("th")) {
            languageView.languageIsThai();
        } else {
            languageView.languageIsZhCn();
        }
    }
}
