// Stand-in for the PLDroid video player's prepared listener (com.pili.pldroid.player).
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
