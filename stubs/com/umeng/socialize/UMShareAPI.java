// Stand-in for Umeng sign-in (com.umeng.socialize): the WeChat user signed in on the device is the system property
// "wechat.openid"; with one, a request for the user's info authorises as that user, without one it fails (on the main thread).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        String openid = System.getProperty("wechat.openid");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (openid == null) {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " client is not available"));
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("openid", openid);
            data.put("access_token", UUID.randomUUID().toString());
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
