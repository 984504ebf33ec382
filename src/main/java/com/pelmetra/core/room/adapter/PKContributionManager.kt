/*
 * Binds one fan's entry in a PK contribution list: rank, nickname, contribution amount, avatar and
 * wealth icon. No click handling is attached, and nothing is bound if holder or data is null.
 */
package com.pelmetra.core.room.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.identity.IdentityView
import xuwu.solo.im.Rc

class PKContributionManager:BaseViewHolderManager<Rc.PkFansInfo>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_pkcontribution
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Rc.PkFansInfo?) {
        if(holder != null && data != null){
            val rankTv = getView(holder.itemView,R.id.sl_rank_pc) as TextView
            // The rank shows rankId exactly as the data gives it, so the item's place in the list
            // does not change the number shown.
            rankTv.setText("${data.rankId}")
            val nameTv = getView(holder.itemView,R.id.sl_name_pc) as TextView
            nameTv.setText(data.userInfo.nickname)
            val contribution = getView(holder.itemView,R.id.sl_contribution_pc) as TextView
            // num is converted to a string first, then getFormatNumByW formats it for display.
            contribution.setText(getFormatNumByW(data.num.toString()))
            GlideUtil.loadAvatar(holder.itemView.context,getView<ImageView>(holder.itemView,R.id.sl_avatar_pc),data.userInfo.avatar)
            val identityView = getView(holder.itemView,R.id.sl_identity_pc) as IdentityView
            identityView.showWealthIcon(data.userInfo.attrList.wealthSmallImage)
        }

    }
}
