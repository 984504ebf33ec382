/*
 * Fills one couple-pairing row of sl_item_marry_room_two from a
 * MarryRoom.CompereMarryListResponseDataList entry. It writes the hold time and the labelled
 * turnover and remuneration text. It then picks the SVGA player or Glide for the ring image and
 * places the two partners' avatars and nicknames by gender, with mContext passed to both image
 * loaders.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.OnMarryRoomListListener
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.room.MarryRoom

/**
 *    1. 作用范围:
 *       - 情侣配对
 *
 */
class MarryRoomTwoListManager(var mContext: Context
                              , var  listener:OnMarryRoomListListener?) :BaseViewHolderManager<MarryRoom.CompereMarryListResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_marry_room_two
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: MarryRoom.CompereMarryListResponseDataList?) {
        // A null holder or null data sets nothing, so a recycled row keeps whatever it showed
        // before.
        if (holder != null && data != null) {
            getView<TextView>(holder.itemView, R.id.sl_time_tv).text = data.holdTime
            // The labels are fixed text. A water value of 120 reads "流水: 120", and remuneration is
            // built the same way on the next line.
            getView<TextView>(holder.itemView, R.id.sl_turnover_tv).text = StringBuilder().append("流水: ").append(data.water).toString()
            getView<TextView>(holder.itemView, R.id.sl_remuneration_tv).text = StringBuilder().append("报酬: ").append(data.remuneration).toString()
            val svImage = getView<SVGAImageView>(holder.itemView, R.id.sl_middle_img)
            // The suffix test is case-sensitive, so "ring.svga" goes to the SVGA player, while
            // "ring.SVGA" or a PNG URL goes to Glide; both load into the same SVGAImageView.
            if (data.ringImage.endsWith(".svga")) {
                SvgaPlaer.getInstance(mContext).loadSvgaImage(svImage, data.ringImage)
            } else {
                GlideUtil.loadImageView(mContext,svImage, data.ringImage)
            }
            // 按性别决定左右两侧显示的头像与昵称
            if(data.gender== CommonEnum.GenderType.FEMALE){
                // For a FEMALE row, the entry's own avatar and nickname fill sl_avatar_pi and the
                // left label, and the l-prefixed partner fields fill the cp avatar and the right
                // label. Any other gender swaps the pairs, and both nicknames pass through
                // subString with 3.
                GlideUtil.loadAvatar(holder.itemView.context,getView<ImageView>(holder.itemView, R.id.sl_avatar_pi),data.avatar)
                GlideUtil.loadAvatar(holder.itemView.context,getView<ImageView>(holder.itemView, R.id.sl_cpavatar_pi),data.lAvatar)
                getView<TextView>(holder.itemView, R.id.sl_leftcp_tv).text = subString( data.nickname,3)
                getView<TextView>(holder.itemView, R.id.sl_rightcp_tv).text = subString( data.lNickname,3)
            } else {
                GlideUtil.loadAvatar(holder.itemView.context,getView<ImageView>(holder.itemView, R.id.sl_avatar_pi),data.lAvatar)
                GlideUtil.loadAvatar(holder.itemView.context,getView<ImageView>(holder.itemView, R.id.sl_cpavatar_pi),data.avatar)
                getView<TextView>(holder.itemView, R.id.sl_leftcp_tv).text = subString( data.lNickname,3)
                getView<TextView>(holder.itemView, R.id.sl_rightcp_tv).text = subString( data.nickname,3)
            }
        }
    }


}
