/*
 * Runs the room manager's timers on the given looper, choosing one by the message's what code.
 * Each timer reads and writes a counter on the manager, pushes the new value to whichever
 * listeners are set, and reposts itself until a bound is reached. The free-gift and chat-room
 * online timers tick every second, while on-mic and clock-in time tick every minute. Blacklist and
 * family-boss-end messages only notify listeners once. Something else has to post the first
 * message of each timer.
 */
package com.pelmetra.core.room.manager

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.SLLogger

internal class RoomManagerHandler(private val manager: RoomManager, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Example with freeGiftTime 2: the IM listener gets 2 and freeListener gets 1, then 1 and
        // 0. The next tick finds 0, sends 0 to both and stops without reposting.
        if (msg.what == manager.RHANDLER_FREEGIFTTIME) {
            if (manager.freeGiftTime == 0) {
                if (manager.commonIMListener != null) {
                    manager.commonIMListener!!.notifyFreeGiftTime(0)
                }
                if (manager.freeListener != null) {
                    manager.freeListener!!.onChangeTime(0)
                }
                removeMessages(manager.RHANDLER_FREEGIFTTIME)
            } else {
                if (manager.commonIMListener != null) {
                    manager.commonIMListener!!.notifyFreeGiftTime(manager.freeGiftTime)
                }
                manager.freeGiftTime--
                if (manager.freeListener != null) {
                    manager.freeListener!!.onChangeTime(manager.freeGiftTime)
                }
                sendEmptyMessageDelayed(manager.RHANDLER_FREEGIFTTIME, 1000)
            }
        } else if (msg.what == manager.RHANDLER_NOTIFY_USERBLACK) {
            if (manager.familyRoomListener != null) {
                manager.familyRoomListener!!.notifyUserIsBlack(manager.isUserBlack)
            }
            if (manager.activeRoomListener != null) {
                manager.activeRoomListener!!.notifyUserIsBlack(manager.isUserBlack)
            }
        } else if (msg.what == manager.RHANDLER_UPDATE_ONMICTIME) {
            manager.onMictime++
            SLLogger.kklog("onMictime:" + manager.onMictime)
            if (manager.familyRoomListener != null) {
                manager.familyRoomListener!!.updateOnMictime(manager.onMictime)
            }
            // onMictime goes up once a minute, so starting from 0 it reports 1 through 10 over ten
            // ticks and stops once it reaches 10.
            if (manager.onMictime >= 10) {
                removeMessages(manager.RHANDLER_UPDATE_ONMICTIME)
            } else {
                sendEmptyMessageDelayed(manager.RHANDLER_UPDATE_ONMICTIME, (60 * 1000).toLong())
            }
        } else if (msg.what == manager.RHANDLER_UPDATE_CLOCKINTIME) {
            manager.clockinTime++
            SLLogger.kklog("clockinTime:" + manager.clockinTime)
            if (manager.activeRoomListener != null) {
                manager.activeRoomListener!!.updateClockinTime(manager.clockinTime)
            }
            // After a join sets clockinTime to -1, the first tick reports 0, and the 61st tick
            // reports 60 and ends the count.
            if (manager.clockinTime >= 60) {
                removeMessages(manager.RHANDLER_UPDATE_CLOCKINTIME)
            } else {
                sendEmptyMessageDelayed(
                    manager.RHANDLER_UPDATE_CLOCKINTIME,
                    (60 * 1000).toLong()
                )
            }
        } else if (msg.what == manager.RHANDLER_FAMILY_BOSS_END) {
            if (manager.familyRoomListener != null) {
                // Sends a single notice of false and 0 and posts nothing further.
                manager.familyRoomListener!!.notifyFamilyCallinBoss(false, 0)
            }
        } else if (msg.what == manager.RHANDLER_UPDATE_CHATROOM_ONLINE_TIME) {
            // The remaining seconds are surplusTime minus onLineTime; when formatOnLineTime
            // reports needUpgrade, the manager fetches the chat-room upgrade.
            CalendarUtil.formatOnLineTime(manager.surplusTime - manager.onLineTime) { time, needUpgrade ->
                if (manager.activeRoomListener != null) {
                    manager.activeRoomListener!!.notifyChatRoomLevelTime(time)
                }
                if (manager.familyRoomListener != null) {
                    manager.familyRoomListener!!.notifyChatRoomLevelTime(time)
                }
                if (needUpgrade) {
                    SLLogger.kklog("ChatRoomLevelTime-update")
                    manager.getChatRoomUpgrade()
                }
            }
            // The check reads onLineTime before it is incremented, so surplusTime 3 with
            // onLineTime 0 reports 3, 2, 1 and 0, then stops.
            if (manager.surplusTime - manager.onLineTime <= 0) {
                removeMessages(manager.RHANDLER_UPDATE_CHATROOM_ONLINE_TIME)
            } else {
                manager.onLineTime++
                sendEmptyMessageDelayed(manager.RHANDLER_UPDATE_CHATROOM_ONLINE_TIME, 1000)
            }
        }
    }

}
