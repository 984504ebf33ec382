/*
 * Takes red package results from the dialog and queues them on the activity's blessing list. It
 * then posts handler messages to show the blessing when none is showing and to update the red
 * envelopes time. Finally it sends a refresh event on the channel bus.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.room.Family

internal class RedEnvelopeResultListener(private val owner: RedEnvelopeResponseHandler) :
    DialogManager.OnDialogListener {
    override fun notifyRedPackage(
        datas: ArrayList<Family.GetRedPackageResponseDataList>,
        nextTime: Int
    ) {
        // Because datas is added first, the list is non-empty at the next check even when datas is
        // empty, so only isShowBlessing decides.
        owner.activity.blessingResultList.add(datas)
        if (!owner.activity.blessingResultList.isNullOrEmpty()) {
            if (!owner.activity.isShowBlessing) {
                owner.activity.roomHandler?.sendEmptyMessage(owner.activity.HANDLER_SHOWBLESSING)
            }
        }
        // With a null roomHandler the next time is still stored but neither message is posted.
        owner.activity.redPackageTime = nextTime
        owner.activity.roomHandler?.sendEmptyMessage(owner.activity.HANDLER_UPDATEREDENVELOPESTIME)
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_REDPACKAGE))
    }
}
