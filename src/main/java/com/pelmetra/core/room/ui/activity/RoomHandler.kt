/*
 * Runs the chat room's queued effects and countdowns on the message loop of the thread that built
 * it. Each message code takes the next item from a queue the activity holds, shows it, and posts
 * itself again until that queue is empty. The activity owns all the state. Flags such as
 * isShowCarAni, isShowGiftAni, isShowBlessing and isShowSuperGift keep one effect of each kind on
 * screen at a time, and the finish callbacks clear the flag and ask for the next item. Countdowns
 * tick with one-second delayed self-messages, and side gift bars are a fixed set of slots handed
 * out and freed by timestamps.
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
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import com.pelmetra.core.widget.svga.SvgaPlaer
import io.rong.message.TextMessage
import xuwu.solo.enums.Enum.GiftEnum
import xuwu.solo.enums.Enum.MallEnum
import xuwu.solo.im.Rc
import xuwu.solo.room.Family

/**
 * The no-argument Handler binds to the Looper of the constructing thread, and every branch touches
 * views, so that thread is expected to be the UI thread.
 */
class RoomHandler(internal val activity: ActiveChatRoomActivity) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val what = msg.what
        when (what) {
            /*
            * 新人进场动画
            * */
            activity.HANDLER_SHOWCAR -> {
                // While an entry effect is already running the message is ignored, and the queued
                // join stays in carShowList for a later HANDLER_SHOWCAR.
                if (!activity.isShowCarAni) {
                    if (activity.carShowList.isEmpty()) {
                        return
                    }
                    // The flag is set before dequeuing, so a second HANDLER_SHOWCAR that arrives
                    // during playback is ignored.
                    activity.isShowCarAni = true
                    val userJoinMsg =
                        activity.carShowList.removeAt(0) as Rc.UserJoinRoomMsg.Builder
                    //（先检查是否有新人进场动画，如果有的话，再检查是否有新人包车功能，
                    // 有的话再播放新人进场动画，没有的话直接播放系统默认进场动画，再播放系统默认进场动画结束之后检查是否有新人进场动画）
                    if (UserManager.hasDressUp(
                            userJoinMsg.userInfo.dressInfoList.asArrayList(),
                            MallEnum.DressType.CAR
                        )
                    ) {
                        // JoinEntryPlayer gets this handler and the current message; this branch
                        // does not clear isShowCarAni on this path, so that is left to the player.
                        UserManager.getDressInfo(
                            userJoinMsg.userInfo.dressInfoList.asArrayList(),
                            MallEnum.DressType.CAR,
                            JoinEntryPlayer(this, userJoinMsg, this, msg)
                        )
                    } else {
                        // With no car dress-up nothing plays and the flag is cleared at once; no
                        // follow-up message is posted here, so the next queued join waits for
                        // another HANDLER_SHOWCAR.
                        activity.isShowCarAni = false
                    }
                }
            }
            /*
            * 添加历史记录
            * */
            activity.HANDLER_SHOWHISTORYMSG -> {
                // One history item is handled per message, taken from the front to keep arrival
                // order.
                val message = activity.historyMessageList.removeAt(0)
                if (message != null) {
                    val objectName = message.objectName
                    if (objectName == IMObjectName.ROOMTEXT.objectName) {
                        // A toUserId of 0 is shown to everyone; a nonzero one is shown only if it
                        // is the current user, e.g. toUserId 42 is dropped unless
                        // isCurrentUser(42) is true.
                        val roomTextMessage = message.content as RoomTextMessage
                        //文字房间的其他信息
                        if (roomTextMessage.roomTextMsg.toUserId != 0 && !UserManager.isCurrentUser(
                                roomTextMessage.roomTextMsg.toUserId
                            )
                        ) {
                            //如果是对别人的文字信息需要屏蔽
                        } else {
                            activity.screenMsgAdapter.addDataItem(roomTextMessage.roomTextMsg)
                        }
                    } else if (objectName == IMObjectName.RCTEXTMSG.objectName) {
                        // extra must carry a Base64-encoded Rc.RoomUserInfo; a message whose extra
                        // does not parse is skipped. Null content becomes empty text.
                        val rcTextMessage = message.content as TextMessage
                        try {
                            val roomTextMsg = Rc.RoomTextMsg.newBuilder()
                                .setText(rcTextMessage.content ?: "")
                                .setUserInfo(
                                    Rc.RoomUserInfo.parseFrom(
                                        Base64.decode(
                                            rcTextMessage.extra,
                                            Base64.DEFAULT
                                        )
                                    )
                                )
                            activity.screenMsgAdapter.addDataItem(roomTextMsg)
                        } catch (e: Exception) {
                        }
                    }
                }
                // Posting again instead of looping lets the queue run other work and redraw
                // between items, so history appears one line at a time.
                if (!activity.historyMessageList.isEmpty()) {
                    this.sendEmptyMessage(activity.HANDLER_SHOWHISTORYMSG)
                } else {
                    // Any duplicate pending history messages are dropped once the list is drained.
                    this.removeMessages(activity.HANDLER_SHOWHISTORYMSG)
                    activity.binding.slNewmessagebtnFcr.visibility = View.GONE
                    //发出执行添加系统屏幕消息的handler
                    if (!activity.systemMessageList.isEmpty()) {
                        // System messages are started only after history is drained, so they
                        // always follow the history lines.
                        this.sendEmptyMessage(activity.HANDLER_ADDSYSTEMMESSAGE)
                    }
                }
                activity.controlRoomchat()
            }
            /*
            * 添加系统屏幕消息的handler
            * */
            activity.HANDLER_ADDSYSTEMMESSAGE -> {
                // Same drain pattern as history: one system message per handler message, front
                // first.
                val entity = activity.systemMessageList.removeAt(0)
                activity.screenMsgAdapter.addDataItem(entity)
                if (!activity.systemMessageList.isEmpty()) {
                    this.sendEmptyMessage(activity.HANDLER_ADDSYSTEMMESSAGE)
                } else {
                    this.removeMessages(activity.HANDLER_ADDSYSTEMMESSAGE)
                    // An item was just added, so itemCount - 1 is a real position. Both the full
                    // and the small-room list jump to it only after the whole batch is in, not
                    // once per item.
                    activity.chatLayoutManager.scrollToPositionWithOffset(
                        activity.screenMsgAdapter.itemCount - 1, Integer.MIN_VALUE
                    )
                    //保持小房间聊天列表滚动到最底部
                    activity.chatSmallLayoutManager.scrollToPositionWithOffset(
                        activity.screenMsgAdapter.itemCount - 1, Integer.MIN_VALUE
                    )
                    activity.binding.slNewmessagebtnFcr.visibility = View.GONE
                }
            }
            /*
            * 显示祝福弹框*/
            activity.HANDLER_SHOWBLESSING -> {
                // Flipping with not() turns false into true; the flag stays true until the 2000 ms
                // hold after the batch's last item.
                if (!activity.isShowBlessing) {
                    activity.isShowBlessing =
                        activity.isShowBlessing.not()//true代表正在执行动画，false表示没有执行
                    //清除数据
                    activity.blessingResultAdapter.clearAllData()
                    // The adapter is emptied and refreshed first, so the previous batch does not
                    // stay on screen while the new one slides in.
                    activity.blessingResultAdapter.notifyDataSetChanged()
                    // blessingResultList holds whole batches. The front batch is copied into
                    // blessingBagList, which HANDLER_ADD_BLESSING then drains one entry at a time.
                    val resultList = activity.blessingResultList.removeAt(0)
                    activity.blessingBagList.clear()
                    //添加数据
                    activity.blessingBagList.addAll(resultList)
                    //先设置invisible，等执行完onLayout()再执行显示动画
                    activity.binding.slBlessingrvFcr.visibility = View.INVISIBLE
                    // Item feeding starts only from the slide-in callback, so entries are added
                    // after the list is on screen.
                    AnimationHelper.slideInBottom(
                        activity.binding.slBlessingrvFcr,
                        {
                            this@RoomHandler.sendEmptyMessage(activity.HANDLER_ADD_BLESSING)
                        }
                    )
                }
            }
            /*
            * 新增祝福
            * */
            activity.HANDLER_ADD_BLESSING -> {
                val dataItem: Family.GetRedPackageResponseDataList = activity.blessingBagList.removeAt(0)
                activity.blessingResultAdapter.addDataItem(dataItem)
                //数据未添加完，继续添加
                if (!activity.blessingBagList.isEmpty()) {
                    // Entries arrive 500 ms apart; a batch of 4 fills in about 1.5 s after its
                    // first entry.
                    this.sendEmptyMessageDelayed(activity.HANDLER_ADD_BLESSING, 500)
                } else {//数据添加完了，清空数据
                    // The full list stays up 2000 ms after its last entry. Batches that arrived
                    // meanwhile were ignored by HANDLER_SHOWBLESSING, stayed queued, and are
                    // picked up here.
                    postDelayed({
                        //先关闭祝福列表
                        activity.isShowBlessing = false//true代表正在执行动画，false表示没有执行
                        //如果祝福框数据不为空则发出执行下一组祝福动画的handler，否则移除等待中的handler
                        if (!activity.blessingResultList.isEmpty()) {
                            this.sendEmptyMessage(activity.HANDLER_SHOWBLESSING)
                        } else {
                            this.removeMessages(activity.HANDLER_SHOWBLESSING)
                            this.removeMessages(activity.HANDLER_ADD_BLESSING)
                            // The list is hidden only when no batch is left; otherwise the next
                            // slide-in reuses the view.
                            activity.binding.slBlessingrvFcr.visibility = View.INVISIBLE
                        }
                    }, 2000)
                }
            }
            /*
            *更新红包倒计时*/
            activity.HANDLER_UPDATEREDENVELOPESTIME -> {
                SLLogger.kklog("HANDLER_UPDATEREDENVELOPESTIME1：" + activity.redPackageTime)
                // redPackageTime is compared with seconds since the epoch, so it is an absolute
                // end time. A value of 0 or less is passed to the view unchanged and ticking
                // stops.
                if (activity.redPackageTime <= 0) {
                    activity.binding.slRedenvelopesviewFrc.updateTakeTime(activity.redPackageTime)
                    removeMessages(activity.HANDLER_UPDATEREDENVELOPESTIME)
                    return
                }
                // Remaining seconds are recomputed from the clock on every tick, so late
                // deliveries don't pile up drift. An end time T read at T - 90 gives deTime 90.
                val deTime = (activity.redPackageTime - System.currentTimeMillis() / 1000).toInt()
                SLLogger.kklog("HANDLER_UPDATEREDENVELOPESTIME2：" + deTime)
                // A result of exactly 0 is sent as -1, so the view never gets 0 from this path.
                activity.binding.slRedenvelopesviewFrc.updateTakeTime(if (deTime != 0) deTime else -1)
                if (deTime <= 0) {
                    removeMessages(activity.HANDLER_UPDATEREDENVELOPESTIME)
                } else {
                    // The next tick is posted only while time remains; at 0 or below the pending
                    // ticks are removed instead.
                    this.sendEmptyMessageDelayed(activity.HANDLER_UPDATEREDENVELOPESTIME, 1000)
                }
            }
            /*
            * 更新聚宝盆倒计时*/
            activity.HANDLER_UPDATECORNUCOPIATIME -> {
                SLLogger.kklog("HANDLER_UPDATEREDENVELOPESTIME:" + activity.cornucopiaTime)
                // Unlike the red envelope, cornucopiaTime counts remaining seconds and drops by
                // one per tick. It sends the receive event only if it is already 0 when a tick
                // arrives; reaching 0 by decrement sends the plant event instead.
                if (activity.cornucopiaTime == 0) {
                    activity.cornucopiaRedPoint()
                    //如果时间倒计时不大于0则是可以领取
                    ChannelBus.getInstance().send(
                        EventEntity(
                            Events.EVENT_CORNUCOPIA_CAN_RECEIVE_FLOAT
                        )
                    )
                    removeMessages(activity.HANDLER_UPDATECORNUCOPIATIME)
                    return
                } else {
                    activity.cornucopiaTime--
                    SLLogger.kklog("HANDLER_UPDATEREDENVELOPESTIME:" + activity.cornucopiaTime)
                    // Starting at 2: a tick makes 1 and reposts, the next makes 0, sends the plant
                    // event and stops. A negative start is lowered once more and lands here too.
                    if (activity.cornucopiaTime <= 0) {
                        activity.cornucopiaRedPoint()
                        //如果时间倒计时不大于0则是可以浇灌
                        ChannelBus.getInstance()
                            .send(EventEntity(Events.EVENT_CORNUCOPIA_CAN_PLANT_FLOAT))
                        removeMessages(activity.HANDLER_UPDATECORNUCOPIATIME)
                    } else {
                        this.sendEmptyMessageDelayed(activity.HANDLER_UPDATECORNUCOPIATIME, 1000)
                    }
                }
            }
            /*
            * 显示礼物*/
            activity.HANDLER_SHOWGIFT -> {
                // When this switch returns true the message is dropped and giftShowList is left
                // untouched.
                if (RoomManager.getInstance(activity).isShowGiftAnimSwitch()) {
                    return
                }
                if (!activity.isShowGiftAni) {
                    // The flag goes up before dequeuing, so HANDLER_SHOWGIFT messages sent during
                    // playback are ignored.
                    activity.isShowGiftAni = true
                    val builder = activity.giftShowList.removeAt(0)
                    // A gift with no animation resource is thrown away at once, the container is
                    // cleared and the next gift is asked for, so the queue keeps moving.
                    if (builder.animateResource.isNullOrEmptyOrBlank()) {
                        activity.binding.giftanimcontainerFcr.removeAllViews()
                        activity.isShowGiftAni = false
                        if (!activity.giftShowList.isEmpty()) {
                            this.sendEmptyMessage(activity.HANDLER_SHOWGIFT)
                        }
                        return
                    }
                    SvgaPlaer.getInstance(activity).playAnim(
                        builder.animateResource,
                        activity.binding.giftanimcontainerFcr,
                        object : SVGACallback {
                            override fun onPause() {}
                            // this@RoomHandler is needed below because inside the object
                            // expression this means the callback. Playback ends by clearing the
                            // container and flag, then chaining the next queued gift.
                            override fun onFinished() {
                                activity.binding.giftanimcontainerFcr.removeAllViews()
                                activity.isShowGiftAni = false
                                if (!activity.giftShowList.isEmpty()) {
                                    this@RoomHandler.sendEmptyMessage(activity.HANDLER_SHOWGIFT)
                                }
                            }

                            override fun onRepeat() {}
                            override fun onStep(i: Int, v: Double) {}
                        }
                    )
                }
            }
            /*
            * 显示侧边礼物条*/
            activity.HANDLER_SHOWSIDEGIFTBAR -> {
                // msg.obj must carry a Rc.RoomSendGift.Builder; any other type fails the cast.
                var currentGiftInfo: Rc.RoomSendGift.Builder = msg.obj as Rc.RoomSendGift.Builder
                // A bar is a match when it is occupied, its dismissDate is still ahead, and its
                // view's updateNum(false, gift) returns true. updateNum runs for each occupied
                // live bar inside the filter.
                var canUpdate: List<SideGiftBarEntity>? =
                    activity.sidegiftbars?.filter { it.isOccupy && it.dismissDate > System.currentTimeMillis() && it.view.updateNum(false, currentGiftInfo) }//需要更新的礼物条
                if (canUpdate!!.isEmpty()) {//当前没有可更新的条
                    //获取可以显示的条，一条一条处理
                    val freeBar = activity.sidegiftbars?.firstOrNull { it.isOccupy.not() }
                    // With no match and no free slot the gift goes to sidegiftbarList. This branch
                    // does not read that list again.
                    if (freeBar == null) {//如果都没有空条则放到屏幕下方
                        //屏幕下方最中间显示
                        activity.sidegiftbarList.add(currentGiftInfo)
                    } else {//如果有空条
                        freeBar.isOccupy = true
                        // 2800 ms covers the show animation, so a removal sweep during it leaves
                        // the bar alone. When the animation ends the deadline is reset to now +
                        // 1800 and a sweep is posted for that moment.
                        freeBar.dismissDate = System.currentTimeMillis() + 2800
                        freeBar.view.visibility = View.VISIBLE
                        AnimationHelper.showSideGiftBar(freeBar.view) {
                            /*
                            * 显示动画结束了，到时移除*/
                            freeBar.dismissDate = System.currentTimeMillis() + 1800
                            this@RoomHandler.sendEmptyMessageDelayed(
                                activity.HANDLER_REMOVESIDEGIFTBAR,
                                1800
                            )
                        }
                    }
                } else {//如果有可以更新的礼物条
                    // Only the first matching bar is extended, even if more than one matched.
                    canUpdate[0].isOccupy = true
                    //刷新消失的时间
                    canUpdate[0].dismissDate =
                        System.currentTimeMillis() + 1800
                    // Each update posts its own sweep, and earlier sweeps find the newer deadline
                    // and skip the bar. Updates at 0 ms and 1000 ms set the deadline to 2800; the
                    // sweep at 1800 skips it and the one at 2800 closes it.
                    sendEmptyMessageDelayed(
                        activity.HANDLER_REMOVESIDEGIFTBAR,
                        1800
                    )
                }
            }
            /*
            * 若移除消息*/
            activity.HANDLER_REMOVESIDEGIFTBAR -> {
                // Every bar is checked and only occupied, expired ones are closed. isOccupy stays
                // true during the close animation, and the deadline is already past, so the bar is
                // neither updated nor handed out until the animation ends.
                activity.sidegiftbars!!.forEach {
                    if (it.isOccupy && System.currentTimeMillis() >= it.dismissDate) {
                        //设置可用
                        AnimationHelper.closeSideGiftBar(it.view) {
                            it.isOccupy = false
                            it.dismissDate = 0L
                        }
                    }
                }
            }
            /*
            * 显示超级礼物动画*/
            activity.HANDLER_SHOWSUPERGIFTFLOAT -> {
                // Same one-at-a-time guard; a message sent while a super gift is showing is
                // ignored, and the item waits in superGiftList.
                if (!activity.isShowSuperGift) {
                    activity.isShowSuperGift = true
                    val builder = activity.superGiftList.removeAt(0)
                    val superGiftBean =
                        SuperGiftBean(builder, false)
                    activity.binding.slSupergiftfloatbarFcr.setConten(superGiftBean)
                    activity.binding.slSupergiftfloatbarFcr.visibility = View.VISIBLE
                    // The boolean picks the animation variant for SEND_GIFT entries. The first
                    // callback starts the content animation; the second hides the bar, clears the
                    // flag and chains the next queued item.
                    AnimationHelper.showSuperGiftAni(
                        builder.type == GiftEnum.AllMsgType.SEND_GIFT,
                        activity.binding.slSupergiftfloatbarFcr,
                        {
                            //icon动画
                            activity.binding.slSupergiftfloatbarFcr.showContentAni()
                        },
                        {
                            activity.isShowSuperGift = false
                            activity.binding.slSupergiftfloatbarFcr.visibility = View.GONE
                            if (!activity.superGiftList.isEmpty()) {
                                this.sendEmptyMessage(activity.HANDLER_SHOWSUPERGIFTFLOAT)
                            }
                        })
                }
            }
        }
    }
}
