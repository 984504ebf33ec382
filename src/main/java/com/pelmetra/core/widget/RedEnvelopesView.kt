/*
 * Shows a red-envelope icon with a countdown text, both inflated from their own layout and added
 * to this frame. updateTakeTime sets the icon, the text and the text's visibility from a single
 * integer.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.widget.svga.SvgaPlaer

/**
 * 红包View
 */
class RedEnvelopesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var countdownView: TextView? = null
    private var redenvelopesIcon: SVGAImageView? = null

    init {
        // Inflated with no root, so root layout attributes from the XML are not applied; addView
        // then attaches the view with default params.
        val view = LayoutInflater.from(context).inflate(R.layout.sl_widget_redenvelopes, null, false)
        countdownView = view.findViewById(R.id.sl_countdown_re)
        redenvelopesIcon = view.findViewById(R.id.sl_redenvelopesicon)
        addView(view)
    }

    /**
     * Zero shows the no-more-envelopes text, and a negative value plays the SVGA animation from
     * assets and hides the text. A positive value shows the formatted time. The static icon is set
     * first in every case.
     */
    fun updateTakeTime(takeTime: Int) {
        redenvelopesIcon?.setImageResource(R.mipmap.sl_f_redenvelopesicon)
        countdownView?.apply {
            text = when {
                takeTime == 0 -> context.getString(R.string.sl_not_more_redenvelpoes)
                takeTime < 0 -> {
                    SvgaPlaer.getInstance(context).loadFromAssets("sl_red_envelopes_svga.svga", redenvelopesIcon!!)
                    ""
                }
                else -> CalendarUtil.formatLiveTime(takeTime)
            }
            visibility = if (takeTime >= 0) View.VISIBLE else View.GONE
        }
    }
}
