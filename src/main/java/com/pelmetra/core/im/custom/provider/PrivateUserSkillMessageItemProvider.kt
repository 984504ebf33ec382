/*
 * Renders a private-chat message about a used skill inside the RongCloud conversation list and
 * turns its buttons into follow-up actions. Binding reads the message's protobuf payload. Whether
 * the message was sent or received, and whether the skill succeeded, then decide the margins,
 * bubble background, which icon view shows the image, and which of three buttons appear with what
 * labels. Clicks resolve the SoloLive context first. One button opens the user's skill screen or
 * sends a canned text back. The others call doLaunchSkills, which posts a UsedSkillRequest and, on
 * the jewel error code, forwards a jewel-paid copy of that request over ChannelBus.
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

import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.im.custom.message.PrivateUserSkillMessage
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.svga.SvgaPlaer

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.user.User

/**
 * isMessageViewType routes only PrivateUserSkillMessage content to this provider.
 */
class PrivateUserSkillMessageItemProvider : BaseMessageItemProvider<PrivateUserSkillMessage>() {
    init {
        // Items sit beside a portrait rather than centered, and the framework bubble is off
        // because bind sets its own background on the layout.
        mConfig.showPortrait = true
        mConfig.centerInHorizontal = false
        mConfig.showSummaryWithName = false
        mConfig.showContentBubble = false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sl_rcmessage_privateuserskill, parent, false)
        val holder = ViewHolder(parent.context, view)
        // The tag links the inflated view back to its holder.
        view.tag = holder
        return holder
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: PrivateUserSkillMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        if (holder != null && message != null) {
            // The payload is built from the message's builder here, and the click listeners build
            // it again when they run.
            val msg = message.privateUserMsg.build()
            val msgParentView: ConstraintLayout? = holder.getView(R.id.sl_msg_cl)
            val contentText: TextView? = holder.getView(R.id.sl_content)
            val leftBtn: TextView? = holder.getView(R.id.sl_leftbtn)
            val rightBtn: TextView? = holder.getView(R.id.sl_rightbtn)
            val centerBtn: TextView? = holder.getView(R.id.sl_centerbtn)
            val leftIcon: SVGAImageView? = holder.getView(R.id.sl_lefticon)
            val rightIcon: SVGAImageView? = holder.getView(R.id.sl_righticon)
            val authTips: TextView = holder.getView(R.id.sl_authen_tips)
            // This cast assumes the list gives item views margin layout params; both margins are
            // reassigned on every bind so a recycled holder never keeps the other direction's
            // values.
            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams

            // Set in both branches because holders are recycled.
            if (msg.isReal) {
                authTips.visibility = View.VISIBLE
            } else {
                authTips.visibility = View.GONE
            }

            // A null uiMessage counts as received.
            if (uiMessage?.messageDirection == Message.MessageDirection.SEND) {
                layoutParams.marginStart = dp2px(holder.context, 40f)
                layoutParams.marginEnd = dp2px(holder.context, 0f)
                leftIcon?.visibility = View.VISIBLE
                rightIcon?.visibility = View.GONE
                msgParentView?.background = ContextCompat.getDrawable(holder.context, R.drawable.shape_left_white_chatbg)

                loadIcon(leftIcon!!, msg.image)
                // The payload stores line breaks as a backslash followed by n, which is turned
                // into real newlines; the sender sees contentSend and the receiver contentTo.
                contentText?.text = msg?.contentSend?.replace("\\n", "\n")
                // For the sender, success shows only the center button and failure shows upgrade
                // and retry side buttons.
                if (msg.skillSuccess) {
                    leftBtn?.visibility = View.GONE
                    rightBtn?.visibility = View.GONE
                    centerBtn?.visibility = View.VISIBLE
                    centerBtn?.text = holder.context.getString(R.string.sl_victory_pursuit)
                } else {
                    leftBtn?.visibility = View.VISIBLE
                    leftBtn?.text = holder.context.getString(R.string.sl_skill_upgrade)
                    rightBtn?.visibility = View.VISIBLE
                    rightBtn?.text = holder.context.getString(R.string.sl_one_more_again)
                    centerBtn?.visibility = View.GONE
                }
            } else {
                layoutParams.marginEnd = dp2px(holder.context, 40f)
                layoutParams.marginStart = dp2px(holder.context, 0f)
                leftIcon?.visibility = View.GONE
                rightIcon?.visibility = View.VISIBLE
                msgParentView?.background = ContextCompat.getDrawable(holder.context, R.drawable.shape_right_white_chatbg)

                loadIcon(rightIcon!!, msg.image)
                contentText?.text = msg?.contentTo?.replace("\\n", "\n")
                // For the receiver the layout flips: success shows two side buttons, failure only
                // the center one, so a received failed skill leads to launching it back at
                // currUserId.
                if (msg.skillSuccess) {
                    leftBtn?.visibility = View.VISIBLE
                    leftBtn?.text = holder.context.getString(R.string.sl_tolerating)
                    rightBtn?.visibility = View.VISIBLE
                    rightBtn?.text = holder.context.getString(R.string.sl_payback)
                    centerBtn?.visibility = View.GONE
                } else {
                    leftBtn?.visibility = View.GONE
                    rightBtn?.visibility = View.GONE
                    centerBtn?.visibility = View.VISIBLE
                    centerBtn?.text = holder.context.getString(R.string.sl_counterattack)
                }
            }

            // Listeners are replaced on each bind and capture this bind's msg and uiMessage; when
            // getSLContext returns null a click does nothing.
            leftBtn?.setOnClickListener {
                val context = SoloLive.getInstance().getSLContext()
                context?.let {
                    if (uiMessage?.messageDirection == Message.MessageDirection.SEND) {
                        SoloLive.getInstance().launcherMySkillActivity(it)
                    } else {
                        // The canned reply goes to rcUid, or to an empty id when it is null.
                        RongYunManager.getInstance().sendTextMessage(
                            Conversation.ConversationType.PRIVATE,
                            msg?.rcUid?:"",
                            it.getString(R.string.sl_tolerating_tip)
                        )
                    }
                }
            }
            rightBtn?.setOnClickListener {
                val context = SoloLive.getInstance().getSLContext()
                context?.let {
                    // The target is otherUserId for a sent message and currUserId for a received
                    // one, falling back to 0.
                    var touserId = if (uiMessage?.messageDirection == Message.MessageDirection.SEND) {
                        message.privateUserMsg.build()?.otherUserId?:0
                    }else{
                        message.privateUserMsg.build()?.currUserId?:0
                    }
                    doLaunchSkills(it, message.privateUserMsg.build()?.skillId?:0, touserId)
                }
            }
            // Same targeting as the right button, so both the center and right buttons relaunch
            // the message's skill.
            centerBtn?.setOnClickListener {
                val context = SoloLive.getInstance().getSLContext()
                context?.let {
                    var touserId = if (uiMessage?.messageDirection == Message.MessageDirection.SEND) {
                        message.privateUserMsg.build()?.otherUserId?:0
                    }else{
                        message.privateUserMsg.build()?.currUserId?:0
                    }
                    doLaunchSkills(it, message.privateUserMsg.build()?.skillId?:0, touserId)
                }
            }
        }
    }

    /**
     * Only a URL ending in ".svga" goes to the SVGA player; anything else, including an empty
     * string, goes to Glide.
     */
    fun loadIcon(targetView: SVGAImageView, resUrl: String) {
        if (resUrl.endsWith(".svga")) {
            SvgaPlaer.getInstance(targetView.context).loadSvgaImage(targetView, resUrl)
        } else {
            GlideUtil.loadImageView(targetView.context, targetView, resUrl)
        }
    }

    /**
     * userJewel defaults to false, and a null value also becomes false; isRandom is always true
     * and roomId falls back to 0 when RoomManager has none.
     */
    private fun doLaunchSkills(context: Context, skillID: Int, toUserID: Int, userJewel: Boolean? = false) {
        val usedSkillRequest = User.UsedSkillRequest.newBuilder()
        usedSkillRequest.skillId = skillID
        usedSkillRequest.userId = toUserID
        usedSkillRequest.roomId = RoomManager.getInstance(context).getRoomID() ?: 0
        usedSkillRequest.isRandom = true
        usedSkillRequest.isJewel = userJewel ?: false
        val request = usedSkillRequest.build()

        SLLogger.kklog("doLaunchSkills-request:" + NetWorkManager.getInstance().jsonFormat(request))
        // The request travels as protobuf bytes; the first lambda handles success, the second
        // failure with an error code and message.
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_SKILL_USED, request.toByteArray(), {
            toast(context, context.getString(R.string.sl_launchskills_success))
        }, { errorCode, errorMsg, _ ->
            SLLogger.kklog("doLaunchSkills-errorCode:" + errorCode)
            // Rebuilds the same request with isJewel set to true and sends its bytes with the
            // server's message as an event; this method does not resend it itself.
            if (errorCode == CodeOuterClass.Code.ErrorCode.USED_SKILL_IS_JEWEL_MSG) {
                // Ask for confirmation to retry the skill paid with jewels
                ChannelBus.getInstance()
                    .send(EventEntity(Events.EVENT_SDK_CONFRIM_USERSKILL, User.UsedSkillRequest.newBuilder().apply {
                        skillId = skillID
                        userId = toUserID
                        roomId = RoomManager.getInstance(context).getRoomID() ?: 0
                        isRandom = true
                        isJewel = true
                    }.build().toByteArray(), errorMsg))
            } else if (errorMsg.isNotEmptyOrBlank()) {
                toast(context, errorMsg)
            }
        })
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return (messageContent is PrivateUserSkillMessage)
    }

    /**
     * A null or destruct message shows the burn string, any other shows a fixed label passed
     * through AndroidEmoji.ensure; a null context throws.
     */
    override fun getSummarySpannable(context: Context?, mesage: PrivateUserSkillMessage?): Spannable {
        var rCContent: Spannable
        if (mesage == null) {
            rCContent = SpannableString(context!!.getString(R.string.rc_message_content_burn))
        } else {
            if (mesage.isDestruct()) {
                rCContent = SpannableString(context!!.getString(R.string.rc_message_content_burn))
            } else {
                rCContent = SpannableString(AndroidEmoji.ensure("【技能消息】"))
            }
        }
        return rCContent
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: PrivateUserSkillMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false leaves the click unconsumed by this provider.
        return false
    }
}
