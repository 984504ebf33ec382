/*
 * Holds process-wide SDK state in static fields: the single SdkClientApi instance, the
 * environment, the app credentials, the trace id and the session data. It also offers
 * null-tolerant readers into the session's settings. The two language readers fall back to a
 * one-element list when sessionData, settings, languageConfig or the list is missing; the other
 * readers return null in that case. SudSdkClient reads appId, bundleId, traceId, envType and
 * testEnv from here when it builds requests.
 */
package sdk.config;

import android.os.Looper;

import sdk.api.SdkClientApi;
import sdk.api.SudSdkClient;

import sdk.model.SdkSessionData;

import org.json.JSONArray;

public class SdkConfig {
    static {
        SdkConfig.class.getSimpleName();
    }

    /**
     * Created when the class first loads, and its constructor starts the SDK worker thread.
     */
    public static final SdkClientApi sdkClient = new SudSdkClient();

    public static boolean testEnv = false;
    public static String language = "zh-CN";
    public static SdkSessionData sessionData = new SdkSessionData();
    /**
     * Chooses the token host in SudSdkClient.fetchSdkTokenUrl; the default of 1 falls into the
     * final else branch.
     */
    public static int envType = 1;
    public static String appId = "";
    public static String appKey = "";
    public static String bundleId = "";
    public static String traceId = "";

    /**
     * Compares only the first two characters, so "ar-SA" and "fa" give true. A one-character code
     * is compared whole, and null gives false.
     */
    public static boolean isRtlLanguage() {
        String language = SdkConfig.language;
        if (language != null) {
            String prefix = language.length() >= 2 ? language.substring(0, 2) : language;
            if (prefix.equals("ar") || prefix.equals("fa")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMainThread() {
        // True only on the main thread. A thread without a looper gets null here, which never
        // equals the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Returns the session's own array, not a copy, so changes made by the caller alter the session
     * data. The fixed fallback literal always parses, so the empty array is only a guard.
     */
    public static JSONArray getPrimaryLanguages() {
        SdkSessionData sessionData = SdkConfig.sessionData;
        if (sessionData != null) {
            SdkSessionData.Settings settings = sessionData.settings;
            if (settings != null) {
                SdkSessionData.LanguageConfig languageConfig = settings.languageConfig;
                if (languageConfig != null) {
                    JSONArray languages = languageConfig.primaryLanguages;
                    if (languages != null) {
                        return languages;
                    }
                }
            }
        }
        // default when the session carries no list
        try {
            return new JSONArray("[\"zh-CN\"]");
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /**
     * Uses the same lookup and fallback as getPrimaryLanguages, but reads secondaryLanguages.
     */
    public static JSONArray getSecondaryLanguages() {
        SdkSessionData sessionData = SdkConfig.sessionData;
        if (sessionData != null) {
            SdkSessionData.Settings settings = sessionData.settings;
            if (settings != null) {
                SdkSessionData.LanguageConfig languageConfig = settings.languageConfig;
                if (languageConfig != null) {
                    JSONArray languages = languageConfig.secondaryLanguages;
                    if (languages != null) {
                        return languages;
                    }
                }
            }
        }
        // default when the session carries no list
        try {
            return new JSONArray("[\"zh-CN\"]");
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /**
     * Returns null when sessionData or settings is null, or when the settings hold no extraConfig.
     */
    public static SdkSessionData.ExtraConfig getExtraConfig() {
        SdkSessionData sessionData = SdkConfig.sessionData;
        if (sessionData != null) {
            SdkSessionData.Settings settings = sessionData.settings;
            if (settings != null) {
                return settings.extraConfig;
            }
        }
        return null;
    }

    /**
     * The session's sensitive-word rules, or null when the session, settings or rules are missing.
     */
    public static app.sud.sdk.session.SdkSessionData.KeywordConfig getSessionInfo() {
        SdkSessionData sessionData = SdkConfig.sessionData;
        if (sessionData != null) {
            SdkSessionData.Settings settings = sessionData.settings;
            if (settings != null) {
                return settings.keywordConfig;
            }
        }
        return null;
    }

    /**
     * Returns null when sessionData or settings is missing. Unlike the language readers, it has no
     * default.
     */
    public static SdkSessionData.LanguageConfig getLanguageConfig() {
        SdkSessionData sessionData = SdkConfig.sessionData;
        if (sessionData != null) {
            SdkSessionData.Settings settings = sessionData.settings;
            if (settings != null) {
                return settings.languageConfig;
            }
        }
        return null;
    }
}
