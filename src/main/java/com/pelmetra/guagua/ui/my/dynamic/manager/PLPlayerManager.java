/*
 * Tracks the registered player views so they can be restarted, paused or stopped together. Each
 * batch operation is posted to the main thread and iterates the shared set there. The releaseAll
 * flag is raised before a pause or stop task is posted and cleared at the end of that task; while
 * it is up, releasePlayView leaves the set untouched.
 */
package com.pelmetra.guagua.ui.my.dynamic.manager;

import android.os.Handler;
import android.os.Looper;

import com.pelmetra.guagua.widget.PLPlayerView;

import java.util.HashSet;

/**
 * 视频播放管理
 */
public class PLPlayerManager {
    private static final HashSet<PLPlayerView> sPlayerViews = new HashSet<>();
    /**
     * The main thread runs restart, pause and release tasks one at a time, in the order they were
     * submitted.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean releaseAll = false;

    /**
     * Counts every registered view, whether it is playing or paused.
     */
    public static int getPlaySize() {
        return sPlayerViews.size();
    }

    public static void startPlayerView(PLPlayerView plPlayerView) {
        sPlayerViews.add(plPlayerView);
    }

    //批量暂停/停止进行中时不移除,避免与遍历冲突
    public static void releasePlayView(PLPlayerView plPlayerView) {
        // A view released while the flag is up stays in the set. After the stop task it is gone
        // anyway because the set is cleared, but after a pause task it remains registered.
        if (!releaseAll) sPlayerViews.remove(plPlayerView);
    }

    /**
     * 重启已暂停 所有播放
     */
    public static void playReStartAll() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PLPlayerView view : sPlayerViews) {
                    if (!view.isPlay()) {
                        view.start();
                    }
                }
            }
        });
    }


    /**
     * 暂停所有播放
     */
    public static void playPaueAll() {
        releaseAll = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PLPlayerView view : sPlayerViews) {
                    if (view.isPlay()) {
                        view.pause();
                    }
                }
                releaseAll = false;
            }
        });
    }


    /**
     * 停止所有播放
     */
    public static void releaseAll() {
        releaseAll = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PLPlayerView view : sPlayerViews) {
                    if (view.isPlay()) {
                        view.stop();
                    }
                }
                // The set is cleared after the loop, so every view is dropped, including ones that
                // were not playing and were therefore never stopped.
                sPlayerViews.clear();
                releaseAll = false;
            }
        });
    }
}
