package app.sud.sdk.bridge.core.state;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.sud.sdk.bridge.core.command.CommandHandler;
import tech.sud.mgp.core.ISudFSMMG;

/**
 * States by name (game states, per-user player states, states the app pushed), the handlers that
 * take over some states, the login code, and the app's game callbacks, held weakly.
 */
public class GameStateHostImpl implements GameStateHost {

    public final WeakReference<ISudFSMMG> fsmmgRef;
    public final Map<String, String> gameStates = new HashMap<>();
    public final Map<String, Map<String, String>> playerStates = new HashMap<>();
    public final Map<String, String> pendingStates = new HashMap<>();
    public final Map<String, CommandHandler> commandHandlers = new HashMap<>();
    public String code;

    public GameStateHostImpl(ISudFSMMG fsmmg) {
        fsmmgRef = new WeakReference<>(fsmmg);
    }
}
