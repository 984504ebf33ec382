/*
 * Extends CollapsingToolbarLayout so that a registered OnScrimsListener hears when the scrims
 * switch between shown and hidden. It does not report repeat calls with the same state.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

class SCollapsingToolbarLayout : CollapsingToolbarLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    /**
     * Starts at false, so an early setScrimsShown(false) is not reported and the first true is.
     */
    private var isScrimsShown: Boolean? = false

    /**
     * The super call runs first. The listener fires only when shown differs from the last state it
     * saw.
     */
    override fun setScrimsShown(shown: Boolean, animate: Boolean) {
        super.setScrimsShown(shown, animate)
        if (isScrimsShown != shown) {
            isScrimsShown = shown
            mListener?.onScrimsStateChange(shown)
        }
    }

    /**
     * Null until set. State changes that happen before it is set are not replayed.
     */
    private var mListener: OnScrimsListener? = null

    fun setOnScrimsListener(mListener: OnScrimsListener) {
        this.mListener = mListener
    }

    interface OnScrimsListener {
        fun onScrimsStateChange(shown: Boolean)
    }
}
