// Stand-in for the Megvii face SDK (com.megvii.meglive_sdk.manager): no camera and no liveness check here.
// It reports the result set with setResult (a test sets it up); until then the device has no camera.
package com.megvii.meglive_sdk.manager;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {
    public static final int SUCCESS = 1000;
    private static final MegLiveManager INSTANCE = new MegLiveManager();
    private static int resultCode = 2001;
    private static String resultMessage = "NO_CAMERA_PERMISSION";
    private String bizToken = "";

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    /** What the next detection reports: SUCCESS with face data, or an error code and message. */
    public static void setResult(int code, String message) {
        resultCode = code;
        resultMessage = message;
    }

    public void preDetect(android.content.Context context, String bizToken, String language, String host, PreCallback callback) {
        this.bizToken = bizToken;
        callback.onPreStart();
        callback.onPreFinish(bizToken, bizToken == null || bizToken.isEmpty() ? 3000 : SUCCESS,
                bizToken == null || bizToken.isEmpty() ? "ILLEGAL_PARAMETER" : "SUCCESS");
    }

    public void startDetect(DetectCallback callback) {
        callback.onDetectFinish(bizToken, resultCode, resultMessage, resultCode == SUCCESS ? "meglive:" + bizToken : "");
    }
}
