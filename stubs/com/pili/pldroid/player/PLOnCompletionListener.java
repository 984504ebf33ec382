// Stand-in for the PLDroid video player's completion listener (com.pili.pldroid.player).
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
