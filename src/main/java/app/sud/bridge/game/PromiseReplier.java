package app.sud.bridge.game;

import org.egret.wx.CustomPromise;
import org.json.JSONException;
import org.json.JSONObject;

import tech.sud.mgp.core.ISudFSMStateHandle;

/**
 * Answers one game command through its CustomPromise. replied tells whether an answer went out,
 * so the caller can send a default one.
 */
public class PromiseReplier implements ISudFSMStateHandle {

    public final CustomPromise promise;
    public boolean replied;

    public PromiseReplier(CustomPromise promise) {
        this.promise = promise;
    }

    /**
     * Sends the JSON object text to the game; text that is not a JSON object is sent as "{}".
     */
    @Override
    public void success(String dataJson) {
        replied = true;
        JSONObject result;
        try {
            result = new JSONObject(dataJson);
        } catch (JSONException | NullPointerException e) {
            result = new JSONObject();
        }
        promise.success(result);
    }
}
