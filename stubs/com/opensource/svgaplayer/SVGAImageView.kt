// Stand-in for the SVGA player's view (com.opensource.svgaplayer): an ImageView that draws nothing of its own; a finite play ends at once on the main thread with onFinished, an endless one runs until stopped.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    enum class FillMode { Backward, Forward, Clear }

    var isAnimating = false
        private set
    var loops = 0
    var clearsAfterStop = true
    var clearsAfterDetached = true
    var fillMode: FillMode = FillMode.Forward
    var callback: SVGACallback? = null

    private var videoItem: SVGAVideoEntity? = null
    private var dynamicItem: SVGADynamicEntity? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val finishRunnable = Runnable { finish() }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setVideoItem(videoItem, SVGADynamicEntity())
    }

    fun setVideoItem(videoItem: SVGAVideoEntity?, dynamicItem: SVGADynamicEntity?) {
        this.videoItem = videoItem
        this.dynamicItem = dynamicItem ?: SVGADynamicEntity()
    }

    fun startAnimation() {
        if (videoItem == null) return
        mainHandler.removeCallbacks(finishRunnable)
        isAnimating = true
        // A finite play, with loops above zero, finishes on the next main-thread turn without
        // drawing a frame, unlike the SVGA player, which plays every loop first; onStep and
        // onRepeat are never called.
        if (loops > 0) {
            mainHandler.post(finishRunnable)
        }
    }

    fun stopAnimation() {
        mainHandler.removeCallbacks(finishRunnable)
        isAnimating = false
        if (clearsAfterStop) {
            clear()
        }
    }

    private fun finish() {
        isAnimating = false
        if (clearsAfterStop || fillMode == FillMode.Clear) {
            clear()
        }
        callback?.onFinished()
    }

    fun clear() {
        videoItem = null
        dynamicItem = null
        setImageDrawable(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mainHandler.removeCallbacks(finishRunnable)
        isAnimating = false
        if (clearsAfterDetached) {
            clear()
        }
    }
}
