// Stand-in for the PLDroid video player's info listener (com.pili.pldroid.player).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra, Object extraData);
}
