/*
 * Binds one sworn invitation message. The row shows the inviter's avatar with a gender border, a
 * two-line text naming the inviter and the group, and refuse and agree buttons. Both buttons
 * report to SwornMsgListener through clickItemView, passing false for refuse or true for agree
 * together with the row's item.
 */
package com.pelmetra.guagua.ui.sworn.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.sworn.listener.SwornMsgListener
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.relation.Sworn

class SwornMsgManager(
    var mContext: Context,
    var listener: SwornMsgListener
) : BaseViewHolderManager<Sworn.SwornApplyMsgResponseDataList>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Sworn.SwornApplyMsgResponseDataList?) {
        holder?.let { h ->
            data?.let { d ->
                getView<NiceImageView>(h.itemView, R.id.sl_avatar_pi).apply {
                    GlideUtil.loadAvatar(mContext, this, d.avatar)
                    setOnClickListener {
                        OnClickUtils.doPreventDoubleClick()
                    }
                    // Same gender rule as the member list: MALE gets one color and every other
                    // value gets the other.
                    borderColor =
                        if (d.gender == CommonEnum.GenderType.MALE)
                            ContextCompat.getColor(mContext, R.color.color_90BFFF)
                        else
                            ContextCompat.getColor(mContext, R.color.color_FF9CC1)
                }
                // Looked up as a plain View and then cast, so anything other than a TextView at
                // content_tv throws ClassCastException.
                getView<View>(h.itemView, R.id.content_tv).apply {
                    (this as TextView).text = d.nickname + " 邀请你\n加入“${d.swornName}”"
                }
                // Unlike the other managers, these buttons skip doPreventDoubleClick, so each tap
                // reaches the listener.
                getView<TextView>(h.itemView, R.id.refuse_tv).apply {
                    setOnClickListener {
                        // The item is read from h.itemData when tapped, not from the captured d,
                        // and the cast throws if itemData holds another type.
                        listener.clickItemView(false, h.itemData as Sworn.SwornApplyMsgResponseDataList)
                    }
                }
                getView<TextView>(h.itemView, R.id.agree_tv).apply {
                    setOnClickListener {
                        listener.clickItemView(true, h.itemData as Sworn.SwornApplyMsgResponseDataList)
                    }
                }

            }
        }
    }

    override fun getItemLayoutId(): Int = R.layout.item_sworn_msg_layout

}
