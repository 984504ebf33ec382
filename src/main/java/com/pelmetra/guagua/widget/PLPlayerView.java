/*
 * Wraps a PLVideoTextureView in a FrameLayout and discards the player on every setVideoPath call.
 * createNewPlay builds a fresh player, and setVideoPath then re-applies the stored volume, aspect
 * mode, buffering indicator and cover view to it. A private PlayState field gates which calls act;
 * start, pause, stop, release and the player's prepared and completion callbacks change it. While
 * playing, runnableTimer polls the player every second and reports the position and formatted
 * times to the single OnPlayerListener. Player events are forwarded to that listener, and a video
 * size change resizes this view's height unless the listener claims it.
 */
package com.pelmetra.guagua.widget;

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
import com.pelmetra.guagua.ui.my.dynamic.manager.PLPlayerManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 封装的一次性PLVideoTextureView
 *
 * 每次设置视频路径时都会创建一个新的播放器实例
 *
 * @see PLVideoTextureView
 */
public class PLPlayerView extends FrameLayout {
    /**
     * 从来没有设置过路径
     */
    public static final int ERROR_NO_VIDEO_PATH = 123124124;
    /**
     * 目前的播放状态
     */
    private enum PlayState {
        /**
         * STOPED makes start() seek to 0 before playing. DESTROYED blocks start() until
         * setVideoPath moves the state to PREPARING again.
         */
        IDLE, PREPARING, PREPARED, PLAYING, STOPED, PAUSED,
        COMPLETED, DESTROYED,
    }

    /**
     * 设置填充模式
     *
     * @see com.pili.pldroid.player.widget.PLVideoView
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PreviewMode {

    }

    /**
     * Polling interval of runnableTimer in milliseconds, so onProgress fires about once per second
     * while playing.
     */
    private static final int DelayMilis = 1000;
    //七牛播放器
    private PLVideoTextureView mPLVideoTextureView;
    //视频进度解析
    private SimpleDateFormat formatter;
    //视频最大进度
    private long maxProgress;
    //最大进度文本
    private String maxTimer;
    //监听
    private OnPlayerListener onPlayerListener;
    //准备好后是否自动开始播放
    private boolean preparedStart;
    //视频路径
    private String videoPath;
    //是否要获取比特率
    private boolean isBitrate;
    //播放状态
    private PlayState playingState = PlayState.IDLE;
    //是否是第一次填充视图大小模式,如果不是的话，后续需要重置模式
    private boolean isLoadPreviewMode;
    //预览模式
    private int previewMode = 1;
    //视频声音
    private float mLeftVolume = 1, mRightVolume = 1;

    //定时查询播放器进度
    private final Runnable runnableTimer = new Runnable() {
        // This re-posts itself only after all three checks pass. pause, stop, release,
        // completion and each new player also remove it, so at most one chain runs.
        @Override
        public void run() {
            // A failed check ends the chain without re-posting, so only a later start() can begin
            // polling again.
            if (mPLVideoTextureView == null) {
                return;
            }
            if (playingState != PlayState.PLAYING) {
                return;
            }
            if (onPlayerListener == null) {
                return;
            }
            long currentPosition = mPLVideoTextureView.getCurrentPosition();
            // The duration is read once, on the first tick that finds maxProgress at 0. release()
            // and each new player clear it again.
            if (maxProgress == 0) {
                maxProgress = mPLVideoTextureView.getDuration();
                // With the GMT formatter from initView, a duration of 3723000 ms (3600 + 120 + 3
                // seconds) formats as 01:02:03.
                maxTimer = formatter.format(maxProgress);
            }
            // The bitrate goes through integer division by 1024 before it reaches onStatInfo,
            // together with the current FPS.
            if (isBitrate) {
                //还有FPS
                onPlayerListener.onStatInfo(mPLVideoTextureView.getVideoBitrate()/1024,mPLVideoTextureView.getVideoFps());
            }
            onPlayerListener.onProgress(maxProgress, currentPosition,
                    formatter.format(currentPosition), maxTimer);
            // Re-posting last means the next tick is scheduled only after the listener callbacks
            // have returned.
            postDelayed(runnableTimer, DelayMilis);
        }
    };
    /**
     * Null until their setters are called, and then nothing is pushed to a new player.
     */
    private View mIndicator;
    private View mCoverView;

    /**
     * Each constructor only prepares the formatter; no player exists until setVideoPath is called.
     */
    public PLPlayerView(Context context) {
        super(context);
        initView();
    }

    public PLPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PLPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        //默认给一个时分秒格式
        formatter = new SimpleDateFormat("HH:mm:ss");
        // Formatting a millisecond count as a GMT time makes it read as elapsed time; a local zone
        // would shift the hours by the device offset.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }


    /**
     * 初始化播放源
     */
    private void createNewPlay() {
        //如果不为空，就先释放掉，然后移除旧的播放器实例
        if (mPLVideoTextureView != null) {
            // The old instance is stopped, detached and dropped before a new one is built, so this
            // view holds one player child at a time.
            mPLVideoTextureView.stopPlayback();
            removeView(mPLVideoTextureView);
            mPLVideoTextureView = null;
        }
        setPlayingState(PlayState.IDLE);
        // The timer and the cached duration belong to the previous video, so both are reset before
        // the new player exists.
        removeCallbacks(runnableTimer);
        maxProgress = 0;
        // Cleared so that setVideoPath pushes previewMode to the new instance.
        isLoadPreviewMode = false;
        //创建播放器
        mPLVideoTextureView = new PLVideoTextureView(getContext());
        mPLVideoTextureView.setKeepScreenOn(true);
        //设置准备好监听
        mPLVideoTextureView.setOnPreparedListener(mOnPreparedListener);
        //设置完成监听
        mPLVideoTextureView.setOnCompletionListener(mOnCompletionListener);
        //设置播放器信息监听
        mPLVideoTextureView.setOnInfoListener(mOnInfoListener);
        //设置缓冲进度监听
        mPLVideoTextureView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        //设置视频大小发生改变监听
        mPLVideoTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        //设置错误监听
        mPLVideoTextureView.setOnErrorListener(mOnErrorListener);
        //设置播放选项
        AVOptions options = new AVOptions();
        // 快速打开，清除DNS缓存，以及重试机制：
        options.setInteger("fast-open", 1);
        options.setInteger("open-retry-times", 5);
        options.setInteger("skip_loop_filter", 0);
        options.setInteger("dns_cache_clear", 1);
        options.setInteger("framedrop", 5);
        options.setInteger("enable-accurate-seek", 1);
        options.setInteger("soundtouch", 1);
        //准备好后不自动播放
        options.setInteger("start-on-prepared", 0);
        //借助 OpenSL ES 播放音频数据
        options.setInteger("opensles", 1);
        options.setInteger("enable-accurate-seek", 1);
        // Options are applied before setVideoPath loads the path. start-on-prepared is 0, so
        // playback begins only through start(), called directly or via preparedStart in the
        // prepared listener.
        mPLVideoTextureView.setAVOptions(options);
        //设置Layout选项
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,Gravity.CENTER);
        //添加播放器
        addView(mPLVideoTextureView, 0, params);
    }
    /**
     * 自定义数据格式
     *
     * @param formatter
     */
    public void setFormatter(String formatter) {
        // Replaces the default HH:mm:ss pattern and resets the zone to GMT for the same reason as
        // initView. A maxTimer that is already computed keeps the old pattern until maxProgress is
        // reset.
        this.formatter = new SimpleDateFormat(formatter);
        this.formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }

    /**
     * 设置播放路径,准备好后不自动开始
     *
     * @param videoPath
     */
    public void setVideoPath(String videoPath, boolean isLoop) {
        // Delegates with preparedStart false, so playback waits for an explicit start().
        setVideoPath(videoPath, isLoop, false);
    }

    /**
     * 设置播放路径
     *
     * @param videoPath     播放路径,rtmp or file
     * @param isLoop        是否循环
     * @param preparedStart 是否等准备好就开始
     */
    public void setVideoPath(String videoPath, boolean isLoop, boolean preparedStart) {
        // Stored so start() can report ERROR_NO_VIDEO_PATH when no path was ever set, and kept
        // across release().
        this.videoPath = videoPath;
        this.preparedStart = preparedStart;
        //每个设置视频连接的时候，都要重新创建一个新的PLVideoTextureView
        createNewPlay();
        // Set after createNewPlay, which resets the state to IDLE; the prepared listener only
        // advances PREPARING to PREPARED.
        setPlayingState(PlayState.PREPARING);
        // previewMode is pushed to each new player.
        if (!isLoadPreviewMode){
            isLoadPreviewMode = true;
            mPLVideoTextureView.setDisplayAspectRatio(previewMode);
        }
        // The stored indicator and cover are re-applied to each new instance.
        if (mIndicator != null) {
            mPLVideoTextureView.setBufferingIndicator(mIndicator);
        }
        if (mCoverView != null){
            mPLVideoTextureView.setCoverView(mCoverView);
        }
        // These are the volumes last set; they default to 1.
        mPLVideoTextureView.setVolume(mLeftVolume, mRightVolume);
        //视频循环播放
        mPLVideoTextureView.setLooping(isLoop);
        // The path is set last so that the listeners, options and settings above are in place on
        // the instance first.
        mPLVideoTextureView.setVideoPath(videoPath);
    }

    /**
     * 是否添加过视频路径
     *
     * @return
     */
    public boolean isVideoPath() {
        // An empty string counts as no path here, while start() only checks for null.
        return videoPath != null && !videoPath.isEmpty();
    }

    //设置播放状态
    private void setPlayingState(PlayState playingState) {
        this.playingState = playingState;
    }

    /**
     * 开始播放
     */
    public void start() {
        // Calls made while already PLAYING or after release() are ignored. A null videoPath
        // reports ERROR_NO_VIDEO_PATH instead. Otherwise start runs from IDLE, PREPARING,
        // PREPARED, PAUSED, STOPED or COMPLETED.
        if (mPLVideoTextureView != null && videoPath != null && playingState != PlayState.PLAYING && playingState != PlayState.DESTROYED) {
            //如果是停止状态，就要回到原点，再播放
            if (playingState == PlayState.STOPED) {
                mPLVideoTextureView.seekTo(0);
            }
            mPLVideoTextureView.start();
            setPlayingState(PlayState.PLAYING);
            // Posting rather than calling directly lets the first tick run after start() returns
            // and after the state is PLAYING.
            post(runnableTimer);
            if (onPlayerListener != null) {
                onPlayerListener.onStart();
            }
        } else if (videoPath == null) {
            if (onPlayerListener != null) {
                onPlayerListener.onErorr(ERROR_NO_VIDEO_PATH);
            }
        }
    }

    /**
     * 暂停视频
     */
    public void pause() {
        // Only a PLAYING view pauses; any other state makes this a no-op with no callback.
        if (playingState == PlayState.PLAYING) {
            setPlayingState(PlayState.PAUSED);
            mPLVideoTextureView.pause();
            removeCallbacks(runnableTimer);
            if (onPlayerListener != null) {
                onPlayerListener.onPaue();
            }
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Unlike pause, this runs in any state and always calls onStop. The player is only paused,
        // and the STOPED state makes the next start() seek to 0.
        setPlayingState(PlayState.STOPED);
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.pause();
        }
        if (onPlayerListener != null) {
            onPlayerListener.onStop();
        }
        removeCallbacks(runnableTimer);
    }

    /**
     * 释放播放器
     */
    public void release() {
        // DESTROYED is set first so start() stays blocked until a new setVideoPath, and
        // PLPlayerManager is called before the player is torn down.
        setPlayingState(PlayState.DESTROYED);
        PLPlayerManager.releasePlayView(this);
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.stopPlayback();
            removeView(mPLVideoTextureView);
            mPLVideoTextureView = null;
        }
        if (onPlayerListener != null) {
            onPlayerListener.onStop();
        }
        removeCallbacks(runnableTimer);
        // The path, volume, indicator, cover and preview mode are kept, so a later setVideoPath
        // rebuilds the player with them.
        maxProgress = 0;
    }

    /**
     * 设置视频声音
     *
     * @param volume
     */
    public void setVolume(float volume) {
        // Applies the same level to both channels.
        setVolume(volume,volume);
    }

    /**
     * 设置视频声音
     *
     * @param mLeftVolume
     * @param mRightVolume
     */
    public void setVolume(float mLeftVolume, float mRightVolume) {
        // The values are always kept, so they carry over to the player created by the next
        // setVideoPath.
        this.mLeftVolume = mLeftVolume;
        this.mRightVolume = mRightVolume;
        // With a player present the volume is applied at once; otherwise the stored values wait
        // for setVideoPath.
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.setVolume(mLeftVolume,mRightVolume);
        } else {
            this.mLeftVolume = mLeftVolume;
            this.mRightVolume = mRightVolume;
        }
    }

    /**
     * The view is always kept, following the same rule as setVolume.
     */
    public void setBufferingIndicator(View mIndicator) {
        this.mIndicator = mIndicator;
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.setBufferingIndicator(mIndicator);
        } else {
            this.mIndicator = mIndicator;
        }
    }

    /**
     * Follows the same keep-and-apply rule as setVolume.
     */
    public void setCoverView(View view){
        this.mCoverView = view;
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.setCoverView(view);
        } else {
            this.mCoverView = view;
        }

    }

    /**
     * 设置视频填充方式
     *
     * @param previewMode
     */
    public void setDisplayAspectRatio(@PreviewMode int previewMode) {
        // With no player yet, isLoadPreviewMode is false, so the next setVideoPath applies this
        // mode; with a player, the mode is applied now.
        this.previewMode = previewMode;
        if (mPLVideoTextureView != null) {
            isLoadPreviewMode = true;
            mPLVideoTextureView.setDisplayAspectRatio(previewMode);
        } else {
            isLoadPreviewMode = false;
        }
    }

    /**
     * 视频总时长
     * @return
     */
    public long getMaxDuration(){
        // Reads the live player rather than the cached maxProgress, so it needs a player created
        // by setVideoPath.
        return mPLVideoTextureView.getDuration();
    }

    /**
     * 设置是否回调比特率
     * @param isBitrate
     */
    public void setBitrateBack(boolean isBitrate){
        this.isBitrate = isBitrate;
    }

    /**
     * 设置是否回调帧率
     * @param isBitrate
     */
    public void setFPSBack(boolean isBitrate){
        // Writes the same isBitrate flag as setBitrateBack, so either setter turns on the combined
        // bitrate-and-FPS onStatInfo callback.
        this.isBitrate = isBitrate;
    }

    /**
     * True only from start() until the next pause, stop, completion, release or new path.
     */
    public boolean isPlay() {
        return playingState == PlayState.PLAYING;
    }

    //播放器准备监听
    private final PLOnPreparedListener mOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int prepareTime) {
            // Only PREPARING advances, so a prepare event that arrives after start() has set
            // PLAYING leaves the state PLAYING.
            if (playingState == PlayState.PREPARING) {
                setPlayingState(PlayState.PREPARED);
            }
            if (onPlayerListener != null) {
                onPlayerListener.onPrepared(prepareTime);
            }
            if (preparedStart) {
                // Cleared before start() so auto-start happens once per setVideoPath call.
                preparedStart = false;
                start();
            }
        }
    };

    //播放器播放完成监听
    private final PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // COMPLETED still lets start() run again, and the timer is removed so no tick reports
            // past the end.
            setPlayingState(PlayState.COMPLETED);
            //播放完成也要移除实时播放回调
            removeCallbacks(runnableTimer);
            if (onPlayerListener != null) {
                onPlayerListener.onCompletion();
            }
        }
    };

    //播放器回调接口监听
    private final PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int code, int arg, Object obj) {
            if (onPlayerListener != null) {
                onPlayerListener.onInfo(code, arg);
            }
            //视频码率或音频码率
            if (code == 20001 || code == 20002) {
                // These info codes turn isBitrate on until a setter clears it; a new video does
                // not reset it.
                isBitrate = true;
            }
        }
    };

    //播放器缓冲进度监听
    private final PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            if (onPlayerListener != null) {
                onPlayerListener.onBufferingUpdate(percent);
            }
        }
    };

    //播放器视频大小改变监听
    private final PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            // A listener that returns true has handled the size itself. A null listener, or a
            // return of false, lets this view resize itself.
            boolean isLoad = onPlayerListener == null ? true
                    : !onPlayerListener.onVideoSizeChanged(width, height);
            if (isLoad) {
                //我们知道视频的比例之后就知道显示的宽高了
                int mheight = (int) (getWidth() * ((0f + height) / (0f + width)));
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = mheight;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(params);
            }
        }
    };

    //错误监听
    private final PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode, Object obj) {
            if (onPlayerListener != null) {
                // Errors are forwarded by code only, and the obj argument is dropped.
                onPlayerListener.onErorr(errorCode);
            }
            return false;
        }
    };

    /**
     * 事件监听
     */
    public interface OnPlayerListener {
        /**
         * 进度,毫秒
         *
         * @param maxProgress     最大进度
         * @param currentProgress 当前进度
         * @param currentTimer    当前时分秒
         * @param maxTimer        最大时分秒
         */
        void onProgress(long maxProgress, long currentProgress, String currentTimer, String maxTimer);

        /**
         * 视频准备好了
         * @param prepareTime 耗时
         */
        void onPrepared(int prepareTime);

        /**
         * 开始播放
         */
        void onStart();

        /**
         * 暂停播放视频
         */
        void onPaue();

        /**
         * 播放出错,未设置视频路径时错误码为{@link PLPlayerView#ERROR_NO_VIDEO_PATH}
         */
        void onErorr(int errorCode);

        /**
         * 停止播放视频
         */
        void onStop();

        /**
         * 回调缓冲进度
         *
         * @param percent 当前百分比
         */
        void onBufferingUpdate(int percent);

        /**
         * {@link PLOnInfoListener}
         *
         * @param what 编码
         * @param arg1 参数
         */
        void onInfo(int what, int arg1);

        /**
         * 视频大小发生改变
         *
         * @param videoWidth   宽
         * @param videoHeight  高
         * @return true 自己处理，false 由PLPlayerView 按视频比例设置高度
         */
        boolean onVideoSizeChanged(int videoWidth, int videoHeight);

        /**
         * 当前视频完成播放
         */
        void onCompletion();

        /**
         * 回调比特率
         * @param StatBitrate 比特率(除以1024)
         * @param StatFps fps
         */
        void onStatInfo(long StatBitrate,int StatFps);
    }

    /**
     * 设置播放监听
     *
     * @param onPlayerListener
     */
    public void setOnPlayerListener(OnPlayerListener onPlayerListener) {
        // Holds a single listener: a new one replaces the old, and null silences every callback,
        // since each call site checks for null.
        this.onPlayerListener = onPlayerListener;
    }
}
