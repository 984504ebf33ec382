// Stand-in for the Megvii face SDK's detection callback (com.megvii.meglive_sdk.listener).
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {
    /** errorCode 1000: the face was taken; data is what the server verifies. */
    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
