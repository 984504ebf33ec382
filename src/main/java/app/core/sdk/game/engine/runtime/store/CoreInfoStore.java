package app.core.sdk.game.engine.runtime.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences that keep the installed game core's description.
 */
public class CoreInfoStore {

    public final SharedPreferences preferences;

    public CoreInfoStore(Context context) {
        preferences = context.getSharedPreferences("acme_kit_core_info", Context.MODE_PRIVATE);
    }
}
