// Stand-in for the egret game runtime's game handle (org.egret.wx): no runtime here; custom events get an empty answer.
package org.egret.wx;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

public class WXGame {
    public interface CustomEventCallback {
        void onResult(JSONArray result);
    }

    private boolean exited;

    public void pause() {
    }

    public void resume() {
    }

    public void exit() {
        exited = true;
    }

    public void postCustomEvent(String name, JSONObject data, CustomEventCallback callback) {
        if (exited || callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new JSONArray()));
    }
}
