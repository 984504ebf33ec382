/*
 * Binds one top-message record into a list item for a multi-type adapter, with a white card style
 * or a room-chat style chosen by isRoomChat. Name, message text, avatar, headline icon and badges
 * are set directly during the bind. The recharge-level badge and the dress-up title icon are set
 * in an attach listener, so they are re-applied every time the item view is attached to a window.
 * That listener is stored in the item view's tag, so the next bind of a recycled view can remove
 * it before adding a new one.
 */
package com.pelmetra.core.worldPlaza.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.getDealWithChatContent
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.MallEnum
import xuwu.solo.enums.Enum.SubRechargeEnum.SubRechargeLevel
import xuwu.solo.room.Family

/**
 * Only a value of true selects the room-chat style; both null and false use the white card style.
 */
class WorldPlazaItem(var isRoomChat: Boolean? = false) : BaseViewHolderManager<Family.GetTopMsgResponseData.Builder>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Family.GetTopMsgResponseData.Builder?) {
        if (holder == null) return
        if (data == null) return
        // The previously bound attach listener is kept in the tag so it can be removed on rebind
        if (holder.itemView.tag is View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener(holder.itemView.tag as View.OnAttachStateChangeListener)
        }
        // Each lookup expects its id to exist in the layout returned by getItemLayoutId.
        val mRootLayout: ConstraintLayout = getView(holder.itemView, R.id.sl_rootlayout)
        val headlines_icon: ImageView = getView(holder.itemView, R.id.sl_worldplazaicon)
        val avatar: ImageView = getView(holder.itemView, R.id.sl_avatar_wp)
        val name: TextView = getView(holder.itemView, R.id.sl_name_wp)
        val msgcontetn: TextView = getView(holder.itemView, R.id.sl_msgcontetn_wp)
        val frame: SVGAImageView = getView(holder.itemView, R.id.sl_frame_wp)
        val titleicon: SVGAImageView = getView(holder.itemView, R.id.sl_titleicon_wp)

        val subrechargelevel: ImageView = getView(holder.itemView, R.id.sl_subrechargelevel_wp)
        // Only the room-chat branch sets ellipsize, so the other branch keeps whatever ellipsize a
        // recycled view already had.
        if (isRoomChat == true) {
            mRootLayout.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_9b94fe_5754ab_12)
            msgcontetn.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_white))
            msgcontetn.ellipsize=TextUtils.TruncateAt.END
            msgcontetn.maxLines=2
            name.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_white))
        } else {
            mRootLayout.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_white_16)
            msgcontetn.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_737475))
            msgcontetn.maxLines=1000
            name.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_272729))
        }
        // When the text contains this marker, a fixed local icon replaces the sender's avatar.
        if (data.text.contains("（胡言乱语中）")){
            GlideUtil.loadImageView(holder.itemView.context, avatar, R.mipmap.sl_skillpigicon)
        }else{
            GlideUtil.loadAvatar(holder.itemView.context, avatar, data.userInfo.avatar)
        }

        name.setText(data.userInfo.nickname)
        // The room name is appended in the parenthesised suffix only when it is not null, empty or
        // blank; for example, text "hi" with a blank room name is passed on as just "hi". The
        // combined string then goes through getDealWithChatContent.
        msgcontetn.setText(
            getDealWithChatContent(
                "${data.text}${if (!data.roomName.isNullOrEmptyOrBlank()) "(来自${data.roomName})" else ""}"
            )
        )
        if (data.isTop) {
            headlines_icon.visibility = View.VISIBLE
        } else {
            headlines_icon.visibility = View.GONE
        }
        // The click handler captures this bind's data and is replaced on every bind.
        avatar.setOnClickListener {
            SoloLive.getInstance().launcherPersonalInfoActivity(holder.itemView.context, data.userInfo.userId)
        }
        val healing_img: ImageView = getView(holder.itemView, R.id.sl_healing_img)

        healing_img.visibility = if (data.userInfo.isLiaoShang) View.VISIBLE else View.GONE

        val noblelevel_img: ImageView = getView(holder.itemView, R.id.sl_noblelevel_img)
        // The icon is visible only for a noble level above zero, but the image load on the next
        // line runs either way.
        noblelevel_img.visibility = if (data.userInfo.getAttrList().userNobleLevel > 0) View.VISIBLE else View.GONE
        GlideUtil.loadImageView(holder.itemView.context,noblelevel_img,data.userInfo.getAttrList().userNobleImage)
        // Work here runs on each attach rather than once per bind, so a re-attached view gets
        // these views reset from the same data.
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                v?.let {
                    // Setting the badge visible first undoes an earlier hide from a previous bind
                    // or attach.
                    subrechargelevel.visibility = View.VISIBLE
                    // Three known levels map to their icons, and any other value hides the badge.
                    when (data.userInfo.chargeLevel) {
                        SubRechargeLevel.GOLD -> {
                            subrechargelevel.setImageResource(R.mipmap.sl_subrecharge_gold)
                        }
                        SubRechargeLevel.SILVER -> {
                            subrechargelevel.setImageResource(R.mipmap.sl_subrecharge_silver)
                        }
                        SubRechargeLevel.COPPER -> {
                            subrechargelevel.setImageResource(R.mipmap.sl_subrecharge_copper)
                        }
                        else -> {
                            subrechargelevel.visibility = View.GONE
                        }
                    }


                    // Clears the frame before the dress-up lookups so no image from earlier data
                    // stays visible.
                    frame.setImageResource(R.color.color_transparent)
                    UserManager.getDressUpByType(data.userInfo.dressInfoList.asArrayList(), MallEnum.DressType.HEAD)?.let {
                        it.svga.endsWith(".svga")
                    }


                    // The LIGHT dress-up item drives the title icon, and when there is none the
                    // icon is hidden.
                    UserManager.getDressUpByType(data.userInfo.dressInfoList.asArrayList(), MallEnum.DressType.LIGHT)?.let {
                        titleicon.visibility = View.VISIBLE
                        // The item's own dp size is used only when both sides are positive;
                        // otherwise the size falls back to 58 by 24 dp.
                        if (it.width > 0 && it.height > 0) {
                            titleicon.layoutParams.height = holder.itemView.context.dp2px(it.height)
                            titleicon.layoutParams.width = holder.itemView.context.dp2px(it.width)
                        } else {
                            titleicon.layoutParams.height = holder.itemView.context.dp2px(24f)
                            titleicon.layoutParams.width = holder.itemView.context.dp2px(58f)
                        }

                        // A ".svga" suffix routes to the SVGA player, and a text item there also
                        // gets a dynamic entity built from its font and text. Any other path loads
                        // through Glide.
                        if (it.svga.endsWith(".svga")) {
                            if (it.isText) {
                                SvgaPlaer.getInstance(holder.itemView.context).loadSVGAFrameWithName(
                                    titleicon,
                                    it.svga,
                                    SvgaPlaer.getInstance(holder.itemView.context).generateSVGADynamicEntity(it.font, it.text)
                                )
                            } else {
                                SvgaPlaer.getInstance(holder.itemView.context).loadSkillFrame(titleicon, it.svga)
                            }
                        } else {
                            GlideUtil.loadImageView(holder.itemView.context, titleicon, it.svga)
                        }
                    } ?: run {
                        titleicon.visibility = View.GONE
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View?) {

            }
        }
        // The tag has to hold exactly this listener, since the start of the next bind reads the
        // tag to remove it.
        holder.itemView.addOnAttachStateChangeListener(attachListener)
        holder.itemView.setTag(attachListener)

    }

    /**
     * The layout that holds all the ids looked up in onBindViewHolder.
     */
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_worldplaza
    }
}
