/*
 * Callback handed a TextHitResult from the sensitive-word text detection.
 */
package app.sud.sdk.text.api;

public interface TextHitListener {
    void onHit(TextHitResult result);
}
