package com.pelmetra.core.room.ui.activity

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilychatroomBinding
import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.MGGameUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.MICUserPositionView
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener

import io.agora.rtc.IRtcEngineEventHandler
import io.rong.imlib.model.Message
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

import tech.sud.mgp.core.ISudFSTAPP

import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.im.Rc
import xuwu.solo.relation.Lover
import xuwu.solo.room.Family
import xuwu.solo.room.MarryRoom
import xuwu.solo.room.Room

class FamilyChatRoomActivity : SLSimpleActivity<SlActivityFamilychatroomBinding>(), View.OnClickListener, OnAgoraEventListener,
    OnFamilyRoomListener, OnChatMsgClickListener, OnWorldCallListener, OnWorldPlazaListener,
    OnBannerItemClickListener, OnMicPositionListener {

    internal var roomHandler: RoomHandler? = null
    internal var roomID: Int? = null
    private val HANDLER_UPDATECORNUCOPIATIME: Int
    /**
     * Countdown value for the cornucopia; -1 means nothing is planted.
     */
    private var cornucopiaTime: Int = 0
    private var roomUserJoin: ByteArray? = null
    internal var mISudFSTAPP: ISudFSTAPP? = null

    /**
     * 座位麦位View
     */
    private val micPositionViews by lazy { arrayListOf<MICUserPositionView>() }

    /**
     * 公屏消息adapter
     */
    private val screenMsgAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    /**
     * 广告图片展示的
     */
    private val indicatorViews by lazy { arrayListOf<ImageView>() }

    /**
     * banner list
     */
    private val bannerAdapter by lazy { BaseItemAdapter() }

    /**
     * 车库显示的list
     */
    internal val carShowList by lazy { arrayListOf<Rc.UserJoinRoomMsg.Builder>() }

    /**
     * 历史消息记录list
     */
    private val historyMessageList by lazy { CopyOnWriteArrayList<Message>() }

    /**
     * 系统消息 list
     */
    private val systemMessageList by lazy { CopyOnWriteArrayList<SystemMessageEntity>() }

    /**
     * 在线用户信息
     */
    private val onlineUserAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * 世界广场的adapter
     */
    private val worldPlazaAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * 红包雨 抢到的结果消息列表
     */
    private val blessingResultAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * 麦位
     */
    private val micPositionAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }
    private val micPositionSmallAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * 红包雨 抢到的结果
     */
    internal val blessingResultList by lazy { arrayListOf<ArrayList<Family.GetRedPackageResponseDataList>>() }

    /**
     * 福袋
     */
    private val blessingBagList by lazy { arrayListOf<Family.GetRedPackageResponseDataList>() }

    /**
     * 礼物消息
     */
    internal val giftShowList by lazy { CopyOnWriteArrayList<Rc.RoomSendGift.Builder>() }
    /**
     * sidegiftbar 礼物展示条
     */
    private val sidegiftbars by lazy { CopyOnWriteArrayList<SideGiftBarEntity>() }

    /**
     * sidegiftbar礼物
     */
    internal val sidegiftbarList by lazy { CopyOnWriteArrayList<Rc.RoomSendGift.Builder>() }
    /**
     * 全麦礼物
     */
    internal val superGiftList by lazy { CopyOnWriteArrayList<Rc.RoomGiftAll.Builder>() }

    private val chatLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * reverseLayout puts item 0 at the bottom, so the small chat list grows upward from the bottom
     * edge.
     */
    private val chatSmallLayoutManager by lazy { LinearLayoutManager(this@FamilyChatRoomActivity).apply { reverseLayout = true } }
    override fun statusBarDarkFont() = false

    override fun onClientRoleChanged(role: Boolean) {
    }

    override fun notifyNetworkquality(networkTransportDelay: Int) {
    }

    override fun notifyRemoteaudiostats(networkTransportDelay: IRtcEngineEventHandler.RemoteAudioStats) {
    }

    override fun notifyChatRoomLevelTime(time: String) {
        binding.slChatroomlevelinfoTv.text = time

    }

    override fun notifyChatRoomLevel(level: Int) {
        binding.slLevelTv.text = level.toString()
    }

    override fun notifySetRooomBackground(image: String?) {
        image?.let {
            // SVGA backgrounds go through the SVGA player, which needs the SDK context; any other
            // URL is loaded with Glide, and a null image leaves the background as it is.
            if (it.endsWith(".svga")) {
                SoloLive.getInstance().slContext?.let {
                    SvgaPlaer.getInstance(it).loadSvgaImage(binding.slFroomtopbg, image)
                }

            } else {
                GlideUtil.loadImageView(this, binding.slFroomtopbg, image)
            }
        }
    }

    override fun notifyChatRoomLevel(level: Int, message: String) {

        binding.slLevelTv.text = level.toString()
        DialogManager.showChatRoomLevelUpDialog(message, getString(R.string.go_withdrawal),
            getString(R.string.latter), level.toString(), object : DialogManager.OnDialogListener {
                override fun onConfirm() {
                    super.onConfirm()
                    SoloLive.getInstance().launcherChatRoomLevelActivity(this@FamilyChatRoomActivity)

                }

            }, supportFragmentManager
        )
    }

    override fun onDestroy() {
        // Cleanup runs only while the activity is not yet marked destroyed, and always before
        // super.onDestroy().
        if (!isDestroyed) {
            // Passing null drops every pending callback and message, so countdown ticks queued
            // earlier cannot run against a destroyed screen.
            roomHandler?.removeCallbacksAndMessages(null)
            roomID = null
            roomUserJoin = null
            mISudFSTAPP?.destroyMG()
        }
        super.onDestroy()
    }

    override fun clickEnterbtn(data: Rc.FamilyWorldCall.Builder) {
        // Without an SDK context the tap does nothing; the room switch is made with the third
        // argument set to false.
        SoloLive.getInstance().slContext?.let {
            SoloLive.getInstance().changeRoomByID(it, data.roomId, false)
        }
    }

    override fun clickMarryEnterbtn(data: MarryRoom.MarryRoomListResponseDataList.Builder) {
        SoloLive.getInstance().slContext?.let {
            SoloLive.getInstance().changeRoomByID(it, data.roomId, false)
        }
    }

    override fun addWorldPlazaMessage(
        worldMsg: Family.GetTopMsgResponseData.Builder,
        isHeadlines: Boolean
    ) {
        // The plaza area shows only the newest entry: the old one is cleared and the change
        // announced before the new item is added.
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldMsg)
    }

    override fun addWorldCallMessage(worldCallMsg: Rc.FamilyWorldCall.Builder) {
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldCallMsg)
    }

    override fun addWorldProposalMessage(worldMarryMsg: Lover.RelationInfoDataLover.Builder) {
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldMarryMsg)
    }

    override fun addWorldMarryMessage(worldMarryMsg: MarryRoom.MarryRoomListResponseDataList.Builder) {
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldMarryMsg)
    }

    override fun onItemClick(data: Room.ActiveBannerResponseDataList) {
        val map = HashMap<String, Any>().apply {
            put("type", data.name)
        }
        // Reports a "room_banner" analytics event with the banner name as "type" before the banner
        // action runs.
        MobclickAgent.onEventObject(this@FamilyChatRoomActivity, "room_banner", map)
        SoloLive.getInstance().slContext?.let {
            SoloLive.getInstance().dealwithBannerAction(it, data.url, supportFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        UserManager.fetchCornucopiaInfo4Net {
            Log.e("handleMessage", "HANDLER_HOME_UPDATEREDENVELOPESTIME0:$it.redPackageTime")
            when(it.status) {
                CommonEnum.BoxSeedIconStatus.NOT_PLANT_STATUS -> {
                    // -1 stands for "nothing planted"; both the done and not-done states take
                    // doneTime, and any other status keeps the previous value.
                    cornucopiaTime = -1
                }
                CommonEnum.BoxSeedIconStatus.IS_DONE_STATUS -> {
                    cornucopiaTime = it.doneTime
                }
                CommonEnum.BoxSeedIconStatus.NOT_DONE_STATUS -> {
                    cornucopiaTime = it.doneTime
                }
                else->{

                }
            }
            // Removing before sending keeps at most one countdown message queued, so repeated
            // resumes do not start parallel ticks that would speed up the timer.
            roomHandler?.removeMessages(HANDLER_UPDATECORNUCOPIATIME)
            roomHandler?.sendEmptyMessage(HANDLER_UPDATECORNUCOPIATIME)
            getStowRedInfo()
        }
        // The game is resumed on every resume, matching the pause and stop calls in onPause and
        // onStop.
        mISudFSTAPP?.playMG()
    }

    override fun onPause() {
        super.onPause()
        // The game is paused only when its config exists and pauseMGSwitch is on; onStop stops it
        // unconditionally.
        if (mISudFSTAPP != null && MGGameUtils.getkSudMGCfg() != null && MGGameUtils.getkSudMGCfg().pauseMGSwitch) {
            mISudFSTAPP!!.pauseMG()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mISudFSTAPP != null) {
            mISudFSTAPP!!.stopMG()
        }
    }

    override fun onClickItem(infoData: Family.FamilyMicInfoResponseDataList.Builder) {
        val userInfo = infoData.userInfo
        // A userId of 0 marks an empty seat, so tapping it asks to take that mic for the current
        // user; any other seat opens that user's info card.
        if (userInfo != null && userInfo.userId == 0) {
            SoloLive.getInstance().slContext?.let {

                // The mic request is sent only after the user is in the RTC channel; if not, the
                // channel is joined first and the request is skipped when joining fails.
                if (RoomManager.getInstance(it).fetchIsInRtcChannel()) {
                    RoomManager.getInstance(it).doFamilyMicActionRequest(infoData.micId, SLPreference.fetchUserID(), true) { }

                } else {
                    //加入声网频道
                    RoomManager.getInstance(it).joinRtcChannel(roomUserJoin) { isSuccess: Boolean ->
                        if (isSuccess) {
                            // The join result is handled here regardless of the calling thread, so
                            // the mic request is posted to the main thread.
                            runOnUiThread {
                                RoomManager.getInstance(it).doFamilyMicActionRequest(infoData.micId, SLPreference.fetchUserID(), true) { }
                            }
                        }
                    }
                }
            }
        } else {
            DialogManager.showUserInfoCardDialogByFamily(userInfo.userId, roomID, supportFragmentManager)
        }
    }

    private fun getRecyclerViewItem(recyclerView: RecyclerView?, position: Int): View? {
        if (recyclerView == null || recyclerView.layoutManager == null || recyclerView.adapter == null) {
            return null
        }
        return if (position > recyclerView.adapter!!.itemCount) {
            null
        } else {
            val holder =
                (recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).createViewHolder(
                    recyclerView,
                    (recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).getItemViewType(
                        position
                    )
                )
            (recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(
                holder,
                position
            )
            // The holder is freshly created and bound, not the one on screen, so it is measured at
            // the list's exact width with unbounded height to get its full natural size.
            holder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    recyclerView.width,
                    View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            holder.itemView
        }
    }

    /**
     * Holds the activity only weakly, so messages still queued after the screen closes do not keep
     * it in memory; handling code must expect the reference to be cleared.
     */
    class RoomHandler(activity: FamilyChatRoomActivity) : Handler() {
        private val mActivity: WeakReference<FamilyChatRoomActivity> = WeakReference(activity)

    }

}
