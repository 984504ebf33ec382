// Stand-in for the Sud game SDK entry (tech.sud.mgp.core): no game engine here; a loaded game is an empty view that answers the app's calls, and callbacks arrive on the main thread.
package tech.sud.mgp.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.nio.ByteBuffer;

public class SudMGP {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;

    public static void initSDK(Context context, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        boolean ok = context != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        initialized = ok;
        if (listener == null) {
            return;
        }
        MAIN.post(() -> {
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFailure(-1, "appId and appKey are required");
            }
        });
    }

    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, String code, long mgId,
                                    String language, ISudFSMMG fsmmg) {
        if (!initialized || activity == null) {
            return null;
        }
        return new Game(new FrameLayout(activity), fsmmg);
    }

    private static class Game implements ISudFSTAPP {
        private final View view;
        private final ISudFSMMG fsmmg;
        private boolean destroyed;

        Game(View view, ISudFSMMG fsmmg) {
            this.view = view;
            this.fsmmg = fsmmg;
        }

        @Override
        public View getGameView() {
            return view;
        }

        @Override
        public void startMG() {
        }

        @Override
        public void stopMG() {
        }

        @Override
        public void reloadMG() {
        }

        @Override
        public void pauseMG() {
        }

        @Override
        public void playMG() {
        }

        @Override
        public boolean destroyMG() {
            if (destroyed) {
                return false;
            }
            destroyed = true;
            if (fsmmg != null) {
                MAIN.post(fsmmg::onGameDestroyed);
            }
            return true;
        }

        @Override
        public String getGameState(String state) {
            return "";
        }

        @Override
        public String getPlayerState(String userId, String state) {
            return "";
        }

        @Override
        public void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
            answer(listener);
        }

        @Override
        public void pushAudio(ByteBuffer buffer, int size) {
        }

        @Override
        public void updateCode(String code, ISudListenerNotifyStateChange listener) {
            answer(listener);
        }

        private void answer(ISudListenerNotifyStateChange listener) {
            if (listener == null) {
                return;
            }
            MAIN.post(() -> {
                if (destroyed) {
                    listener.onFailure(-1, "game destroyed");
                } else {
                    listener.onSuccess("{}");
                }
            });
        }
    }
}
