/*
 * Renders a custom chat message of type PrivateEggApplyMessage in the RongCloud IM message list
 * and lets its receiver answer it. Each item inflates one layout, and binding reads the message's
 * built payload to choose margins, background, text and icon by whether the current user sent it.
 * Only received messages show the center help button. Tapping it logs an analytics event, posts a
 * help request for the payload's user id, and on success sends a fixed text reply to the message's
 * sender in a private conversation. A missing-certification error offers a jump to real-name
 * verification; other errors are toasted.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.opensource.svgaplayer.SVGAImageView
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.im.custom.message.PrivateEggApplyMessage
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SLContext
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.svga.SvgaPlaer

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

import xuwu.solo.BoxSeed.Box
import xuwu.solo.common.CodeOuterClass

class PrivateEggApplyMessageItemProvider : BaseMessageItemProvider<PrivateEggApplyMessage>() {

    /**
     * These settings hold for every item this provider renders; the layout draws its own bubble
     * background per direction, so the default one is turned off.
     */
    init {
        mConfig.showPortrait = true // 是否显示头像
        mConfig.centerInHorizontal =
            false // 整体是否居中
        mConfig.showSummaryWithName = false // 会话列表是否显示用户名
        mConfig.showContentBubble = false // 是否显示消息背景
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val layoutId = R.layout.sl_rcmessage_privateuserskill
        val view =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val holder = ViewHolder(parent.context, view)
        view.tag = holder
        return holder
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: PrivateEggApplyMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Returns before touching any view, so a recycled view whose holder or message is null
        // keeps whatever it showed before.
        if (holder == null || message == null){
            return
        }
        // The payload is rebuilt from its builder on each bind; image, contentSend, contentTo and
        // currUserId are all read from this one object.
        val msg = message.privateUserMsg.build()
        val msgLayout = holder.getView<ConstraintLayout>(R.id.sl_msg_cl)
        val content = holder.getView<TextView>(R.id.sl_content)
        val leftBtn = holder.getView<TextView>(R.id.sl_leftbtn)
        val rightBtn = holder.getView<TextView>(R.id.sl_rightbtn)
        val centerBtn = holder.getView<TextView>(R.id.sl_centerbtn)
        val leftIcon = holder.getView<SVGAImageView>(R.id.sl_lefticon)
        val rightIcon = holder.getView<SVGAImageView>(R.id.sl_righticon)
        val authenTips: TextView = holder.getView(R.id.sl_authen_tips)

        // Margins are written straight into this params object; the 40dp side pushes the bubble
        // away from the opposite screen edge.
        val itemLayoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams

        // Reset on every bind because views are recycled; nothing later in this method shows these
        // three again.
        authenTips.visibility = View.GONE
        leftBtn?.visibility = View.GONE
        rightBtn?.visibility = View.GONE

        // 显示自己左边/对方右边
        if (uiMessage?.messageDirection == Message.MessageDirection.SEND) {
            // A null uiMessage does not match SEND, so it falls to the received branch below.
            itemLayoutParams.marginStart = dp2px(holder.context, 40f)
            itemLayoutParams.marginEnd = dp2px(holder.context, 0f)
            leftIcon?.visibility = View.VISIBLE
            rightIcon?.visibility = View.GONE
            msgLayout?.background =  ContextCompat.getDrawable(holder.context, R.drawable.shape_left_white_chatbg)
            loadIcon(leftIcon!!,msg.image)
            // Turns literal backslash-n pairs into real line breaks, e.g. the text a\nb written
            // with a backslash shows as two lines.
            content?.text = msg?.contentSend?.replace("\\n","\n")
            centerBtn?.visibility = View.GONE
        } else {
            // Received side: both icons hidden, receiver-facing text, and the center button
            // labelled with the default help string.
            itemLayoutParams.marginEnd = dp2px(holder.context, 40f)
            itemLayoutParams.marginStart = dp2px(holder.context, 0f)
            leftIcon?.visibility = View.GONE
            rightIcon?.visibility = View.GONE
            msgLayout?.background =  ContextCompat.getDrawable(holder.context, R.drawable.shape_right_white_chatbg)
            content?.text = msg?.contentTo?.replace("\\n","\n")
            //centerBtn加载默认帮助
            if (centerBtn != null){
                centerBtn.visibility = View.VISIBLE
                centerBtn.text = holder.context.getString(R.string.sl_help_egg)
            }
        }

        // The listener is attached in both branches, but the button is only visible for received
        // messages. A click does nothing when the SDK context is missing, or when there is neither
        // a user-info id nor a sender id.
        centerBtn?.setOnClickListener {
            MobclickAgent.onEventObject(holder.context, "agate_egg_action", HashMap<String, Any>().apply {
                this["type"] = "聚宝盆-彩蛋-助力"
            })
            val slContext = SoloLive.getInstance().slContext ?: return@setOnClickListener
            val rcuid = uiMessage?.userInfo?.userId ?: uiMessage?.message?.senderUserId
                ?: return@setOnClickListener
            // The server request carries currUserId from the payload, while the reply text goes to
            // the rcuid found above.
            doEggApply(slContext, msg.currUserId, rcuid)
        }
    }

    /**
     * Only URLs ending exactly in ".svga" (case-sensitive) go to the SVGA player; every other
     * string, including an empty one, goes to Glide.
     */
    fun loadIcon(targetView: SVGAImageView, resUrl: String) {
        if (resUrl.endsWith(".svga")) {
            SvgaPlaer.getInstance(targetView.context).loadSvgaImage(targetView, resUrl)
        } else {
            GlideUtil.loadImageView(targetView.context, targetView, resUrl)
        }
    }

    /**
     * Serializes a protobuf request holding only userID and posts it as bytes. The success
     * callback ignores the response stream and just sends the fixed text to rcuid.
     */
    private fun doEggApply(slContext: SLContext, userID: Int, rcuid: String) {
        val request =
            Box.BoxSeedEggHelpEggRequest.newBuilder().setUserId(userID).build()
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.BOX_SEED_HELP_EGG, request.toByteArray(), { inputStream ->
                RongYunManager.getInstance().sendTextMessage(
                    Conversation.ConversationType.PRIVATE,
                    rcuid,
                    "让我来助你一臂之力~"
                )
            }, { code, msg, data ->
                if (code === CodeOuterClass.Code.ErrorCode.USER_CERTIFICATION_NOT_EXIST) {
                    // On a missing-certification code, confirming the dialog asks the SDK event
                    // handler to open the real-name page. The dialog is shown through the top
                    // activity, which is cast to AppCompatActivity.
                    DialogManager.showSLConfirmDialog(
                        null,
                        slContext.getString(R.string.sl_please_realname_authentication),
                        slContext.getString(R.string.sl_go_realname_authentication),
                        slContext.getString(R.string.sl_cancel),
                        object : DialogManager.OnDialogListener{
                            override fun onConfirm() {
                                super.onConfirm()
                                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.REALNAME)
                            }
                        },
                        (ActivityManager.instance.topActivity as AppCompatActivity).supportFragmentManager
                    )
                } else {
                    // Any other error code only shows the server message as a toast.
                    ExceptionHandle.toast(msg)
                }
            })
    }

    override fun getSummarySpannable(
        context: Context?,
        mesage: PrivateEggApplyMessage?
    ): Spannable {
        // Null or self-destructing messages show the burn-after-reading placeholder, which needs a
        // non-null context; all others show a fixed label passed through emoji handling.
        return if (mesage == null || mesage.isDestruct) {
            SpannableString(context!!.getString(R.string.rc_message_content_burn))
        } else SpannableString(AndroidEmoji.ensure("【彩蛋助力消息】"))
    }

    /**
     * This check is how the list picks this provider for a message.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is PrivateEggApplyMessage
    }

    override fun onItemClick(
        holder: ViewHolder?,
        t: PrivateEggApplyMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false means this provider does not consume item clicks.
        return false
    }
}
