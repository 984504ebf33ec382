// Stand-in for the RongCloud IM SDK's io.rong.imlib.common.DeviceUtils: a stable id of this device.
package io.rong.imlib.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
