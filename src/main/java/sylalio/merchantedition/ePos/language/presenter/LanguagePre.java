package sylalio.merchantedition.ePos.language.presenter;

public interface LanguagePre {

    /** Reports the saved language to the view. */
    void getLanguageState();
}
