package app.core.sdk.game.engine.loader;

/**
 * Steps of loading the game core that a CoreLoadFlow.CoreLoadListener is told about.
 */
public enum CoreLoadStep {
    LoadCore
}
