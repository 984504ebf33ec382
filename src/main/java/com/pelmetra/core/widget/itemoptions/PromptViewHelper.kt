package com.pelmetra.core.widget.itemoptions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Shows the options of a [ChatPromptViewManager] in a popup when a view is long-pressed, and
 * reports the chosen one to the [OnItemClickListener].
 */
class PromptViewHelper(private val activity: Activity) {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var manager: ChatPromptViewManager? = null
    private var listener: OnItemClickListener? = null
    private var popupWindow: PopupWindow? = null

    fun setPromptViewManager(manager: ChatPromptViewManager) {
        this.manager = manager
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun addPrompt(view: View) {
        view.setOnLongClickListener {
            show(it)
            true
        }
    }

    private fun show(anchor: View) {
        val manager = manager ?: return
        if (activity.isFinishing) return
        popupWindow?.dismiss()
        val content = manager.createView { position ->
            popupWindow?.dismiss()
            listener?.onItemClick(position)
        }
        content.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.isOutsideTouchable = true
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // TOP_RIGHT: just above the view, right edges aligned.
        val x = location[0] + anchor.width - content.measuredWidth
        val y = location[1] - content.measuredHeight
        popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x.coerceAtLeast(0), y.coerceAtLeast(0))
        popupWindow = popup
    }
}
