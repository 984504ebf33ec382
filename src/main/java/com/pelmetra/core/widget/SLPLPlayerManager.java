/*
 * Keeps a static set of registered player views and lets callers restart, pause or stop all of
 * them at once. Each batch posts its loop to the main thread. Pause-all and release-all raise the
 * releaseAll flag until their loop finishes, and while it is raised, releasePlayView leaves the
 * set unchanged. Views join through startPlayerView and leave through releasePlayView or
 * releaseAll.
 */
package com.pelmetra.core.widget;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

public class SLPLPlayerManager {

    /**
     * The batch tasks run on the main thread, one at a time, in submission order, after the caller returns.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Raised at once by playPaueAll and releaseAll and lowered at the end of their posted task, so
     * releasePlayView calls made in between are ignored.
     */
    private static boolean releaseAll;
    private static final HashSet<SLPLPlayerView> sPlayerViews = new HashSet<>();

    public static int getPlaySize(){
        return sPlayerViews.size();
    }

    public static void startPlayerView(SLPLPlayerView playView){
        sPlayerViews.add(playView);
    }

    public static void releasePlayView(SLPLPlayerView playView){
        // While a pause-all or release-all is pending, this does nothing and the view stays
        // registered; a pending release-all clears the set when its task runs.
        if(!releaseAll){
            if(playView.isPlay()){
                playView.pause();
            }
            sPlayerViews.remove(playView);
        }
    }

    public static void playReStartAll() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SLPLPlayerView playerView : sPlayerViews) {
                    // Only views that are not playing are started; views that are already playing
                    // are left alone.
                    if (!playerView.isPlay()) {
                        playerView.start();
                    }
                }
            }
        });
    }

    public static void playPaueAll() {
        releaseAll = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SLPLPlayerView playerView : sPlayerViews) {
                    if (playerView.isPlay()) {
                        playerView.pause();
                    }
                }
                releaseAll = false;
            }
        });
    }

    public static void releaseAll() {
        releaseAll = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SLPLPlayerView playerView : sPlayerViews) {
                    if (playerView.isPlay()) {
                        playerView.stop();
                    }
                }

                // The set is emptied after the loop, so views that were not playing are also
                // unregistered, without being stopped.
                sPlayerViews.clear();
                releaseAll = false;
            }
        });
    }
}
