/*
 * Bridges keyword hit detection to the game. loadConfig copies the session's keyword settings into
 * a TextHitConfigImpl. hitListener turns each reported hit into JSON and sends it to the game
 * through notifyStateChange as "app_common_self_text_hit". The game object is held weakly, so hits
 * that arrive after it is collected are dropped. hasValidSettings checks that all four session
 * settings are present and non-empty; loadConfig calls trim on each one, so it depends on them
 * being non-null.
 */
package app.sud.bridge.text;

import android.content.Context;

import sdk.config.SdkConfig;
import app.sud.sdk.log.Logger;
import app.sud.sdk.session.SdkSessionData;
import app.sud.sdk.text.api.TextHitConfig;
import app.sud.sdk.text.api.TextHitListener;
import app.sud.sdk.text.api.TextHitResult;
import app.sud.sdk.text.impl.TextHitConfigImpl;
import app.sud.sdk.utils.SdkUtils;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.sud.mgp.core.ISudFSTAPP;

/**
 * 词汇识别
 *
 */
public class TextHitHandler implements TextHitFeature {
    private final static String TAG = TextHitHandler.class.getSimpleName();

    /**
     * Null until loadConfig finds session info, and left unchanged when there is none.
     */
    public TextHitConfig config;

    public final Context context;
    /**
     * Held weakly so this handler does not keep the app object alive.
     */
    public final WeakReference<ISudFSTAPP> fstappRef;
    public boolean initialized;

    public TextHitHandler(Context context, ISudFSTAPP fstapp) {
        this.context = context;
        fstappRef = new WeakReference<>(fstapp);
    }

    @Override
    public final void loadConfig() {
        SdkSessionData.KeywordConfig sessionInfo = SdkConfig.getSessionInfo();
        if (sessionInfo == null) {
            return;
        }
        TextHitConfigImpl textHitConfig = new TextHitConfigImpl();
        // config is assigned before its fields are filled, so it points to a partly filled object
        // until this method returns.
        config = textHitConfig;
        String keyWords = sessionInfo.keyWords.trim();
        String hitWords = sessionInfo.hitWords.trim();
        String appId = SdkConfig.appId;
        String regexRule = sessionInfo.regexRule.trim();
        String tokenRule = sessionInfo.tokenRule.trim();
        // The check only logs; the configuration is still written from any thread.
        if (!SdkUtils.isMainThread()) {
            Logger.e(TextHitConfigImpl.TAG, "Please call on UI or Main thread");
        }
        textHitConfig.keyWords = keyWords;
        textHitConfig.hitWords = hitWords;
        textHitConfig.tag = SdkUtils.toTag("SudMGP_" + appId);
        textHitConfig.regexRule = regexRule;
        textHitConfig.tokenRule = tokenRule;
        // The application context outlives any Activity, so the config keeps no Activity alive.
        textHitConfig.context = context.getApplicationContext();
    }

    /**
     * 发现敏感字回调
     */
    public final TextHitListener hitListener = new TextHitListener() {
        @Override
        public void onHit(TextHitResult result) {
            try {
                JSONObject collector = new JSONObject();
                collector.put("isHit", result.isHit);
                collector.put("keyWord", result.keyWord);
                collector.put("text", result.text);
                collector.put("wordType", result.wordType);
                // Each list is added only when non-empty, so the game sees no keyWordList or
                // numberList key at all rather than an empty array. For example, a single keyword
                // "a" gives "keyWordList":["a"].
                if (result.keyWordList.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (String keyWord : result.keyWordList) {
                        array.put(keyWord);
                    }
                    collector.put("keyWordList", array);
                }

                if (result.numberList.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (Integer number : result.numberList) {
                        array.put(number);
                    }
                    collector.put("numberList", array);
                }
                String collectorJson = collector.toString();

                ISudFSTAPP fstapp = fstappRef.get();
                if (fstapp != null) {
                    // Sent with a null reply, so the game's answer is ignored. Any exception while
                    // building or sending ends onHit without a notification.
                    fstapp.notifyStateChange("app_common_self_text_hit", collectorJson, null);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Checks the raw values, so whitespace-only settings pass here although loadConfig trims them
     * to "". For example, keyWords " " still returns true when the other three are set.
     */
    public final boolean hasValidSettings() {
        SdkSessionData.KeywordConfig sessionInfo = SdkConfig.getSessionInfo();
        if (sessionInfo != null) {
            String kw = sessionInfo.keyWords;
            if (kw == null || kw.isEmpty()) {
                return false;
            }
            String hw = sessionInfo.hitWords;
            if (hw == null || hw.isEmpty()) {
                return false;
            }
            String rr = sessionInfo.regexRule;
            if (rr == null || rr.isEmpty()) {
                return false;
            }
            String tr = sessionInfo.tokenRule;
            return tr != null && !tr.isEmpty();
        }
        return false;
    }

    /**
     * Null or empty items are skipped, so an empty value never matches. Any error reading an item
     * ends the scan with false, even if a later item would match.
     */
    public final boolean arrayContains(JSONArray array, String value) {
        try {
            for (int i = 0; i < array.length(); i++) {
                String item = array.getString(i);
                if (item != null && !item.isEmpty()) {
                    if (item.equals(value)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
