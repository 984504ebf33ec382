/*
 * Binds one microphone seat in a room's seat grid to its protobuf builder. The seat view shows and
 * refreshes the occupant when user info is present and clears itself when it is not. A tap passes
 * the same builder to OnMicPositionListener, and the invite flag switches the audio volume
 * indicator on or off.
 */
package com.pelmetra.core.room.adapter

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.widget.MICUserPositionNewView
import xuwu.solo.room.Family

class RoomMicPositionManager(val listener: OnMicPositionListener) : BaseViewHolderManager<Family.FamilyMicInfoResponseDataList.Builder>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Family.FamilyMicInfoResponseDataList.Builder?) {
        if (holder == null || data == null) {
            return
        }
        val micPositionView = getView<MICUserPositionNewView>(holder.itemView, R.id.sl_micposition_fcr)
        // hasUserInfo separates an occupied seat from an empty one; an empty seat only hides the
        // user area.
        if (data.hasUserInfo()) {
            micPositionView.showUserInfo(data)
            // showUserInfo receives the whole seat builder, while updateUserInfo receives a
            // builder made from the nested user info.
            micPositionView.updateUserInfo(data.userInfo.toBuilder())
        } else {
            micPositionView.hideUserInfo()
        }

        // 点击事件
        micPositionView.setOnClickListener {
            // The click hands over the bound builder itself, so the listener sees this seat's
            // current data.
            listener?.onClickItem(data)
        }

        // On an empty seat, the protobuf getter returns the default user message, whose isInvite
        // is false, so the indicator is hidden.
        if (data.userInfo.isInvite) {
            micPositionView.showAudioVolumeIndication()
        } else {
            micPositionView.hideAudioVolumeIndication()
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_room_mic_position
    }
}
