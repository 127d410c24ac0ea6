package sylalio.merchantedition.ePos.language.view;

/**
 * Callbacks of LanguagePrelmp: the saved language code, then the one languageIsXxx that matches it.
 */
public interface LanguageView {

    void returnLanguage(String language);

    void languageIsZhCn();

    void languageIsEnUs();

    void languageIsZhTw();

    void languageIsThai();
}
