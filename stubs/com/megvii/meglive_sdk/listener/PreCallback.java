// Stand-in for the Megvii face SDK's preparation callback (com.megvii.meglive_sdk.listener).
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
