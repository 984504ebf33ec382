/*
 * Binds one dress item into a grid cell of a view-holder-based list. Every bind sets the cover
 * image, name, active icon, selection background, dressed icon and time badge, and isMyDress
 * switches between the owned-dress look and the shop look. No row keeps its own selection: each
 * bind compares the item with the shared DressUpFragment.lastChose, so the list must be rebound
 * after lastChose changes for the highlight to move.
 */
package com.pelmetra.core.mall.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.mall.listener.OnDressUpListener
import com.pelmetra.core.mall.ui.fragment.DressUpFragment
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import com.pelmetra.core.widget.SquareLayout
import xuwu.solo.enums.Enum.MallEnum
import xuwu.solo.enums.Enum.MallEnum.IsActive
import xuwu.solo.mall.Dress

class DressUpManager(var isMyDress: Boolean, var listener: OnDressUpListener) :
    BaseViewHolderManager<Dress.DressListResponseDataList>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, itemData: Dress.DressListResponseDataList?) {
        if (holder == null) return
        if (itemData == null) return
        // Bubble-type dresses load their cover from the svga field; every other type uses image,
        // and both go into the same cover view.
        if (itemData.type == MallEnum.DressType.BUBBLE){
            GlideUtil.loadImageView(holder.itemView.context,getView(holder.itemView,R.id.sl_dresscover_du) as ImageView,itemData.svga)
        }else{
            GlideUtil.loadImageView(holder.itemView.context,getView(holder.itemView,R.id.sl_dresscover_du) as ImageView,itemData.image)
        }

        val dressBgView = getView(holder.itemView, R.id.sl_dressbg_du) as SquareLayout
        val dressActiveiconView = getView(holder.itemView, R.id.sl_active_du) as ImageView
        val dressEdicon = getView(holder.itemView, R.id.sl_dressed_du) as ImageView
        val dressTimeView = getView(holder.itemView, R.id.sl_dress_time_du) as TextView
        val dressnameView = getView(holder.itemView, R.id.sl_dressname_du) as TextView
        // Owned dresses show a shortened name
        dressnameView.text = if (isMyDress) subString(itemData.name, 5) else itemData.name
        dressActiveiconView.visibility =
            if (itemData.isActive == IsActive.ACTIVE_NOT) View.GONE else View.VISIBLE
        // Rows are matched by id, so only rows with the chosen id get the outlined background.
        // Every other row is reset to the plain one, which matters because cells are reused.
        val dressLastChose = DressUpFragment.lastChose
        if (dressLastChose != null && dressLastChose.id == itemData.id) {
            dressBgView.background = ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.shape_4d7f83ff_strole_7f83ff_10
            )
        } else
            dressBgView.background =
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_f6f7f8_8)
        // The dressed icon appears only in the owned list, and only for items flagged isDress.
        dressEdicon.visibility = if (isMyDress && itemData.isDress) View.VISIBLE else View.GONE
        if (isMyDress) {
            dressTimeView.visibility = View.VISIBLE
            // An expireT of 0 gets the fixed label and the gradient badge; any other value shows
            // the remaining time from CalendarUtil on an orange badge.
            if (itemData.expireT == 0) {  //永久
                dressTimeView.background = ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.shape_32c5ff_b620e0_f7b500_8
                )
                dressTimeView.text = "永久"
            } else {
                dressTimeView.background = ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.shape_ffb937_8
                )
                dressTimeView.text = CalendarUtil.dressRemainingTime(itemData.expireT)
            }
        } else {
            dressTimeView.visibility = View.GONE
        }
    }

    override fun getItemLayoutId(): Int = R.layout.sl_item_dressup
}
