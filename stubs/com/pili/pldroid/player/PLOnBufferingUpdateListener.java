// Stand-in for the PLDroid video player's buffering listener (com.pili.pldroid.player).
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
