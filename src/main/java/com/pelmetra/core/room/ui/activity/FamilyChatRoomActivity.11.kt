package com.pelmetra.core.room.ui.activity

import android.os.Handler
import android.os.Message
import android.util.Base64
import android.view.View
import com.lzf.easyfloat.EasyFloat
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilychatroomBinding
import com.pelmetra.core.im.custom.IMObjectName
import com.pelmetra.core.im.custom.message.RoomTextMessage
import com.pelmetra.core.room.entity.SuperGiftBean
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import io.rong.message.TextMessage
import java.lang.ref.WeakReference
import xuwu.solo.im.Rc

class FamilyChatRoomActivity : SLSimpleActivity<SlActivityFamilychatroomBinding>(),
    View.OnClickListener, OnAgoraEventListener, OnFamilyRoomListener, OnChatMsgClickListener,
    OnWorldCallListener, OnWorldPlazaListener, OnBannerItemClickListener, OnMicPositionListener {

    /**
     * These are the message codes for RoomHandler. Only their distinctness matters, not their
     * order.
     */
    internal val HANDLER_SHOWCAR = 0x10
    private val HANDLER_SHOWHISTORYMSG = 0x11
    private val HANDLER_ADDSYSTEMMESSAGE = 0x12
    internal val HANDLER_SHOWBLESSING = 0x13
    internal val HANDLER_ADD_BLESSING = 0x14
    internal val HANDLER_UPDATEREDENVELOPESTIME = 0x15
    private val HANDLER_UPDATECORNUCOPIATIME = 0x16
    internal val HANDLER_SHOWGIFT = 0x17
    internal val HANDLER_SHOWSIDEGIFTBAR = 0x18
    internal val HANDLER_REMOVESIDEGIFTBAR = 0x29
    internal val HANDLER_SHOWSUPERGIFTFLOAT = 0x31
    private val HANDLER_UPDATEFAMILYBOSSATTACKTIME = 0x25
    private val HANDLER_FLOAT_DISMISS = 0x66

    private var attackTime = 0L
    internal var isShowBlessing = false
    internal var isShowCarAni = false
    internal var isShowGiftAni = false
    internal var isShowSuperGift = false
    internal var redPackageTime = 0

    private var cornucopiaTime = 0

    /**
     * Works through the room's queued chat messages, gift and blessing animations and countdowns.
     */
    internal class RoomHandler(activity: FamilyChatRoomActivity) : Handler() {

        /**
         * A weak reference keeps pending delayed messages from holding the activity alive.
         */
        private val mActivity: WeakReference<FamilyChatRoomActivity>


        init {
            mActivity = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages that arrive after the activity has been collected are dropped.
            val activity = mActivity.get() ?: return

            when (msg.what) {
                // The when branches compare against instance values in order. The message codes
                // must stay distinct, or the earlier branch takes the message.
                activity.HANDLER_FLOAT_DISMISS -> {
                    EasyFloat.dismiss()
                    // This also drops any other pending dismiss requests.
                    removeMessages(activity.HANDLER_FLOAT_DISMISS)
                }
                activity.HANDLER_SHOWCAR -> if (!activity.isShowCarAni) {

                    activity.isShowCarAni = true
                    if (activity.carShowList.isEmpty()) {
                        return
                    }
                    // The oldest queued entrance is taken. The flag is cleared at once if the user
                    // has no car dress.
                    val messageData = activity.carShowList.removeAt(0)
                    if (UserManager.hasDressUp(
                            asArrayList(messageData.userInfo.dressInfoList),
                            xuwu.solo.enums.Enum.MallEnum.DressType.CAR
                        )
                    ) {
                        UserManager.getDressInfo(
                            asArrayList(messageData.userInfo.dressInfoList),
                            xuwu.solo.enums.Enum.MallEnum.DressType.CAR,
                            activity.carDressCallback(activity, messageData, this, msg)
                        )
                    } else activity.isShowCarAni = false
                }
                activity.HANDLER_SHOWHISTORYMSG -> {
                    // This expects at least one queued message, because removeAt(0) throws on an
                    // empty list.
                    val m = activity.historyMessageList.removeAt(0)
                    if (m != null) {
                        when (m.objectName) {
                            IMObjectName.ROOMTEXT.objectName -> {
                                val msgContent = m.content as RoomTextMessage
                                // A message with toUserId 0 is shown to everyone. A message with a
                                // target is shown only to that user.
                                if (msgContent.roomTextMsg.toUserId != 0 && !UserManager.isCurrentUser(msgContent.roomTextMsg.toUserId)) return
                                activity.screenMsgAdapter.addDataItem(msgContent.roomTextMsg)
                            }
                            IMObjectName.RCTEXTMSG.objectName -> {
                                // The extra field is decoded as Base64 into a RoomUserInfo
                                // protobuf. A null text becomes an empty string.
                                val msgContent = m.content as TextMessage

                                activity.screenMsgAdapter.addDataItem(
                                    Rc.RoomTextMsg.newBuilder().setText(msgContent.content ?: "").setUserInfo(
                                        Rc.RoomUserInfo.parseFrom(
                                            Base64.decode(msgContent.extra, Base64.DEFAULT)
                                        )
                                    )
                                )
                            }
                        }
                    }
                    // Only one history message is handled per pass, and the next is re-posted.
                    // System messages start only after the history queue is empty.
                    if (activity.historyMessageList.isNotEmpty()) sendEmptyMessage(activity.HANDLER_SHOWHISTORYMSG)
                    else {
                        // This clears stray duplicate requests once the queue is empty.
                        removeMessages(activity.HANDLER_SHOWHISTORYMSG)
                        activity.binding.slNewmessagebtnFcr.visibility = View.GONE
                        if (activity.systemMessageList.isNotEmpty()) sendEmptyMessage(activity.HANDLER_ADDSYSTEMMESSAGE)
                    }
                    activity.controlRoomchat()
                }
                activity.HANDLER_ADDSYSTEMMESSAGE -> {
                    val systemMessageEntity = activity.systemMessageList.removeAt(0)
                    activity.screenMsgAdapter.addDataItem(systemMessageEntity)
                    if (activity.systemMessageList.isNotEmpty()) sendEmptyMessage(activity.HANDLER_ADDSYSTEMMESSAGE)
                    else {
                        removeMessages(activity.HANDLER_ADDSYSTEMMESSAGE)
                        // Once the system queue is drained, both chat lists scroll to the last
                        // item.
                        activity.chatLayoutManager.scrollToPositionWithOffset(activity.screenMsgAdapter.itemCount - 1, Int.MIN_VALUE)
                        activity.chatSmallLayoutManager.scrollToPositionWithOffset(activity.screenMsgAdapter.itemCount - 1, Int.MIN_VALUE)
                        activity.binding.slNewmessagebtnFcr.visibility = View.GONE
                    }
                }
                activity.HANDLER_SHOWBLESSING -> {
                    if (!activity.isShowBlessing) {
                        // The guard above means this toggle always sets the flag to true.
                        activity.isShowBlessing = !activity.isShowBlessing
                        activity.blessingResultAdapter.clearAllData()
                        activity.blessingResultAdapter.notifyDataSetChanged()
                        // One batch of results is taken per showing. HANDLER_ADD_BLESSING drains
                        // blessingBagList one item at a time.
                        val results = activity.blessingResultList.removeAt(0)
                        activity.blessingBagList.clear()
                        activity.blessingBagList.addAll(results)
                        activity.binding.slBlessingrvFcr.visibility = View.INVISIBLE
                        AnimationHelper.slideInBottom(
                            activity.binding.slBlessingrvFcr,
                            activity.blessingSlideDone(activity, this, msg)
                        )
                    }
                }
                activity.HANDLER_ADD_BLESSING -> {
                    val result = activity.blessingBagList.removeAt(0)
                    activity.blessingResultAdapter.addDataItem(result)
                    // Each further result is added 500 ms after the previous one. After the last
                    // one, blessingDelayDone runs 2000 ms later.
                    if (activity.blessingBagList.isNotEmpty()) sendEmptyMessageDelayed(
                        activity.HANDLER_ADD_BLESSING,
                        500L
                    )
                    else {
                        postDelayed({ activity.blessingDelayDone(activity, this, msg) }, 2000L)
                    }
                }
                activity.HANDLER_UPDATEREDENVELOPESTIME -> {
                    // 更新红包领取倒计时
                    if (activity.redPackageTime <= 0) {
                        activity.binding.slRedenvelopesviewFrc.updateTakeTime(activity.redPackageTime)
                        removeMessages(activity.HANDLER_UPDATEREDENVELOPESTIME)
                    } else {
                        // redPackageTime holds a deadline in epoch seconds, so time is the seconds
                        // left. With a deadline of 1000 and a clock of 990 the view gets 10. An
                        // exact 0 is passed on as -1.
                        val time =
                            (activity.redPackageTime - (System.currentTimeMillis() / 1000)).toInt()
                        activity.binding.slRedenvelopesviewFrc.updateTakeTime(if (time == 0) -1 else time)
                        if (time <= 0) removeMessages(activity.HANDLER_UPDATEREDENVELOPESTIME)
                        else sendEmptyMessageDelayed(activity.HANDLER_UPDATEREDENVELOPESTIME, 1000L)
                    }
                }
                activity.HANDLER_UPDATECORNUCOPIATIME -> {
                    // 更新聚宝盆倒计时
                    if (activity.cornucopiaTime == 0) {
                        activity.cornucopiaRedPoint()
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_CORNUCOPIA_CAN_RECEIVE_FLOAT))
                        removeMessages(activity.HANDLER_UPDATECORNUCOPIATIME)
                    } else {
                        activity.cornucopiaTime--
                        if (activity.cornucopiaTime <= 0) {
                            activity.cornucopiaRedPoint()
                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_CORNUCOPIA_CAN_PLANT_FLOAT))
                            removeMessages(activity.HANDLER_UPDATECORNUCOPIATIME)
                        } else sendEmptyMessageDelayed(activity.HANDLER_UPDATECORNUCOPIATIME, 1000L)
                    }
                }
                activity.HANDLER_SHOWGIFT -> {
                    if (!activity.isShowGiftAni) {
                        activity.isShowGiftAni = true
                        // This expects at least one queued gift, because removeAt(0) throws on an
                        // empty list.
                        val giftBean = activity.giftShowList.removeAt(0)
                        // A gift with no animation resource is skipped, and the next queued gift
                        // is requested right away.
                        if (isNullOrEmptyOrBlank(giftBean.animateResource)) {
                            activity.binding.giftanimcontainerFcr.removeAllViews()
                            activity.isShowGiftAni = false
                            if (activity.giftShowList.isNotEmpty()) sendEmptyMessage(activity.HANDLER_SHOWGIFT)
                            return
                        }
                        SoloLive.getInstance().sLContext?.let {
                            SvgaPlaer.getInstance(it)
                                .playAnim(
                                    giftBean.animateResource,
                                    activity.binding.giftanimcontainerFcr,
                                    activity.giftAnimDone(giftBean, activity, this, msg)
                                )
                        }
                    }
                }
                activity.HANDLER_SHOWSIDEGIFTBAR -> {
                    // A side gift bar message must carry a Rc.RoomSendGift.Builder in obj.
                    val sendGift = msg.obj as Rc.RoomSendGift.Builder
                    var canUpdate: List<SideGiftBarEntity>? = null
                    activity.sidegiftbars?.let {
                        // updateNum is only called on occupied bars, and it may merge the gift
                        // into that bar's count. Bars that accept the gift are collected here.
                        canUpdate = it.filter { gift -> gift.isOccupy && gift.view.updateNum(false, sendGift) }
                    }
                    if (canUpdate!!.isEmpty()) {
                        activity.sidegiftbars?.forEach {
                            if (!it.isOccupy) {
                                it.isOccupy = true
                                // The gift takes only the first free bar for 2800 ms. If every bar
                                // is occupied, it waits in sidegiftbarList.
                                it.dismissDate = System.currentTimeMillis() + 2800
                                it.view.visibility = View.VISIBLE
                                AnimationHelper.showSideGiftBar(it.view, activity.sideGiftShown(it, sendGift, activity, this, msg))
                                return
                            }
                        }
                        activity.sidegiftbarList.add(sendGift)
                    } else {
                        // The return inside forEach leaves handleMessage, so only the first
                        // matching bar is extended by 1800 ms and only one removal check is
                        // posted.
                        canUpdate!!.forEach {
                            it.isOccupy = true
                            it.dismissDate = System.currentTimeMillis() + 1800
                            sendEmptyMessageDelayed(activity.HANDLER_REMOVESIDEGIFTBAR, 1800L)
                            return
                        }
                    }
                }
                activity.HANDLER_REMOVESIDEGIFTBAR -> {
                    activity.sidegiftbars!!.forEach {
                        // Only bars whose dismiss time has passed are closed. A bar whose time was
                        // extended is left for a later removal check.
                        if (it.isOccupy && System.currentTimeMillis() >= it.dismissDate) {
                            AnimationHelper.closeSideGiftBar(it.view, activity.sideGiftClosed(it, activity, this, msg))
                        }
                    }
                }
                activity.HANDLER_SHOWSUPERGIFTFLOAT -> {
                    if (!activity.isShowSuperGift) {
                        activity.isShowSuperGift = true
                        val giftMessage = activity.superGiftList.removeAt(0)
                        val superGiftBean = SuperGiftBean(giftMessage, false)
                        activity.binding.slSupergiftfloatbarFcr.setConten(superGiftBean)
                        activity.binding.slSupergiftfloatbarFcr.visibility = View.VISIBLE
                        // The message type picks the send variant of the super gift animation.
                        val isSend = giftMessage.type == xuwu.solo.enums.Enum.GiftEnum.AllMsgType.SEND_GIFT
                        AnimationHelper.showSuperGiftAni(
                            isSend,
                            activity.binding.slSupergiftfloatbarFcr,
                            activity.superGiftFloatStart(activity),
                            activity.superGiftFloatEnd(activity, this, msg)
                        )
                    }
                }
                activity.HANDLER_UPDATEFAMILYBOSSATTACKTIME -> {
                    // 更新家族Boss攻击倒计时
                    activity.binding.slFamilybossbtnFrc.updateAttackTime(activity.attackTime--)
                    if (activity.attackTime < 0) removeMessages(activity.HANDLER_UPDATEFAMILYBOSSATTACKTIME)
                    else sendEmptyMessageDelayed(activity.HANDLER_UPDATEFAMILYBOSSATTACKTIME, 1000L)
                }
            }
        }
    }
}
