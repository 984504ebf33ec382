package app.sud.bridge.text;

/**
 * Detection of sensitive words in the game's text, set up from the session's keyword rules.
 */
public interface TextHitFeature {
    void loadConfig();
}
