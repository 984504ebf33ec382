package com.pelmetra.core.room.ui.activity

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityActivechatroomBinding
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.MGGameUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.MICUserPositionView
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener

import io.agora.rtc.IRtcEngineEventHandler
import io.rong.imlib.model.Message

import java.util.concurrent.CopyOnWriteArrayList

import tech.sud.mgp.core.ISudFSTAPP

import xuwu.solo.enums.Enum.CommonEnum.BoxSeedIconStatus
import xuwu.solo.gift.Strength
import xuwu.solo.im.Rc
import xuwu.solo.room.Family
import xuwu.solo.room.Family2
import xuwu.solo.user.Task

class ActiveChatRoomActivity : SLSimpleActivity<SlActivityActivechatroomBinding>(),
    View.OnClickListener, OnAgoraEventListener, OnChatMsgClickListener, OnWorldCallListener,
    OnWorldPlazaListener, OnBannerItemClickListener, OnActiveRoomListener, OnMicPositionListener {
    /**
     * Holds -1 when nothing is planted, otherwise the doneTime from the latest cornucopia fetch.
     * It starts at 0.
     */
    internal var cornucopiaTime: Int = 0
    private var isShowStowCornucopiaRed: Boolean = false
    private var isShowStowDailyTaskRed: Boolean = false
    private var isShowStowFundRed: Boolean = false
    internal var isShowStowNewTaskRed: Boolean = false
    private var isShowStowPhysicalRed: Boolean = false

    private var isShowStowRed: Boolean = false

    internal var mISudFSTAPP: ISudFSTAPP? = null
    internal var roomID: Int? = null

    private var roomUserJoin: ByteArray? = null

    /**
     * Message code for roomHandler. It must differ from any other code sent to that handler.
     */
    internal val HANDLER_UPDATECORNUCOPIATIME: Int = 6

    /**
     * Seat views in a fixed order, taken from the mic list header.
     */
    private val micPositionViews: ArrayList<MICUserPositionView> by lazy {
        arrayListOf(
            binding.slMiclistheaderLayout.micZeroV,
            binding.slMiclistheaderLayout.micOneonetwoV,
            binding.slMiclistheaderLayout.micOnethreefourV
        )
    }

    internal val screenMsgAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter().apply {
            addItem(SystemMessageMultiItem().setOnChatMsgClickListener(this@ActiveChatRoomActivity))
            setDiff(false)
        }
    }

    private val indicatorViews: ArrayList<ImageView> by lazy { arrayListOf() }

    private val bannerAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter().apply {
            addItem(BannerMultiItem().setOnBannerItemClickListener(this@ActiveChatRoomActivity))
        }
    }

    internal val carShowList: ArrayList<Rc.UserJoinRoomMsg.Builder> by lazy { arrayListOf() }

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so callers can add to these lists while
     * another loop walks them without a ConcurrentModificationException.
     */
    internal val historyMessageList: CopyOnWriteArrayList<Message> by lazy { CopyOnWriteArrayList<Message>() }
    internal val systemMessageList: CopyOnWriteArrayList<SystemMessageEntity> by lazy { CopyOnWriteArrayList<SystemMessageEntity>() }

    private val micPositionAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter().apply {
            addItem(
                MICUserPositionMultiItem().setOnMicPositionListener(
                    this@ActiveChatRoomActivity
                )
            )
        }
    }

    private val worldPlazaAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter().apply {
            addItem(
                WorldPlazaMultiItem().setOnWorldCallListener(this@ActiveChatRoomActivity)
                    .setOnWorldPlazaListener(this@ActiveChatRoomActivity)
            )
        }
    }

    internal val blessingResultAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    internal val blessingResultList: ArrayList<ArrayList<Family.GetRedPackageResponseDataList>> by lazy {
        arrayListOf()
    }
    internal val blessingBagList: ArrayList<Family.GetRedPackageResponseDataList> by lazy {
        arrayListOf()
    }

    internal val giftShowList: CopyOnWriteArrayList<Rc.RoomSendGift.Builder> by lazy { CopyOnWriteArrayList<Rc.RoomSendGift.Builder>() }

    internal val sidegiftbars: CopyOnWriteArrayList<SideGiftBarEntity> by lazy { CopyOnWriteArrayList<SideGiftBarEntity>() }

    internal val sidegiftbarList: CopyOnWriteArrayList<Rc.RoomSendGift.Builder> by lazy { CopyOnWriteArrayList<Rc.RoomSendGift.Builder>() }

    internal val superGiftList: CopyOnWriteArrayList<Rc.RoomGiftAll.Builder> by lazy { CopyOnWriteArrayList<Rc.RoomGiftAll.Builder>() }

    internal val chatLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
    }

    internal val chatSmallLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
    }

    private val rankavatarViews: CopyOnWriteArrayList<NiceImageView> by lazy { CopyOnWriteArrayList<NiceImageView>() }

    /**
     * Bound to the main looper, so its messages are handled on the UI thread.
     */
    internal val roomHandler = object : Handler(Looper.getMainLooper()) {}

    
    private fun getFamilyFundInfo() {
        val familyFundTaskRequest = Family2.FamilyFundTaskRequest.newBuilder().apply {
            this.setUserId(SLPreference.fetchUserID())
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_FAMILY_FUND_TASK,
            familyFundTaskRequest.toByteArray(),
            {
                val familyFundTaskResponse = Family2.FamilyFundTaskResponse.parseFrom(it)
                val familyFundTaskResponseData = familyFundTaskResponse.data
                SLLogger.kklog("getFamilyInfo:" + NetWorkManager.getInstance().jsonFormat(familyFundTaskResponseData))
                val listListList = familyFundTaskResponseData.listList
                val listListStatusMap = listListList.map { it.status }.toList()
                // The fund dot shows when no item has status true. An empty list counts as none,
                // so it also shows the dot.
                this.isShowStowFundRed = !listListStatusMap.contains(true)
                binding.slRoomstowV.showFamilyFundRed(this.isShowStowFundRed)
                showStowRed()
            },
            { _, _, _ -> }
        )
    }

    /**
     * 聚宝盆小红点
     */
    internal fun cornucopiaRedPoint() {
        RongYunManager.getInstance().fetchBoxUnReadMessageCount { count ->
            isShowStowCornucopiaRed = count > 0 || cornucopiaTime == 0
            binding.slRoomstowV.showCornucopiaRed(isShowStowCornucopiaRed)
            showStowRed()
        }
    }

    /**
     * 任务小红点
     */
    fun updateTask() {
        val dailyTaskRequest = Task.SignInfoRequest.newBuilder()
            .setUserId(SLPreference.fetchUserID())
            .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_DAILY_TASK_LIST,
            dailyTaskRequest.toByteArray(),
            { it ->
                val dailyTaskResponse = Task.DailyTaskListResponse.parseFrom(it)
                val dailyTaskResponseData = dailyTaskResponse.data
                SLLogger.kklog("task:" + NetWorkManager.getInstance()
                    .jsonFormat(dailyTaskResponseData))
                // Reset before scanning so a true left over from an earlier call does not stick
                // once every task is received.
                isShowStowDailyTaskRed = false
                for (it in dailyTaskResponseData.listList) {
                    // Only a task that is reached but not yet received raises the daily dot.
                    if (!it.isReceive && it.isArrive) {
                        isShowStowDailyTaskRed = true
                    }
                }
                // The task icon is shared with the new-task flag, so it stays lit while either
                // flag is true.
                val stowRed = !isShowStowNewTaskRed && !isShowStowDailyTaskRed
                if (stowRed) {
                    binding.slRoomstowV.showTaskRed(false)
                } else {
                    binding.slRoomstowV.showTaskRed(true)
                }
                showStowRed()
            },
            { _, _, _ -> }
        )
    }

    /**
     * GIFT_STRENGTH_USER_STRENGTH
     * 盲盒体力
     */
    private fun recoveryStrength() {
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.GIFT_STRENGTH_USER_STRENGTH,
            ByteArray(0),
            {
                val giftStrengthUserStrengthResponse =
                    Strength.GiftStrengthUserStrengthResponse.parseFrom(it)
                val giftStrengthUserStrengthResponseData = giftStrengthUserStrengthResponse.data
                // The physical lottery dot shows from a strength of 50 upwards; 49 keeps it
                // hidden.
                isShowStowPhysicalRed = giftStrengthUserStrengthResponseData.strength >= 50
                binding.slRoomstowV.showPhysicalLotteryRed(isShowStowPhysicalRed)
                showStowRed()
            },
            { _, _, _ -> }
        )
    }

    /**
     * Combines the five section flags into one dot. Each network or IM callback sets its own flag
     * and then calls this, so the dot is right whichever response lands last.
     */
    private fun showStowRed() {
        isShowStowRed = isShowStowCornucopiaRed || isShowStowDailyTaskRed
            || isShowStowFundRed || isShowStowNewTaskRed
            || isShowStowPhysicalRed
        binding.slStowredpointV.visibility = if (isShowStowRed) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        UserManager.fetchCornucopiaInfo4Net {
            Log.e(
                "handleMessage",
                "HANDLER_HOME_UPDATEREDENVELOPESTIME0:" + it + ".redPackageTime"
            )
            when (it.status) {
                BoxSeedIconStatus.NOT_PLANT_STATUS -> {
                    cornucopiaTime = -1
                }
                BoxSeedIconStatus.IS_DONE_STATUS -> {
                    cornucopiaTime = it.doneTime
                }
                BoxSeedIconStatus.NOT_DONE_STATUS -> {
                    cornucopiaTime = it.doneTime
                }
                else -> {
                }
            }

            // Removing first keeps at most one pending message of this code, however often
            // onResume runs.
            roomHandler.removeMessages(HANDLER_UPDATECORNUCOPIATIME)
            roomHandler.sendEmptyMessage(HANDLER_UPDATECORNUCOPIATIME)
            // Runs after cornucopiaTime is set for this fetch.
            getStowRedInfo()
        }
        mISudFSTAPP?.playMG()
    }


    override fun onPause() {
        super.onPause()
        if (mISudFSTAPP != null) {
            SLLogger.kklog("暂停游戏")
            // Pausing needs both a config and its pauseMGSwitch. If the config is null the game is
            // not paused here, though onStop still stops it.
            MGGameUtils.getkSudMGCfg()?.also {
                if (it.pauseMGSwitch) {
                    mISudFSTAPP!!.pauseMG()
                }
            }
        }
    }


    override fun onStop() {
        super.onStop()
        if (mISudFSTAPP != null) {
            SLLogger.kklog("停止游戏")
            // Stopped on every onStop whether or not it was paused. onResume calls playMG again.
            mISudFSTAPP!!.stopMG()
        }
    }

    override fun onClickItem(infoData: Family.FamilyMicInfoResponseDataList.Builder) {


        val userInfo = infoData.userInfo
        // A seat whose user id is 0 is requested for the current user. Any other seat opens that
        // user's info card instead.
        if (userInfo != null && userInfo.userId == 0) {
            SoloLive.getInstance().slContext?.also { slContext ->
                if (RoomManager.getInstance(slContext).fetchIsInRtcChannel()) {
                    RoomManager.getInstance(slContext)
                        .doFamilyMicActionRequest(
                            infoData.micId,
                            SLPreference.fetchUserID(),
                            true
                        ) { }
                } else {
                    RoomManager.getInstance(slContext).joinRtcChannel(
                        roomUserJoin
                    ) {
                        // Once the RTC channel is joined, take the clicked mic seat
                        RoomManager.getInstance(slContext)
                            .doFamilyMicActionRequest(
                                infoData.micId,
                                SLPreference.fetchUserID(),
                                true
                            ) { }
                    }
                }
            }

        } else {
            DialogManager.showUserInfoCardDialogByFamily(
                userInfo.userId,
                roomID,
                supportFragmentManager
            )
        }

    }


    override fun notifyNetworkquality(networkTransportDelay: Int) {

    }

    override fun notifyRemoteaudiostats(networkTransportDelay: IRtcEngineEventHandler.RemoteAudioStats) {
    }

    override fun statusBarDarkFont(): Boolean {
        return false
    }

    override fun onClientRoleChanged(role: Boolean) {
    }
}
