/*
 * Fills one proposal row from a User.RcInfoResponseData: it loads the avatar, tints the avatar
 * border by gender, shows the shortened nickname and the intimacy value, and picks the proposal
 * button icon from isCanLover. Taps on the avatar and on the proposal button go to the
 * ProposalObjectListener passed in the constructor. A tap reaches the listener only when
 * OnClickUtils.doPreventDoubleClick() returns true.
 */
package com.pelmetra.guagua.ui.my.marry.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.my.marry.listener.ProposalObjectListener

import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.user.User

class ProposalListManager(mContext: Context, listener: ProposalObjectListener) : BaseViewHolderManager<User.RcInfoResponseData>() {
    var mContext: Context = mContext
    var listener = listener
    override fun getItemLayoutId() = R.layout.item_proposal_layout

    override fun onBindViewHolder(holder: BaseViewHolder?, data: User.RcInfoResponseData?) {
        // With a null holder or null data nothing is bound, so the row keeps whatever its views
        // already showed.
        if (holder == null || data == null) {
            return
        }
        getView<NiceImageView>(holder.itemView, R.id.sl_avatar_fl).also {
            GlideUtil.loadAvatar(mContext, it, data.avatar)
            it.setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    // Only the nickname and userId are passed, not the whole data object.
                    listener.clickItemView(data.nickname, data.userId)
                }
            }
            // The GenderType.MALE value gets color_90BFFF; every other gender value, including an
            // unset one, gets color_FF9CC1.
            it.setBorderColor(if (data.gender == CommonEnum.GenderType.MALE) (ContextCompat.getColor(mContext, R.color.color_90BFFF)) else (ContextCompat.getColor(mContext, R.color.color_FF9CC1)))
        }
        getView<View>(holder.itemView, R.id.sl_name_fl).also {
            (it as TextView).text = data.nickname.subString(6)
        }
        getView<View>(holder.itemView, R.id.sl_intimacyvalue_fl).also {
            (it as TextView).text = "亲密值:${data.intimacy}"
        }
        getView<View>(holder.itemView, R.id.sl_proposalbtn_fl).also {
            (it as ImageView).background = when (data.isCanLover) {
                true -> ContextCompat.getDrawable(mContext, R.mipmap.propose_enable_icon)
                false -> ContextCompat.getDrawable(mContext, R.mipmap.propose_unenable_icon)
            }
            // The click listener is attached whatever isCanLover is, so gotoProposal fires even
            // while the disabled icon is shown.
            it.setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.gotoProposal(data)
                }
            }
        }
    }
}
