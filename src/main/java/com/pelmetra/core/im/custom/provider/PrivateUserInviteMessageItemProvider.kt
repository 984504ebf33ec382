/*
 * Renders a custom room-invite message as a chat list row with a join button, and supplies its
 * conversation-list summary. The list inflates the row in onCreateMessageContentViewHolder, picks
 * this provider through isMessageViewType, and fills the row in bindMessageContentViewHolder,
 * which sets side margins, background and text according to message direction. The join button
 * passes the message's roomId to SoloLive.changeRoomByID. getSummarySpannable builds the preview
 * from contentSend, capped at 100 characters.
 */
package com.pelmetra.core.im.custom.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelmetra.core.R
import com.pelmetra.core.im.custom.message.PrivateUserInviteMessage
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.dp2px
import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class PrivateUserInviteMessageItemProvider : BaseMessageItemProvider<PrivateUserInviteMessage>() {
    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.sl_rcmessage_privateuserinvite, parent, false)
        val viewHolder= ViewHolder(parent.context,v)
        // The holder is also stored as the root view's tag, so code that has only the view can get
        // back to its holder.
        v.setTag(viewHolder)
        return viewHolder
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is PrivateUserInviteMessage
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: PrivateUserInviteMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // This is read with a safe call because it runs before the null check below.
        var privateUserMsg=message?.privateUserMsg

        if (holder == null || message ==null){
            return
        }
        var messageLayout : RelativeLayout = holder.getView(R.id.sl_messagelayout)

        var content : TextView?= holder.getView(R.id.sl_content)

        var contentcl : ConstraintLayout= holder.getView(R.id.sl_content_cl)
        var view=holder.itemView
        var layoutParams =  view.layoutParams as ViewGroup.MarginLayoutParams

        // A null uiMessage does not equal SEND, so it falls through to the received branch.
        if (uiMessage?.messageDirection == io.rong.imlib.model.Message.MessageDirection.SEND){
            // Both margins are set on every bind, because a recycled row may still hold the
            // opposite side's 40 dp offset.
            layoutParams.marginStart = dp2px(holder.context,40f)
            layoutParams.marginEnd =dp2px(holder.context,0f)
            contentcl.background =ContextCompat.getDrawable(view.context, R.drawable.shape_left_white_chatbg)
            content?.let {
                // escaped line breaks in the text become real ones
                it.text= privateUserMsg?.contentSend?.replace("\\n", "\n")

            }

        }else{

            layoutParams.marginEnd = dp2px(holder.context,40f)
            layoutParams.marginStart =dp2px(holder.context,0f)
            contentcl.background =ContextCompat.getDrawable(view.context, R.drawable.shape_right_white_chatbg)
            content?.let {
                // A null contentTo passes null as the text, which leaves the TextView empty.
                it.text= privateUserMsg?.contentTo?.replace("\\n", "\n")
            }
        }

        val joinbtn: TextView = holder.getView(R.id.sl_joinbtn)
        // The listener is replaced on every bind and captures this bind's privateUserMsg and
        // uiMessage, so a recycled row's button acts on the message it currently shows.
        joinbtn.setOnClickListener {
            // The last argument is true only for received messages; a sent message or a null
            // uiMessage gives false.
            SoloLive.getInstance().changeRoomByID(holder.itemView.context,privateUserMsg!!.roomId,uiMessage?.messageDirection == Message.MessageDirection.RECEIVE)

        }
    }

    override fun getSummarySpannable(
        context: Context?,
        mesage: PrivateUserInviteMessage?
    ): Spannable {
        if (mesage == null) {
            return SpannableString(context!!.getString(R.string.rc_message_content_burn))
        } else if (mesage.isDestruct) {
            return SpannableString(context!!.getString(R.string.rc_message_content_burn))
        }
        // The preview always uses contentSend, whichever direction the message went.
        val content = mesage.privateUserMsg.contentSend
        if (content == null) {
            return SpannableString(context!!.getString(R.string.rc_message_content_burn))
        }else{
            var msg = content.let {
                // For example, a 150-character text keeps only characters 0 to 99, while a text of
                // 100 characters or fewer passes through unchanged.
                if (it.length>100){
                    it.substring(0,100)
                }else{
                    it
                }
            }
            return SpannableString(AndroidEmoji.ensure(msg))

        }


    }
    /**
     * Unlike the gift rows, centerInHorizontal is false here; the other flags match, and the
     * layout supplies its own background on sl_content_cl.
     */
    init {
        mConfig.showPortrait = true
        mConfig.centerInHorizontal = false
        mConfig.showSummaryWithName = false
        mConfig.showContentBubble = false
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: PrivateUserInviteMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false reports the row tap as not handled; joining the room happens only
        // through the button.
        return false
    }

}
