// Stand-in for the Sud game SDK's game-to-app callbacks (tech.sud.mgp.core): both shapes the app implements, as default methods; Java, so Kotlin may override with nullable or non-null parameters.
package tech.sud.mgp.core;

public interface ISudFSMMG {
    default void onGameLog(String dataJson) {
    }

    default void onGameLoadingProgress(int stage, int retCode, int progress) {
    }

    default void onGameStarted() {
    }

    default void onGameDestroyed() {
    }

    default void onExpireCode(ISudFSMStateHandle handle, String dataJson) {
    }

    default void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson) {
    }

    default void onGetGameCfg(ISudFSMStateHandle handle, String dataJson) {
    }

    default void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson) {
    }

    default void onPlayerStateChange(ISudFSMStateHandle handle, String userId, String state, String dataJson) {
    }

    default void onGameStateChange(String state) {
    }

    default void onCustomCommand(String command) {
    }

    default void switchGameSound(boolean on) {
    }

    default void onGamePlayerInfoRequest(String[] userIds) {
    }

    default void onGameOpenWebChatRoom(String roomId) {
    }

    default boolean isGameSound() {
        return true;
    }
}
