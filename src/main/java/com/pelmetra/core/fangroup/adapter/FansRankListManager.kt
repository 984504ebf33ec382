/*
 * Binds one row of a fans ranking. It shows the rank number, avatar, nameplate, nickname and a
 * formatted closeness value. The rank comes from the row's adapter position rather than from the
 * data, so it follows the list order exactly as supplied.
 */
package com.pelmetra.core.fangroup.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.FangroupNameplate
import xuwu.solo.fans.Fans

class FansRankListManager : BaseViewHolderManager<Fans.FansUserInfoModel>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_fansranklist
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Fans.FansUserInfoModel?) {
        if (holder == null || data == null)
            return
        // The display is one-based: position 0 shows "1" and position 9 shows "10".
        getView<TextView>(holder.itemView, R.id.sl_rank_frl).text = (holder.itemPosition+1).toString()
        GlideUtil.loadAvatar(
            holder.itemView.context,
            getView<ImageView>(holder.itemView, R.id.sl_avatar_frl), data.userInfo.avatar
        )
        getView<FangroupNameplate>(holder.itemView, R.id.sl_fanlevel_frl).updateUI(
            data.fansSmallImage, data.fansName
        )
        getView<TextView>(holder.itemView, R.id.sl_name_frl).text = data.userInfo.nickname
        // The intimate value is turned into a string and passed through getFormatNumByW. The
        // result fills the placeholder in the sl_closevalue resource, which must have exactly one
        // placeholder for String.format.
        getView<TextView>(
            holder.itemView,
            R.id.sl_closevalue_frl
        ).text = String.format(holder.itemView.context.getString(R.string.sl_closevalue),getFormatNumByW("${data.intimate}"))
    }
}
