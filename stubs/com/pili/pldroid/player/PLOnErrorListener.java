// Stand-in for the PLDroid video player's error listener (com.pili.pldroid.player).
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode, Object extraData);
}
