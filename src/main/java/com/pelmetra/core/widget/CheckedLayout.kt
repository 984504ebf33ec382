/*
 * Makes a ConstraintLayout checkable so its drawables and selectors can react to state_checked.
 * The initial state comes from the checked XML attribute, and each change goes through setChecked,
 * which refreshes the drawable state.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelmetra.core.R

class CheckedLayout : ConstraintLayout, Checkable {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initAttrs(context, attrs)
    }

    /**
     * Backing value for isChecked. setChecked and toggle write it, and onCreateDrawableState reads
     * it.
     */
    private var mChecked = false

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CheckedLayout
        )
        mChecked = typedArray.getBoolean(R.styleable.CheckedLayout_checked, false)
        typedArray.recycle()
        // Goes through setChecked so the drawable state is refreshed with the XML value.
        isChecked = mChecked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so state_checked can be merged in without overflowing the
        // array.
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(states, CHECKED_STATE_SET)
        }
        return states
    }

    override fun setChecked(checked: Boolean) {
        mChecked = checked
        refreshDrawableState()
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun toggle() {
        isChecked = !mChecked
    }

}
