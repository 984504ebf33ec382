/*
 * Renders a user level change notice as a single line of text, reusing the sl_rcmessage_systemtext
 * layout of the system text item. isMessageViewType sends UserLevelChangeMessage content here.
 * Binding only sets the text, and the preview always shows the rc_message_content_burn string
 * whatever the message holds.
 */
package com.pelmetra.core.im.custom.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.pelmetra.core.R
import com.pelmetra.core.im.custom.message.UserLevelChangeMessage

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class UserLevelChangeMessageItemProvider : BaseMessageItemProvider<UserLevelChangeMessage>() {
    /**
     * Same flags as the system text item: portrait shown, not centred, no bubble, and no sender
     * name in summaries.
     */
    init {
        mConfig.showPortrait = true
        mConfig.centerInHorizontal = false
        mConfig.showSummaryWithName = false
        mConfig.showContentBubble = false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Only sl_systemtext_rcmsg in this shared layout gets bound. Its sl_btnview is not touched
        // here.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sl_rcmessage_systemtext, parent, false)
        val holder = ViewHolder(parent.context, view)
        view.tag = holder
        return holder
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is UserLevelChangeMessage
    }


    override fun bindMessageContentViewHolder(
            holder: ViewHolder?,
            parentHolder: ViewHolder?,
            message: UserLevelChangeMessage?,
            uiMessage: UiMessage?,
            position: Int,
            list: MutableList<UiMessage>?,
            listener: IViewProviderListener<UiMessage>?
    ) {
        // If the holder or message is null, the row keeps whatever it showed before.
        if (holder != null && message != null) {
                val userLevelChange = message.userLevelChange
                val textView = holder.getView<TextView>(R.id.sl_systemtext_rcmsg)
                textView.text = userLevelChange.text
        }
    }

    override fun getSummarySpannable(
            context: Context?,
            mesage: UserLevelChangeMessage?
    ): Spannable {
        // The message argument is ignored, and context must be non-null or this throws.
        return SpannableString(context!!.getString(R.string.rc_message_content_burn))
    }


    override fun onItemClick(
            holder: ViewHolder?,
            t: UserLevelChangeMessage?,
            uiMessage: UiMessage?,
            position: Int,
            list: MutableList<UiMessage>?,
            listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false reports the tap as not handled by this provider.
        return false
    }

}
