/*
 * Shows, hides and toggles the soft keyboard through InputMethodManager, and reports keyboard
 * height changes by watching layout passes on the activity's content view. Registering records the
 * current hidden height, then each layout pass recomputes it and calls the listener only when it
 * differs. The returned layout listener must be handed to the unregister call to stop updates. The
 * last-seen height is a single field shared by every registration.
 */
package com.pelmetra.core.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {
    /**
     * Show the keyboard.
     *
     * @param view The view.
     */
    fun showKeyboard(view: View?) {
        if (view == null) return
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm?.showSoftInput(view, 0)
    }

    /**
     * Hide the keyboard.
     *
     * @param view The view.
     */
    fun hideKeyboard(view: View?) {
        if (view == null) return
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token ties the hide request to the window holding the view; a view not
        // attached to a window has a null token.
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Toggle the soft input display or not.
     */
    fun toggleSoftInput(view: View?) {
        if (view == null) return
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view only supplies the context; the toggle acts on the current input, not on this
        // view.
        imm?.toggleSoftInput(0, 0)
    }

    /**
     * Register soft input changed listener.
     *
     * @param activity The activity.
     * @param listener The soft input changed listener.
     */
    fun registerSoftInputChangedListener(
            activity: Activity?,
            listener: OnSoftInputChangedListener?
    ): ViewTreeObserver.OnGlobalLayoutListener {
        val contentView = activity?.findViewById<View>(android.R.id.content)
        // Seeded before the listener is added so that the first layout pass reports only a real
        // change.
        sContentViewInvisibleHeightPre =
                getContentViewInvisibleHeight(activity)
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (listener != null) {
                val height =
                        getContentViewInvisibleHeight(activity)
                // Example: a content bottom of 2000 and a visible frame bottom of 1200 give 800,
                // and the listener fires once per new value rather than on every layout pass.
                if (sContentViewInvisibleHeightPre != height) {
                    listener.onSoftInputChanged(height)
                    sContentViewInvisibleHeightPre = height
                }
            }
        }
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
        return onGlobalLayoutListener
    }

    /**
     * Unregister soft input changed listener.
     *
     * @param activity The activity.
     */
    fun unregisterSoftInputChangedListener(
            activity: Activity,
            listener: ViewTreeObserver.OnGlobalLayoutListener
    ) {
        val contentView = activity.findViewById<View>(android.R.id.content)
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    private var sContentViewInvisibleHeightPre: Int? = 0

    private fun getContentViewInvisibleHeight(activity: Activity?): Int? {
        val contentView = activity?.findViewById<View>(android.R.id.content)
        val outRect = Rect()
        contentView?.getWindowVisibleDisplayFrame(outRect)
        // The hidden height is how far the content view extends below the visible window frame,
        // and it is null when the activity or content view is missing.
        return contentView?.bottom?.minus(outRect.bottom)
    }

    interface OnSoftInputChangedListener {
        fun onSoftInputChanged(height: Int?)
    }
}
