/*
 * Binds room chat messages into a list item layout. A sender userId of -1 shows only the processed
 * text; any other message also shows the sender's name, identity badge and avatar, and loads the
 * head frame and chat bubble dress-ups when the item is attached to the window. Each bind first
 * removes the attach listener stored in the item view's tag by the previous bind, so a reused view
 * does not keep loading another message's dress-ups. A prompt menu on the text offers copy, plus
 * an @ option for other users' messages, which is posted on ChannelBus.
 */
package com.pelmetra.core.room.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.clipData
import com.pelmetra.core.util.getDealWithChatContent
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.widget.identity.IdentityView
import com.pelmetra.core.widget.itemoptions.ChatPromptViewManager
import com.pelmetra.core.widget.itemoptions.Location
import com.pelmetra.core.widget.itemoptions.PromptViewHelper
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.enums.Enum.MallEnum.DressType
import xuwu.solo.im.Rc.RoomTextMsg

/**
 * The activity supplies strings, the clipboard and the prompt menu; the listener is optional and
 * receives avatar clicks only.
 */
class ChatMsgManager(var activity: Activity,var listener: OnChatMsgClickListener? = null) : BaseViewHolderManager<RoomTextMsg.Builder>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_commonchat
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, t: RoomTextMsg.Builder?) {
        // Either argument being null leaves the item view exactly as it was bound before.
        if (holder == null || t == null)return

        val itemView = holder.itemView
        // The tag holds only the listener set by a previous bind of a user message, so this is
        // skipped for fresh views.
        if (itemView.tag is View.OnAttachStateChangeListener){
            holder.itemView.removeOnAttachStateChangeListener(itemView.tag as View.OnAttachStateChangeListener)
        }
        val tvChatContent = getView(holder.itemView,R.id.sl_chatcontent_cc) as TextView
        val tvName = getView(holder.itemView, R.id.sl_name_cc) as TextView
        val ivAvatar = getView(holder.itemView, R.id.sl_avatar_cc) as ImageView
        val ivIdentityView = getView(holder.itemView, R.id.sl_identity_cc) as IdentityView
        val group = getView(holder.itemView, R.id.sl_userinfogroup) as Group
        val ivAvatarFrame = getView(holder.itemView,R.id.sl_frame_cc) as SVGAImageView
        val ivChatBubble = getView(holder.itemView,R.id.sl_chatbubble_cc) as RelativeLayout

        // -1 hides the whole user info group; the item then shows only the processed text and gets
        // no attach listener.
        if (t.userInfo.userId==-1){
            group.visibility = View.GONE
            tvChatContent.text = t.text.getDealWithChatContent()
        } else{
            group.visibility = View.VISIBLE
            tvName.text = t.userInfo.nickname
            val context = holder.itemView.context
            // Any gender other than MALE, including unknown values, falls back to the FEMALE
            // color.
            tvName.setTextColor(ContextCompat.getColor(context,
                    when(t.userInfo.gender){
                        GenderType.MALE -> R.color.color_97D6FB
                        GenderType.FEMALE -> R.color.color_FB97C2
                        else->R.color.color_FB97C2
                    }
            ))
            ivIdentityView.updateView(t.userInfo, UserManager.getDressUpByType(t.userInfo.dressInfoList.asArrayList(), DressType.LIGHT))
            GlideUtil.loadAvatar(context, ivAvatar, t.userInfo.avatar)

            ivAvatar.setOnClickListener{
                // A userId of 0 does not report avatar clicks.
                if (t.userInfo.userId!=0){
                    listener?.onClickAvatar(t.userInfo.userId)
                }
            }
            tvChatContent.text = t.text.getDealWithChatContent()
            /**
             * item显示到窗口时加载头像框和聊天气泡
             */
            val listener1 = object : View.OnAttachStateChangeListener{
                override fun onViewDetachedFromWindow(p0: View?) {

                }

                // The frame is cleared first so a recycled view does not show the previous
                // message's frame while the new one loads. A frame URL ending in ".svga" is played
                // as SVGA; any other URL is loaded as an image, and no head dress-up leaves the
                // frame empty.
                override fun onViewAttachedToWindow(p0: View?) {
                    if (p0 != null){
                        ivAvatarFrame.setImageResource(R.color.color_transparent)
                        val dressHead = UserManager.getDressUpByType(t.userInfo.dressInfoList.asArrayList(), DressType.HEAD)
                        dressHead?.let {
                            if (it.svga.endsWith(".svga")){
                                SvgaPlaer.getInstance(holder.itemView.context).loadHeadFrameInRV(ivAvatarFrame,it.svga)
                            }else{
                                GlideUtil.loadImageView(holder.itemView.context,ivAvatarFrame,it.svga)
                            }
                        }
                        val dressBubble = UserManager.getDressUpByType(t.userInfo.dressInfoList.asArrayList(), DressType.BUBBLE)
                        // Without a bubble dress-up the default drawable is set, so a reused view
                        // never keeps another user's bubble.
                        if(dressBubble == null){
                            ivChatBubble.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.shape_4018191a_4_14_14_14)
                        }else{
                            GlideUtil.loadNinePatch(holder.itemView.context, ivChatBubble,
                                dressBubble.svga)
                        }
                    }
                }

            }
            // Android calls this listener only on later attach events, not immediately if the view
            // is already attached.
            holder.itemView.addOnAttachStateChangeListener(listener1)
            /**
             * 记录监听，复用时先移除旧的监听
             */
            holder.itemView.tag = listener1
        }

        // A new helper is built on every bind. Your own messages get a one-entry menu (copy);
        // others get copy and @.
        val promptViewHelper = PromptViewHelper(activity)
        promptViewHelper.setPromptViewManager(ChatPromptViewManager(activity,
            if(UserManager.isCurrentUser(t.userInfo.userId))//自己发的
                arrayOf(activity.getString(R.string.sl_copy))
            else
                arrayOf(activity.getString(R.string.sl_copy),activity.getString(R.string.sl_atuser)),
            Location.TOP_RIGHT))
        promptViewHelper.addPrompt(tvChatContent)
        promptViewHelper.setOnItemClickListener(object : PromptViewHelper.OnItemClickListener{
            override fun onItemClick(position: Int) {
                // Position 0 is copy in both menus; any other position, which only exists in the
                // two-entry menu, sends the @ event.
                if (position==0){//复制
                    activity.clipData(tvChatContent.text.toString()) {
                        this@ChatMsgManager.toast(activity, activity.getString(R.string.sl_tip_clipdatasuccess))
                    }
                }else{
                    // The event carries the sender's id and nickname as a UserSpan for whichever
                    // receiver handles EVENT_SDK_ATUSER.
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_ATUSER,UserSpan(t.userInfo.userId,t.userInfo.nickname)))
                }
            }
        })
    }

}
