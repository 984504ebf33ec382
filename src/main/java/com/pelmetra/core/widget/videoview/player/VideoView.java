package com.pelmetra.core.widget.videoview.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmetra.core.util.NetWorkUtil;
import com.pelmetra.core.widget.videoview.controller.PortraitWhenFullScreenController;

import java.util.ArrayList;
import java.util.List;

/**
 * Video player view: plays one URL through an {@link AbstractPlayer}, reports its play state
 * (see {@link #STATE_ERROR} ...) and player state (normal or full screen) to the listeners and
 * to the controller laid over it, and moves into the activity's content view for full screen.
 */
public class VideoView<P extends AbstractPlayer> extends FrameLayout implements AbstractPlayer.PlayerEventListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_START_ABORT = 8;
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    /** Listener with empty callbacks, to override only the one needed. */
    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    /** Holds the player surface and the controller; it is what moves for full screen. */
    private final FrameLayout mPlayerContainer;
    @Nullable
    private P mMediaPlayer;
    @Nullable
    private PortraitWhenFullScreenController mController;
    private final List<OnStateChangeListener> mListeners = new ArrayList<>();
    private String mUrl;
    private int mCurrentPlayState = STATE_IDLE;
    private int mCurrentPlayerState = PLAYER_NORMAL;
    private boolean mIsFullScreen;
    private boolean mIsMute;
    private boolean mIsLooping;
    private boolean mEnableAudioFocus;

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPlayerContainer = new FrameLayout(context);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) mMediaPlayer.setLooping(looping);
    }

    public void setMute(boolean isMute) {
        mIsMute = isMute;
        if (mMediaPlayer != null) mMediaPlayer.setVolume(isMute ? 0f : 1f);
    }

    public void setEnableAudioFocus(boolean enableAudioFocus) {
        mEnableAudioFocus = enableAudioFocus;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListeners.clear();
        if (listener != null) mListeners.add(listener);
    }

    public void setVideoController(@Nullable PortraitWhenFullScreenController controller) {
        if (mController != null) mPlayerContainer.removeView(mController);
        mController = controller;
        if (controller == null) return;
        if (controller.getParent() instanceof ViewGroup) {
            ((ViewGroup) controller.getParent()).removeView(controller);
        }
        controller.setMediaPlayer(this);
        mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setPlayState(mCurrentPlayState);
        controller.setPlayerState(mCurrentPlayerState);
    }

    /**
     * Starts playback from idle, error or the end, or resumes it when paused. Off Wi-Fi the first
     * start stops at {@link #STATE_START_ABORT} until the user agrees to mobile data.
     */
    public void start() {
        if (mCurrentPlayState == STATE_PAUSED) {
            resume();
            return;
        }
        if (mCurrentPlayState != STATE_IDLE && mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED && mCurrentPlayState != STATE_START_ABORT) {
            return;
        }
        if (mUrl == null || mUrl.isEmpty()) return;
        if (!NetWorkUtil.INSTANCE.isWifiConnected(getContext()) && !VideoViewManager.instance().getPlayOnMobileNetwork()) {
            setPlayState(STATE_START_ABORT);
            return;
        }
        startPlay();
    }

    @SuppressWarnings("unchecked")
    private void startPlay() {
        if (mMediaPlayer == null) {
            mMediaPlayer = (P) new PLVideoPlayer(getContext());
            mMediaPlayer.setListener(this);
            mPlayerContainer.addView(mMediaPlayer.getRenderView(), 0,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mMediaPlayer.setLooping(mIsLooping);
        mMediaPlayer.setVolume(mIsMute ? 0f : 1f);
        if (mEnableAudioFocus) {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        setPlayState(STATE_PREPARING);
        mMediaPlayer.setDataSource(mUrl);
    }

    public void replay() {
        if (mMediaPlayer != null) mMediaPlayer.release();
        setPlayState(STATE_IDLE);
        start();
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING && mMediaPlayer != null) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED && mMediaPlayer != null) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /** Stops playback and frees the decoder; the view can be started again. */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mPlayerContainer.removeView(mMediaPlayer.getRenderView());
            mMediaPlayer = null;
        }
        if (mEnableAudioFocus) {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) am.abandonAudioFocus(null);
        }
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /** Moves the player into the activity's content view, over everything else. */
    public void startFullScreen() {
        if (mIsFullScreen) return;
        Activity activity = findActivity(getContext());
        if (activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        removeView(mPlayerContainer);
        content.addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIsFullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    /** Puts the player back into this view. */
    public void stopFullScreen() {
        if (!mIsFullScreen) return;
        if (mPlayerContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPlayerContainer.getParent()).removeView(mPlayerContainer);
        }
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIsFullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    /** Back leaves full screen; returns false when not in full screen. */
    public boolean onBackPressed() {
        if (!mIsFullScreen) return false;
        stopFullScreen();
        return true;
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public void onCompletion() {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onError() {
        setPlayState(STATE_ERROR);
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mController != null) mController.setPlayState(playState);
        for (OnStateChangeListener l : new ArrayList<>(mListeners)) l.onPlayStateChanged(playState);
    }

    private void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mController != null) mController.setPlayerState(playerState);
        for (OnStateChangeListener l : new ArrayList<>(mListeners)) l.onPlayerStateChanged(playerState);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
