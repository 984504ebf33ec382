/*
 * Binds a home room card: a cover image with 14dp corners, the name with newlines stripped, hot
 * and dynamic counts formatted by getFormatNumByW, a type icon and an SVGA animation. Clicks go to
 * the listener passed in. Each binding registers one attach-state listener and stores it in the
 * itemView tag. The next binding of the recycled view reads that tag and removes the old listener
 * before adding a new one. Without that step, listeners would pile up across rebinds.
 */
package com.pelmetra.core.family.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.family.listener.OnNewHomeRoomListener
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify
import xuwu.solo.room.Family

class NewHomeRoomManager(var context: Context,var listener: OnNewHomeRoomListener): BaseViewHolderManager<Family.FamilyListResponseDataList?>(){
    private val onLineUserAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Family.FamilyListResponseDataList?
    ) {
        if (holder != null && data != null) {
            // Only a tag that is an OnAttachStateChangeListener is removed; the tag is overwritten
            // at the end of this method either way.
            if (holder.itemView.tag is View.OnAttachStateChangeListener) {
                holder.itemView.removeOnAttachStateChangeListener(holder.itemView.tag as View.OnAttachStateChangeListener)
            }
            GlideUtil.loadCornerImage(this.context,getView(holder.itemView,R.id.sl_cover_img) as ImageView,data.image,this.context.dp2px(14f))
            // For example, "A\nB" is shown as "AB".
            val roomName = data.name.replace("\n","")
            (getView(holder.itemView,R.id.sl_familyroomname_frl) as TextView).text=roomName
            (getView(holder.itemView,R.id.sl_familyroomhot_frl) as TextView).text=data.hot.toString().getFormatNumByW()
            (getView(holder.itemView,R.id.sl_familydynamicnum_frl) as TextView).apply {
                text=data.dynamicNum.toString().getFormatNumByW()
                // The dynamic count appears only for rooms classified as family rooms.
                visibility=if(data.classify== RoomClassify.ROOM_FAMILY) View.VISIBLE else View.GONE
            }
            GlideUtil.loadImageView(this.context,getView(holder.itemView,R.id.sl_roomtype_frl) as ImageView,data.iconUrl)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Active rooms join at once; every other classify opens family info by roomId.
                    // The join button below always joins.
                    if(data.classify== RoomClassify.ROOM_ACTIVE)listener.joinRoom(data) else listener.checkFamilyInfo(data.roomId)
                }

            })
            getView<View>(holder.itemView,R.id.sl_joinroom_cl).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.joinRoom(data)
                }
            })
            /**
             * 之前视图离开过window要重新加载svga
             */
            holder.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View?) {
                    v?.let {
                        // The animation is reloaded from the bundled asset on every attach, not
                        // only on the first bind.
                        val gifImageView = getView(holder.itemView, R.id.sl_gif_img) as SVGAImageView
                        SvgaPlaer.getInstance(gifImageView.context).loadFromAssets("sl_home_room_svga.svga", gifImageView)
                    }
                }

                // Detaching does nothing, so the animation is only reloaded when the view attaches
                // again.
                override fun onViewDetachedFromWindow(v: View?) {
                }

            }.apply {
                holder.itemView.tag = this
            })
        }
    }

    override fun getItemLayoutId(): Int  = R.layout.sl_item_home_room_list
}
