/*
 * Binds one greeting record row: avatar, nickname, description and time from the response entry.
 * The avatar and the contact button both call the VisitRecordListener, each only when
 * OnClickUtils.doPreventDoubleClick() returns true. They use different clickItemView overloads.
 * The avatar passes nickname and user id, and the contact button passes position and user id.
 */
package com.pelmetra.guagua.ui.cornucopia.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.listener.VisitRecordListener
import xuwu.solo.BoxSeed.Box

/**
 * 问候记录
 **/
class VisitRecordListManager(
    var mContext: Context,
    var listener: VisitRecordListener
) : BaseViewHolderManager<Box.BoxSeedVisitResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_visit_record_list
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Box.BoxSeedVisitResponseDataList?) {
        // Null input skips binding, which leaves earlier click handlers on a recycled row in
        // place.
        if (holder == null || data == null) return
        //头像
        GlideUtil.loadAvatar(mContext, getView<ImageView>(holder.itemView, R.id.sl_avatar_fl), data.avatar)
        // The handler captures this bind's data, so a tap reports the entry shown at bind time.
        getView<ImageView>(holder.itemView, R.id.sl_avatar_fl).setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                listener.clickItemView(data.nickname, data.userId)
            }
        }
        //联系按钮
        getView<TextView>(holder.itemView, R.id.sl_contactbtn_fl).setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                // The position is read from the holder when tapped, not when bound.
                listener.clickItemView(holder.itemPosition, data.userId)
            }
        }
        //名称
        getView<TextView>(holder.itemView, R.id.sl_name_fl).text = data.nickname
        //描述
        getView<TextView>(holder.itemView, R.id.sl_desc_tv).text = data.desc
        //时间
        getView<TextView>(holder.itemView, R.id.sl_time_tv).text = data.createdAt
    }
}
