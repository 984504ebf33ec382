/*
 * Renders a recommended-user card in a RongIM conversation list as a centred item with no bubble,
 * showing an avatar, nickname, introduction, a percentage line and a gender icon. The adapter
 * calls isMessageViewType to send RecommendUserInfoMessage content here and
 * onCreateMessageContentViewHolder to inflate the card. It then calls bindMessageContentViewHolder
 * each time a row is shown, which also records the message id on IMConversationActivity.
 * getSummarySpannable supplies the preview text for the conversation list, and tapping the avatar
 * opens the user's profile.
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

import com.pelmetra.core.R
import com.pelmetra.core.im.custom.message.RecommendUserInfoMessage
import com.pelmetra.core.im.ui.IMConversationActivity
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.imageutil.GlideUtil

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

import xuwu.solo.enums.Enum.CommonEnum

class RecommendUserInfoMessageItemProvider : BaseMessageItemProvider<RecommendUserInfoMessage>() {
    /**
     * Layout flags for the base provider: no portrait, centred horizontally, no sender name in the
     * summary, and no content bubble around the card.
     */
    init {
        mConfig.showPortrait = false
        mConfig.centerInHorizontal = true
        mConfig.showSummaryWithName = false
        mConfig.showContentBubble = false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sl_rcmessage_recommenduserinfo, parent, false)
        val holder = ViewHolder(parent.context, view)
        // Storing the holder as the view's tag lets code that holds only the view get back to its
        // holder.
        view.tag = holder
        return holder
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is RecommendUserInfoMessage
    }


    override fun bindMessageContentViewHolder(
            holder: ViewHolder?,
            parentHolder: ViewHolder?,
            message: RecommendUserInfoMessage?,
            uiMessage: UiMessage?,
            position: Int,
            list: MutableList<UiMessage>?,
            listener: IViewProviderListener<UiMessage>?
    ) {
        // If the holder or message is null, nothing is bound, so a recycled view keeps its
        // previous contents.
        if (holder != null && message != null) {
                // Every bind overwrites this shared static, so it holds the id of whichever
                // recommend card was bound last, which follows scroll order rather than message
                // order. A null uiMessage stores null.
                IMConversationActivity.recoomendMsgID = uiMessage?.messageId
                SLLogger.kklog("messageId:"+uiMessage?.messageId)



                val  nickName = holder.getView<TextView>(R.id.sl_nickname_rui) //昵称
                val  des = holder.getView<TextView>(R.id.sl_des_rui) //简介
                val  matchingDegree = holder.getView<TextView>(R.id.sl_matching_degree) //匹配度
                val  avatar = holder.getView<ImageView>(R.id.sl_avatar_rui) //头像
                val  gender = holder.getView<ImageView>(R.id.sl_gender_rui) //性别标志

                //头像
                GlideUtil.loadAvatar(holder.itemView.context, avatar, message.userInfo.avatar)
                //昵称
                nickName.setText(message.userInfo.nickname)
                //个性签名
                des.setText(if (isNullOrEmptyOrBlank(message.userInfo.introduction))  "这是一个神秘人~"  else message.userInfo.introduction )
                //匹配度
                matchingDegree.setText(String.format(holder.itemView.context.getString(R.string.sl_matching_degree), "${message.userInfo.birthday}%"))
                //性别
                val genderIcon = when (message.userInfo.gender) {
                    CommonEnum.GenderType.MALE -> R.mipmap.sl_genderman_icon
                    CommonEnum.GenderType.FEMALE -> R.mipmap.sl_genderfemale_icon
                    else -> R.color.color_transparent
                }
                // Any other gender value falls back to the transparent colour resource instead of
                // an icon.
                gender.setImageResource(genderIcon)
                // Open the user's profile when the avatar is tapped
                holder.setOnClickListener(R.id.sl_avatar_rui, View.OnClickListener {
                    SoloLive.instance.launcherPersonalInfoActivity(holder.itemView.context, message.userInfo.userId)
                })
        }
    }

    override fun getSummarySpannable(
            context: Context?,
            mesage: RecommendUserInfoMessage?
    ): Spannable {
        // With no message, the preview falls back to the same rc_message_content_burn string that
        // destructing messages use.
        if (mesage == null) {
            return SpannableString(
                    context!!.getString(
                            R.string.rc_message_content_burn
                    )
            )
        }
        // Destructing messages hide their content in the preview. All others show the fixed digest
        // after passing it through AndroidEmoji.ensure.
        return if (mesage.isDestruct) {
            SpannableString(
                    context!!.getString(R.string.rc_message_content_burn)
            )
        } else {
            val digest = "推荐用户信息"
            SpannableString(AndroidEmoji.ensure(digest))
        }
    }

    override fun onItemClick(
            holder: ViewHolder?,
            t: RecommendUserInfoMessage?,
            uiMessage: UiMessage?,
            position: Int,
            list: MutableList<UiMessage>?,
            listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false reports the tap as not handled by this provider.
        return false
    }

}
