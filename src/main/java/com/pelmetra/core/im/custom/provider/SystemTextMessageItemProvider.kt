/*
 * Renders a system text message in a conversation as a line of text plus an optional action
 * button. Tapping the button passes the message's route to SoloLive.dealwithBannerAction. The
 * adapter picks this provider through isMessageViewType and inflates sl_rcmessage_systemtext for
 * the holder. Each bind sets the text, the button's visibility and its click handler again, and
 * getSummarySpannable builds the list preview from the same text.
 */
package com.pelmetra.core.im.custom.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.pelmetra.core.R
import com.pelmetra.core.im.custom.message.SystemTextMessage
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.ActivityManager

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class SystemTextMessageItemProvider : BaseMessageItemProvider<SystemTextMessage>() {
    /**
     * Unlike the recommend card, this item shows the portrait and is not centred. It still has no
     * bubble and no sender name in summaries.
     */
    init {
        mConfig.showPortrait = true
        mConfig.centerInHorizontal = false
        mConfig.showSummaryWithName = false
        mConfig.showContentBubble = false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sl_rcmessage_systemtext, parent, false)
        val holder = ViewHolder(parent.context, view)
        view.tag = holder
        return holder
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is SystemTextMessage
    }


    override fun bindMessageContentViewHolder(
            holder: ViewHolder?,
            parentHolder: ViewHolder?,
            message: SystemTextMessage?,
            uiMessage: UiMessage?,
            position: Int,
            list: MutableList<UiMessage>?,
            listener: IViewProviderListener<UiMessage>?
    ) {
        if (holder != null && message != null) {
                val systemTextMsg = message.systemTextMsg
                val textView = holder.getView<TextView>(R.id.sl_systemtext_rcmsg)

                textView.text = systemTextMsg.text
                val btnView = holder.getView<TextView>(R.id.sl_btnview)

                val iconText = systemTextMsg.iconText
                // An empty iconText hides the button with GONE, so it takes up no space. Any
                // non-empty iconText makes the button visible with that text as its label.
                if (iconText.length > 0){
                    btnView.visibility = View.VISIBLE
                    btnView.text = systemTextMsg.iconText
                }else{
                    btnView.visibility = View.GONE
                }
                // The listener is replaced on every bind, so a recycled row's button uses this
                // message's route. It is attached even when the button is hidden. The fragment
                // manager comes from whichever activity ActivityManager reports as top when the
                // tap happens.
                btnView.setOnClickListener {
                    SoloLive.instance.dealwithBannerAction(holder.context, systemTextMsg.route, (ActivityManager.instance.topActivity as AppCompatActivity).supportFragmentManager)
                }
        }
    }

    override fun getSummarySpannable(
            context: Context?,
            mesage: SystemTextMessage?
    ): Spannable {
        val systemTextMsg = mesage?.systemTextMsg
        // Non-empty text becomes the preview, and empty text falls back to
        // rc_message_content_burn.
        val digest = if (systemTextMsg!!.text.length > 0)
            mesage!!.systemTextMsg.text
        else
            context!!.getString(R.string.rc_message_content_burn)
        return SpannableString(digest)
    }


    override fun onItemClick(
            holder: ViewHolder?,
            t: SystemTextMessage?,
            uiMessage: UiMessage?,
            position: Int,
            list: MutableList<UiMessage>?,
            listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false leaves the tap unhandled by this provider.
        return false
    }

}
