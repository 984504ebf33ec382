// Stand-in for the ishumei captcha view (com.ishumei.sdk.captcha): the captcha page needs the vendor's service, so initialising reports an error on the main thread and nothing is ever passed.
package com.ishumei.sdk.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SmCaptchaWebView extends WebView {
    public static final int SMCAPTCHA_SDK_OPTION_EMPTY = 1001;
    public static final int SMCAPTCHA_NETWORK_ERROR = 1002;

    public static class SmOption {
        private String organization;
        private String appId;
        private String mode;
        private String deviceId;

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    public interface ResultListener {
        void onError(int code);

        void onReady();

        void onSuccess(CharSequence token, boolean pass);
    }

    public SmCaptchaWebView(Context context) {
        super(context);
    }

    public SmCaptchaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int initWithOption(SmOption option, ResultListener listener) {
        int code = option == null || option.getOrganization() == null ? SMCAPTCHA_SDK_OPTION_EMPTY : SMCAPTCHA_NETWORK_ERROR;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(code));
        }
        return code;
    }
}
