package app.sud.sdk.bridge.core.state;

/**
 * Keeps the states a running game reports and answers for the app.
 */
public interface GameStateHost {
}
