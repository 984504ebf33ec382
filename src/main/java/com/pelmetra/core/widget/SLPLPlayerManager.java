package com.pelmetra.core.widget;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SLPLPlayerManager {

    /**
     * One worker runs the batch tasks one at a time, in submission order, off the caller's thread.
     */
    private static final ExecutorService executorService = Executors.newFixedThreadPool(1);
    private static boolean releaseAll;
    private static final HashSet<SLPLPlayerView> sPlayerViews = new HashSet<>();

    /**
     * Counts registered views, whether or not they are playing.
     */
    public static int getPlaySize(){
        return sPlayerViews.size();
    }

    public static void startPlayerView(SLPLPlayerView playView){
        // This is a HashSet, so registering the same view twice keeps one entry.
        sPlayerViews.add(playView);
    }

    public static void releasePlayView(SLPLPlayerView playView){
        // While a pause-all or release-all batch is pending, a view here is neither paused nor
        // removed, so this method leaves the set alone during that batch.
        if(!releaseAll){
            if(playView.isPlay()){
                playView.pause();
            }
            sPlayerViews.remove(playView);
        }
    }

    public static void playReStartAll() {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                for (SLPLPlayerView playerView : sPlayerViews) {
                    if (!playerView.isPlay()) {
                        playerView.start();
                    }
                }
            }
        });
    }

    public static void playPaueAll() {
        releaseAll = true;
        executorService.submit(new Runnable() {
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
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                for (SLPLPlayerView playerView : sPlayerViews) {
                    if (playerView.isPlay()) {
                        playerView.stop();
                    }
                }

                sPlayerViews.clear();
                releaseAll = false;
            }
        });
    }
}
