package com.pelmetra.core.room.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.ui.dialog.NoviceGuidanceDialog
import com.pelmetra.core.databinding.SlActivityActivechatroomBinding
import com.pelmetra.core.family.ui.dialog.FamilyRecruitAndWorldCallDialog
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.ActiveFunctionMenuLayout
import com.pelmetra.core.widget.MarqueeTextView
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.RoomEnum
import xuwu.solo.room.Game
import xuwu.solo.user.Task

class ActiveChatRoomActivity : SLSimpleActivity<SlActivityActivechatroomBinding>(), View.OnClickListener,
    OnAgoraEventListener,OnChatMsgClickListener,OnWorldCallListener,OnWorldPlazaListener,OnBannerItemClickListener,
    OnActiveRoomListener, OnMicPositionListener {

    //打卡弹窗
    private lateinit var clockinPopupWind:PopupWindowBuilder
    internal var roomID: Int? = null
    private var roomUserJoin: ByteArray? = null

    private fun setVoiceBtnState() {
        // Any volume of zero or less shows the disabled icon; any positive volume shows the
        // enabled one.
        if(RoomManager.getInstance(this).fetchVolume() <= 0){
            binding.slVoicebtnFcr.setImageResource(R.mipmap.sl_f_voicebtnunable_icon)
        }else{
            binding.slVoicebtnFcr.setImageResource(R.mipmap.sl_f_voicebteenable_icon)
        }
    }

    private fun initClockinPopupWind(){
        // 186dp is turned into pixels for this device's screen density.
        clockinPopupWind = PopupWindowBuilder.Builder(this)
            .setContentView(R.layout.sl_popwind_clockinhotvalue)
            .setwidth(BaseLDialog.dp2px(this, 186f))
            .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.LDialogScaleAnimation)
            .build()
    }

    //指示器
    private fun initIndicatorView(pageCount: Int) {
        binding.slBannerindexFcr.removeAllViews()
        for (i in 0 until pageCount) {
            val view = ImageView(this)
            // The view is added once so the LinearLayout gives it LinearLayout.LayoutParams.
            // Before that, layoutParams is null and the cast below would throw.
            binding.slBannerindexFcr.addView(view)
            var params = view.layoutParams as LinearLayout.LayoutParams
            // The last dot gets no right margin, so there is no gap after the row. With 3 pages
            // the margins are 5dp, 5dp and 0.
            params.rightMargin = if (i == pageCount - 1) 0  else dp2px(this, 5f)
            view.setBackgroundResource(R.drawable.shape_circular_white40)
            if(view.parent != null){
                (view.parent as ViewGroup).removeView(view)
            }
            // The view is removed and added back with the edited params so the margin is applied.
            binding.slBannerindexFcr.addView(view,params)
            getIndicatorViews().add(view)
        }
    }

    override fun initData() {
        showNoviceGuidance()

        // A missing bundle leaves roomID null, but a bundle without the key still gives 0, because
        // Bundle.getInt returns 0 for an absent key.
        roomID = intent.getBundleExtra("bundle")?.getInt("bundle_roomid")

        roomUserJoin = intent.getBundleExtra("bundle")?.getByteArray("bundle_roomuserjoinbytearray")

        // Returning here keeps every later roomID!! in this screen from running with a null ID, as
        // long as nothing calls them before initData.
        if (roomID == null) {
            finish()
            return
        }
        // Listeners are set before joinRoom so the join's callbacks reach this screen. The family
        // and marry listeners are cleared so a shared RoomManager stops sending callbacks to other
        // room screens.
        RoomManager.getInstance(this)
            .setOnActiveRoomListener(this)
            .setOnWorldPlazaListener(this)
            .setOnAgoraEventListener(this)
            .setOnFamilyRoomListener(null)
            .setOnMarryRoomListener(null)
            .joinRoom(roomID!!, roomUserJoin, { })

        binding.slFunctionmenuFcr.setOnMenuStatusChangeListener(object : ActiveFunctionMenuLayout.OnMenuStatusChangeListener {
            override fun onChangeMenuStatus(currentType: ActiveFunctionMenuLayout.StatusType) {
                if(currentType == ActiveFunctionMenuLayout.StatusType.STATE_EXPANDED){
                    binding.slMenubtnFcr.setImageResource(R.mipmap.sl_f_putawaybtn)
                }else{
                    binding.slMenubtnFcr.setImageResource(R.mipmap.sl_white_morebtn_icon)
                }
            }

            override fun showFamilyRecruitAndWorldCallDialog(recruit: FamilyRecruitAndWorldCallDialog.DialogType) {
                MobclickAgent.onEvent(this@ActiveChatRoomActivity,"room_world")
                DialogManager.showFamilyRecruitAndWorldCallDialog(
                    recruit, supportFragmentManager)
            }

            override fun doCollection() {
                doCollectionRoom()
            }

            override fun showClockinRecordDialog() {
            }

            override fun doShare() {
                MobclickAgent.onEvent(this@ActiveChatRoomActivity,"room_share")
                DialogManager.showShareSelectDialog(supportFragmentManager)
            }

            override fun doChangeGiftAnim() {
                RoomManager.getInstance(this@ActiveChatRoomActivity).changeShowGiftAnimSwitch()
                // Queued gift animations are dropped when the switch flips, so nothing queued
                // under the old setting plays afterwards.
                giftShowList.clear()
                binding.slFunctionmenuFcr?.notifyGiftAnimBtn(RoomManager.getInstance(this@ActiveChatRoomActivity).isShowGiftAnimSwitch())
            }

            override fun openMusic() {
                DialogManager.showRoomMusicDialog(supportFragmentManager)
            }
        })

        // This sets the menu button from the saved switch at start, before the user opens the
        // menu.
        binding.slFunctionmenuFcr?.notifyGiftAnimBtn(RoomManager.getInstance(this).isShowGiftAnimSwitch())

        fetchBanner()
        getRoomGameInfo()
    }

    private fun getTaskList() {
        val request = Task.DailyTaskListRequest.newBuilder()
            .setUserId(SLPreference.fetchUserID())
            .setTaskType(CommonEnum.UserTaskListType.NEW_USER_TASK).build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST, request.toByteArray(),
            { }, { _, _, _ -> })
    }

    private fun getTaskList(textView: MarqueeTextView) {
        val request = Task.DailyTaskListRequest.newBuilder()
            .setUserId(SLPreference.fetchUserID())
            .setTaskType(CommonEnum.UserTaskListType.NEW_USER_TASK).build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST, request.toByteArray(),
            { }, { _, _, _ -> })
    }

    private fun showNoviceGuidance(){
        // The guide opens only while the saved flag is false.
        if(SLPreference.fetchRoomGuidance()) return
        NoviceGuidanceDialog.init(supportFragmentManager).show()
    }

    private fun getGameList(){
        val request = xuwu.solo.system.System.GameListRequest.newBuilder()
            .setClassify(RoomEnum.RoomClassify.ROOM_ACTIVE).build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.SYSTEM_GAME_LIST,
            request.toByteArray(), { }, { _, _, _ -> })
    }

    /**
     * 玩家申请玩家游戏
     */
    internal fun applyRoom(gameID:Long) {

        // This needs a non-null roomID, which initData sets before any other use.
        val request = Game.GameApplyRequest.newBuilder()
            .setGameId(gameID.toLong())
            .setRoomId(roomID!!).build()

        // On failure the server's message is shown to the user and logged with its error code. The
        // success callback does nothing.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_GAME_APPLY, request.toByteArray(), { },
            { errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, data: ByteArray ->
                toast(errorMsg)
                SLLogger.kklog("applyRoom-errorCode:$errorCode--errorMsg:$errorMsg")
            })
    }

    /**
     * 结束游戏
     */
    private fun endGame() {

        val request = Game.GameEndRequest.newBuilder()
            .setRoomId(roomID!!).build()

        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_GAME_END, request.toByteArray(), { },
            { errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, data: ByteArray ->
                toast(errorMsg)
                SLLogger.kklog("endGame-errorCode:$errorCode--errorMsg:$errorMsg")
            })
    }


    /**
     * 获取房间游戏信息
     */
    private fun getRoomGameInfo() {
        val request = Game.GameInfoRequest.newBuilder()
            .setRoomId(roomID!!).build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_GAME_INFO, request.toByteArray(), { },
            { errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, data: ByteArray ->
                toast(errorMsg)
                SLLogger.kklog("getRoomGameInfo-errorCode:$errorCode--errorMsg:$errorMsg")
            })
    }

    /**
     * When a game starts, the middle panel is hidden and the open button and small chat list are
     * shown. When it ends, the panel returns with a transparent background and both buttons and
     * the small list are hidden.
     */
    internal fun showMiddleCl(isStartGame:Boolean){
        if(isStartGame!!){
            binding.slMiddleCl.visibility = View.GONE
            binding.slOpenTv.visibility = View.VISIBLE
            binding.slScreenchatrvsmallFcr.visibility = View.VISIBLE
        }else if(!isStartGame){
            binding.slMiddleCl.visibility = View.VISIBLE
            binding.slMiddleCl.setBackgroundColor(ContextCompat.getColor(this,R.color.color_transparent))
            binding.slPackUpTv.visibility = View.GONE
            binding.slOpenTv.visibility = View.GONE

            binding.slScreenchatrvsmallFcr.visibility = View.GONE
        }
    }

}
