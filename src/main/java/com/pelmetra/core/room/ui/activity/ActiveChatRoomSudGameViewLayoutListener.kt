/*
 * One-shot layout listener: on the first global layout it unregisters itself, reads the
 * container's measured size and passes it to notifyGameViewInfo, which answers the waiting SDK
 * handle.
 */
package com.pelmetra.core.room.ui.activity

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import tech.sud.mgp.core.ISudFSMStateHandle

internal class ActiveChatRoomSudGameViewLayoutListener(
    private val outer: ActiveChatRoomSudListener,
    private val container: FrameLayout,
    private val handle: ISudFSMStateHandle
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first stops later layout passes from answering the same handle
        // again.
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val w = container.measuredWidth
        val h = container.measuredHeight
        outer.notifyGameViewInfo(handle, w, h)
    }
}
