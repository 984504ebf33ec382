/*
 * Binds one row of a contribution ranking. It fills in the avatar, nickname, wealth icon,
 * formatted contribution value and a rank badge. The top three ranks show medal drawables in place
 * of a number, and every other rank shows its number as text. Tapping anywhere on the row passes
 * the user's id to OnClickAvatarListener, the only state the manager keeps.
 */
package com.pelmetra.core.room.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnClickAvatarListener
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.identity.IdentityView
import xuwu.solo.room.Room

class ContributionRankManager(var listener: OnClickAvatarListener) : BaseViewHolderManager<Room.RankResponseDataList>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, rankdata: Room.RankResponseDataList?) {
        if (holder == null || rankdata == null) return
        GlideUtil.loadAvatar(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_avatar_cr), rankdata.avatar)
        getView<TextView>(holder.itemView, R.id.sl_name_cr).run {
            text = rankdata.nickname
        }
        getView<IdentityView>(holder.itemView, R.id.sl_identity_cr).run {
            showWealthIcon(rankdata.rankWealthSmallImage)
        }
        getView<TextView>(holder.itemView, R.id.sl_contribution_cr).run {
            // The value is converted to a string and passed through getFormatNumByW, and the
            // result fills the placeholder in the sl_contribution format string.
            text = String.format(holder.itemView.context.resources.getString(R.string.sl_contribution), rankdata.value.toString().getFormatNumByW())
        }
        getView<TextView>(holder.itemView, R.id.sl_rank_cr).run {
            // Ranks 1 to 3 set a medal background and clear the text. Any other rankId, including
            // 0 or a negative one, clears the background and shows the number, so rankId 7 shows
            // "7". Both paths set text and background, so a recycled row never keeps an earlier
            // medal.
            when (rankdata.rankId) {
                1 -> {
                    background = ContextCompat.getDrawable(holder.itemView.context, R.mipmap.sl_rankfirsticon)
                    text = ""
                }
                2 -> {
                    background = ContextCompat.getDrawable(holder.itemView.context, R.mipmap.sl_ranksecondicon)
                    text = ""
                }
                3 -> {
                    background = ContextCompat.getDrawable(holder.itemView.context, R.mipmap.sl_rankthirdicon)
                    text = ""
                }
                else -> {
                    background = null
                    text = rankdata.rankId.toString()
                }
            }
            // The click listener is on the whole item view, not only the avatar, and it is
            // reassigned on each bind so it carries this row's userId.
            holder.itemView.run {
                setOnClickListener { listener.viewUserInformation(rankdata.userId) }
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_contributionrank
    }
}
