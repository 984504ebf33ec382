package com.pelmetra.core.room.ui.activity

import android.text.TextUtils
import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityFamilychatroomBinding
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.getFormatNum
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import xuwu.solo.enums.Enum.CommonEnum.ExpireSecondType
import xuwu.solo.enums.Enum.MicPkEnum.SetStatus
import xuwu.solo.im.Rc.ActionKick
import xuwu.solo.im.Rc.PbPrivateUserMsg
import xuwu.solo.im.Rc.RoomGiftAll
import xuwu.solo.im.Rc.RoomSendGift
import xuwu.solo.im.Rc.RoomTextMsg
import xuwu.solo.im.Rc.RoomUserInfo
import xuwu.solo.room.Family.FamilyMicInfoResponseDataList
import xuwu.solo.room.Family.GetRedPackageResponseDataList
import xuwu.solo.room.RoomUser.RoomUserListResponseDataList
import xuwu.solo.user.User

// This file is one excerpt of the activity class. It holds the room callbacks that refresh
// the mic seats, the online users, the gift and blessing-bag displays, and the family boss button.
// Members declared in other parts of the class and used here:
// fun quitRoom... is not used here.
// fun addRoomTextMsg(roomTextMsg: Rc.RoomTextMsg.Builder)
// val blessingResultList: ArrayList<ArrayList<Family.GetRedPackageResponseDataList>>
// val giftShowList: CopyOnWriteArrayList<Rc.RoomSendGift.Builder>
// private val micPositionAdapter: BaseItemAdapter
// private val micPositionSmallAdapter: BaseItemAdapter
// private val onlineUserAdapter: BaseItemAdapter
// val superGiftList: CopyOnWriteArrayList<Rc.RoomGiftAll.Builder>
// internal class RoomHandler : Handler
class FamilyChatRoomActivity : SLSimpleActivity<SlActivityFamilychatroomBinding>(), View.OnClickListener,
    OnAgoraEventListener, OnFamilyRoomListener, OnChatMsgClickListener, OnWorldCallListener, OnWorldPlazaListener, OnBannerItemClickListener, OnMicPositionListener {

    private var roomID: Int? = null

    private var isShowBlessing = false
    private var isGameStart = false //打游戏时,高端礼物效果屏蔽
    private var attackTime = 0L
    private var roomHandler: RoomHandler? = null

    val HANDLER_SHOWBLESSING: Int
    val HANDLER_SHOWGIFT: Int
    val HANDLER_SHOWSIDEGIFTBAR: Int
    val HANDLER_SHOWSUPERGIFTFLOAT: Int
    private val HANDLER_UPDATEFAMILYBOSSATTACKTIME: Int

    override fun notifyKickoutAndQuiteRoom(actionKickMsg: ActionKick.Builder) {
        // Clears every queued gift, blessing and boss message so none of them runs behind the kick
        // dialog.
        roomHandler?.removeCallbacksAndMessages(null)
        // ONE_DAY and THIRD_DAY get a "within" suffix. FOREVER has none, and any other type adds
        // nothing.
        DialogManager.showSLTipDialog("<font>你已被踢出直播间，<br></br>" + when (actionKickMsg.expireType) {
            ExpireSecondType.ONE_DAY -> getString(R.string.sl_oneday)+"内"
            ExpireSecondType.THIRD_DAY -> getString(R.string.sl_threeday)+"内"
            ExpireSecondType.FOREVER -> "${getString(R.string.sl_forever)}"
            else -> ""
        } +"无法进入房间。</font>",
            getString(R.string.sl_i_know), false, supportFragmentManager, object : DialogManager.OnDialogListener{
                override fun onConfirm() {
                    SoloLive.getInstance().getSLContext()?.let { slContext ->
                        RoomManager.getInstance(slContext).quitRoom(roomID!!, false, true)
                    }
                }
            })
    }

    override fun notifyUserIsBlack(black: Boolean) {
        if (black){
            binding!!.slTalkbtnFcr.text = getString(R.string.sl_forbidden_ing)
        }else{
            binding!!.slTalkbtnFcr.text = getString(R.string.sl_talkaboultsomething)
        }
    }

    override fun notifyRoomOnlineCount(onlineCount: Int) {
        // Both the count and the user fetch are skipped when there is no SLContext.
        SoloLive.getInstance().getSLContext()?.let { slContext ->
            binding!!.slFroomonlinenumFcr.text = getFormatNum(onlineCount.toString())
            roomID?.let { RoomManager.getInstance(slContext).fetchOnlineUser(it) }
        }
    }

    override fun refreshMicPositionView(micPositionList: ArrayList<FamilyMicInfoResponseDataList>) {
        SLLogger.kklog("refreshMicPositionView:${micPositionList.size}")
        // The list is copied into builders and every isInvite is cleared, so no speaking highlight
        // carries over from before the refresh.
        val tempList = arrayListOf<FamilyMicInfoResponseDataList.Builder>()
        micPositionList.forEach {
            tempList.add(it.toBuilder())
        }
        tempList.forEach {
            val userInfo = it.userInfoBuilder
            userInfo.isInvite = false
        }
        micPositionAdapter.setDataItems(tempList)
        micPositionSmallAdapter.setDataItems(tempList)
    }

    override fun refreshMicPositionViewByMicID(userInfo: User.InfoResponseData.Builder) {
        // The unchecked cast assumes the adapter holds the builders given by
        // refreshMicPositionView.
        val viewTempList = micPositionAdapter.dataList as ArrayList<FamilyMicInfoResponseDataList.Builder>
        if (viewTempList.isNotEmpty()){
            viewTempList.forEachIndexed { index, familyMicInfo ->
                if (familyMicInfo.userInfo.userId == userInfo.userId){
                    viewTempList[index].setUserInfo(userInfo.build())
                    micPositionAdapter.notifyItemChanged(index, "1")
                }
            }
        }
        val smallViewTempList = micPositionSmallAdapter.dataList as ArrayList<FamilyMicInfoResponseDataList.Builder>
        if (smallViewTempList.isNotEmpty()){
            smallViewTempList.forEachIndexed { index, familyMicInfo ->
                if (familyMicInfo.userInfo.userId == userInfo.userId){
                    smallViewTempList[index].setUserInfo(userInfo.build())
                    micPositionSmallAdapter.notifyItemChanged(index, "1")
                }
            }
        }
    }

    override fun audioVolumeIndication(userID: Int) {
        val viewTempList = micPositionAdapter.dataList as ArrayList<FamilyMicInfoResponseDataList.Builder>
        if (viewTempList.isNotEmpty()){
            viewTempList.forEachIndexed { index, familyMicInfo ->
                if (familyMicInfo.userInfo.userId == userID.toLong()){
                    // The isInvite check stops repeated volume reports for the same speaker from
                    // starting another timer until the reset 6000 ms later.
                    if ( viewTempList[index].userInfoBuilder.isInvite== false){
                        viewTempList[index].userInfoBuilder.isInvite = true
                        micPositionAdapter.notifyItemChanged(index, "1")
                        //开启6秒倒计时,时间结束后恢复该座位数据
                        Thread {
                            // The reset runs on a plain background thread after 6000 ms. It
                            // touches only the large seat list and sends no notify, so the seat
                            // shows the change only when it is next bound.
                            Thread.sleep(6000)
                            viewTempList[index].userInfoBuilder.isInvite = false
                        }.start()
                    }
                }
            }
        }
        val smallViewTempList = micPositionSmallAdapter.dataList as ArrayList<FamilyMicInfoResponseDataList.Builder>
        if (smallViewTempList.isNotEmpty()){
            smallViewTempList.forEachIndexed { index, familyMicInfo ->
                if (familyMicInfo.userInfo.userId == userID.toLong()){
                    // The small seat list sets isInvite on every report, with no timer of its own.
                    smallViewTempList[index].userInfoBuilder.isInvite = true
                    micPositionSmallAdapter.notifyItemChanged(index, "1")
                }
            }
        }
    }

    override fun notifyOnlineUser(onlineUsers: ArrayList<RoomUserListResponseDataList>) {
        // The shown count becomes the fetched list size and replaces the value set by
        // notifyRoomOnlineCount.
        binding!!.slFroomonlinenumFcr.text = getFormatNum(onlineUsers.size.toString())
        //先清空后赋值
        onlineUserAdapter.setDataItems(arrayListOf<RoomUserListResponseDataList>())
        onlineUserAdapter.notifyDataSetChanged()
        onlineUserAdapter.setDataItems(onlineUsers)
    }

    override fun notifyBlessingBagResult(asArrayList: ArrayList<GetRedPackageResponseDataList>, num: Int) {
        binding!!.slBlessingbagviewFrc.updateBagNum(num)
        blessingResultList.add(asArrayList)
        // While a result is showing, the new list only waits in blessingResultList and no further
        // message is sent.
        if (blessingResultList.isNotEmpty() && !isShowBlessing) {
            //开始弹出领取结果动画
            roomHandler?.sendEmptyMessage(HANDLER_SHOWBLESSING)
        }
    }

    override fun showSkillsResult(privateUserMsg: PbPrivateUserMsg.Builder) {
        SoloLive.getInstance().launcherSkillResultDialogActivity(this, privateUserMsg.build())
    }

    override fun receiveGift(giftMsg: RoomSendGift.Builder, receiveUsers: ArrayList<RoomUserInfo.Builder>) {
        val giftNickname = receiveUsers.run {
            // With no receivers the whole callback returns early, so no animation, side bar or
            // room text is produced. Otherwise the first receiver is removed from the caller's
            // list, and only that one's nickname is used.
            if (isEmpty()) return@receiveGift
            removeAt(0)
        }.nickname
        // The animation also needs a non-blank animateResource. The side gift bar below is still
        // posted while a game runs.
        if (!isGameStart && !isNullOrEmptyOrBlank(giftMsg.animateResource)) {
            giftShowList.add(giftMsg)
            roomHandler?.sendEmptyMessage(HANDLER_SHOWGIFT)
        }
        roomHandler?.obtainMessage()?.apply {
            what = HANDLER_SHOWSIDEGIFTBAR
            obj = giftMsg
            roomHandler?.sendMessage(this)
        }
        if (giftMsg.isRoomTextScreen) {
            val roomTextMsg = RoomTextMsg.newBuilder()
                .setText("<font color=#A865FF>${TextUtils.htmlEncode(giftMsg.userInfo.nickname ?: "")}</font>送<font color=#A865FF>${TextUtils.htmlEncode(giftNickname ?: "")}</font>${giftMsg.name}x${giftMsg.giftNum}"+
                        (if (!isNullOrEmptyOrBlank(giftMsg.boxName)) "【${TextUtils.htmlEncode(giftMsg.boxName)}】" else ""))
                .setUserInfo(giftMsg.userInfo)
            addRoomTextMsg(roomTextMsg)
        }
    }

    override fun notifyAllRoomGift(roomGiftAll: RoomGiftAll.Builder) {
        superGiftList.add(roomGiftAll)
        roomHandler?.sendEmptyMessage(HANDLER_SHOWSUPERGIFTFLOAT)
    }

    override fun notifyChangeMikeStatus(localMikeStatus: SetStatus) {
        // Any status other than TRUE shows the disabled icon.
        binding!!.slMicbtnFcr.setImageResource(if (localMikeStatus == SetStatus.TRUE) R.mipmap.sl_f_micbtnenable_icon else R.mipmap.sl_f_micbtnunable_icon)
    }

    override fun updateOnMictime(onMicTime: Int) {
        binding!!.slOnmictimeFcr.apply {
            // A negative time hides the view, but its text is still set.
            visibility = if (onMicTime < 0) View.GONE else View.VISIBLE
            // The shown value is capped at 10. For example, 15 displays as "10" and 7 as "7".
            text = String.format(getString(R.string.sl_online_mictime), "${if (onMicTime >= 10) 10 else onMicTime}")
        }
    }

    override fun notifyFamilyCallinBoss(isShow: Boolean, startTime: Long) {
        if (isShow) {
            binding!!.slFamilybossbtnFrc.visibility = View.VISIBLE
            attackTime = startTime
            // Pending ticks are cleared before sending, so repeated calls restart one update chain
            // instead of stacking several.
            roomHandler?.removeMessages(HANDLER_UPDATEFAMILYBOSSATTACKTIME)
            roomHandler?.sendEmptyMessage(HANDLER_UPDATEFAMILYBOSSATTACKTIME)
        } else {
            binding!!.slFamilybossbtnFrc.visibility = View.GONE
        }
    }
}
