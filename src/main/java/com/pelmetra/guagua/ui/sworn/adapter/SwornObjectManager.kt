/*
 * Binds one candidate row from a SwornApplyEntity, showing an avatar, nickname, intimacy value and
 * a proposal button. Tapping the avatar reports the nickname and userId through clickItemView.
 * Tapping the button reports the holder's position and the data through gotoProposal. Both taps
 * pass through doPreventDoubleClick. isClick only dims the button to half opacity and does not
 * block taps, so the listener decides what a repeated proposal does.
 */
package com.pelmetra.guagua.ui.sworn.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.sworn.entity.SwornApplyEntity
import com.pelmetra.guagua.ui.sworn.listener.SwornObjectListener
import xuwu.solo.enums.Enum.CommonEnum

class SwornObjectManager(
    var mContext: Context,
    var listener: SwornObjectListener
) : BaseViewHolderManager<SwornApplyEntity>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: SwornApplyEntity?) {
        holder?.let { h ->
            data?.let { d ->
                getView<NiceImageView>(h.itemView, R.id.sl_avatar_fl).apply {
                    GlideUtil.loadAvatar(mContext, this, d.data.avatar)
                    setOnClickListener {
                        if (OnClickUtils.doPreventDoubleClick())
                            listener.clickItemView(d.data.nickname, d.data.userId)
                    }
                    borderColor =
                        if (d.data.gender == CommonEnum.GenderType.MALE)
                            ContextCompat.getColor(mContext, R.color.color_90BFFF)
                        else
                            ContextCompat.getColor(mContext, R.color.color_FF9CC1)
                }
                // The nickname is cut with subString at 6, a wider limit than the member list's 3.
                getView<TextView>(h.itemView, R.id.sl_name_fl).apply { text = d.data.nickname.subString(6) }

                // A fixed label followed by the string form of intimacy.
                getView<TextView>(h.itemView, R.id.sl_intimacyvalue_fl).text = "亲密值:${d.data.intimacy}"
                getView<TextView>(h.itemView, R.id.sl_proposalbtn_fl).apply {
                    // Set on every bind, so a recycled row that was dimmed returns to full opacity
                    // when isClick is false.
                    alpha = if (d.isClick) 0.5f else 1f
                    setOnClickListener {
                        if (OnClickUtils.doPreventDoubleClick())
                            // itemPosition is read from the holder when tapped, not when bound.
                            listener.gotoProposal(h.itemPosition, d.data)
                    }
                }
            }
        }
    }

    override fun getItemLayoutId() = R.layout.item_sworn_object_layout
}
