/*
 * Parses a red package response, logs it as JSON and shows the red envelope result dialog with the
 * response's time and list. When the dialog calls notifyRedPackage, the results are queued on the
 * activity and a blessing display is requested unless one is already showing. The next red package
 * time is then stored, a time update message is sent, and a refresh event is broadcast on
 * ChannelBus.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import java.io.InputStream
import xuwu.solo.room.Family

internal class RedPackageResponseHandler(
    private val activity: ActiveChatRoomActivity,
) : (InputStream) -> Unit {
    override fun invoke(wrappedStream: InputStream) {
        val data = Family.GetRedPackageResponse.parseFrom(wrappedStream).data
        SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())
        DialogManager.showRedEnvelopesResultDialog(
            data.time,
            data.listList.asArrayList(),
            activity.supportFragmentManager,
            object : DialogManager.OnDialogListener {
                override fun notifyRedPackage(datas: ArrayList<Family.GetRedPackageResponseDataList>, nextTime: Int) {
                    activity.blessingResultList.add(datas)
                    if (!activity.blessingResultList.isEmpty() && !activity.isShowBlessing)
                        activity.roomHandler.sendEmptyMessage(activity.HANDLER_SHOWBLESSING)
                    // The time is stored before the update message is sent, so the value is
                    // already set whenever the handler processes that message.
                    activity.redPackageTime = nextTime
                    activity.roomHandler.sendEmptyMessage(activity.HANDLER_UPDATEREDENVELOPESTIME)
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_REDPACKAGE))
                }
            })
    }
}
