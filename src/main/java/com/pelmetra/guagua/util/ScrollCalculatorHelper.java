package com.pelmetra.guagua.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays list videos as they scroll into a band of the screen: when the list comes to rest, the
 * first visible player (view id playId) whose centre lies between rangeTop and rangeBottom (screen
 * y in px) starts; a playing one that scrolls out of the band is stopped.
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int visibleCount;
    private StandardGSYVideoPlayer playing;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        this.visibleCount = visibleItemCount;
        if (playing != null && (!playing.isAttachedToWindow() || !inRange(playing))) {
            GSYVideoManager.releaseAllVideos();
            playing = null;
        }
    }

    private void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // visibleCount is last minus first visible position, so the rows shown are one more.
        int count = Math.min(visibleCount + 1, layoutManager.getChildCount());
        for (int i = 0; i < count; i++) {
            View child = layoutManager.getChildAt(i);
            View player = child == null ? null : child.findViewById(playId);
            if (player instanceof StandardGSYVideoPlayer && inRange(player)) {
                if (player != playing) {
                    playing = (StandardGSYVideoPlayer) player;
                    playing.startPlayLogic();
                }
                return;
            }
        }
    }

    private boolean inRange(View player) {
        int[] location = new int[2];
        player.getLocationOnScreen(location);
        int center = location[1] + player.getHeight() / 2;
        return center >= rangeTop && center <= rangeBottom;
    }
}
