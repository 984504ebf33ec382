/*
 * Plain data holders for session settings: every field is public and stays null until assigned.
 */
package sdk.model;

import org.json.JSONArray;

/**
 * Settings of the game session opened by initSdk.
 */
public class SdkSessionData {

    public Settings settings;

    public static class Settings {
        public LanguageConfig languageConfig;
        public ExtraConfig extraConfig;
        /**
         * The fully qualified name is needed because the nested SdkSessionData in this file would
         * otherwise shadow the other package's class.
         */
        public app.sud.sdk.session.SdkSessionData.KeywordConfig keywordConfig;
    }

    public static class LanguageConfig {
        public JSONArray primaryLanguages;
        public JSONArray secondaryLanguages;
    }

    public static class ExtraConfig {
    }
}
