/*
 * Adapts an embedded WXGame to the ISudFSTAPP interface. Pause and resume, state queries, state
 * notifications and code updates become calls on the game or on the shared GameStateHostImpl.
 * Outgoing notifications all pass through notifyStateChange. It records the data in the host's
 * pending states, posts a "CustomCommandEvent" JSON object to the game and routes the game's
 * answer to the optional reply. Game and player state reads use maps that CommandPromiseHolder
 * fills when the game reports changes. Each path that touches stateHost casts it to
 * GameStateHostImpl, so any other non-null implementation fails with a ClassCastException.
 */
package app.sud.bridge.game;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.sud.bridge.game.promise.CommandPromiseHolder;
import app.sud.sdk.bridge.core.state.GameStateHost;
import app.sud.sdk.bridge.core.state.GameStateHostImpl;
import app.sud.sdk.log.Logger;
import app.sud.sdk.utils.SdkUtils;

import java.nio.ByteBuffer;
import java.util.Map;

import org.egret.wx.CustomPromise;
import org.egret.wx.WXGame;
import org.egret.wx.lifeCycle.LifeCycleListener;
import org.json.JSONException;
import org.json.JSONObject;

import tech.sud.mgp.core.ISudFSMMG;
import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.core.ISudListenerNotifyStateChange;

/**
 * 接入 WeChat Mini Game 并包装向外暴露的 SudMGP 接口
 *
 */
public class WxGameWrapper implements ISudFSTAPP {
    public static final String TAG = "SudMGP " + WxGameWrapper.class.getSimpleName();
    public final Activity activity;
    public final FrameLayout gameContainer;
    public final String appId;
    /**
     * Created in the constructor; its callbacks only write log lines.
     */
    public LifeCycleListener lifeCycleListener;
    public WXGame game;
    /**
     * Built from the same stateHost, so state reported by the game lands in the maps that
     * getGameState and getPlayerState read.
     */
    public final CommandPromiseHolder promiseHolder;
    public final GameStateHost stateHost;
    /**
     * Makes destroyMG run its teardown once and turns later updateCode calls into no-ops.
     */
    public boolean destroyed = false;

    public WxGameWrapper(Activity activity, String appId, FrameLayout gameContainer, GameStateHost stateHost) {
        this.activity = activity;
        this.gameContainer = gameContainer;
        this.appId = appId;
        this.stateHost = stateHost;
        promiseHolder = new CommandPromiseHolder(stateHost);
        initLifeCycleListener();
    }

    public final void initLifeCycleListener() {
        lifeCycleListener = new LifeCycleListener() {
            @Override
            public void onStartRender() {
                Logger.d(TAG, "onStartRender");
            }

            @Override
            public void onExit() {
                Logger.d(TAG, "onExit");
            }
        };
    }

    @Override
    public View getGameView() {
        return gameContainer;
    }

    @Override
    public void startMG() {
        // The thread check only logs; the method carries on whichever thread calls it.
        if (!SdkUtils.isMainThread()) {
            Logger.e(TAG, "Please call on UI or Main thread");
        }
    }

    @Override
    public void stopMG() {
        if (!SdkUtils.isMainThread()) {
            Logger.e(TAG, "Please call on UI or Main thread");
        }
    }

    @Override
    public void reloadMG() {
    }

    @Override
    public void pauseMG() {
        if (!SdkUtils.isMainThread()) {
            Logger.e(TAG, "Please call on UI or Main thread");
        }
        if (this.game != null) {
            // The event is posted before pause() so it reaches the game while it is still running;
            // playMG does the reverse and resumes before notifying.
            notifyStateChange("a2ms-notify-pause-game", "{}", null);
            game.pause();
        }
    }

    @Override
    public void playMG() {
        if (!SdkUtils.isMainThread()) {
            Logger.e(TAG, "Please call on UI or Main thread");
        }
        if (this.game != null) {
            game.resume();
            notifyStateChange("a2ms-notify-resume-game", "{}", null);
        }
    }

    @Override
    public boolean destroyMG() {
        // A second call finds the flag set, skips teardown and just returns true.
        if (!destroyed) {
            destroyed = true;
            Logger.d(TAG, "_destroyMGInternal");
            if (this.game != null) {
                game.exit();
                this.game = null;
                if (stateHost != null) {
                    // The destroyed callback fires only when a game existed at destroy time; with
                    // game already null the flag is set but nothing is notified.
                    ISudFSMMG fsmmg = ((GameStateHostImpl) stateHost).fsmmgRef.get();
                    if (fsmmg != null) {
                        fsmmg.onGameDestroyed();
                    }
                }
            }
        }
        // Returns true on every call, including repeated ones.
        return true;
    }

    @Override
    public String getGameState(String state) {
        if (!SdkUtils.isMainThread()) {
            Logger.e(TAG, "Please call on UI or Main thread");
        }
        // An unknown state gives "{}", while a null host gives "". For example, asking for a state
        // the game never reported returns "{}".
        if (stateHost != null) {
            String gameState = ((GameStateHostImpl) stateHost).gameStates.get(state);
            if (gameState != null) {
                return gameState;
            }
            return "{}";
        }
        return "";
    }

    @Override
    public String getPlayerState(String userId, String state) {
        if (!SdkUtils.isMainThread()) {
            Logger.e(TAG, "Please call on UI or Main thread");
        }
        if (stateHost != null) {
            // Player states are keyed first by user id, then by state name, matching how
            // CommandPromiseHolder files them under the command's "param" value.
            Map<String, String> playerStates = ((GameStateHostImpl) stateHost).playerStates.get(userId);
            if (playerStates != null) {
                String playerState = playerStates.get(state);
                if (playerState != null) {
                    return playerState;
                }
            }
            return "{}";
        }
        return "";
    }

    @Override
    public void notifyStateChange(String state, String data, ISudListenerNotifyStateChange reply) {
        if (!SdkUtils.isMainThread()) {
            Logger.e(TAG, "Please call on UI or Main thread");
        }
        // The data is recorded even when no game exists, although the reply then fails.
        if (stateHost != null) {
            ((GameStateHostImpl) stateHost).pendingStates.put(state, data);
        }

        if (this.game != null) {
            JSONObject object = new JSONObject();
            String errMsg = null;
            try {
                object.put("state", state);
                // Data must be the text of a JSON object; "" or "[]" throws here, and the failure
                // goes to reply with code -1 without posting anything to the game.
                JSONObject temp = new JSONObject(data);
                object.put("dataJson", temp);
            } catch (JSONException e) {
                e.printStackTrace();
                errMsg = e.toString();
            }

            if (errMsg != null) {
                if (reply != null) {
                    reply.onFailure(-1, errMsg);
                }
                return;
            }

            // The callback turns the game's answer into the reply. On success it passes the first
            // result element, or "{}" when the result is empty. If reading the element or the
            // reply's onSuccess throws, it reports a failure with code -1.
            game.postCustomEvent("CustomCommandEvent", object, result -> {
                if (reply != null) {
                    if (result.length() > 0) {
                        Exception exception = null;
                        try {
                            reply.onSuccess(result.getString(0));
                        } catch (Exception e) {
                            exception = e;
                        }
                        if (exception != null) {
                            reply.onFailure(-1, exception.toString());
                        }
                    } else {
                        reply.onSuccess("{}");
                    }
                }
            });
        } else {
            // This branch covers both a destroyed game and one never assigned; either way the
            // reply gets code -1 and this message.
            if (reply != null) {
                reply.onFailure(-1, "This game has been destroyed");
            }
        }
    }

    @Override
    public void pushAudio(ByteBuffer buffer, int size) {
        // 无需实现
    }

    @Override
    public void updateCode(String code, ISudListenerNotifyStateChange reply) {
        if (!SdkUtils.isMainThread()) {
            Logger.e(TAG, "Please call on UI or Main thread");
        }
        // After destroy the call returns without touching reply, so a caller waiting on it
        // receives no answer.
        if (destroyed) {
            return;
        }

        if (stateHost != null) {
            ((GameStateHostImpl) stateHost).code = code;
        }

        // A code "abc" gives {"ret_code":0,"ret_msg":"success","code":"abc"}. If building fails,
        // the value stays "", which notifyStateChange rejects as invalid JSON and reports through
        // reply.
        String updateCodeData = "";
        try {
            JSONObject object = new JSONObject();
            object.put("ret_code", 0);
            object.put("ret_msg", "success");
            object.put("code", code);
            updateCodeData = object.toString();
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
        notifyStateChange("a2ms-update-code", updateCodeData, reply);
    }

    /**
     * Hands the WX game the holder's current promise on each createPromise call instead of a new
     * object, so every game command goes through the parsing in CommandPromiseHolder.
     */
    public static class PromiseFactory extends CustomPromise.Factory {
        public final CommandPromiseHolder holder;

        public PromiseFactory(CommandPromiseHolder holder) {
            this.holder = holder;
        }

        @Override
        public CustomPromise createPromise() {
            return this.holder.promise;
        }
    }
}
