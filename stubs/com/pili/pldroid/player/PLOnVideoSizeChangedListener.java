// Stand-in for the PLDroid video player's video-size listener (com.pili.pldroid.player).
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
