// Stand-in for the ishumei anti-fraud SDK (com.ishumei.smantifraud): no vendor service here; the device id is the platform's ANDROID_ID of the context given to create.
package com.ishumei.smantifraud;

import android.content.Context;
import android.provider.Settings;

public class SmAntiFraud {
    public static class SmOption {
        private String organization;
        private String appId;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }

    private static String deviceId = "";

    public static synchronized void create(Context context, SmOption option) {
        if (context == null || option == null) {
            return;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = id == null ? "" : id;
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }
}
