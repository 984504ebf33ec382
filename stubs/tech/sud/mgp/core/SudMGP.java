// Stand-in for the Sud game SDK entry (tech.sud.mgp.core): no game engine here; a loaded game is an empty view that
// starts once loaded, answers the app's calls, reports a player joining or leaving and the game's end when the app
// asks for them (app_common_self_in / app_common_self_end), and callbacks arrive on the main thread.
package tech.sud.mgp.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;

public class SudMGP {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;

    public static void initSDK(Context context, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        // Only checks that appId and appKey are non-empty and ignores isTestEnv, whereas the Sud
        // SDK verifies the pair with its service.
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
        // Ignores mgId, code, roomId and language, so every call yields the same empty view,
        // whereas the Sud SDK loads the game that mgId names.
        Game game = new Game(new FrameLayout(activity), fsmmg, userId);
        MAIN.post(game::start);
        return game;
    }

    private static class Game implements ISudFSTAPP {
        private final View view;
        private final ISudFSMMG fsmmg;
        private final String userId;
        private boolean destroyed;
        private boolean started;

        Game(View view, ISudFSMMG fsmmg, String userId) {
            this.view = view;
            this.fsmmg = fsmmg;
            this.userId = userId;
        }

        /** The loaded game starts (once), unless destroyed before. */
        private void start() {
            if (destroyed || started || fsmmg == null) {
                return;
            }
            started = true;
            fsmmg.onGameStarted();
        }

        @Override
        public View getGameView() {
            return view;
        }

        @Override
        public void startMG() {
            MAIN.post(this::start);
        }

        /**
         * stopMG, reloadMG, pauseMG, playMG and pushAudio do nothing here.
         */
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
            // Always empty for any state, unlike the Sud SDK, which returns the game's state data.
            return "";
        }

        @Override
        public String getPlayerState(String userId, String state) {
            return "";
        }

        @Override
        public void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
            answer(listener);
            if (fsmmg == null || destroyed) {
                return;
            }
            ISudFSMStateHandle handle = json -> { };
            try {
                if ("app_common_self_in".equals(state)) {
                    JSONObject in = new JSONObject(dataJson);
                    String player = new JSONObject().put("isIn", in.optBoolean("isIn"))
                            .put("teamId", in.optInt("teamId")).put("reason", 0).toString();
                    MAIN.post(() -> fsmmg.onPlayerStateChange(handle, userId, "mg_common_player_in", player));
                } else if ("app_common_self_end".equals(state)) {
                    String ended = new JSONObject().put("gameState", 0).toString();
                    MAIN.post(() -> fsmmg.onGameStateChange(handle, "mg_common_game_state", ended));
                }
            } catch (JSONException e) {
                // the game ignores a state it cannot read
            }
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
