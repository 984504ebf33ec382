package com.pelmetra.core.room.ui.activity

import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityActivechatroomBinding
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import java.util.ArrayList
import tech.sud.mgp.core.ISudFSTAPP
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.MicPkEnum
import xuwu.solo.im.Rc
import xuwu.solo.room.Family
import xuwu.solo.room.MarryRoom
import xuwu.solo.user.User

// This file shows part of the class ActiveChatRoomActivity. It holds the
// room's fields and the handlers for room events: level and kick notices, mic
// positions and volume, gifts, room info, teardown, and world plaza and call messages.
// Members used here but declared in other parts:
//   fun addRoomTextMsg(roomTextMsg: Rc.RoomTextMsg.Builder)
//   fun getGiftShowList(): CopyOnWriteArrayList<Rc.RoomSendGift.Builder>
//   private fun getMicPositionAdapter(): BaseItemAdapter
//   fun getSuperGiftList(): CopyOnWriteArrayList<Rc.RoomGiftAll.Builder>
//   private fun getWorldPlazaAdapter(): BaseItemAdapter
class ActiveChatRoomActivity: SLSimpleActivity<SlActivityActivechatroomBinding>(), View.OnClickListener,
    OnAgoraEventListener,
    OnChatMsgClickListener,
    OnWorldCallListener,
    OnWorldPlazaListener,
    OnBannerItemClickListener,
    OnActiveRoomListener,
    OnMicPositionListener {

    private var clockinPopupWind: PopupWindowBuilder? = null
    var isGameStart: Boolean = false
    var mISudFSTAPP: ISudFSTAPP? = null
    val HANDLER_SHOWSIDEGIFTBAR: Int
    val HANDLER_SHOWSUPERGIFTFLOAT: Int
    val HANDLER_SHOWGIFT: Int
    // 房间ID
    var roomID: Int? = null
    private var roomUserJoin: ByteArray? = null
    val roomHandler: Handler

    override fun notifyChatRoomLevelTime(time: String) {
        binding.slChatroomlevelinfoTv.text = time
    }

    override fun notifyChatRoomLevel(level: Int) {
        binding.slLevelTv.text = level.toString()
    }

    override fun notifyChatRoomLevel(level: Int, message: String) {
        binding.slLevelTv.text = level.toString()
        DialogManager.showChatRoomLevelUpDialog(message, getString(R.string.go_withdrawal),getString (R.string.latter), level.toString(), object :DialogManager.OnDialogListener{
            override fun onConfirm() {
                super.onConfirm()
                SoloLive.getInstance().launcherChatRoomLevelActivity(this@ActiveChatRoomActivity)
            }
        }, supportFragmentManager)
    }

    override fun notifyKickoutAndQuiteRoom(actionKickMsg: Rc.ActionKick.Builder) {
        // Pending handler messages are dropped first, so queued gift displays stop before the kick
        // dialog shows.
        roomHandler.removeCallbacksAndMessages(null)
        // An expire type outside the three listed gives an empty string, so the notice has no time
        // part.
        val time = when (actionKickMsg.expireType) {
            CommonEnum.ExpireSecondType.ONE_DAY ->{
                getString(R.string.sl_oneday)+"内"
            }
            CommonEnum.ExpireSecondType.THIRD_DAY ->{
                getString(R.string.sl_threeday)+"内"
            }
            CommonEnum.ExpireSecondType.FOREVER ->{
                getString(R.string.sl_forever)
            }
            else -> ""
        }
        DialogManager.showSLTipDialog("<font>你已被踢出直播间，<br></br>${time}无法进入房间。</font>",getString (R.string.sl_i_know),false, supportFragmentManager,object :DialogManager.OnDialogListener{
            override fun onConfirm() {
                RoomManager.getInstance(this@ActiveChatRoomActivity).quitRoom(roomID!!, false, true)
            }
        })
    }
    override fun notifyUserIsBlack(black: Boolean) {
        if (black) {
            binding.slTalkbtnFcr.text = getString(R.string.sl_forbidden_ing)
        } else {
            binding.slTalkbtnFcr.text = getString(R.string.sl_talkaboultsomething)
        }
    }

    override fun refreshMicPositionView(micPositionList: ArrayList<Family.FamilyMicInfoResponseDataList>) {
        SLLogger.kklog("refreshMicPositionView:${micPositionList.size}")
        // The items are copied into builders so the speaking flag can be changed in place. It is
        // reset on every item, so a fresh list never starts with anyone shown as speaking.
        val listDatas = ArrayList<Family.FamilyMicInfoResponseDataList.Builder>()
        for(d in micPositionList){
            listDatas.add(d.toBuilder())
        }
        for(d in listDatas){
            d.userInfoBuilder.isInvite = false
        }
        micPositionAdapter.dataItems = listDatas
    }

    override fun refreshMicPositionViewByMicID(userInfo: User.InfoResponseData.Builder) {
        val list =
            micPositionAdapter.dataList as ArrayList<Family.FamilyMicInfoResponseDataList.Builder>
        if (list.size > 0) {
            // Every slot whose user matches is updated, not just the first one.
            for (i in list.indices) {
                if (list[i].userInfo.userId == userInfo.userId) {
                    list[i].setUserInfo(userInfo.build())
                    micPositionAdapter.notifyItemChanged(i,"1")
                }
            }
        }
    }
    override fun audioVolumeIndication(userID: Int) {
        val list =
            micPositionAdapter.dataList as ArrayList<Family.FamilyMicInfoResponseDataList.Builder>
        if (list.size > 0) {
            for (i in list.indices) {
                if (list[i].userInfo.userId == userID) {
                    // The flag is only set when it is not already set, so repeated volume reports
                    // for the same speaker within the second do not redraw the item again.
                    if(!list[i].userInfoBuilder.isInvite){
                        list[i].userInfoBuilder.isInvite = true
                        // Passing a payload lets the adapter do a partial bind of this item
                        // instead of a full rebind.
                        micPositionAdapter.notifyItemChanged(i,"1")
                        // Clears the speaking flag again after a short while
                        Thread {
                            Thread.sleep(1000)
                            list[i].userInfoBuilder.isInvite = false
                        }.start()
                    }
                }
            }
        }
    }

    override fun showSkillsResult(privateUserMsg: Rc.PbPrivateUserMsg.Builder) {
        SoloLive.getInstance().launcherSkillResultDialogActivity(this,privateUserMsg.build())
    }

    override fun receiveGift(giftMsg: Rc.RoomSendGift.Builder, receiveUsers: ArrayList<Rc.RoomUserInfo.Builder>) {
        if(receiveUsers.isEmpty()){
            return
        }
        // This removes the first receiver from the caller's list, so the caller sees the list one
        // shorter. An empty list returns above, before the side bar or the screen text.
        val receiveUser = receiveUsers.removeAt(0)
        // The full animation is queued only when the gift animation switch is off, no game is
        // running and the gift has a non-blank animation resource. The side bar below is posted in
        // every case.
        if(!RoomManager.getInstance(this).isShowGiftAnimSwitch && !isGameStart){
            val Str_SVGAURl = giftMsg.animateResource
            if (!Str_SVGAURl.isNullOrEmptyOrBlank()) {
                giftShowList.add(giftMsg)
                roomHandler.sendEmptyMessage(HANDLER_SHOWGIFT)
            }
        }
        roomHandler.apply {
            val msg = obtainMessage().apply {
                what = HANDLER_SHOWSIDEGIFTBAR
                obj= giftMsg
            }
            sendMessage(msg)
        }
        if (giftMsg.isRoomTextScreen) {
            val msg = Rc.RoomTextMsg.newBuilder().run {
                // sender 送 receiver, gift name x count, then 【box name】 if there is one
                text = "<font color=#A865FF>${TextUtils.htmlEncode(giftMsg.userInfo.nickname)}</font>送<font color=#A865FF>${TextUtils.htmlEncode(receiveUser.nickname)}</font>${giftMsg.name}x${giftMsg.giftNum}${if(!giftMsg.boxName.isNullOrEmptyOrBlank()) "【${TextUtils.htmlEncode(giftMsg.boxName)}】" else "" }"
                userInfo = giftMsg.userInfo
                this
            }
            addRoomTextMsg(msg)
        }
    }

    override fun notifyAllRoomGift(roomGiftAll: Rc.RoomGiftAll.Builder) {
        // The gift is queued before the message is sent, so the handler finds it in the list.
        superGiftList.add(roomGiftAll)
        roomHandler.sendEmptyMessage(HANDLER_SHOWSUPERGIFTFLOAT)
    }

    override fun notifyChangeMikeStatus(localMikeStatus: MicPkEnum.SetStatus) {
        binding.slMicbtnFcr.setImageResource(if(localMikeStatus == MicPkEnum.SetStatus.TRUE)R.mipmap.sl_f_micbtnenable_icon else R.mipmap.sl_f_micbtnunable_icon)
    }

    override fun notifyUpdateRoomInfo(roomInfoMsg: Rc.UpdateRoomInfo.Builder) {
        binding.slFroomnameFcr.text = roomInfoMsg.name
        binding.slFroomnameFcr.setMarqueeEnable(true)
    }

    override fun onDestroy() {
        // Handler messages are removed before the fields are cleared, so no queued message runs
        // after roomID is set to null.
        roomHandler.removeCallbacksAndMessages(null)
        roomID = null
        roomUserJoin = null
        binding.slFroomtopbg.clear()
        // destroyMG is wrapped so an exception still lets the popup be dismissed and
        // super.onDestroy run.
        try {
            mISudFSTAPP?.destroyMG()
        }catch (e:Exception){
            SLLogger.kklog("mISudFSTAPP error:$e")
        }
        clockinPopupWind?.run {
            dismiss()
            clockinPopupWind = null
        }
        super.onDestroy()
    }
    override fun clickEnterbtn(data: Rc.FamilyWorldCall.Builder) {
        SoloLive.getInstance().changeRoomByID(this, data.roomId, false)
    }
    override fun clickMarryEnterbtn(data: MarryRoom.MarryRoomListResponseDataList.Builder) {
        SoloLive.getInstance().changeRoomByID(this, data.roomId, false)
    }
    override fun addWorldPlazaMessage(worldMsg: Family.GetTopMsgResponseData.Builder, isHeadlines: Boolean) {
        // The plaza shows one message at a time. Old items are cleared and the view is notified
        // before the new item is added.
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldMsg)
    }

    override fun addWorldCallMessage(worldCallMsg: Rc.FamilyWorldCall.Builder) {
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldCallMsg)
    }
}
