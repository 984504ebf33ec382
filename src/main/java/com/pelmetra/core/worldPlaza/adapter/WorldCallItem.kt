/*
 * Binds one world-call chat entry, a Rc.FamilyWorldCall.Builder, into the sl_item_worldcall layout
 * for a multi-item adapter. onBindViewHolder first picks colours, backgrounds and button
 * visibility from two inputs: whether data.image has a value, and whether isRoomChat is true. It
 * then fills the name, avatar, content and badges, and wires the enter button and avatar clicks.
 * Image and dress loading is moved into an attach-state listener. That listener is stored in the
 * item view's tag, so the next bind on the same recycled view can remove it.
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
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import xuwu.solo.enums.Enum.MallEnum.DressType
import xuwu.solo.enums.Enum.SubRechargeEnum.SubRechargeLevel
import xuwu.solo.im.Rc

/**
 * Row manager whose style switches between a room-chat look and a plain look; one instance serves
 * every row it is registered for.
 */
class WorldCallItem constructor(
    var listener: OnWorldCallListener,
    var isRoomChat: Boolean? = false
) :
    BaseViewHolderManager<Rc.FamilyWorldCall.Builder>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_worldcall
    }

    /**
     * Every style property is set in both branches, because views are recycled and would otherwise
     * keep the previous row's look.
     */
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Rc.FamilyWorldCall.Builder?) {
        // A null holder or data leaves the row untouched.
        if (holder == null || data == null) return
        // Removes the listener that an earlier bind on this recycled view stored in the tag.
        // Without this, listeners would pile up and each would apply an old row's data on attach.
        if (holder.itemView.getTag() is View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener(holder.itemView.getTag() as View.OnAttachStateChangeListener);
        }
        val sl_rootlayout = getView<ConstraintLayout>(holder.itemView, R.id.sl_rootlayout)
        val sl_frame_wc = getView<SVGAImageView>(holder.itemView, R.id.sl_frame_wc)
        val sl_avatar_wc = getView<ImageView>(holder.itemView, R.id.sl_avatar_wc)
        val sl_skillcover_wc = getView<SVGAImageView>(holder.itemView, R.id.sl_skillcover_wc)
        val sl_enterbtn_wc = getView<TextView>(holder.itemView, R.id.sl_enterbtn_wc)
        val sl_name_wc = getView<TextView>(holder.itemView, R.id.sl_name_wc)
        val sl_content_wc = getView<TextView>(holder.itemView, R.id.sl_content_wc)
        val sl_svtitle_fc = getView<SVGAImageView>(holder.itemView, R.id.sl_svtitle_fc)
        val sl_subrechargelevel_wc = getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel_wc)
        getView<TextView>(holder.itemView, R.id.sl_content_wc).apply {
            text = data.text.getDealWithChatContent()
        }
        // No image means a text row: the skill cover is hidden and the enter button is shown. With
        // an image it is the other way round.
        if (data.image.isNullOrEmptyOrBlank()) {
            if (isRoomChat == true) {
                sl_rootlayout.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_9b94fe_5754ab_12)
                sl_name_wc.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_white))
                sl_content_wc.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_white))
                sl_content_wc.ellipsize = TextUtils.TruncateAt.END
                sl_content_wc.setMaxLines(2);  //最多2行， 超出截断末尾
                sl_enterbtn_wc.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_7F8EFF))
                sl_enterbtn_wc.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_white_16)
            } else {
                sl_rootlayout.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_white_16)
                sl_name_wc.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_272729))
                sl_content_wc.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_737475))
                // A large line cap undoes the 2-line limit a recycled view may still carry from a
                // room-chat bind.
                sl_content_wc.setMaxLines(1000);
                sl_enterbtn_wc.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_white))
                sl_enterbtn_wc.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_7f8eff_15)
            }
            sl_skillcover_wc.visibility = View.GONE
            sl_enterbtn_wc.visibility = View.VISIBLE
        } else {
            // Image rows only restyle the background and the two text colours; the enter button is
            // hidden below, so its style is left alone.
            if (isRoomChat == true) {
                sl_rootlayout.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_9b94fe_5754ab_12)
                sl_content_wc.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_white))
                sl_name_wc.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_white))
            } else {
                sl_rootlayout.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_white_16)
                sl_content_wc.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_737475))
                sl_name_wc.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_272729))
            }
            sl_skillcover_wc.visibility = View.VISIBLE
            sl_enterbtn_wc.visibility = View.GONE
        }
        GlideUtil.loadAvatar(holder.itemView.context, sl_avatar_wc, data.userInfo.avatar)
        sl_name_wc.text = data.userInfo.nickname
        // This sets the getDealWithChatContent result again with the source name. The source name is
        // appended only when it is not blank, so text "hi" with name "A" shows "hi(来自A)".
        sl_content_wc.text =
            (data.text + if (!data.name.isNullOrEmptyOrBlank()) {
                "(来自${data.name})"
            } else {
                ""
            }).getDealWithChatContent()
        // The click hands the same Builder instance to the listener, so the listener sees the
        // row's current data.
        getView<TextView>(holder.itemView, R.id.sl_enterbtn_wc).setOnClickListener {
            listener.clickEnterbtn(data)
        }
        // Opens the poster's profile using the userId from this row's data.
        sl_avatar_wc.setOnClickListener {
            SoloLive.getInstance().launcherPersonalInfoActivity(holder.itemView.context, data.userInfo.userId)
        }
        // Shown only when userInfo.isLiaoShang is true.
        getView<ImageView>(holder.itemView, R.id.sl_healing_img).run {
            visibility = if (data.userInfo.isLiaoShang) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        //贵族
        getView<ImageView>(holder.itemView, R.id.sl_noblelevel_img).run {

            // The noble badge is visible only for a level of 1 or more. Its image is still loaded
            // for level 0, but the view stays GONE.
            visibility = if (data.userInfo.attrList.userNobleLevel > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            GlideUtil.loadImageView(
                holder.itemView.context,
                this,
                data.userInfo.attrList.userNobleImage
            )
        }
        // Built fresh on each bind, so it captures this row's data and views. Badge, frame,
        // skill-cover and title work runs only when onViewAttachedToWindow fires for the item
        // view.
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                v?.run {
                    // Made visible first and then hidden in the else branch, so exactly one
                    // outcome applies per level: gold, silver, copper, or hidden for any other
                    // value.
                    sl_subrechargelevel_wc.visibility = View.VISIBLE
                    when (data.userInfo.chargeLevel) {
                        SubRechargeLevel.GOLD -> sl_subrechargelevel_wc.setImageResource(R.mipmap.sl_subrecharge_gold)
                        SubRechargeLevel.SILVER -> sl_subrechargelevel_wc.setImageResource(R.mipmap.sl_subrecharge_silver)
                        SubRechargeLevel.COPPER -> sl_subrechargelevel_wc.setImageResource(R.mipmap.sl_subrecharge_copper)
                        else -> sl_subrechargelevel_wc.visibility = View.GONE
                    }
                    // Clears whatever head frame the recycled view showed before, using a
                    // transparent colour resource.
                    sl_frame_wc.setImageResource(R.color.color_transparent)
                    UserManager.getDressUpByType(
                        data.userInfo.dressInfoList.asArrayList(),
                        DressType.HEAD
                    )?.run {
                        if (this.svga.endsWith(".svga")) {

                        }
                    }

                    // Loading happens only for image rows; text rows already hid the skill cover
                    // during bind.
                    if (!data.image.isNullOrEmptyOrBlank()) {
                        // The file suffix picks the loader. A value ending in .svga goes through
                        // SvgaPlaer; anything else goes through Glide into the same SVGAImageView.
                        if (data.image.endsWith(".svga")) {
                            SvgaPlaer.getInstance(holder.itemView.context)
                                .loadSkillFrame(sl_skillcover_wc, data.image)
                        } else {
                            GlideUtil.loadImageView(
                                holder.itemView.context,
                                sl_skillcover_wc,
                                data.image
                            )
                        }
                    }

                    // The LIGHT dress item drives the title view. When there is none, the elvis
                    // branch hides the view.
                    UserManager.getDressUpByType(
                        data.userInfo.dressInfoList.asArrayList(),
                        DressType.LIGHT
                    )?.run {
                        sl_svtitle_fc.visibility = View.VISIBLE
                        // Uses the dress item's own size only when both sides are positive. For
                        // example, width 60 and height 20 give dp2px(60) by dp2px(20). A width of
                        // 0 falls through to the default.
                        if (this.width > 0 && this.height > 0) {
                            sl_svtitle_fc.layoutParams.apply {
                                height = holder.itemView.context.dp2px(this@run.height)
                                width = holder.itemView.context.dp2px(this@run.width)
                            }
                        } else {
                            // Default title size is 58 by 24, converted with dp2px.
                            sl_svtitle_fc.layoutParams.apply {
                                height = holder.itemView.context.dp2px(24f)
                                width = holder.itemView.context.dp2px(58f)
                            }
                        }
                        // Only .svga sources can carry dynamic text; other values are loaded as
                        // plain images through Glide.
                        if (this.svga.endsWith(".svga")) {
                            // Text titles build a dynamic entity from the item's font and text, so
                            // the animation shows that text. Non-text SVGA titles play as they
                            // are.
                            if (this.isText) {
                                SvgaPlaer.getInstance(holder.itemView.context)
                                    .loadSVGAFrameWithName(
                                        sl_svtitle_fc,
                                        this.svga,
                                        SvgaPlaer.getInstance(holder.itemView.context)
                                            .generateSVGADynamicEntity(this.font, this@run.text)
                                    )
                            } else {
                                SvgaPlaer.getInstance(holder.itemView.context)
                                    .loadSkillFrame(sl_svtitle_fc, this.svga)
                            }
                        } else {
                            GlideUtil.loadImageView(holder.itemView.context, sl_svtitle_fc, this.svga)
                        }
                    } ?: run {
                        // Users without a LIGHT dress item get no title, so a recycled title view
                        // is hidden.
                        sl_svtitle_fc.visibility = View.GONE
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View?) {

            }
        }
        // The listener stays registered across later attach cycles until the next bind removes it
        // through the tag.
        holder.itemView.addOnAttachStateChangeListener(attachListener)
        // The tag holds this listener so the check at the start of the next bind can find and
        // remove it.
        holder.itemView.setTag(attachListener)
    }
}
