package app.sud.sdk.bridge.core.command;

import app.sud.bridge.game.PromiseReplier;

/**
 * Takes over one game state: gets its data and answers through the replier.
 */
public interface CommandHandler {
    void handle(PromiseReplier replier, String dataJson);
}
