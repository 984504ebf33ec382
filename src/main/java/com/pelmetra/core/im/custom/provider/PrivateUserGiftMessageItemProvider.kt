/*
 * Renders a custom gift message as a row in the chat message list and supplies its
 * conversation-list summary. The list calls onCreateMessageContentViewHolder to inflate the row,
 * isMessageViewType to pick this provider for PrivateUserGiftMessage content, and
 * bindMessageContentViewHolder each time a row is shown. Binding reads every value from the
 * message's privateUserMsg and fills one of two mirrored layouts chosen by message direction, so
 * one inflated row can be reused for sent and received gifts. The init block sets display flags on
 * the inherited mConfig once for the whole instance.
 */
package com.pelmetra.core.im.custom.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.pelmetra.core.R
import com.pelmetra.core.im.custom.message.PrivateUserGiftMessage
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class PrivateUserGiftMessageItemProvider : BaseMessageItemProvider<PrivateUserGiftMessage>() {
    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.sl_rcmessage_privateusergift, parent, false)
        // The holder wraps only the inflated root; the child views are looked up by id later,
        // through holder.getView, when each row is bound.
        return ViewHolder(parent.context,v)
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        // The type check is the only selection rule, so every PrivateUserGiftMessage is routed to
        // this provider.
        return messageContent is PrivateUserGiftMessage
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: PrivateUserGiftMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // A null holder or message returns early, which leaves the row showing whatever it was
        // last bound to.
        if (holder == null || message ==null){
            return
        }
        var builer=message.privateUserMsg
        // The message is rebuilt with builer.build() and logged as formatted JSON on every bind,
        // so each rebind while scrolling logs it again.
        SLLogger.kklog("jsonFormat:"+ NetWorkManager.getInstance().jsonFormat(builer.build()))
        var messageLayout : ConstraintLayout = holder.getView(R.id.sl_msg_cl)

        var leftIcon : ImageView= holder.getView(R.id.sl_lefticon)
        var leftPrice : TextView= holder.getView(R.id.sl_leftprice)
        var leftCurrencyIcon : ImageView= holder.getView(R.id.sl_leftcurrencyicon)
        var leftGroup : Group= holder.getView(R.id.sl_leftgroup)

        var rightIcon : ImageView= holder.getView(R.id.sl_righticon)
        var rightPrice : TextView?= holder.getView(R.id.sl_rightprice)
        var rightCurrencyIcon : ImageView= holder.getView(R.id.sl_rightcurrencyicon)
        var rightGroup : Group= holder.getView(R.id.sl_rightgroup)

        var content : TextView?= holder.getView(R.id.sl_content)

        var authenTips : TextView = holder.getView(R.id.sl_authen_tips)
        var view=holder.itemView

        // The margins set below apply to the whole row's item view, not just to the bubble inside
        // it.
        var layoutParams =  view.layoutParams as ViewGroup.MarginLayoutParams
        // Visibility is written in both branches because rows are recycled; a row last bound to a
        // message with isReal set would otherwise keep showing the tip.
        if (builer.isReal){
            authenTips.visibility=View.VISIBLE

        }else{
            authenTips.visibility=View.GONE

        }

        // A null uiMessage does not equal SEND, so it takes the received layout.
        if (uiMessage?.messageDirection == Message.MessageDirection.SEND){

            // Both margins are written on each bind, since a recycled row may still carry the
            // other side's 40 dp offset.
            layoutParams.marginStart = dp2px(holder.context,40f)
            layoutParams.marginEnd =dp2px(holder.context,0f)

            messageLayout.background =ContextCompat.getDrawable(view.context, R.drawable.shape_left_white_chatbg)


            // Exactly one group is shown, selecting which side's icon, price and currency icon
            // appear; the views in the hidden group are not cleared.
            leftGroup.visibility=View.VISIBLE
            rightGroup.visibility=View.GONE

            content?.let {
                // escaped line breaks in the text become real ones
                it.text=builer.contentSend.replace("\\n", "\n")
            }
            GlideUtil.loadImageView(view.context,leftIcon,builer.image)
            GlideUtil.loadImageView(view.context,leftCurrencyIcon,builer.priceIcon)

            // The price is shown in its plain toString form; the currency icon is the only unit
            // marker.
            leftPrice.text=builer.price.toString()

        }else{


            layoutParams.marginEnd = dp2px(holder.context,40f)
            layoutParams.marginStart =dp2px(holder.context,0f)

            messageLayout.background =ContextCompat.getDrawable(view.context, R.drawable.shape_right_white_chatbg)

            leftGroup.visibility=View.GONE
            rightGroup.visibility=View.VISIBLE

            content?.let {
                // Received rows show contentTo rather than contentSend, so the sender and the
                // receiver each see their own wording.
                it.text=builer.contentTo.replace("\\n", "\n")
            }

            GlideUtil.loadImageView(view.context,rightIcon,builer.image)
            GlideUtil.loadImageView(view.context,rightCurrencyIcon,builer.priceIcon)
            rightPrice?.let {
                it.text=builer.price.toString()
            }
        }
    }

    /**
     * A null or self-destructing message shows the burn string resource, and those two paths
     * require a non-null context; every other message gets the same fixed bracketed label,
     * whatever its content.
     */
    override fun getSummarySpannable(context: Context?, mesage: PrivateUserGiftMessage?): Spannable {
        if (mesage == null) {
            return SpannableString(context!!.getString(R.string.rc_message_content_burn))
        } else if (mesage.isDestruct) {
            return SpannableString(context!!.getString(R.string.rc_message_content_burn))
        }

        val content = "【礼物消息】"
        return SpannableString(AndroidEmoji.ensure(content))

    }

    /**
     * Flags are set on the inherited mConfig once per provider instance and apply to every gift
     * row it renders; the content bubble is off, and the layout draws its own background on
     * sl_msg_cl.
     */
    init {
        mConfig.showPortrait = true
        mConfig.centerInHorizontal = true
        mConfig.showSummaryWithName = false
        mConfig.showContentBubble = false
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: PrivateUserGiftMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false reports the tap as not handled by this provider.
        return false
    }
}
