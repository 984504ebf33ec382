/*
 * Renders a custom play-invite chat message in a RongCloud conversation list and offers refuse and
 * agree buttons. One inflated layout holds two constraint layouts, and binding shows one of them
 * based on message direction, filling it from the built protobuf payload. Either button logs an
 * analytics event and sends a PlayOperationRequest through NetWorkManager, then toasts the
 * server's reply text or the error text. The list summary shows a fixed label unless the message
 * is null or marked to self-destruct.
 */
package com.pelmetra.core.im.custom.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.im.custom.message.PrivateUserPlayMessage
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.dp2px
import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum.PlayOperationType
import xuwu.solo.play.Play

class PrivateUserPlayMessageItemProvider : BaseMessageItemProvider<PrivateUserPlayMessage>() {
    /**
     * Shows the avatar, keeps the item aligned to its side rather than centred, and turns off the
     * default bubble because this layout sets its own background drawable.
     */
    init {
        mConfig.showPortrait = true
        mConfig.centerInHorizontal = false
        mConfig.showSummaryWithName = false
        mConfig.showContentBubble = false
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.sl_rcmessage_privateuserplay, parent, false)
        val vh = ViewHolder(parent.context, view)
        // Keeps the holder reachable from the inflated view through its tag.
        view.tag = vh
        return vh
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: PrivateUserPlayMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Reports a tap on the message body as not handled, since only the two buttons carry
        // actions.
        return false
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: PrivateUserPlayMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        if (holder == null || message == null) return
        // The payload builder is built again on each bind, and again inside each click listener,
        // so a click reads currUserId at tap time.
        val msg = message.privateUserPlayMessage.build()

        val mMessageLayout = holder.getView<RelativeLayout>(R.id.sl_messagelayout)
        val clRight = holder.getView<ConstraintLayout>(R.id.cl_right)
        val clLeft = holder.getView<ConstraintLayout>(R.id.cl_left)

        val tvContent = holder.getView<TextView>(R.id.sl_content)
        val mTvInfo = holder.getView<TextView>(R.id.sl_playmate_tv)

        val tvLeft = holder.getView<TextView>(R.id.sl_leftbtn)
        val tvRight = holder.getView<TextView>(R.id.sl_rightbtn)

        val mImageView = holder.getView<ImageView>(R.id.sl_playmate_img)

        // The cast assumes the item view's layout params are MarginLayoutParams and would throw
        // ClassCastException otherwise.
        val layoutParams: ViewGroup.MarginLayoutParams =
            holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Sent messages are indented from the start, received ones from the end
        if (uiMessage?.messageDirection == Message.MessageDirection.SEND) {
            // For example, a sent item gets a 40dp start margin and a 0dp end margin, so it sits
            // toward the end edge, while the else branch mirrors this.
            layoutParams.marginEnd = dp2px(holder.context, 0f)
            layoutParams.marginStart = dp2px(holder.context, 40f)
            clRight?.visibility = View.VISIBLE
            clLeft?.visibility = View.GONE
            clRight?.setBackground(
                ContextCompat.getDrawable(
                    holder.context,
                    R.drawable.shape_left_white_chatbg
                )
            )

            // Only the info text is filled on the sent side, so the button labels here come from
            // whatever the layout or an earlier bind left.
            mTvInfo?.text = msg?.contentSend
        } else {
            layoutParams.marginEnd = dp2px(holder.context, 40f)
            layoutParams.marginStart = dp2px(holder.context, 0f)
            clRight?.visibility = View.GONE
            clLeft?.visibility = View.VISIBLE
            clLeft?.setBackground(
                ContextCompat.getDrawable(
                    holder.context,
                    R.drawable.shape_right_white_chatbg
                )
            )
            tvContent?.text = msg?.contentTo
            tvLeft?.text =  holder.context.getString(R.string.sl_refuse)
            tvRight?.text = holder.context.getString(R.string.sl_agree)
        }
        // Margins were changed on the existing params object, so a new layout pass is needed for
        // them to take effect.
        holder.itemView.requestLayout()
        // Listeners are set again on every bind, replacing those left on a recycled view, and the
        // double-click guard drops rapid repeat taps. A missing currUserId is sent as 0.
        tvLeft?.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                val mapEvent = HashMap<String, Any>()
                mapEvent.put("type", "拒绝")
                MobclickAgent.onEventObject(holder.context, "partner_invite_operation", mapEvent)
                doPlaymateOperation(message.privateUserPlayMessage.build()?.currUserId?:0, PlayOperationType.PLAY_REFUSE)
            }
        }
        tvRight?.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                val mapEvent = HashMap<String, Any>()
                mapEvent.put("type", "同意")
                MobclickAgent.onEventObject(holder.context, "partner_invite_operation", mapEvent)
                doPlaymateOperation(message.privateUserPlayMessage.build()?.currUserId?:0, PlayOperationType.PLAY_AGREE)
            }
        }
    }

    /**
     * Sends the chosen operation for the given user id as sendinviteId. On success the response
     * stream is parsed and its msg is toasted; on failure the error code and body are ignored and
     * only errorMsg is toasted.
     */
    private fun doPlaymateOperation(
        toUserID: Int,
        type: PlayOperationType
    ) {
        val req = Play.PlayOperationRequest.newBuilder()
        req.sendinviteId = toUserID
        req.type = type
        val request = req.build()
        SLLogger.kklog("doPlaymateOperation-request:${NetWorkManager.getInstance().jsonFormat(request)}")
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_PLAY_OPERATION,
            request.toByteArray(),
            { inputStream ->
                val response = Play.PlayOperationResponse.parseFrom(inputStream)
                val msg = response.msg

                ExceptionHandle.toast(msg)
            }, { _: CodeOuterClass.Code.ErrorCode, errorMsg: String, _: ByteArray ->
                //访问服务器失败
                ExceptionHandle.toast(errorMsg)
            })
    }

    override fun getSummarySpannable(
        context: Context?,
        mesage: PrivateUserPlayMessage?
    ): Spannable {
        // A null message and a self-destructing one both show the burn text, and context!! throws
        // if no context is passed.
        if (mesage == null) {
            return SpannableString(context!!.getString(R.string.rc_message_content_burn))
        } else if (mesage.isDestruct) {
            return SpannableString(context!!.getString(R.string.rc_message_content_burn))
        }
        return SpannableString(AndroidEmoji.ensure("【玩伴消息】"));
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        // Claims this provider for every PrivateUserPlayMessage so the list routes that content
        // type here.
        return messageContent is PrivateUserPlayMessage
    }
}
