// Stand-in for the PLDroid video player's view (com.pili.pldroid.player.widget): no decoder here, so every source is an empty video: it prepares on the main thread, and a start without looping completes at once.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

/**
 * In this stub nothing is decoded: setVideoPath posts prepared, or an error for an empty path, to
 * the main looper, and start without looping posts completion unless pause or stop comes first,
 * where PLDroid's view plays the source and reports real progress.
 */
public class PLVideoTextureView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PLOnPreparedListener onPreparedListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnInfoListener onInfoListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private PLOnErrorListener onErrorListener;
    private View bufferingIndicator;
    private View coverView;
    private boolean looping;
    private String videoPath;
    private boolean playing;
    private long position;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * The options are ignored here, while PLDroid's view applies them to its player.
     */
    public void setAVOptions(AVOptions options) {
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float left, float right) {
    }

    public void setVideoPath(String path) {
        videoPath = path;
        playing = false;
        position = 0;
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.post(() -> {
            if (path == null || path.isEmpty()) {
                if (onErrorListener != null) {
                    onErrorListener.onError(-1, null);
                }
                return;
            }
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(100);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(0);
            }
        });
    }

    public void start() {
        if (videoPath == null) {
            return;
        }
        playing = true;
        if (coverView != null) {
            coverView.setVisibility(GONE);
        }
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        if (!looping) {
            mainHandler.post(() -> {
                if (!playing) {
                    return;
                }
                playing = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            });
        }
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        mainHandler.removeCallbacksAndMessages(null);
        playing = false;
        videoPath = null;
        position = 0;
    }

    public void seekTo(long position) {
        this.position = Math.max(0, position);
    }

    /**
     * Always 0 in this stub, where PLDroid gives the length of the loaded source.
     */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getVideoBitrate() {
        return 0;
    }

    public int getVideoFps() {
        return 0;
    }
}
