/*
 * Runs the main page's timed work on one Handler queue, switching on message codes defined by the
 * activity. It covers a per-second red envelope countdown, a rolling display of blessing results
 * and a delayed grant-friend prompt. State is shared with the activity through its fields, and
 * each chain keeps itself going by posting its own next message or runnable.
 */
package com.pelmetra.guagua.ui

import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.lib_common.utils.PreferenceTool

class MainPageHomeHandler(val activity: MainPageActivity) : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // This message only re-posts itself every 5 seconds.
        if (msg.what == activity.HANDLER_HOME_SHOW_FULL_SCREEN_MSG) {
            this.sendEmptyMessageDelayed(activity.HANDLER_HOME_SHOW_FULL_SCREEN_MSG, 5000)
        } else if (msg.what == activity.HANDLER_HOME_UPDATEREDENVELOPESTIME) {
            Log.e("handleMessage", "HANDLER_HOME_UPDATEREDENVELOPESTIME0:" + activity.redPackageTime)
            SLLogger.kklog("HANDLER_HOME_UPDATEREDENVELOPESTIME0:" + activity.redPackageTime)
            // A countdown that is already at zero refreshes the red point and stops, without
            // sending the plant event.
            if (activity.redPackageTime == 0) {
                activity.cornucopiaRedPoint()
                removeMessages(activity.HANDLER_HOME_UPDATEREDENVELOPESTIME)
                return
            }
            // Each tick removes one second. Example: a value of 2 becomes 1 and reschedules; on
            // the next tick it becomes 0, refreshes the red point, sends the event and stops.
            activity.redPackageTime = activity.redPackageTime - 1
            SLLogger.kklog("HANDLER_HOME_UPDATEREDENVELOPESTIME1:" + activity.redPackageTime)
            if (activity.redPackageTime <= 0) {
                activity.cornucopiaRedPoint()
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_CORNUCOPIA_CAN_PLANT_FLOAT))
                removeMessages(activity.HANDLER_HOME_UPDATEREDENVELOPESTIME)
            } else {
                this.sendEmptyMessageDelayed(activity.HANDLER_HOME_UPDATEREDENVELOPESTIME, 1000)
            }
        } else if (msg.what == activity.HANDLER_HOME_SHOWBLESSING) {
            // The flag keeps a second show request from restarting a display that is already
            // running.
            if (activity.isShowBlessing) {
                return
            }
            activity.isShowBlessing = !activity.isShowBlessing
            // Clears the previous batch from the adapter before the next one is shown.
            activity.blessingResultAdapter.setDataItems(arrayListOf<Any>())
            if (!activity.blessingResultList.isEmpty()) {
                // Batches are taken first in, first out. The taken batch is copied into
                // blessingBagList, which the add messages then drain.
                val dataList = activity.blessingResultList.removeAt(0)
                activity.blessingBagList.clear()
                activity.blessingBagList.addAll(dataList)
                // The list is made invisible before the slide-in animation runs, and
                // HomeHandlerAddBlessing is handed to it with this handler.
                activity.binding.slBlessingrvFcr.visibility = View.INVISIBLE
                AnimationHelper.slideInBottom(activity.binding.slBlessingrvFcr, HomeHandlerAddBlessing(activity, this))
            }
        } else if (msg.what == activity.HANDLER_HOME_ADDBLESSING) {
            if (!activity.blessingBagList.isEmpty()) {
                // Adds one item every 500 ms. Once the bag is empty, HomeHandlerShowBlessing is
                // posted after 2 seconds.
                activity.blessingResultAdapter.addDataItem(activity.blessingBagList.removeAt(0)!!)
                sendEmptyMessageDelayed(activity.HANDLER_HOME_ADDBLESSING, 500)
            } else {
                this.postDelayed(HomeHandlerShowBlessing(activity, this), 2000)
            }
        } else if (msg.what == activity.HANDLER_HOME_GRANT_FRIEND_LISTENER) {
            activity.isAlreadySendGrantMessage = true
            // When the preference is set, the grant-friend dialog message is queued after 5
            // seconds. Otherwise the flag is reset and any pending grant messages are removed.
            if (PreferenceTool.getBoolean("sp_is_need_show_grant_friend", false)) {
                val message = obtainMessage()
                message.what = activity.HANDLER_HOME_GRANT_FRIEND
                sendMessageDelayed(message, 5 * 1000)
            } else {
                activity.isAlreadySendGrantMessage = false
                removeMessages(activity.HANDLER_HOME_GRANT_FRIEND_LISTENER)
                removeMessages(activity.HANDLER_HOME_GRANT_FRIEND)
            }
        } else if (msg.what == activity.HANDLER_HOME_GRANT_FRIEND) {
            activity.showGrantFriendDialog()
        }
    }
}
