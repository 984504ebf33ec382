package app.core.sdk.game.engine.loader;

/**
 * Loading of the game core, step by step.
 */
public class CoreLoadFlow {

    public interface CoreLoadListener {
        void onLoadStep(CoreLoadStep step);
    }
}
