/*
 * Shows an overlay over a video player before playback starts. On construction it inflates a
 * layout into this frame and keeps its cover, start button, loading bar, network warning and
 * continue button. Once attach has supplied a ControlWrapper, play-state callbacks decide which
 * children are visible, and the click handlers ask the wrapper to start playback.
 */
package com.pelmetra.core.widget.videoview.stateview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.videoview.controller.ControlWrapper
import com.pelmetra.core.widget.videoview.controller.IControlComponent
import com.pelmetra.core.widget.videoview.player.VideoViewManager

/**
 * 准备播放界面，在播放器初始化时显示，播放开始后隐藏
 */
class PrepareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {
    /**
     * Null until attach is called; the click handlers use safe calls, so a click before that
     * starts nothing.
     */
    private var mControlWrapper: ControlWrapper? = null
    private var videocover //视频封面
            : ImageView? = null
    private var startplaybtn //开始播放按钮
            : ImageView? = null
    private var loadingBar //加载
            : ProgressBar? = null
    private var netWarning //网络警告提示
            : FrameLayout? = null
    private var continuebtn //继续播放按钮
            : TextView? = null

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.sl_widget_player_videoprepare, this, true)
        videocover = findViewById(R.id.sl_videocover_vp)
        startplaybtn = findViewById(R.id.sl_startplaybtn_vp)
        loadingBar = findViewById(R.id.sl_loading_wp)
        netWarning = findViewById(R.id.sl_net_warning_wp)
        continuebtn = findViewById(R.id.sl_continuebtn_wp)
        // Sets the shared manager flag before calling start, so the flag is already set when
        // playback begins.
        continuebtn?.setOnClickListener {
            netWarning?.visibility = View.GONE
            //移动网络播放
            VideoViewManager.instance().playOnMobileNetwork = true
            mControlWrapper?.start()
        }
    }

    /**
     * 点击整个视图开始播放
     */
    fun setClickStart() {
        // Replaces any click listener on this view, so a tap anywhere on the overlay starts
        // playback.
        setOnClickListener {
            mControlWrapper?.start()
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override val view: View
        get() = this

    /**
     * 1 raises the overlay and shows only the loading bar; 0 shows the start button and cover; 8
     * shows the warning above its siblings; the listed values hide the whole overlay; any other
     * value leaves visibility as it is.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            1 -> {
                bringToFront()
                visibility = VISIBLE
                startplaybtn?.visibility = GONE
                netWarning?.visibility = GONE
                loadingBar?.visibility = VISIBLE
            }
            -1, 3, 4, 5, 6, 7 -> visibility = GONE
            0 -> {
                visibility = VISIBLE
                startplaybtn?.visibility = VISIBLE
                netWarning?.visibility = GONE
                loadingBar?.visibility = GONE
                videocover?.visibility = VISIBLE
            }
            8 -> {
                visibility = VISIBLE
                netWarning?.visibility = VISIBLE //是否弹出提示
                netWarning?.bringToFront()
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
    /**
     * The corner radius comes from a dimension resource, converted to pixels.
     */
    fun setVideoCover(cover: String) {
        GlideUtil.loadCornerImage(context, videocover, cover, resources.getDimensionPixelSize(R.dimen.sl_dimen_size_6))
    }

    /**
     * Must stay after the property declarations, because Kotlin runs initializers in source order;
     * above them, the null initializers would run after init() and clear the views it found.
     */
    init {
        init()
    }
}
