/*
 * Binds one seed bag row in a multi-item list. The selection frame, image, name, count and upgrade
 * badge are all read from the SeedBagBean passed in. Tapping the frame forwards the row's position
 * and item to the optional listener. Selection state lives in the bean, so the highlight changes
 * only after isSelected is changed and the row is bound again.
 */
package com.pelmetra.guagua.ui.cornucopia.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.bean.SeedBagBean
import com.pelmetra.guagua.ui.cornucopia.listener.SeedBagDialogListener

/**
 * 盲盒列表
 **/
class SeedListManager(
    var mContext: Context,
    var listener: SeedBagDialogListener? = null
) : BaseViewHolderManager<SeedBagBean>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_seed_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: SeedBagBean?) {
        // A null holder or null data leaves the row showing whatever it was last bound with.
        if (holder == null || data == null) return
        // Both branches assign a background, so a recycled row never keeps a highlight from the
        // item it showed before.
        getView<View>(holder.itemView, R.id.sl_selected_v).background = when (data.isSelected) {
            true -> {
                ContextCompat.getDrawable(mContext, R.drawable.shape_stroke_eb5d3d_12)
            }
            false -> {
                ContextCompat.getDrawable(mContext, R.drawable.shape_transparent)
            }
        }
        //选择
        getView<View>(holder.itemView, R.id.sl_selected_v).setOnClickListener {
            // The listener is checked at tap time, not at bind time, so a listener assigned later
            // still receives taps. With none set, the tap does nothing. The item passed is
            // whatever the holder holds when tapped.
            if (listener != null) listener!!.clickItemView(
                holder.itemPosition,
                holder.itemData as SeedBagBean
            )
        }
        //头像
        GlideUtil.loadImageView(
            mContext,
            getView(holder.itemView, R.id.sl_avatar_img) as ImageView,
            data.data.image
        )

        //名称
        (getView(holder.itemView, R.id.sl_nickname_tv) as TextView).text = data.data.name
        //数量
        (getView(holder.itemView, R.id.sl_num_tv) as TextView).text = "x" + data.data.num
        //是否可升级
        (getView(holder.itemView, R.id.sl_canupgrade_tv) as TextView).visibility =
            if (data.data.isUpgrade) View.VISIBLE else View.GONE
    }

}
