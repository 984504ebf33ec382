package app.sud.sdk.text.api;

/**
 * Rules of the sensitive-word detection.
 */
public interface TextHitConfig {
}
