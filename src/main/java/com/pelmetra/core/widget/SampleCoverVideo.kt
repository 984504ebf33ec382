package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/** List video player with a cover image laid under its controls until the video is set up. */
class SampleCoverVideo : StandardGSYVideoPlayer {
    private val coverImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        addView(coverImage, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows [coverRes] as the cover, or [errorRes] when it cannot be loaded. */
    fun loadCoverImageBy(coverRes: Int, errorRes: Int) {
        Glide.with(context.applicationContext).load(coverRes).error(errorRes).into(coverImage)
    }
}
