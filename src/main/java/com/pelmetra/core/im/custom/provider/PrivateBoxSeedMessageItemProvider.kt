/*
 * Renders a PrivateBoxSeedMessage as a card with an icon, text and, for received messages only,
 * two buttons, and gives it a fixed summary label. The binding mirrors the card by message
 * direction: a sent message shows the left icon, the left background and contentSend, and a
 * received one shows the right icon, the right background, contentTo and the two buttons. Both
 * buttons log the same analytics event with a different type value and then ask SoloLive's event
 * handler to open the cornucopia page with a CornucopiaBean serialised to JSON. The left button
 * passes the local user's ID, and the right one passes the message's currUserId. loadIcon picks
 * SVGA playback or a plain image load from the URL's extension.
 */
package com.pelmetra.core.im.custom.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.opensource.svgaplayer.SVGAImageView
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.bean.CornucopiaBean
import com.pelmetra.core.im.custom.message.PrivateBoxSeedMessage
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer
import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class PrivateBoxSeedMessageItemProvider : BaseMessageItemProvider<PrivateBoxSeedMessage>() {

    /**
     * These settings match the other custom provider: portrait on, not centred, no name in the
     * summary and no framework bubble, because the card draws its own background.
     */
    init {
        mConfig.showPortrait = true
        mConfig.centerInHorizontal = false
        mConfig.showSummaryWithName = false
        mConfig.showContentBubble = false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.sl_rcmessage_privateuserskill, parent, false)
        val holder = ViewHolder(parent.context, v)
        v.tag = holder
        return holder
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: PrivateBoxSeedMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        if (holder == null) return
        if (message == null) return
        // The payload is built once per bind, and the click handlers below capture this msgData,
        // so each button acts on the message bound most recently.
        val msgData = message.privateUserMsg.build()
        val msgLayout: ConstraintLayout? = holder.getView(R.id.sl_msg_cl)
        val textViewMsg: TextView? = holder.getView(R.id.sl_content)
        val leftTv: TextView? = holder.getView(R.id.sl_leftbtn)
        val rightTv: TextView? = holder.getView(R.id.sl_rightbtn)
        val middleTv: TextView? = holder.getView(R.id.sl_centerbtn)
        val leftIcon: SVGAImageView? = holder.getView(R.id.sl_lefticon)
        val rightIcon: SVGAImageView? = holder.getView(R.id.sl_righticon)
        val tipsTv: TextView = holder.getView(R.id.sl_authen_tips)
        val bgView = holder.itemView
        // The item view's layout params must be MarginLayoutParams or the cast throws. They are
        // changed in place, so the margins set below take effect on this view without being
        // reassigned.
        var params = bgView.layoutParams as ViewGroup.MarginLayoutParams
        // Holders are reused across messages, so the tips and middle button are hidden on every
        // bind to keep a reused holder from showing another message's state.
        tipsTv.visibility = View.GONE
        middleTv?.visibility = View.GONE

        // A null uiMessage falls to the received branch. Sent messages get a 40dp start margin and
        // received ones a 40dp end margin, which pushes the card toward the matching side.
        if (uiMessage?.messageDirection == Message.MessageDirection.SEND) {
            params.marginStart = holder.context.dp2px(40f)
            params.marginEnd = holder.context.dp2px(0f)
            leftIcon?.visibility = View.VISIBLE
            rightIcon?.visibility = View.GONE

            msgLayout?.background = ContextCompat.getDrawable(holder.context, R.drawable.shape_left_white_chatbg)
            // The non-null assertion means the layout must contain the left icon view, or binding
            // a sent message throws.
            loadIcon(leftIcon!!, msgData.image)
            // Escaped "\n" sequences in the payload become real line breaks. For example, "a\\nb"
            // shows as two lines.
            textViewMsg?.text = msgData.contentSend?.replace("\\n", "\n")
            leftTv?.visibility = View.GONE
            rightTv?.visibility = View.GONE
        } else {
            params.marginEnd = holder.context.dp2px(40f)
            params.marginStart = holder.context.dp2px(0f)
            leftIcon?.visibility = View.GONE
            rightIcon?.visibility = View.VISIBLE

            msgLayout?.background = ContextCompat.getDrawable(holder.context, R.drawable.shape_right_white_chatbg)
            loadIcon(rightIcon!!, msgData.image)
            textViewMsg?.text = msgData.contentTo?.replace("\\n", "\n")
            leftTv?.let {
                it.visibility = View.VISIBLE
                it.text = holder.context.getString(R.string.sl_go_home_see_see)
            }
            rightTv?.let {
                it.visibility = View.VISIBLE
                it.text = holder.context.getString(R.string.sl_go_to_visit)
            }
        }

        // Listeners are set on every bind whatever the button's visibility, and each replaces the
        // previous one. The jump happens only while SoloLive has an slContext, and it uses the
        // local user's ID from SLPreference.
        leftTv?.setOnClickListener {
            val map  = HashMap<String, Any>()
            map["type"] = "回家看看"
            MobclickAgent.onEventObject(holder.context, "agate_message_interact", map)
            SoloLive.getInstance().slContext?.let {
                SoloLive.getInstance().soloEventHandler?.doJump2Page(
                    JumpPageType.CORNUCOPIA_PAGE,
                    Gson().toJson(
                        CornucopiaBean(0, SLPreference.fetchUserID(), 0)
                    ))
            }
        }
        // Unlike the left button, this handler does not check slContext before asking for the
        // jump, and it targets the message's currUserId.
        rightTv?.setOnClickListener {
            val map  = HashMap<String, Any>()
            map["type"] = "去拜访TA"
            MobclickAgent.onEventObject(holder.context, "agate_message_interact", map)

            SoloLive.getInstance().soloEventHandler?.doJump2Page(
                JumpPageType.CORNUCOPIA_PAGE,
                Gson().toJson(
                    CornucopiaBean(0, msgData.currUserId, 0)
                ))
        }
    }

    /**
     * The check is case-sensitive, so "x.svga" goes to SvgaPlaer while "x.SVGA" and "x.png" go to
     * GlideUtil.
     */
    fun loadIcon(targetView: SVGAImageView, resUrl: String) {
        if (resUrl.endsWith(".svga")) {
            SvgaPlaer.getInstance(targetView.context).loadSvgaImage(targetView, resUrl)
        } else {
            GlideUtil.loadImageView(targetView.context, targetView, resUrl)
        }
    }


    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is PrivateBoxSeedMessage
    }

    /**
     * Only null and self-destructing messages get the resource string. Every other message gets
     * the same fixed label, whatever its content.
     */
    override fun getSummarySpannable(context: Context?, mesage: PrivateBoxSeedMessage?): Spannable {
        return if (mesage == null) {
            SpannableString(context!!.getString(R.string.rc_message_content_burn))
        } else if (mesage.isDestruct) {
            SpannableString(context!!.getString(R.string.rc_message_content_burn))
        } else {
            SpannableString(AndroidEmoji.ensure("【聚宝盆消息】"))
        }
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: PrivateBoxSeedMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false leaves click handling to the framework. The card's own buttons handle
        // their own clicks in the listeners set during binding.
        return false
    }
}
