/*
 * Binds one room-background row. The bind step picks an image loader by file suffix, loads the
 * background at once, and also installs an attach listener that reloads it whenever the row view
 * comes back onto the window. The row view's tag holds that listener between binds so a reused
 * view drops the previous one first. The three buttons pass the bound item to
 * OnRoomBackgroundListener for preview, setting and deletion.
 */
package com.pelmetra.core.room.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnRoomBackgroundListener
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.room.Config

class RoomBackgroundLsitManager(var listener: OnRoomBackgroundListener) : BaseViewHolderManager<Config.BackGroundResponseDataList>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, bgData: Config.BackGroundResponseDataList?) {
        if (holder == null || bgData == null) {
            return
        }
        // The background view is a SVGAImageView so it can play .svga animations and also show
        // plain images loaded by Glide.
        val bgView = getView<SVGAImageView>(holder, R.id.sl_roombgcover_rbgl)
        // 移除复用时旧的监听，避免重复加载
        if (holder.itemView.tag is View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener(holder.itemView.tag  as View.OnAttachStateChangeListener)
        }
        // Each attach reloads the image for this bind's bgData, so a background is drawn again
        // after the row scrolls out and back in; detaching does nothing.
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                if (v != null) {
                    if(bgData.image.endsWith(".svga")){
                        SvgaPlaer.getInstance(holder.itemView.context).loadSvgaImage(bgView,bgData.image)
                    }else{
                        GlideUtil.loadImageView(holder.itemView.context, bgView, bgData.image)
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View?) {
            }
        }
        holder.itemView.addOnAttachStateChangeListener(attachListener)
        // Storing the listener in the tag is what lets the next bind find and remove it; without
        // this, every rebind of a reused view would add another listener.
        holder.itemView.tag = attachListener
        // The suffix check is case-sensitive: "bg.svga" goes to SvgaPlaer, while "bg.SVGA" or any
        // other name goes to Glide.
        if(bgData.image.endsWith(".svga")){
            SvgaPlaer.getInstance(holder.itemView.context).loadSvgaImage(bgView,bgData.image)
        }else{
            GlideUtil.loadImageView(holder.itemView.context, bgView, bgData.image)
        }

        getView<TextView>(holder, R.id.sl_previewbtn_rbgl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener.onPreviewRoomBg(bgData)
            }
        })
        getView<TextView>(holder, R.id.sl_settingbtn_rbgl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener.onSettingRoomBg(bgData)
            }
        })
        val deleteBtn = getView<ImageView>(holder, R.id.sl_deletebtn_rgbl).apply {
            // A userId of 0 hides the delete button, so those backgrounds cannot be deleted from
            // this row; any other userId shows it.
            visibility = if (bgData.userId == 0)View.GONE else View.VISIBLE
        }
        deleteBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // holder.itemPosition is read when the click happens, not at bind time, so the
                // listener gets the row's position at that moment.
                listener.onDeleteRoomBg(bgData,holder.itemPosition)
            }
        })
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_roombackgroundlist
    }
}
