/*
 * Wraps a PLDroid video texture view in a FrameLayout, replaces that inner player each time a
 * video path is set, and tracks its own PlayState alongside it. start, pause, stop and release
 * move that state and drive the inner player. While playing, a self-reposting timer reports
 * progress, and optionally bitrate and fps, to the OnPlayerListener once a second. Volume,
 * buffering indicator, cover view and aspect mode are kept in fields, so setVideoPath can apply
 * them to each new player. Player callbacks are forwarded to the listener, and release() also
 * unregisters the view from SLPLPlayerManager.
 */
package com.pelmetra.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class SLPLPlayerView extends FrameLayout {
    private PLVideoTextureView mPLVideoTextureView;
    private View mIndicator;
    private View mCoverView;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;
    /**
     * The view's own record of the player lifecycle; start, pause, the timer and isPlay all branch
     * on it rather than querying the inner player.
     */
    private PlayState playingState = PlayState.IDLE;
    private String videoPath;
    private OnPlayerListener onPlayerListener;
    /**
     * Aspect mode kept for later players; isLoadPreviewMode records whether the current player has
     * already received it.
     */
    private int previewMode = 1;
    private boolean isBitrate;
    /**
     * When true, the prepared callback calls start() once and then clears the flag.
     */
    private boolean preparedStart;
    private boolean isLoadPreviewMode;
    private static final int DelayMilis = 1000;
    /**
     * Passed to onErorr when start() is called before any video path has been set.
     */
    public static final int ERROR_NO_VIDEO_PATH = 123124124;
    /**
     * Duration in milliseconds cached by the timer; 0 means it has not been read yet.
     */
    private long maxProgress;
    private String maxTimer;
    private SimpleDateFormat formatter;

    public void setFormatter(String timerPattern) {
        // The zone is UTC, so a millisecond count formats as elapsed time: with HH:mm:ss, 3723000
        // becomes 01:02:03. A maxTimer that is already cached keeps the old pattern until
        // maxProgress is reset.
        formatter = new SimpleDateFormat(timerPattern);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PreviewMode {
    }

    /**
     * start() refuses PLAYING and DESTROYED and rewinds from STOPED; DESTROYED lasts until a new
     * path creates a player and resets the state to IDLE.
     */
    private enum PlayState {IDLE, PREPARING, PREPARED, PLAYING, STOPED, PAUSED, COMPLETED, DESTROYED,}

    public SLPLPlayerView(Context context) {
        super(context);
        initView();
    }

    public SLPLPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SLPLPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }

    private final Runnable runnableTimer = new Runnable() {
        @Override
        public void run() {
            // If any of these checks fails, the chain ends without reposting, so pausing,
            // stopping, completing, releasing or clearing the listener stops the updates until the
            // next start().
            if (mPLVideoTextureView == null) {
                return;
            }
            if (playingState != PlayState.PLAYING) return;
            if (onPlayerListener == null) return;
            long currentPosition = mPLVideoTextureView.getCurrentPosition();
            // The duration is read once and cached until release() or a new player resets maxProgress. A zero
            // duration is read again on the next tick.
            if (maxProgress == 0) {
                maxProgress = mPLVideoTextureView.getDuration();
                maxTimer = formatter.format(maxProgress);
            }
            if (isBitrate)
                onPlayerListener.onStatInfo(mPLVideoTextureView.getVideoBitrate() / 1024, mPLVideoTextureView.getVideoFps());
            onPlayerListener.onProgress(maxProgress, currentPosition, formatter.format(currentPosition), maxTimer);
            postDelayed(runnableTimer, DelayMilis);
        }
    };

    private void createNewPlay() {
        // Any earlier player is stopped and detached first, so the layout holds only one inner
        // player at a time.
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.stopPlayback();
            this.removeView(mPLVideoTextureView);
            mPLVideoTextureView = null;
        }
        setPlayingState(PlayState.IDLE);
        // Clears what the previous video left behind: pending ticks are cancelled, the cached
        // duration is zeroed, and the aspect mode is marked as not yet applied.
        removeCallbacks(runnableTimer);
        maxProgress = 0;
        isLoadPreviewMode = false;
        mPLVideoTextureView = new PLVideoTextureView(getContext());
        mPLVideoTextureView.setKeepScreenOn(true);

        // Every player event goes through the listeners defined below, which update PlayState and
        // forward the event to OnPlayerListener.
        mPLVideoTextureView.setOnPreparedListener(mOnPreparedListener);
        mPLVideoTextureView.setOnCompletionListener(mOnCompletionListener);
        mPLVideoTextureView.setOnInfoListener(mOnInfoListener);
        mPLVideoTextureView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mPLVideoTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mPLVideoTextureView.setOnErrorListener(mOnErrorListener);

        AVOptions options = new AVOptions();
        options.setInteger("open-retry-times", 5);
        options.setInteger("skip_loop_filter", 0);
        options.setInteger("fast-open", 1);
        options.setInteger("dns_cache_clear", 1);
        options.setInteger("framedrop", 5);
        options.setInteger("enable-accurate-seek", 1);
        // 设置变音不变速
        options.setInteger("soundtouch", 1);
        // 禁止自动开始播放，用于做预加载(视频可被正常拖动)，当调用 start 方法时，才会开始播放
        options.setInteger("start-on-prepared", 0);
        // 设置音频输出方式 opensl
        options.setInteger("opensles", 1);
        // 精准 seek
        options.setInteger("enable-accurate-seek", 1);
        mPLVideoTextureView.setAVOptions(options);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        // Index 0 places the player first among the children, so any other child of this layout
        // draws on top of it.
        this.addView(mPLVideoTextureView, 0, params);
    }

    /**
     * Keeps auto-start off, so playback waits for an explicit start().
     */
    public void setVideoPath(String videoPath, boolean loop) {
        setVideoPath(videoPath, loop, false);
    }

    /**
     * Builds a fresh player and applies the path, indicator, cover, volume and looping before
     * loading begins; the state stays PREPARING until the prepared callback.
     */
    public void setVideoPath(String videoPath, boolean loop, boolean preparedStart) {
        this.videoPath = videoPath;
        // Stored before the player is created, so the prepared callback reads the value for this
        // video.
        this.preparedStart = preparedStart;
        createNewPlay();
        setPlayingState(PlayState.PREPARING);
        // The stored aspect mode is pushed to each new player.
        if (!isLoadPreviewMode) {
            isLoadPreviewMode = true;
            mPLVideoTextureView.setDisplayAspectRatio(previewMode);
        }
        // The indicator and cover are attached only if they were supplied earlier through their
        // setters.
        if (mIndicator != null)
            mPLVideoTextureView.setBufferingIndicator(mIndicator);
        if (mCoverView != null)
            mPLVideoTextureView.setCoverView(mCoverView);
        mPLVideoTextureView.setVolume(mLeftVolume, mRightVolume);
        mPLVideoTextureView.setLooping(loop);
        mPLVideoTextureView.setVideoPath(videoPath);
    }

    public boolean isVideoPath() {
        // True only for a path that is both non-null and non-empty; start() checks only for null.
        return videoPath != null && !videoPath.isEmpty();
    }

    private void setPlayingState(PlayState playState) {
        this.playingState = playState;
    }

    public void start() {
        // Allowed from IDLE, PREPARING, PREPARED, PAUSED, STOPED and COMPLETED, as long as a
        // player and a path exist.
        if (mPLVideoTextureView != null && videoPath != null && playingState != PlayState.PLAYING && playingState != PlayState.DESTROYED) {
            if (playingState == PlayState.STOPED) {
                // stop() only pauses the player, so starting after a stop rewinds to the
                // beginning.
                mPLVideoTextureView.seekTo(0);
            }
            mPLVideoTextureView.start();
            setPlayingState(PlayState.PLAYING);
            // This starts the progress chain; pause, stop, completion, release and a new path each
            // remove it, so resuming does not stack a second chain.
            post(runnableTimer);
            if (onPlayerListener != null)
                onPlayerListener.onStart();
        } else {
            // Other refusals, such as already playing, destroyed or having no player, return
            // without notifying the listener.
            if (videoPath == null) {
                if (onPlayerListener != null)
                    onPlayerListener.onErorr(ERROR_NO_VIDEO_PATH);
            }
        }
    }

    public void pause() {
        // Acting only from PLAYING also guarantees the inner player exists, because PLAYING is set
        // only after start() found one and is cleared whenever the player is replaced or released.
        if (playingState == PlayState.PLAYING) {
            setPlayingState(PlayState.PAUSED);
            mPLVideoTextureView.pause();
            removeCallbacks(runnableTimer);
            if (onPlayerListener != null)
                onPlayerListener.onPaue();
        }
    }

    public void stop() {
        // Sets STOPED from any state and calls onStop even if nothing was playing; the player
        // keeps its position until the next start() seeks to 0.
        setPlayingState(PlayState.STOPED);
        if (mPLVideoTextureView != null)
            mPLVideoTextureView.pause();

        if (onPlayerListener != null)
            onPlayerListener.onStop();
        removeCallbacks(runnableTimer);
    }

    public void release() {
        // DESTROYED is set before unregistering, so isPlay() already returns false when the
        // manager checks it and no pause is issued.
        setPlayingState(PlayState.DESTROYED);
        SLPLPlayerManager.releasePlayView(this);
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.stopPlayback();
            this.removeView(mPLVideoTextureView);
            mPLVideoTextureView = null;
        }

        if (onPlayerListener != null)
            onPlayerListener.onStop();
        removeCallbacks(runnableTimer);
        maxProgress = 0;
    }

    public void setVolume(float volumeValue) {
        setVolume(volumeValue, volumeValue);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        // Values are always stored. setVideoPath hands the stored pair to each
        // new player.
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
        if (mPLVideoTextureView != null)
            mPLVideoTextureView.setVolume(leftVolume, rightVolume);
        else {
            mLeftVolume = leftVolume;
            mRightVolume = rightVolume;
        }
    }

    /**
     * Kept in the field as well, so setVideoPath attaches it to later players.
     */
    public void setBufferingIndicator(View view) {
        mIndicator = view;
        if (mPLVideoTextureView != null)
            mPLVideoTextureView.setBufferingIndicator(view);
        else {
            mIndicator = view;
        }
    }

    public void setCoverView(View view) {
        mCoverView = view;
        if (mPLVideoTextureView != null)
            mPLVideoTextureView.setCoverView(view);
        else {
            mCoverView = view;
        }
    }

    /**
     * Without a player the flag is cleared, so the next setVideoPath applies this mode.
     */
    public void setDisplayAspectRatio(@PreviewMode int preview) {
        previewMode = preview;
        if (mPLVideoTextureView != null) {
            isLoadPreviewMode = true;
            mPLVideoTextureView.setDisplayAspectRatio(previewMode);
        } else {
            isLoadPreviewMode = false;
        }
    }

    public long getMaxDuration() {
        // Reads the player directly, so a path must have been set and release() not called since.
        return mPLVideoTextureView.getDuration();
    }

    public void setBitrateBack(boolean isBitrate) {
        // Switches bitrate and fps reporting on or off for the timer ticks.
        this.isBitrate = isBitrate;
    }

    public void setFPSBack(boolean isBitrate) {
        // Writes the same flag as setBitrateBack, so both control one combined report.
        this.isBitrate = isBitrate;
    }

    public boolean isPlay() {
        // SLPLPlayerManager uses this to decide which views to start, pause or stop.
        return playingState == PlayState.PLAYING;
    }

    public void setOnPlayerListener(OnPlayerListener onPlayerListener) {
        this.onPlayerListener = onPlayerListener;
    }

    public interface OnPlayerListener {
        void onPrepared(int preparedTime);

        /**
         * Return true to keep the view's size as it is; return false to let the view resize itself
         * to the video's aspect ratio.
         */
        boolean onVideoSizeChanged(int width, int height);

        void onBufferingUpdate(int bufferingIndicator);

        void onCompletion();

        void onErorr(int errorCode);

        void onInfo(int what, int extra);

        void onStatInfo(long bitrate, int fps);

        void onProgress(long maxProgress, long progress, String timer, String maxTimer);

        void onPaue();

        void onStart();

        void onStop();
    }

    private final PLOnPreparedListener mOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {
            // The state advances only if it is still PREPARING, so a start() called before
            // preparation finished keeps the view in PLAYING.
            if (playingState == PlayState.PREPARING)
                setPlayingState(PlayState.PREPARED);
            if (onPlayerListener != null)
                onPlayerListener.onPrepared(preparedTime);
            if (preparedStart) {
                // Cleared before start(), so auto-start happens at most once per setVideoPath.
                preparedStart = false;
                start();
            }
        }
    };

    private final PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // The timer is removed; a later start() resumes from COMPLETED without a seek.
            setPlayingState(PlayState.COMPLETED);
            removeCallbacks(runnableTimer);
            if (onPlayerListener != null)
                onPlayerListener.onCompletion();
        }
    };

    private final PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra, Object obj) {
            if (onPlayerListener != null)
                onPlayerListener.onInfo(what, extra);
            // Either of these two info codes switches on stat reporting, as setBitrateBack(true)
            // does, and the flag stays on for later videos until it is switched off.
            if (what == 20001 || what == 20002) {
                isBitrate = true;
            }
        }
    };

    private final PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int i) {
            if (onPlayerListener != null)
                onPlayerListener.onBufferingUpdate(i);
        }
    };

    private final PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            // The listener is asked first; the view resizes when there is no listener or the
            // listener returns false.
            boolean auto = onPlayerListener == null || !onPlayerListener.onVideoSizeChanged(width, height);
            if (auto) {
                //根据宽高比（高/宽）算出控件应该有的高度
                int h = (int) (getWidth() * ((height + 0f) / width));
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = h;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(params);
            }
        }
    };

    private final PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int code, Object obj) {
            if (onPlayerListener != null)
                onPlayerListener.onErorr(code);
            return false;
        }
    };
}
