/*
 * Binds one marriage-room list entry into an item view that holds two alternative layouts, showing
 * the world layout or the room layout depending on isRoomChat and hiding the other. Each bind
 * fills the wedding-time text, the ring image, the two avatars and a title whose name order
 * follows the entry's gender. It also sets the enter button's click handler. It then registers an
 * attach-state listener that reloads the ring image when the view reattaches, keeping that
 * listener in itemView.tag so the next bind of the same recycled view can remove it first.
 */
package com.pelmetra.core.worldPlaza.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener

import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.room.MarryRoom

class WorldMarryItem(
    isRoomChat: Boolean? = false, listener: OnWorldCallListener
) :
    BaseViewHolderManager<MarryRoom.MarryRoomListResponseDataList.Builder>() {
    /**
     * Mutable and read on every click, so a new listener set here takes effect on already-bound
     * rows without rebinding.
     */
    var listener = listener
    /**
     * Read at bind time and again inside the attach listener, so changing it affects later binds
     * and later reattachments; null selects neither layout.
     */
    var isRoomChat = isRoomChat
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_world_marry
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: MarryRoom.MarryRoomListResponseDataList.Builder?
    ) {
        if (holder == null || data == null) return
        // A recycled view still carries the listener from its previous bind in its tag; removing
        // it stops old and new listeners from stacking up, each reloading a different entry's ring
        // image.
        if (holder.itemView.tag is View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener(holder.itemView.tag as View.OnAttachStateChangeListener)
        }
        // When isRoomChat is null neither branch runs, so the layouts keep whatever state they
        // had; the attach listener below is still registered but does nothing.
        if (this.isRoomChat == false) {
            (getView<ConstraintLayout>(holder.itemView, R.id.sl_world_layout)).visibility =
                View.VISIBLE
            (getView<ConstraintLayout>(holder.itemView, R.id.sl_room_layout)).visibility = View.GONE
            (getView<TextView>(holder.itemView, R.id.sl_time_tv)).text = "婚礼时间: ${data.holdTime}"
            val svgLay = getView<SVGAImageView>(holder.itemView, R.id.sl_middle_img)
            // The suffix check is case-sensitive, so "ring.svga" goes to the SVGA player while
            // "ring.SVGA" or any other URL goes to Glide.
            if (data.ringImage.endsWith(".svga"))
                SvgaPlaer.getInstance(holder.itemView.context).loadSvgaImage(svgLay, data.ringImage)
            else
                GlideUtil.loadImageView(holder.itemView.context, svgLay, data.ringImage)


            // For MALE the entry's own avatar and nickname come first and the l-prefixed partner
            // fields second; for FEMALE the order is swapped. For any other gender value neither
            // branch runs, and the avatars and title are not updated in this bind.
            if (data.gender == CommonEnum.GenderType.MALE) {
                getView<ImageView>(holder.itemView, R.id.sl_avatar_pi).let {
                    GlideUtil.loadAvatar(holder.itemView.context, it, data.avatar)
                }
                getView<ImageView>(holder.itemView, R.id.sl_cpavatar_pi).let {
                    GlideUtil.loadAvatar(holder.itemView.context, it, data.lAvatar)
                }
                (getView<TextView>(
                    holder.itemView, R.id.sl_title_tv
                )).text =
                    "${data.nickname.subString(3)}和${data.lNickname.subString(3)}正在举行婚礼"
            } else if (data.gender == CommonEnum.GenderType.FEMALE) {
                getView<ImageView>(holder.itemView, R.id.sl_avatar_pi).let {
                    GlideUtil.loadAvatar(holder.itemView.context, it, data.lAvatar)
                }
                getView<ImageView>(holder.itemView, R.id.sl_cpavatar_pi).let {
                    GlideUtil.loadAvatar(holder.itemView.context, it, data.avatar)
                }
                (getView<TextView>(
                    holder.itemView, R.id.sl_title_tv
                )).text =
                    "${data.lNickname.subString(3)}和${data.nickname.subString(3)}正在举行婚礼"
            }
            (getView<TextView>(holder.itemView, R.id.start_marryroom_btn)).setOnClickListener {
                // Records the analytics event before handing the entry's builder to the listener.
                MobclickAgent.onEvent(holder.itemView.context, "world_married_room_enter")
                listener.clickMarryEnterbtn(data)
            }
        } else if (this.isRoomChat == true) {
            (getView<ConstraintLayout>(holder.itemView, R.id.sl_world_layout)).visibility =
                View.GONE
            (getView<ConstraintLayout>(holder.itemView, R.id.sl_room_layout)).visibility =
                View.VISIBLE
            (getView<TextView>(holder.itemView, R.id.sl_roomcontent_tv)).text =
                "婚礼时间: ${data.holdTime}"
            // Same steps as the world branch, applied to the room layout's own view ids.
            val svgLay = getView<SVGAImageView>(holder.itemView, R.id.sl_roommiddle_img)
            if (data.ringImage.endsWith(".svga"))
                SvgaPlaer.getInstance(holder.itemView.context).loadSvgaImage(svgLay, data.ringImage)
            else
                GlideUtil.loadImageView(holder.itemView.context, svgLay, data.ringImage)
            if (data.gender == CommonEnum.GenderType.MALE) {
                getView<ImageView>(holder.itemView, R.id.sl_roomavatar_pi).let {
                    GlideUtil.loadAvatar(holder.itemView.context, it, data.avatar)
                }
                getView<ImageView>(holder.itemView, R.id.sl_roomcpavatar_pi).let {
                    GlideUtil.loadAvatar(holder.itemView.context, it, data.lAvatar)
                }
                (getView<TextView>(
                    holder.itemView, R.id.sl_roomtitle_tv
                )).text =
                    "${data.nickname.subString(3)}和${data.lNickname.subString(3)}正在举行婚礼"
            } else if (data.gender == CommonEnum.GenderType.FEMALE) {
                getView<ImageView>(holder.itemView, R.id.sl_roomavatar_pi).let {
                    GlideUtil.loadAvatar(holder.itemView.context, it, data.lAvatar)
                }
                getView<ImageView>(holder.itemView, R.id.sl_roomcpavatar_pi).let {
                    GlideUtil.loadAvatar(holder.itemView.context, it, data.avatar)
                }
                (getView<TextView>(
                    holder.itemView, R.id.sl_roomtitle_tv
                )).text =
                    "${data.lNickname.subString(3)}和${data.nickname.subString(3)}正在举行婚礼"
            }
            (getView<TextView>(holder.itemView, R.id.sl_enterbtn_wc)).setOnClickListener {
                MobclickAgent.onEvent(holder.itemView.context, "world_married_room_enter")
                listener.clickMarryEnterbtn(data)
            }
        }

        // Reload the ring image whenever the item view is attached to the window again
        val onAttachStateChangeListener: View.OnAttachStateChangeListener =
            object : View.OnAttachStateChangeListener {
                // Reloads the ring image into whichever view matches isRoomChat at attach time,
                // using the data captured by this bind.
                override fun onViewAttachedToWindow(v: View) {
                        when (isRoomChat) {
                            false -> {
                                val svgLay = getView<SVGAImageView>(holder.itemView, R.id.sl_middle_img)
                                if (data.ringImage.endsWith(".svga"))
                                    SvgaPlaer.getInstance(holder.itemView.context).loadSvgaImage(svgLay, data.ringImage)
                                else
                                    GlideUtil.loadImageView(holder.itemView.context, svgLay, data.ringImage)

                            }
                            true -> {
                                val svgLay = getView<SVGAImageView>(holder.itemView, R.id.sl_roommiddle_img)
                                if (data.ringImage.endsWith(".svga"))
                                    SvgaPlaer.getInstance(holder.itemView.context).loadSvgaImage(svgLay, data.ringImage)
                                else
                                    GlideUtil.loadImageView(holder.itemView.context, svgLay, data.ringImage)
                            }
                            null -> {}
                        }

                }

                override fun onViewDetachedFromWindow(v: View) {}
            }
        // Adding the listener before storing it in the tag keeps the tag pointing at the listener
        // that is actually registered, which is what the removal step at the top of the next bind
        // relies on.
        holder.itemView.addOnAttachStateChangeListener(onAttachStateChangeListener)
        holder.itemView.tag = onAttachStateChangeListener
    }
}
