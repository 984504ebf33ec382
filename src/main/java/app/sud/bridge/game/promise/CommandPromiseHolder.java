/*
 * Receives commands the game sends as JSON and applies them to the shared GameStateHostImpl. A
 * parsed command is rejected with an error reply, passed to a handler registered for its state
 * name, or stored as a game or player state. A stored state is also forwarded to the ISudFSMMG
 * callback when that reference is still set. When nothing has replied by the end of parsing, a
 * default "{}" reply is sent.
 */
package app.sud.bridge.game.promise;

import app.sud.sdk.bridge.core.command.CommandHandler;
import app.sud.bridge.game.PromiseReplier;
import app.sud.sdk.bridge.core.state.GameStateHost;
import app.sud.sdk.bridge.core.state.GameStateHostImpl;

import java.util.HashMap;
import java.util.Map;

import org.egret.wx.CustomPromise;
import org.json.JSONException;
import org.json.JSONObject;

import tech.sud.mgp.core.ISudFSMMG;

/**
 * Game(JavaScript) 调用 Platform(Java) 代码的包装
 *
 */
public class CommandPromiseHolder {
    private final static String TAG = CommandPromiseHolder.class.getSimpleName();
    /**
     * Assigned by initPromise in the constructor; WxGameWrapper.PromiseFactory returns this same
     * instance.
     */
    public CustomPromise promise;
    public GameStateHost stateHost;

    public CommandPromiseHolder(GameStateHost stateHost) {
        this.stateHost = stateHost;
        initPromise();
    }

    public final void initPromise() {
        promise = new CustomPromise() {

            @Override
            public void doParse(JSONObject data) throws JSONException {
                super.doParse(data);

                // The keys are read in order and the first missing one aborts the rest. For
                // example, without "state", dataJson also stays "". A missing "param" stays "".
                String cmd = "", dataJson = "", param = "", state = "";
                try {
                    cmd = data.getString("cmd");
                    param = data.optString("param", "");
                    state = data.getString("state");
                    dataJson = data.getJSONObject("dataJson").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The replier wraps the current promise and records in replied whether an answer
                // was sent, which the final check reads.
                PromiseReplier replier = new PromiseReplier(CommandPromiseHolder.this.promise);
                // A null stateHost fails only once a game or player command reads the host's
                // fields; the error branch never uses host.
                GameStateHostImpl host = (GameStateHostImpl) stateHost;

                // A missing "cmd" leaves it "", so such messages also take this branch. The answer
                // is {"retCode":-1,"retMsg":"cmd not equals game or player"}.
                if (!cmd.equals("game") && !cmd.equals("player")) {
                    String errorJson;
                    try {
                        JSONObject error = new JSONObject();
                        error.put("retCode", -1);
                        error.put("retMsg", "cmd not equals game or player");
                        errorJson = error.toString();
                    } catch (Exception e) {
                        errorJson = e.toString();
                    }
                    try {
                        replier.success(new JSONObject(errorJson).toString());
                    } catch (JSONException e) {
                        // the error text is not valid JSON, nothing is replied here
                    }
                } else {
                    // a registered handler takes precedence over the default state bookkeeping
                    CommandHandler handler = host.commandHandlers.get(state);
                    if (handler != null) {
                        handler.handle(replier, dataJson);
                    } else if (cmd.equals("game")) {
                        // The state is stored before the callback runs, so getGameState already
                        // returns the new value during onGameStateChange.
                        host.gameStates.put(state, dataJson);
                        ISudFSMMG fsmmg = host.fsmmgRef.get();
                        if (fsmmg != null) {
                            fsmmg.onGameStateChange(replier, state, dataJson);
                        }
                    } else {
                        // param is the user id, and a missing param files the state under the ""
                        // key. The inner map is created on first use: user "u1" reporting "ready"
                        // yields {"u1": {"ready": dataJson}}.
                        Map<String, String> playerStates = host.playerStates.get(param);
                        if (playerStates == null) {
                            playerStates = new HashMap<>();
                            host.playerStates.put(param, playerStates);
                        }
                        playerStates.put(state, dataJson);
                        ISudFSMMG fsmmg = host.fsmmgRef.get();
                        if (fsmmg != null) {
                            fsmmg.onPlayerStateChange(replier, param, state, dataJson);
                        }
                    }
                }

                // Only replies made before this point count. If neither the handler nor the
                // callback has set replied, the game gets "{}".
                if (!replier.replied) {
                    replier.success("{}");
                }
            }

            @Override
            public void doDispatch() {

            }
        };
    }
}
