/*
 * Extends the SDK conversation screen. For system and chatroom conversations it hides the
 * extension view, and it forwards each extension board state change to ChannelBus as
 * EVENT_SDK_UPDATE_EXTENSIONBOARDSTATE. The conversation type comes from the constructor, or after
 * recreation from the saved-state key written in onSaveInstanceState. Refresh is closed right
 * after the parent handles it, and load-more is closed without calling the parent.
 */
package com.pelmetra.core.im.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.pelmetra.core.R
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import io.rong.imkit.conversation.ConversationFragment
import io.rong.imkit.widget.refresh.api.RefreshLayout
import io.rong.imlib.model.Conversation

/**
 * @Description: 系统/聊天室会话隐藏输入栏，并转发扩展面板状态
 */
class SlConversationFragment : ConversationFragment {
    /**
     * Null when the fragment is built with the no-argument constructor, as on system recreation,
     * and onViewCreated then restores it from saved state.
     */
    var type: Conversation.ConversationType? = null

    constructor() : this(null)

    constructor(type: Conversation.ConversationType?) {
        this.type = type
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state is read only while the field is still null, so a type passed to the
        // constructor is never overridden.
        if (type == null) {
            type = savedInstanceState?.getSerializable("sl_conversation_type") as? Conversation.ConversationType
        }
        try {
            if (type != null) {
                // The rc_extension view is hidden only for these two types; every other type keeps
                // it.
                if (type == Conversation.ConversationType.SYSTEM || type == Conversation.ConversationType.CHATROOM) {
                    val extensionView = view.findViewById<View>(R.id.rc_extension)
                    extensionView.visibility = View.GONE
                }
            }
            // Observing with viewLifecycleOwner ties the observer to this view, so a recreated
            // view registers a new one instead of keeping old ones alive.
            mRongExtensionViewModel?.extensionBoardState?.observe(viewLifecycleOwner,
                Observer<Boolean> { aBoolean ->
                    SLLogger.kklog("extensionBoardState:$aBoolean")
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_UPDATE_EXTENSIONBOARDSTATE, aBoolean))
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when the type is null, so after a restore it stays null and no view
        // is hidden.
        type?.let { outState.putSerializable("sl_conversation_type", it) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // finishRefresh runs after the parent's refresh handling and stops the refresh indicator.
        refreshLayout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The parent's onLoadMore is not called; the load-more indicator is simply stopped.
        refreshLayout.finishLoadMore()
    }
}
