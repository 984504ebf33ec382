/*
 * Binds one love-letter row: the time, both users' nicknames and avatars, the ring image and the
 * letter text, and routes taps to a LoveLetterListener. Avatar taps pass a nickname and user id,
 * while the refuse and agree views pass a boolean together with the holder's current item. The row
 * layout comes from getItemLayoutId, and every bind reassigns all click listeners so a recycled
 * row reports the item it now shows.
 */
package com.pelmetra.guagua.ui.my.marry.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.my.marry.entity.LoverLetterEntity
import com.pelmetra.guagua.ui.my.marry.listener.LoveLetterListener

import xuwu.solo.enums.Enum.CommonEnum

class LoveLetterManager(var mContext: Context, var listener: LoveLetterListener) : BaseViewHolderManager<LoverLetterEntity>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: LoverLetterEntity?) {
        // When either argument is null nothing is bound, so a recycled row keeps the contents of
        // its previous item.
        if (holder != null && data != null) {

            val timeTv = getView<TextView>(holder.itemView, R.id.time_tv)
            timeTv.text = data.timeStr

            val leftNameTv =  getView<TextView>(holder.itemView, R.id.sl_leftcp_tv)
            leftNameTv.text = data.data.currUserInfo.nickname

            val rightName = getView<TextView>(holder.itemView, R.id.sl_rightcp_tv)
            rightName.text = data.data.otherUserInfo.nickname

            val slCpAvatarView = getView<NiceImageView>(holder.itemView, R.id.sl_cpavatar_pi)
            GlideUtil.loadAvatar(mContext, slCpAvatarView, data.data.otherUserInfo.avatar)
            slCpAvatarView.setOnClickListener {
                // The listener is called only when doPreventDoubleClick returns true; the same
                // gate is used for the other avatar.
                if (OnClickUtils.doPreventDoubleClick()) {
                    val nickName = data.data.otherUserInfo.nickname
                    listener.clickItemView(nickName, data.data.otherUserInfo.userId)
                }
            }
            // Border colour depends only on gender: MALE gets color_90BFFF and every other value
            // gets color_FF9CC1; the same rule is applied to the other avatar.
            slCpAvatarView.setBorderColor(if (data.data.otherUserInfo.gender == CommonEnum.GenderType.MALE) ContextCompat.getColor(mContext, R.color.color_90BFFF) else ContextCompat.getColor(mContext, R.color.color_FF9CC1))

            val slAvatarImg = getView<NiceImageView>(holder.itemView, R.id.sl_avatar_pi)
            GlideUtil.loadAvatar(mContext, slAvatarImg, data.data.currUserInfo.avatar)
            slAvatarImg.setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    val nickName = data.data.currUserInfo.nickname
                    listener.clickItemView(nickName, data.data.currUserInfo.userId)
                }
            }
            slAvatarImg.setBorderColor(if (data.data.currUserInfo.gender == CommonEnum.GenderType.MALE) ContextCompat.getColor(mContext, R.color.color_90BFFF) else ContextCompat.getColor(mContext, R.color.color_FF9CC1))

            val giftImg = getView<ImageView>(holder.itemView, R.id.sl_middle_img)
            GlideUtil.loadImageView(mContext, giftImg, data.data.ringImage)

            val contentTv = getView<TextView>(holder.itemView, R.id.content_tv)
            contentTv.text = data.data.text

            val refuseTv = getView<TextView>(holder.itemView, R.id.refuse_tv)
            refuseTv.setOnClickListener {
                // The item is read from holder.itemData at tap time rather than from data, and the
                // cast fails if the holder holds anything other than a LoverLetterEntity.
                listener.clickItemView(false, holder.itemData as LoverLetterEntity)
            }

            val agreeTv = getView<TextView>(holder.itemView, R.id.agree_tv)
            agreeTv.setOnClickListener {
                // The agree view passes true where the refuse view passes false; both hand over
                // the same holder item.
                listener.clickItemView(true, holder.itemData as LoverLetterEntity)
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_love_letter_layout
    }
}
