package com.pelmetra.guagua.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up the advertising device ids (OAID/VAID/AAID). No vendor OAID SDK is built in, so the
 * lookup always answers that the ids are unsupported: every id comes back empty.
 */
public class OaidHelper {

    public interface AppIdsUpdater {
        void onIdsValid(Map<String, String> ids);
    }

    private final AppIdsUpdater appIdsUpdater;

    public OaidHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        Map<String, String> ids = new HashMap<>();
        ids.put("isSupport", "false");
        ids.put("oaid", "");
        ids.put("vaid", "");
        ids.put("aaid", "");
        if (appIdsUpdater != null) {
            appIdsUpdater.onIdsValid(ids);
        }
    }
}
