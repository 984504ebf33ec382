/*
 * Shows a single countdown line, inflated from a layout and added as this frame's child, whose
 * text updateAttackTime replaces on each call. It shows either an in-battle message or a remaining
 * time set into a string template.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.pelmetra.core.R
import com.pelmetra.core.util.CalendarUtil

class FamilyBossCallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var countdownView: TextView? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.sl_widget_familybosscall, null, false)
        countdownView = rootView.findViewById(R.id.sl_countdown_fbc)
        addView(rootView)
    }

    /**
     * Zero or below, such as 0 or -5, shows the in-battle text. A positive value such as 90 is
     * narrowed with toInt, formatted by CalendarUtil.formatPKTime and put into the
     * sl_attack_after_time template with String.format.
     */
    fun updateAttackTime(takeTime: Long) {
        countdownView?.apply {
            if (takeTime <= 0) {
                text = this.context.getString(R.string.sl_in_battle)
            } else {
                val str = this.context.getString(R.string.sl_attack_after_time)
                text = String.format(str, CalendarUtil.formatPKTime(takeTime.toInt()).toString())
            }
        }
    }
}
