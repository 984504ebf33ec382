/*
 * Pairs an image loaded through GlideUtil with a text label, both from one inflated layout, and
 * returns the label view to callers.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil

class ImageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var mImageView: ImageView? = null
    private var mTextView: TextView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.sl_widget_imagetextview, null, false)
        mImageView = view.findViewById(R.id.sl_image)
        mTextView = view.findViewById(R.id.sl_text)
        addView(view)
    }

    /**
     * imageRes is passed to GlideUtil as a string and textRes becomes the label text.
     */
    fun setResource(imageRes: String, textRes: String) {
        GlideUtil.loadImageView(context, mImageView, imageRes)
        mTextView?.run { setText(textRes) }
    }

    /**
     * Null only if the layout lacks the text view id.
     */
    fun getTextView(): TextView? {
        return mTextView
    }


}
