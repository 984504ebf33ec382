/*
 * Shows an interaction notice in the chat list as a single line of text and builds the one-line
 * summary used for it elsewhere. The framework calls isMessageViewType to pick this provider, then
 * onCreateMessageContentViewHolder to inflate the row and bindMessageContentViewHolder to fill it.
 * getSummarySpannable builds its own text from the message's nickname and operation type instead
 * of reusing the shown text.
 */
package com.pelmetra.core.im.custom.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pelmetra.core.R
import com.pelmetra.core.im.custom.message.InteractMessage
import com.pelmetra.core.util.subString
import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import xuwu.solo.enums.Enum.DynamicEnum.OperationType

class InteractMessageItemProvider : BaseMessageItemProvider<InteractMessage>() {

    /**
     * The portrait is shown and the row is not centred, and both the sender name in the summary
     * and the framework's content bubble are turned off, since the inflated layout supplies its
     * own look.
     */
    init {
        mConfig.showPortrait = true
        mConfig.centerInHorizontal = false
        mConfig.showSummaryWithName = false
        mConfig.showContentBubble = false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with attachToRoot false leaves it to the list to add the view, and the view's
        // tag holds the holder so the holder can be found again from the view.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.sl_rcmessage_systemtext, parent, false)
        val holder = ViewHolder(parent.context, v)
        v.tag = holder
        return holder
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: InteractMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        if (holder == null) return
        if (message == null) return
        // The shown text is the payload's contentText as it stands, with no nickname or
        // truncation, unlike the summary.
        val msgData = message.intTextMsg
        val textView: TextView = holder.getView(R.id.sl_systemtext_rcmsg)
        textView.text = msgData.contentText
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is InteractMessage
    }

    override fun getSummarySpannable(context: Context?, mesage: InteractMessage?): Spannable {
        // A missing message and a self-destructing one both give the same fixed resource string,
        // so the content of a destructing message never appears in a summary.
        if (mesage == null) {
            return SpannableString(context!!.getString(R.string.rc_message_content_burn))
        }
        if (mesage.isDestruct) {
            return SpannableString(context!!.getString(R.string.rc_message_content_burn))
        }
        // The summary is the nickname passed through subString with a limit of 7, then a verb for
        // comment or like, or nothing for any other operation type, then a fixed suffix.
        val stringBuilder = StringBuilder()
            .append(subString(mesage.intTextMsg.nickname, 7))
            .append(
                when(mesage.intTextMsg.operationType){
                    OperationType.DO_COMMENT-> { "评论" }
                    OperationType.DO_LIKE->{ "点赞" }
                    else->""
                }
            )
            .append("了你的动态")
            .toString()
        var content: String? = null
        stringBuilder?.let {
            content = stringBuilder
            // The summary is capped at 100 characters, so a 130-character result keeps only its
            // first 100 before emoji handling.
            if (content!!.length > 100) {
                content = content!!.substring(0, 100)
            }
        }

        return if (content != null) {
            SpannableString(AndroidEmoji.ensure(content))
        } else {
            SpannableString(context!!.getString(R.string.rc_message_content_burn))
        }
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: InteractMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false tells the framework the click was not handled here.
        return false
    }
}
