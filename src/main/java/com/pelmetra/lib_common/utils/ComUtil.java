package com.pelmetra.lib_common.utils;

import android.app.Activity;
import android.view.View;

public class ComUtil {

    /**
     * Dark status-bar icons and text when dark is true (for light backgrounds), light otherwise.
     */
    public static void changeStatusBarTextColor(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
