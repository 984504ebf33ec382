/*
 * Runs the wedding chat room's timed and queued screen work on the handler's thread, with each
 * message code picking one branch that reads and writes the activity's lists, flags and views.
 * Gift, car and super-gift animations each use a busy flag so only one plays at a time. A finished
 * animation clears its flag and posts the same code again while its queue still holds items. The
 * online countdown posts itself every second until time runs out. History messages drain one per
 * message and then pass on to the system-message queue, which scrolls the chat to its end when
 * empty.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Handler
import android.os.Message
import android.util.Base64
import android.view.View
import com.opensource.svgaplayer.SVGACallback
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.im.custom.IMObjectName
import com.pelmetra.core.im.custom.message.RoomTextMessage
import com.pelmetra.core.room.entity.SuperGiftBean
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.widget.svga.OnSvgaPlayListener
import com.pelmetra.core.widget.svga.SvgaPlaer
import io.rong.message.TextMessage
import xuwu.solo.im.Rc
import xuwu.solo.room.MarryRoom

/**
 * 房间通用逻辑
 */
class MarryChatRoomRoomHandler(activity: MarryChatRoomActivity) : Handler() {

    /**
     * All queues, flags, adapters and bindings that the branches touch belong to this activity, so
     * it and this handler share that state.
     */
    private val activity = activity
    /**
     * Seconds left at the previous countdown tick; it starts at 0, so on the first tick only
     * exactly 1800 can show the half-hour tip.
     */
    private var lastOnlineRemaining = 0
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == activity.HANDLER_CUNTDOWN_CANDY_GIFT_ADD) {
            // arg1 is an index into rewardList, and an index outside that list throws.
            var postion = msg.arg1
            val detailItemBuilder =
                MarryRoom.WeddingCandiesReceiveResponseDataList.newBuilder()
            detailItemBuilder.image = activity.rewardList[postion].image
            detailItemBuilder.num = activity.rewardList[postion].num
            detailItemBuilder.name = activity.rewardList[postion].name
            val detailItem = detailItemBuilder.build()
            activity.blessingResultAdapter.addDataItem(detailItem)

            // The clear is scheduled only once the adapter holds as many items as rewardList: with
            // 3 rewards, the third ADD posts REMOVE for 2000 ms later.
            if (activity.blessingResultAdapter.dataList.size == activity.rewardList.size) {
                sendEmptyMessageDelayed(
                    activity.HANDLER_CUNTDOWN_CANDY_GIFT_REMOVE,
                    2000
                )

            }
        } else if (msg.what == activity.HANDLER_CUNTDOWN_CANDY_GIFT_REMOVE) {

            activity.blessingResultAdapter.clearAllData()
            activity.blessingResultAdapter.notifyDataSetChanged()
            // Dropping pending ADD and REMOVE messages keeps rewards still queued from being
            // appended after the list was cleared.
            removeMessages(activity.HANDLER_CUNTDOWN_CANDY_GIFT_ADD)
            removeMessages(activity.HANDLER_CUNTDOWN_CANDY_GIFT_REMOVE)
        } else if (msg.what == activity.RHANDLER_UPDATE_CHATROOM_ONLINE_TIME) {
            // surplusTime is compared against epoch seconds, so the difference is the number of
            // seconds left.
            CalendarUtil.formatOnLineTime((activity.surplusTime - System.currentTimeMillis() / 1000).toInt()) { time, _ ->
                activity.binding.slDurationTv.text =
                    time.replace(":", ".")
            }
            // The tip shows on the tick that lands on, or first passes, 1800 seconds left.
            val remaining = (activity.surplusTime - System.currentTimeMillis() / 1000).toInt()
            // For example, if a late tick moves from 1801 to 1799, the second check still fires
            // the tip once, and later ticks (1799 to 1798) do not.
            if (remaining == 1800 || (remaining < 1800 && lastOnlineRemaining > 1800)) {
                activity.showHalfHourTips()
            }
            lastOnlineRemaining = remaining
            // The tick stops itself at zero or below; otherwise it runs again 1000 ms later.
            if (activity.surplusTime - System.currentTimeMillis() / 1000 <= 0) {
                removeMessages(activity.RHANDLER_UPDATE_CHATROOM_ONLINE_TIME)
            } else
                sendEmptyMessageDelayed(activity.RHANDLER_UPDATE_CHATROOM_ONLINE_TIME, 1000)
        } else if (msg.what == activity.HANDLER_SHOWSUPERGIFTFLOAT) {
            // While a super-gift bar is showing, the message is ignored, and the end callback
            // reposts it if items remain.
            if (activity.isShowSuperGift) {
                return
            }
            activity.isShowSuperGift = true
            // The queue must be non-empty here, because removeAt(0) on an empty list throws.
            val remove = activity.superGiftList.removeAt(0)
            val enity = SuperGiftBean(remove, RoomManager.getInstance(activity).isBroadcaster)
            activity.binding.slSupergiftfloatbarFcr.setConten(enity)
            activity.binding.slSupergiftfloatbarFcr.visibility = View.VISIBLE
            // The first argument picks the SEND_GIFT form of the animation, the first lambda
            // starts the bar's content animation, and the trailing lambda runs when the whole
            // animation ends.
            AnimationHelper.showSuperGiftAni(
                remove.type == xuwu.solo.enums.Enum.GiftEnum.AllMsgType.SEND_GIFT,
                activity.binding.slSupergiftfloatbarFcr,
                {
                    activity.binding.slSupergiftfloatbarFcr.showContentAni()
                }) {
                activity.isShowSuperGift = false
                activity.binding.slSupergiftfloatbarFcr.visibility = View.GONE
                if (activity.superGiftList.isNotEmpty())
                    sendEmptyMessage(activity.HANDLER_SHOWSUPERGIFTFLOAT)
            }
        } else if (msg.what == activity.HANDLER_SHOWCAR) {
            if (activity.isShowCarAni) {
                return
            }
            // On an empty queue the method returns before setting the flag, so later posts can
            // still start a car.
            if (activity.carShowList.isEmpty())
                return
            activity.isShowCarAni = true
            var remove = activity.carShowList.removeAt(0)
            // An entrant who has no car dress-up is removed from the queue without playing
            // anything, and the flag is released.
            if (UserManager.hasDressUp(
                    remove.userInfo.dressInfoList.asArrayList(),
                    xuwu.solo.enums.Enum.MallEnum.DressType.CAR
                ).not()
            ) {
                activity.isShowCarAni = false
                return
            }
            UserManager.getDressInfo(
                remove.userInfo.dressInfoList.asArrayList(),
                xuwu.solo.enums.Enum.MallEnum.DressType.CAR,
            ) { info ->
                // Plays the car into the car container with the entrant's nickname and wealth
                // image; the next queued entrant starts when it finishes.
                SvgaPlaer.getInstance(activity).playEntry(
                    false,
                    info,
                    SvgaPlaer.getInstance(activity).generateSVGADynamicEntity(
                        remove.userInfo.nickname,
                        remove.userInfo.rankWealthSmallImage
                    ),
                    activity.binding.caranimcontainerFcr,
                    object : OnSvgaPlayListener {
                        override fun onFinished() {
                            // The finished car view is cleared from the container so the next
                            // entry plays in an empty container.
                            activity.binding.caranimcontainerFcr.removeAllViews()
                            activity.isShowCarAni = false
                            if (activity.carShowList.isNotEmpty())
                                sendEmptyMessage(activity.HANDLER_SHOWCAR)
                        }
                    })
            }
        } else if (msg.what == activity.HANDLER_SHOWGIFT) {
            if (activity.isShowGiftAni) {
                return
            }
            activity.isShowGiftAni = true
            var remove = activity.giftShowList.removeAt(0)
            // A gift with no animation resource is skipped, and the next one is posted at once, so
            // one blank entry does not stop the queue.
            if (remove.animateResource.isNullOrEmptyOrBlank()) {
                activity.binding.giftanimcontainerFcr.removeAllViews()
                activity.isShowGiftAni = false
                if (activity.giftShowList.isNotEmpty())
                    sendEmptyMessage(activity.HANDLER_SHOWGIFT)
                return
            }
            // The flag stays set until onFinished, which empties the container and moves on to the
            // next gift.
            SvgaPlaer.getInstance(activity)
                .playAnim(remove.animateResource, activity.binding.giftanimcontainerFcr, object : SVGACallback {
                    override fun onFinished() {
                        activity.binding.giftanimcontainerFcr.removeAllViews()
                        activity.isShowGiftAni = false
                        if (activity.giftShowList.isNotEmpty())
                            sendEmptyMessage(activity.HANDLER_SHOWGIFT)
                    }

                    override fun onPause() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                })
        } else if (msg.what == activity.HANDLER_SHOWSIDEGIFTBAR) {
            // msg.obj must be an Rc.RoomSendGift.Builder; any other type throws
            // ClassCastException.
            val sendgiftbean = msg.obj as Rc.RoomSendGift.Builder
            //寻找正在忙碌的view，连送
            activity.sidegiftbars?.filter { it.isOccupy && it.view.updateNum(false, sendgiftbean) }?.forEach {
                it.isOccupy = true
                it.dismissDate = (System.currentTimeMillis() + 1800L)
                sendEmptyMessageDelayed(activity.HANDLER_REMOVESIDEGIFTBAR, 1800)
                return
            }
            //寻找空闲的view
            activity.sidegiftbars?.firstOrNull { it.isOccupy.not() }.run {
                if (this != null) {
                    isOccupy = true
                    dismissDate = (System.currentTimeMillis() + 2800)
                    view.visibility = View.VISIBLE
                    AnimationHelper.showSideGiftBar(view, {
                        //结束回调
                        AnimationHelper.closeSideGiftBar(view) {
                            view.visibility = View.INVISIBLE
                            isOccupy = false
                            //存在连送礼物，发消息连送
                            if (activity.sidegiftbarList.isNotEmpty()) {
                                // Once a bar is free again, the oldest waiting gift is taken from
                                // sidegiftbarList and sent back through this branch.
                                val sendgiftbean = activity.sidegiftbarList.removeAt(0)
                                val obtainMessage = obtainMessage(
                                    activity.HANDLER_SHOWSIDEGIFTBAR,
                                    sendgiftbean
                                )
                                sendMessage(obtainMessage)
                            }
                        }
                    })
                    return
                }
            }
            //放入缓存
            activity.sidegiftbarList.add(sendgiftbean)
        } else if (msg.what == activity.HANDLER_REMOVESIDEGIFTBAR) {
            // A bar closes only when its dismissDate has passed. For example, a combo at t=0 sets
            // 1800 and another at t=1000 sets 2800, so the check at 1800 skips the bar and the one
            // at 2800 closes it.
            activity.sidegiftbars.forEach {
                if (it.isOccupy && System.currentTimeMillis() >= it.dismissDate) {
                    AnimationHelper.closeSideGiftBar(it.view) {
                        it.view.visibility = View.INVISIBLE
                        it.isOccupy = false
                        //存在连送礼物，发消息连送
                        if (activity.sidegiftbarList.isNotEmpty()) {
                            val sendgiftbean = activity.sidegiftbarList.removeAt(0)
                            val obtainMessage = obtainMessage(
                                activity.HANDLER_SHOWSIDEGIFTBAR,
                                sendgiftbean
                            )
                            sendMessage(obtainMessage)
                        }
                    }
                }
            }
        } else if (msg.what == activity.HANDLER_SHOWHISTORYMSG) {
            // Each message shows one history item, and removeAt(0) requires that the list is not
            // empty.
            val removeAt = activity.historyMessageList.removeAt(0)
            removeAt?.run {
                // A room text with a non-zero toUserId is shown only to that user. return@run
                // skips adding it but still runs the queue handling below.
                if (objectName == IMObjectName.ROOMTEXT.objectName) {
                    val textMsg = content as RoomTextMessage
                    if (textMsg.roomTextMsg.toUserId != 0) {
                        if (UserManager.isCurrentUser(textMsg.roomTextMsg.toUserId).not()) {
                            return@run
                        }
                    }
                    activity.screenMsgAdapter.addDataItem(textMsg.roomTextMsg)
                } else if (objectName == IMObjectName.RCTEXTMSG.objectName) {
                    val rcTekstMsg = content as TextMessage
                    // extra must be Base64 of an Rc.RoomUserInfo protobuf. A decode or parse
                    // failure is caught and that message is dropped, and null text becomes an
                    // empty string.
                    try {
                        activity.screenMsgAdapter.addDataItem(
                            Rc.RoomTextMsg.newBuilder().apply {
                                setText(rcTekstMsg.content ?: "")
                                setUserInfo(
                                    Rc.RoomUserInfo.parseFrom(
                                        Base64.decode(
                                            rcTekstMsg.extra,
                                            Base64.DEFAULT
                                        )
                                    )
                                )
                            }
                        )
                    } catch (e: Exception) {
                    }
                }
            }
            // When history is drained, the new-message button is hidden and system messages start,
            // so they appear after all history.
            if (activity.historyMessageList.isNotEmpty()) {
                sendEmptyMessage(activity.HANDLER_SHOWHISTORYMSG)
            } else {
                removeMessages(activity.HANDLER_SHOWHISTORYMSG)
                activity.binding.slNewmessagebtnFcr.visibility = View.GONE
                if (activity.systemMessageList.isEmpty().not()) {
                    sendEmptyMessage(activity.HANDLER_ADDSYSTEMMESSAGE)
                }
            }
            // This runs after every history item, including ones that were filtered out.
            activity.controlRoomchat()
        } else if (msg.what == activity.HANDLER_ADDSYSTEMMESSAGE) {
            // System messages are added one per message, and removeAt(0) requires a non-empty
            // list.
            val removeAt = activity.systemMessageList.removeAt(0)
            activity.screenMsgAdapter.addDataItem(removeAt)
            if (activity.systemMessageList.isNotEmpty()) {
                sendEmptyMessage(activity.HANDLER_ADDSYSTEMMESSAGE)
            } else {
                removeMessages(activity.HANDLER_ADDSYSTEMMESSAGE)
                // After the last system message, the chat scrolls to the final adapter item.
                activity.chatLayoutManager.scrollToPositionWithOffset(
                    activity.screenMsgAdapter.itemCount - 1,
                    Int.MIN_VALUE
                )
                activity.binding?.slNewmessagebtnFcr!!.visibility = View.GONE
            }
        }
    }
}
