/*
 * Binds one family chat message to a list row in a multi-item adapter, filling in sender name,
 * identity, avatar and message text. Messages with user id -1 get a plain row with no name,
 * identity or avatar image. Other messages get the sender's details. Their head frame, chat bubble
 * and title decoration are not drawn during binding. They are drawn by an attach listener that
 * reads the sender's dress-up list each time the row view is attached to a window. The listener is
 * kept in the row view's tag, so the next bind on a recycled view can remove it first.
 */
package com.pelmetra.core.room.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.getDealWithChatContent
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.identity.IdentityView
import com.pelmetra.core.widget.svga.SvgaPlaer

import xuwu.solo.enums.Enum.MallEnum
import xuwu.solo.im.Rc
import xuwu.solo.mall.Dress

/**
 * The activity is the context for Glide loads. When listener is null, avatar and row taps do
 * nothing.
 */
class FamilyChatMsgManager(
        var activity: Activity,
        var listener: OnChatMsgClickListener? = null
) : BaseViewHolderManager<Rc.RoomTextMsg.Builder>(){

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_familychat
    }

    /**
     * Binding returns early if either the holder or the message is null, which leaves the row
     * showing whatever it had before.
     */
    override fun onBindViewHolder(holder: BaseViewHolder?, roomTextMsg: Rc.RoomTextMsg.Builder?) {
        if (holder == null) {
            return
        }
        if (roomTextMsg == null) {
            return
        }

        SLLogger.kklog("FamilyChatMsgManager:text:${roomTextMsg.text}")

        // Recycled rows still carry the attach listener from their previous message in the tag.
        // Removing it stops that old message's decorations from being applied when the row
        // attaches again.
        holder.itemView.apply {
            if (tag is View.OnAttachStateChangeListener) {
                removeOnAttachStateChangeListener(tag as View.OnAttachStateChangeListener)
            }
        }

        var sl_chatcontent_fc = getView(holder.itemView, R.id.sl_chatcontent_fc) as TextView
        var sl_name_fc = getView(holder.itemView, R.id.sl_name_fc) as TextView
        var sl_avatar_fc = getView(holder.itemView, R.id.sl_avatar_fc) as ImageView
        var sl_identity_fc = getView(holder.itemView, R.id.sl_identity_fc) as IdentityView
        var sl_frame_fc = getView(holder.itemView, R.id.sl_frame_fc) as SVGAImageView
        var sl_svtitle_fc = getView(holder.itemView, R.id.sl_svtitle_fc) as SVGAImageView
        var sl_chatbubble_fc = getView(holder.itemView, R.id.sl_chatbubble_fc) as RelativeLayout

        // The -1 branch removes the old listener but adds no new one. It also leaves the tag and
        // the frame and title views as they were, and gives the bubble the default shape.
        if (roomTextMsg.userInfo.userId == -1) {
            sl_identity_fc.visibility = View.GONE
            sl_name_fc.visibility = View.GONE
            sl_chatcontent_fc.setText(getDealWithChatContent(roomTextMsg.text))
            sl_chatbubble_fc.background =
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_4018191a_4_14_14_14)
            sl_avatar_fc.setImageDrawable(null)
        } else {
            sl_identity_fc.visibility = View.VISIBLE
            sl_name_fc.visibility = View.VISIBLE

            var img_noblelevel = getView(holder.itemView, R.id.sl_noblelevel_img) as ImageView
            // The noble badge is shown only for a noble level above 0, but the image is requested
            // at every level.
            img_noblelevel.visibility = if (roomTextMsg.userInfo.userNobleLevel > 0) View.VISIBLE else View.GONE
            GlideUtil.loadImageView(activity, img_noblelevel, roomTextMsg.userInfo.userNobleImage)


            sl_name_fc.setText(roomTextMsg.userInfo.nickname)
            sl_name_fc.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_white50))
            sl_identity_fc.showRoleType(roomTextMsg.userInfo)
            SLLogger.kklog(" HuMsg-adapter:"+roomTextMsg.userInfo.huYanNum)
            // A huYanNum greater than 1 replaces the avatar with a fixed mipmap icon. A value of 1
            // or less loads the user's avatar.
            if (roomTextMsg.userInfo.huYanNum > 1){
                sl_avatar_fc.setImageResource(R.mipmap.sl_skillpigicon)
            }else{
                GlideUtil.loadAvatar(activity, sl_avatar_fc, roomTextMsg.userInfo.avatar)
            }
            sl_avatar_fc.setOnClickListener {
                // Taps are ignored for user id 0, and no callback fires in that case.
                if (roomTextMsg.userInfo.userId != 0) listener?.onClickAvatar(roomTextMsg.userInfo.userId)
            }
            var text = roomTextMsg.text
            sl_chatcontent_fc.setText(getDealWithChatContent(text))
            // The default bubble is set at bind time, so a recycled row never shows the previous
            // sender's bubble before the attach listener runs.
            sl_chatbubble_fc.background =
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_4018191a_4_14_14_14)
            //自适应headerframe
            var checkFrame = object : View.OnAttachStateChangeListener {
                // The code runs on each attach, not just the first, so decorations are looked up
                // again whenever the row scrolls back into view. A listener added while the view
                // is already attached takes effect only at the next attach.
                override fun onViewAttachedToWindow(v: View?) {

                    v?.let {

                        // The frame stays invisible when the user has no HEAD dress-up, hiding any
                        // frame left from a recycled row.
                        sl_frame_fc.visibility = View.INVISIBLE
                        var frameInfo = UserManager.getDressUpByType(roomTextMsg.userInfo.dressInfoList.asArrayList(), MallEnum.DressType.HEAD)
                        frameInfo?.let {
                            sl_frame_fc.visibility = View.VISIBLE
                            // A resource path ending in ".svga" plays as an SVGA animation, and
                            // any other path loads through Glide as a plain image.
                            if (it.svga.endsWith(".svga")) {
                                SvgaPlaer.getInstance(holder.itemView.context)
                                    .loadHeadFrameInRV(sl_frame_fc, frameInfo.svga)
                            } else {
                                GlideUtil.loadImageView(activity, sl_frame_fc, frameInfo.svga)
                            }
                        }

                        var bubbleInfo = UserManager.getDressUpByType(roomTextMsg.userInfo.dressInfoList.asArrayList(), MallEnum.DressType.BUBBLE)
                        if (bubbleInfo == null) {
                            sl_chatbubble_fc.background =
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_4018191a_4_14_14_14)
                        } else {
                            // When there is a BUBBLE dress-up, its resource is loaded as a
                            // nine-patch background for the bubble layout.
                            GlideUtil.loadNinePatch(activity, sl_chatbubble_fc, bubbleInfo.svga)

                        }

                        var svTitleInfo = UserManager.getDressUpByType(roomTextMsg.userInfo.dressInfoList.asArrayList(), MallEnum.DressType.LIGHT)
                        if (svTitleInfo == null) {
                            sl_svtitle_fc.visibility = View.GONE
                        } else {
                            sl_svtitle_fc.visibility = View.VISIBLE
                            //自适应宽高
                            if (svTitleInfo.width > 0 && svTitleInfo.height > 0) {
                                // Both sizes must be positive to be used, for example width 60 and
                                // height 20 become dp2px of 60 and 20. If either is 0 or less, the
                                // title falls back to 58 by 24 dp.
                                sl_svtitle_fc.layoutParams.apply {
                                    height = dp2px(holder.itemView.context, svTitleInfo.height.toFloat())
                                    width = dp2px(holder.itemView.context, svTitleInfo.width.toFloat())
                                }
                            } else {
                                sl_svtitle_fc.layoutParams.apply {
                                    height = dp2px(holder.itemView.context, 24F)
                                    width = dp2px(holder.itemView.context, 58F)
                                }
                            }

                            if (svTitleInfo.svga.endsWith(".svga")) {
                                // Non-empty text is drawn into the animation through a dynamic
                                // entity built from the item's font and text. Empty text plays the
                                // animation without it.
                                if (svTitleInfo.text.length > 0) { //带有变量文本
                                    SvgaPlaer.getInstance(holder.itemView.context)
                                        .loadSVGAFrameWithName(
                                            sl_svtitle_fc,
                                            svTitleInfo.svga,
                                            SvgaPlaer.getInstance(holder.itemView.context)
                                                .generateSVGADynamicEntity(svTitleInfo.font, svTitleInfo.text)
                                        )
                                } else {
                                    SvgaPlaer.getInstance(holder.itemView.context).loadSkillFrame(sl_svtitle_fc, svTitleInfo.svga)
                                }
                            } else {
                                GlideUtil.loadImageView(activity, sl_svtitle_fc, svTitleInfo.svga)
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View?) {
                }

            }
            holder.itemView.addOnAttachStateChangeListener(checkFrame)
            // The tag holds the listener so the next bind can find it and remove it.
            holder.itemView.setTag(checkFrame)
        }

        // The row tap passes the full user info, also for messages with user id -1.
        holder.itemView.setOnClickListener {
            listener?.onClickItem(roomTextMsg.userInfo)
        }
    }


}
