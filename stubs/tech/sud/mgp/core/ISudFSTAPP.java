// Stand-in for the Sud game SDK's app-to-game handle (tech.sud.mgp.core).
package tech.sud.mgp.core;

import android.view.View;

import java.nio.ByteBuffer;

public interface ISudFSTAPP {
    View getGameView();

    void startMG();

    void stopMG();

    void reloadMG();

    void pauseMG();

    void playMG();

    boolean destroyMG();

    String getGameState(String state);

    String getPlayerState(String userId, String state);

    void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener);

    void pushAudio(ByteBuffer buffer, int size);

    void updateCode(String code, ISudListenerNotifyStateChange listener);
}
