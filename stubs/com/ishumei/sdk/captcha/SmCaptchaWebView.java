// Stand-in for the ishumei captcha view (com.ishumei.sdk.captcha): no vendor page here; an option without
// organization or app id reports an error, a complete one is ready at once, and a slide passes when the piece is
// dragged to the gap, three fifths across the view's measured width (within a twentieth of it). Results come on the main thread.
package com.ishumei.sdk.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.util.UUID;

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

    private final Handler main = new Handler(Looper.getMainLooper());
    private ResultListener listener;
    private float slideFrom = -1;

    public int initWithOption(SmOption option, ResultListener listener) {
        if (option == null || TextUtils.isEmpty(option.getOrganization()) || TextUtils.isEmpty(option.getAppId())) {
            if (listener != null) {
                main.post(() -> listener.onError(SMCAPTCHA_SDK_OPTION_EMPTY));
            }
            return SMCAPTCHA_SDK_OPTION_EMPTY;
        }
        this.listener = listener;
        if (listener != null) {
            main.post(listener::onReady);
        }
        return 0;
    }

    /** Takes the size it is given, as the vendor's page does (the platform's web view measures nothing here). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            slideFrom = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && slideFrom >= 0) {
            int width = getMeasuredWidth();
            boolean pass = width > 0 && Math.abs(event.getX() - slideFrom - width * 3f / 5) <= width / 20f;
            slideFrom = -1;
            ResultListener l = listener;
            main.post(() -> l.onSuccess(pass ? UUID.randomUUID().toString() : "", pass));
        }
        return true;
    }
}
