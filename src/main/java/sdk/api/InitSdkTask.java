/*
 * run copies the app's ids into SdkConfig and the client. It then opens a session either at the
 * given token, used directly as the session URL, or at a URL fetched through fetchSdkTokenUrl.
 * openSession posts the app's ids as JSON and, on ret_code 0, stores the session id, the parsed
 * settings and the initialized flag. Every branch of run, openSession and the fetch callback ends
 * in answer, which logs the outcome and posts the listener call to the caller's looper.
 */
package sdk.api;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.config.SdkConfig;
import sdk.log.Logger;
import sdk.model.SdkSessionData;
import tech.sud.mgp.core.ISudListenerInitSDK;

/**
 * initSdk's work on the client's work thread: stores the app's ids, finds the session service
 * (FQS url, or the cached one), opens a session there and keeps its settings. The listener is
 * answered once, on the looper initSdk was called on (the main looper if that had none).
 */
public class InitSdkTask implements Runnable {

    private final SudSdkClient client;
    private final String appId;
    private final String appKey;
    private final String packageName;
    private final boolean isTestEnv;
    private final String token;
    /**
     * The looper of the thread that called initSdk, or null if it had none.
     */
    private final Looper originalLooper;
    private final ISudListenerInitSDK listener;

    public InitSdkTask(SudSdkClient client, String appId, String appKey, String packageName, boolean isTestEnv,
                       String token, Looper originalLooper, ISudListenerInitSDK listener) {
        this.client = client;
        this.appId = appId;
        this.appKey = appKey;
        this.packageName = packageName;
        this.isTestEnv = isTestEnv;
        this.token = token;
        this.originalLooper = originalLooper;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Written before anything can fail, so these values stay set even when init fails.
        SdkConfig.appId = appId;
        SdkConfig.appKey = appKey;
        SdkConfig.bundleId = packageName;
        SdkConfig.testEnv = isTestEnv;
        client.appId = appId;
        client.bundleId = packageName;
        // A non-empty token skips the fetch; a null or empty one fetches the URL.
        if (token != null && !token.isEmpty()) {
            openSession(token);
            return;
        }
        client.fetchSdkTokenUrl(appId, 0, new SudSdkClient.FqsCallback() {
            @Override
            public void onSuccess(String fqsUrl) {
                // The fetched URL is kept on the client before the session request.
                client.cachedToken = fqsUrl;
                openSession(fqsUrl);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Fetch errors go to the listener with the fetch's own code and message.
                answer(errCode, errMsg);
            }
        });
    }

    private void openSession(String url) {
        try {
            JSONObject request = new JSONObject();
            request.put("app_id", appId);
            request.put("app_key", appKey);
            request.put("bundle_id", packageName);
            request.put("platform", 2);
            // Network errors and non-JSON replies throw, ending in the catch with code -1.
            JSONObject root = new JSONObject(client.httpPost(url, request.toString()));
            // A reply without ret_code reads as -1 and fails with ret_msg or a default message.
            int retCode = root.optInt("ret_code", -1);
            if (retCode != 0) {
                answer(retCode, root.optString("ret_msg", "init sdk fail"));
                return;
            }
            // A missing session_id stores an empty string.
            client.sessionId = root.optString("session_id");
            SdkConfig.sessionData = parseSession(root.optJSONObject("settings"));
            // Set only after the session id and settings are stored; a failed call leaves the
            // earlier values untouched.
            client.initialized = true;
            answer(0, "success");
        } catch (Exception e) {
            // The message is the exception's class name and its message.
            answer(-1, e.toString());
        }
    }

    private static SdkSessionData parseSession(JSONObject settingsJson) {
        SdkSessionData data = new SdkSessionData();
        // No settings object gives session data whose settings stay unset.
        if (settingsJson == null) {
            return data;
        }
        SdkSessionData.Settings settings = new SdkSessionData.Settings();
        JSONObject language = settingsJson.optJSONObject("language_config");
        if (language != null) {
            settings.languageConfig = new SdkSessionData.LanguageConfig();
            settings.languageConfig.primaryLanguages = language.optJSONArray("primary_languages");
            settings.languageConfig.secondaryLanguages = language.optJSONArray("secondary_languages");
        }
        // Only the presence of extra_config is recorded; its contents are not read.
        if (settingsJson.has("extra_config")) {
            settings.extraConfig = new SdkSessionData.ExtraConfig();
        }
        JSONObject keyword = settingsJson.optJSONObject("keyword_config");
        if (keyword != null) {
            settings.keywordConfig = new app.sud.sdk.session.SdkSessionData.KeywordConfig();
            // Absent keys stay null rather than becoming empty strings.
            settings.keywordConfig.keyWords = keyword.optString("key_words", null);
            settings.keywordConfig.hitWords = keyword.optString("hit_words", null);
            settings.keywordConfig.regexRule = keyword.optString("regex_rule", null);
            settings.keywordConfig.tokenRule = keyword.optString("token_rule", null);
        }
        data.settings = settings;
        return data;
    }

    private void answer(int retCode, String retMsg) {
        // Logged whether or not a listener is set.
        Logger.info(SudSdkClient.TAG, "initSdk ret_code=" + retCode + " ret_msg=" + retMsg);
        if (listener == null) {
            return;
        }
        Looper looper = originalLooper != null ? originalLooper : Looper.getMainLooper();
        SudSdkClient.postToLooper(client, looper, () -> {
            // Code 0 means success; any other code, including -1 from exceptions, goes to
            // onFailure.
            if (retCode == 0) {
                listener.onSuccess();
            } else {
                listener.onFailure(retCode, retMsg);
            }
        });
    }
}
