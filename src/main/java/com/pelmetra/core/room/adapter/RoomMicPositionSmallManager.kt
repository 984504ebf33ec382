/*
 * Binds one microphone seat in the smaller seat layout, following the same steps as
 * RoomMicPositionManager but with MICUserPositionSmallNewView. Occupied seats show and refresh the
 * user from the nested user info, and empty seats hide it. A tap passes the seat builder to
 * OnMicPositionListener, and the invite flag turns the volume indicator on or off.
 */
package com.pelmetra.core.room.adapter

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.widget.MICUserPositionSmallNewView
import xuwu.solo.room.Family

/**
 *  小号麦位，Follow Class [RoomMicPositionManager]
 */
class RoomMicPositionSmallManager(val listener: OnMicPositionListener) : BaseViewHolderManager<Family.FamilyMicInfoResponseDataList.Builder>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Family.FamilyMicInfoResponseDataList.Builder?) {
        if (holder == null || data == null) {
            return
        }
        // The view id is the same one the larger seat layout uses, so both layouts must declare
        // sl_micposition_fcr, each with its own view type.
        val micPositionView = getView<MICUserPositionSmallNewView>(holder.itemView, R.id.sl_micposition_fcr)
        if (data.hasUserInfo()) {
            micPositionView.showUserInfo(data)
            micPositionView.updateUserInfo(data.userInfo.toBuilder())
        } else {
            micPositionView.hideUserInfo()
        }

        // 点击事件
        micPositionView.setOnClickListener {
            listener?.onClickItem(data)
        }

        // When hasUserInfo is false, userInfo is the default message, so isInvite is false and the
        // indicator stays hidden.
        if (data.userInfo.isInvite) {
            micPositionView.showAudioVolumeIndication()
        } else {
            micPositionView.hideAudioVolumeIndication()
        }
    }

    override fun getItemLayoutId(): Int {
        // This small layout is the only difference in inflation from RoomMicPositionManager.
        return R.layout.sl_item_room_mic_position_small
    }
}
