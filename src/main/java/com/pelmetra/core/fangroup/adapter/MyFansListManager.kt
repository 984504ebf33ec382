/*
 * Binds one row of the user's own fans list with the fan's avatar, nickname and fan-group
 * nameplate. It uses the same model type as the other fan rows, but with its own layout and no
 * click handling.
 */
package com.pelmetra.core.fangroup.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.FangroupNameplate
import xuwu.solo.fans.Fans

class MyFansListManager : BaseViewHolderManager<Fans.FansUserInfoModel>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Fans.FansUserInfoModel?) {
        // A null holder or null data leaves the row unchanged.
        if (holder == null || data == null)
            return
        GlideUtil.loadAvatar(
            holder.itemView.context,
            getView<ImageView>(holder.itemView, R.id.sl_avatar_mfg), data.userInfo.avatar
        )
        getView<TextView>(holder.itemView, R.id.sl_name_mfg).text = data.userInfo.nickname
        getView<FangroupNameplate>(holder.itemView, R.id.sl_fangrouplevel_mfg).updateUI(
            data.fansSmallImage, data.fansName
        )
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_myfanslist
    }

}
