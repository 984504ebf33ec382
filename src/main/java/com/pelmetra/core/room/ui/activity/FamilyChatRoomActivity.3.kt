package com.pelmetra.core.room.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.lzf.easyfloat.EasyFloat
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.ui.dialog.NoviceGuidanceDialog
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilychatroomBinding
import com.pelmetra.core.family.ui.dialog.FamilyRecruitAndWorldCallDialog
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.widget.FamilyFunctionMenuLayout
import com.pelmetra.core.widget.MarqueeTextView
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus
import xuwu.solo.gift.Strength
import xuwu.solo.room.Family2
import xuwu.solo.room.Room
import xuwu.solo.user.Task

class FamilyChatRoomActivity : SLSimpleActivity<SlActivityFamilychatroomBinding>(),
    View.OnClickListener, OnAgoraEventListener,
    OnFamilyRoomListener, OnChatMsgClickListener, OnWorldCallListener,
    OnWorldPlazaListener, OnBannerItemClickListener, OnMicPositionListener {

    internal var roomHandler: RoomHandler? = null
    internal var roomID: Int? = null
    private var roomUserJoin: ByteArray? = null
    private var isShowStowFundRed: Boolean = false  //是否显示红点
    private var isShowStowPhysicalRed: Boolean = false

    internal fun setVoiceBtnState() {
        SoloLive.getInstance().SLContext?.let {
            // A volume of zero or less shows the disabled icon, and any positive volume shows the
            // enabled one.
            binding.slVoicebtnFcr.setImageResource(if (RoomManager.getInstance(it).fetchVolume() <= 0) R.mipmap.sl_f_voicebtnunable_icon else R.mipmap.sl_f_voicebteenable_icon)
        }
    }

    private fun initIndicatorView(count: Int) {
        binding.slBannerindexFcr.removeAllViews()
        for (i in 0 until count) {
            val view = ImageView(this)
            // The first addView only makes the parent attach its own LinearLayout.LayoutParams, so
            // the cast below works. The view is then detached and added again with the edited
            // margin.
            binding.slBannerindexFcr.addView(view)
            val layoutParams: LinearLayout.LayoutParams
                    = view.layoutParams as LinearLayout.LayoutParams
            // Every dot except the last gets a 5dp right gap, so a row of 3 has two gaps and no
            // trailing space.
            layoutParams.rightMargin = if (i == count -1) 0 else this.dp2px(5f)
            view.setBackgroundResource(R.drawable.shape_circular_white40)
            view.parent?.let {
                (it as ViewGroup).removeView(view)
            }
            binding.slBannerindexFcr.addView(view, layoutParams)
            getIndicatorViews().add(view)
        }
    }

    override fun initData() {
        roomHandler = RoomHandler(this)
        showNoviceGuidance()
        roomID = intent.getBundleExtra("bundle")?.getInt("bundle_roomid")
        roomUserJoin = intent.getBundleExtra("bundle")?.getByteArray("bundle_roomuserjoinbytearray")

        // Without a room id there is nothing to join, so the screen closes before any listener is
        // registered or request is sent.
        if (roomID == null) {
            finish()
            return
        }

        // Listeners are set before joinRoom so the join's events reach this screen. The active and
        // marry room listeners are cleared so only family room callbacks are set here.
        SoloLive.getInstance().SLContext?.let {
            RoomManager.getInstance(it)
                .setOnFamilyRoomListener(this)
                .setOnWorldPlazaListener(this)
                .setOnAgoraEventListener(this)
                .setOnActiveRoomListener(null)
                .setOnMarryRoomListener(null)
                .joinRoom(roomID!!, roomUserJoin) {}
        }

        binding.slFunctionmenuFcr.setOnMenuStatusChangeListener(object : FamilyFunctionMenuLayout.OnMenuStatusChangeListener{
            override fun onChangeMenuStatus(currentType: FamilyFunctionMenuLayout.StatusType) {
                // The menu button shows the collapse icon only while the menu is expanded. Every
                // other state shows the more icon.
                if (currentType == FamilyFunctionMenuLayout.StatusType.STATE_EXPANDED){
                    binding.slMenubtnFcr.setImageResource(R.mipmap.sl_f_putawaybtn)
                }else{
                    binding.slMenubtnFcr.setImageResource(R.mipmap.sl_white_morebtn_icon)
                }
            }

            override fun showFamilyRecruitAndWorldCallDialog(recruit: FamilyRecruitAndWorldCallDialog.DialogType) {
                DialogManager.showFamilyRecruitAndWorldCallDialog(recruit, supportFragmentManager)
            }

            override fun doCollection() {
                this@FamilyChatRoomActivity.doCollectionRoom()
            }

            override fun doShare() {
                MobclickAgent.onEvent(this@FamilyChatRoomActivity, "room_share")
                DialogManager.showShareSelectDialog(supportFragmentManager)
            }

            override fun openMusic() {
                DialogManager.showRoomMusicDialog(supportFragmentManager)
            }

        })

        fetchBanner()
        getRoomGameInfo()
    }

    private fun getTaskList() {
        val request = Task.DailyTaskListRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
            taskType = CommonEnum.UserTaskListType.NEW_USER_TASK
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST, request.toByteArray(), {
        }, { _, _, _ -> })
    }

    private fun getTaskList(textView: MarqueeTextView) {
        val request = Task.DailyTaskListRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
            taskType = CommonEnum.UserTaskListType.NEW_USER_TASK
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST, request.toByteArray(), {
            if (isFinishing) return@sentRequest
            val taskListDataResult = Task.DailyTaskListResponse.parseFrom(it).data
            SLLogger.kklog("task:${NetWorkManager.getInstance().jsonFormat(taskListDataResult)}")
            // Shows the first task that has not been received yet
            var label = ""
            for (index in 0 until taskListDataResult.listCount) {
                if (taskListDataResult.listList[index].isReceive){
                    continue
                }
                label = taskListDataResult.listList[index].taskDesc
                break
            }
            textView.text = label
            textView.setMarqueeEnable(true)
            val logicEqual = taskListDataResult.listList.map {
                it.isReceive
            }.contains(false)
            // With no unreceived task left, including an empty list, the float keyed by this class
            // name is dismissed.
            if (!logicEqual){
                EasyFloat.dismiss(FamilyChatRoomActivity::class.java.name)
                return@sentRequest
            }
        }, { _, _, _ -> })
    }

    private fun showNoviceGuidance() {
        // The guide is skipped once the stored flag is set.
        if (SLPreference.fetchRoomGuidance()){
            return
        }
        NoviceGuidanceDialog.init(supportFragmentManager)
            .show()
    }

    private fun fetchBanner() {
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_ACTIVE_BANNER, byteArrayOf(), {
            // The reply can arrive after the screen is closing. Returning early keeps binding from
            // being touched then. The other callbacks here use the same guard.
            if (isFinishing) return@sentRequest
            val result = Room.ActiveBannerResponse.parseFrom(it).data
            SLLogger.kklog("banner${NetWorkManager.getInstance().jsonFormat(result)}")
            if (result.listList.isEmpty()){
                binding.slBannergroup.isVisible = false
            }else{
                binding.slBannergroup.isVisible = true
                getBannerAdapter().setDataItems(result.listList.asArrayList())
                getIndicatorViews().clear()
                // Dots appear only for two or more banners. The list is cleared first so it never
                // holds dots from an earlier load.
                if (result.listCount > 1){
                    initIndicatorView(result.listCount)
                }
            }
        }, { _, _, _ -> })

    }

    private fun getStowRedInfo(){
        UserManager.fetchUserInfo {
            // Fund info is only requested for users who have already joined a family. Other
            // statuses leave the fund dot unchanged.
            when(it.familyStatus){
                JoinFamilyStatus.STATUS_ALREADY_JOIN ->{
                    getFamilyFundInfo()
                }
                else -> {}
            }
        }
        cornucopiaRedPoint()
        getTaskList()
        recoveryStrength()
    }

    /**
     * 体力恢复
     */
    private fun recoveryStrength() {
        NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_STRENGTH_USER_STRENGTH, byteArrayOf(), {
            if (isFinishing) return@sentRequest
            val data = Strength.GiftStrengthUserStrengthResponse.parseFrom(it).data
            // The physical red dot turns on at 50 or more, so 49 leaves it off and 50 turns it on.
            isShowStowPhysicalRed = data.strength >= 50
            binding.slRoomstowV.showPhysicalLotteryRed(isShowStowPhysicalRed)
            showStowRed()
        }, { _, _, _ -> })
    }

    private fun getFamilyFundInfo() {
        val request = Family2.FamilyFundTaskRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_FUND_TASK, request.toByteArray(), {
            if (isFinishing) return@sentRequest
            val result = Family2.FamilyFundTaskResponse.parseFrom(it).data
            SLLogger.kklog("getFamilyInfo:${NetWorkManager.getInstance().jsonFormat(result)}")
            val logicEqual = result.listList.map { info ->
                info.status
            }.contains(true)
            // The fund red dot shows when no task has status true. An empty list also shows it.
            isShowStowFundRed = !logicEqual
            binding.slRoomstowV.showFamilyFundRed(isShowStowFundRed)
            showStowRed()
        }, { _, _, _ -> })
    }

}
