/*
 * Runs the app's main screen: a three-page pager switched by a bottom radio group, a blessing
 * list, a draggable minimized-room widget and a chain of startup dialogs. initData registers
 * callbacks with App, reads the new-user family info from the intent and loads user data. onResume
 * then refreshes the tab badges, may queue a grant-friend message on homeHandler, and either
 * checks for an update or starts the dialog chain. The chain moves one step at a time:
 * showNewUserJoinFamilyDialog, showActiveDialog, showTeenagersModelDialog, showOldTakeNewDialog.
 * Several fields are non-private, and homeHandler and many callback objects are built with this
 * activity as an argument.
 */
package com.pelmetra.guagua.ui

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.googlecode.protobuf.format.JsonFormat
import com.pelmetra.core.common.SLConstant
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.animation.SlideInBottomAnimation
import com.lzf.easyfloat.EasyFloat
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.FragmentViewPagerAdapter
import com.pelmetra.core.common.bean.CornucopiaBean
import com.pelmetra.core.common.ui.dialog.NewUserJoinFamilyTipsDialog
import com.pelmetra.core.common.ui.fragment.HomePageFragment
import com.pelmetra.core.common.ui.fragment.MyFragment
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.im.entity.FriendsTagUnreadEntity
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.im.ui.fragment.MessageTabFragment
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.ISoloEventHandler
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.MarqueeTextView
import com.pelmetra.core.widget.MoveInRoomMinView
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.app.App
import com.pelmetra.guagua.app.AppFrontBackHelperListener
import com.pelmetra.guagua.constants.Constants
import com.pelmetra.guagua.databinding.ActivityMainpageBinding
import com.pelmetra.guagua.dialog.BanDialog
import com.pelmetra.guagua.dialog.ChatRoomShowDialog
import com.pelmetra.guagua.dialog.GrantFriendShowDialog
import com.pelmetra.guagua.dialog.InviteActiveReceiveCashDialog
import com.pelmetra.guagua.dialog.UpdateDialog
import com.pelmetra.guagua.service.FullScreenService
import com.pelmetra.guagua.teenagersmodel.TeenagersModelDialog
import com.pelmetra.guagua.ui.adapter.HomeBlessingManager
import com.pelmetra.guagua.ui.cornucopia.dialog.HomeCornucopiaGuidanceDialog
import com.pelmetra.guagua.util.date.CalendarUtil
import com.pelmetra.guagua.util.system.ActivityStackManager
import com.pelmetra.guagua.util.system.PhoneSystemUtil
import com.pelmetra.guagua.widget.MoveAdsorbImageView
import com.pelmetra.lib_common.utils.LogUtils
import com.pelmetra.lib_common.utils.PreferenceTool
import com.pelmetra.lib_common.utils.ToastUtil
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.play.Play
import xuwu.solo.room.Family
import xuwu.solo.system.ConfigBanner
import xuwu.solo.user.Task

/**
 * @desc 主页面
 */
class MainPageActivity : SLSimpleActivity<ActivityMainpageBinding>(), MoveAdsorbImageView.OnMoveEventListener, MoveInRoomMinView.OnMoveEventListener, View.OnClickListener {

    /**
     * Filled in initView in the order home, message, my, so indexes 0, 1 and 2 match the values
     * currentPosition takes in the tab listener.
     */
    private val fragments by lazy {
        ArrayList<Fragment>()
    }

    /**
     * Used together with isAlreadySendGrantMessage: onResume posts
     * HANDLER_HOME_GRANT_FRIEND_LISTENER only while this is true and that one is false.
     */
    internal var isResumeCanSendGrantMessage = true

    /**
     * Screen y of the top edge of the drag-to-exit bar. onMove recomputes it on every move, and
     * onMoveStop computes it only while it is still 0.
     */
    private var mBottomTop = 0

    /**
     * True while the exit bar is slid in, so the show animation starts once per drag and the hide
     * animation runs only after a show.
     */
    private var isBottomShow = false

    /**
     * Index of the last real page. The cornucopia tab has no page of its own and uses this value
     * to re-check the tab it came from.
     */
    private var currentPosition = 0

    internal var isAlreadySendGrantMessage = false

    /**
     * 祝福列表
     */
    internal val blessingResultList by lazy {
        ArrayList<ArrayList<Family.GetRedPackageResponseDataList>>()
    }

    /**
     * 祝福列表适配器
     */
    internal val blessingResultAdapter by lazy {
        // Registered in initView to render Family.GetRedPackageResponseDataList items through
        // HomeBlessingManager, with a slide-in-from-bottom animation.
        BaseItemAdapter()
    }

    /**
     * 祝福过期列表列表
     */
    internal val blessingBagList by lazy {
        ArrayList<Family.GetRedPackageResponseDataList>()
    }

    var isShowBlessing = false

    /**
     * -1 means nothing is planted; otherwise it holds the server's doneTime. cornucopiaRedPoint
     * shows the red dot when this equals 0. Each change is followed by a fresh
     * HANDLER_HOME_UPDATEREDENVELOPESTIME message.
     */
    var redPackageTime = 0

    var curRoomID = 0

    /**
     * 更新弹框
     */
    var mUpdateDialog: UpdateDialog? = null

    /**
     * 果币任务主界面
     */
    private val homePageFragment by lazy { HomePageFragment() }

    /**
     * Registered with App in initData and constructed with this activity.
     */
    private val helperListener: AppFrontBackHelperListener = MainPageHelperListener(this)

    override fun initView() {
        setViewClick(this, binding.slRedenvelopesviewFrc)

        // Clearing first means a second initView run builds three pages again rather than six.
        fragments.clear()
        fragments.add(homePageFragment.apply {
            userVisibleHint = true
        })
        fragments.add(MessageTabFragment().apply {
            userVisibleHint = true
        })
        fragments.add(MyFragment().apply {
            userVisibleHint = true
        })
        // The limit equals the page count (3), so every page stays in memory while the user
        // switches tabs.
        binding.slMainvpMp.offscreenPageLimit = fragments.size
        binding.slMainvpMp.adapter = FragmentViewPagerAdapter(supportFragmentManager, lifecycle, fragments)

        // check is called before the listener is attached, so it does not fire the handler. The
        // pager starts at item 0 on its own.
        binding.slMainrgMp.check(R.id.sl_homepage_mp)
        // With saving disabled, the group does not restore a checked tab from saved state, so the
        // home tab set above stays checked.
        binding.slMainrgMp.isSaveEnabled = false
        binding.slMainrgMp.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.sl_homepage_mp -> {
                    currentPosition = 0
                }
                // Records an analytics event, opens the cornucopia page through the SDK event
                // handler, then checks the previous tab again. The re-check fires this listener
                // again with that tab's id. For example, coming from the message tab (1) runs the
                // sl_messagepage_mp branch: currentPosition stays 1 and the badge refreshes.
                R.id.sl_cornucopia_mp -> {
                    val map: MutableMap<String?, Any?> = HashMap()
                    map["type"] = "首页-聚宝盆"
                    MobclickAgent.onEventObject(this, "agate_enter", map)
                    SoloLive.getInstance().getSoloEventHandler()?.doJump2Page(JumpPageType.CORNUCOPIA_PAGE, Gson().toJson(CornucopiaBean(0, SLPreference.fetchUserID(), 0)))
                    when (currentPosition) {
                        0 -> {
                            binding.slMainrgMp.check(R.id.sl_homepage_mp)
                        }
                        1 -> {
                            binding.slMainrgMp.check(R.id.sl_messagepage_mp)
                        }
                        2 -> {
                            binding.slMainrgMp.check(R.id.sl_mypage_mp)
                        }
                    }
                }
                R.id.sl_messagepage_mp -> {
                    currentPosition = 1
                    messageRedPoint()
                }
                R.id.sl_mypage_mp -> {
                    currentPosition = 2
                }
            }
            // Runs after every branch and jumps without a scroll animation. For the cornucopia
            // branch the position is unchanged, so the visible page stays the same.
            binding.slMainvpMp.setCurrentItem(currentPosition, false)
        }

        binding.slBlessingrvFcr.layoutManager = LinearLayoutManager(this)
        binding.slBlessingrvFcr.adapter = blessingResultAdapter
        blessingResultAdapter.register(Family.GetRedPackageResponseDataList::class.java, HomeBlessingManager())
        blessingResultAdapter.enableAnimation(SlideInBottomAnimation(), false)
        // Started here and stopped only in the exit confirmation of onBackPressed.
        this.startService(Intent(this, FullScreenService::class.java))
    }

    /**
     * 显示老带新提示框
     */
    private fun showOldTakeNewDialog() {
        // Last step of the startup dialog chain. It sends an empty PlayApplyListRequest, and the
        // result goes to callback objects built with this activity.
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_PLAY_APPLY_LIST, Play.PlayApplyListRequest.newBuilder().build().toByteArray(), OldTakeNewDialogCallback(this), OldTakeNewDialogErrorCallback)
    }

    /**
     * Parsed in initData from the bundle's "new_join" JSON and cleared once its dialog is shown,
     * so that dialog appears at most once per activity.
     */
    private var newUserJoinFamilyInfo: Task.NewUserJoinFamilyInfo? = null

    /**
     * 新用户自动加入家族回调信息
     */
    fun showNewUserJoinFamilyDialog() {
        // If the info has a non-blank name, the family tips dialog is shown and showActiveDialog
        // waits for that dialog's cancel. A null or blank-named info goes straight to
        // showActiveDialog below.
        newUserJoinFamilyInfo?.let {
            if (it.name.isNotEmptyOrBlank()) {
                NewUserJoinFamilyTipsDialog.init(supportFragmentManager).setData(newUserJoinFamilyInfo!!).setOnDialogListener(object : DialogManager.OnDialogListener {
                    override fun onCancel() {
                        showActiveDialog()
                    }
                }).show()
                newUserJoinFamilyInfo = null
                return
            }
        }
        showActiveDialog()
    }

    private fun showActiveDialog() {
        // The banner request is sent while either stored flag is still false, and both values go
        // to ActiveDialogCallback. When both are true the method returns without calling any later
        // step.
        val isActiveHasShow = PreferenceTool.getBoolean("sp_has_show_active_dialog", false)
        val isActiveHasShow2 = PreferenceTool.getBoolean("sp_has_show_active_dialog2", false)
        if (!isActiveHasShow || !isActiveHasShow2) {
            // On a request error the chain continues with the teenagers-mode step.
            NetWorkManager.getInstance().sentRequest(ApiUrl.CONFIGBANNER, ConfigBanner.BannerRequest.newBuilder().setBannerType(CommonEnum.BannerType.OPEN_PAGE).build().toByteArray(), ActiveDialogCallback(this, isActiveHasShow, isActiveHasShow2), { resultCode, msg, data ->
                showTeenagersModelDialog()
            })
        }
    }

    private fun showChatRoomDialog() {
        // The flag is written and committed before the dialog is shown, so the dialog appears once
        // no matter how it is closed. Confirm logs, joins a random room and fetches the activity
        // banners; cancel logs and only fetches.
        val isQaShow = PreferenceTool.getBoolean("sp_has_show_chat_room_dialog", false)
        if (isQaShow) return
        PreferenceTool.putBoolean("sp_has_show_chat_room_dialog", true)
        PreferenceTool.commit()

        ChatRoomShowDialog.init(supportFragmentManager).setOnDialogListener(object : DialogManager.OnDialogListener {
            override fun onConfirm() {
                val map: MutableMap<String?, Any?> = HashMap()
                map["type"] = "立即提现"
                MobclickAgent.onEventObject(this@MainPageActivity, "main_immediate_withdrawal_dialog", map)

                getRandomRoomId()
                fetchaActiveListDialog()
            }

            override fun onCancel() {
                val map: MutableMap<String?, Any?> = HashMap()
                map["type"] = "取消"
                MobclickAgent.onEventObject(this@MainPageActivity, "main_immediate_withdrawal_dialog", map)

                fetchaActiveListDialog()
            }
        }).show()
    }

    /**
     * 显示聚宝盆引导弹框
     */
    fun showCornucopiaGuide() {
        // When this guidance flag is true the guide is skipped. The same flag chooses between the
        // family-dialog chain and this guide in onResume and in getUpdate's error path.
        if (SLPreference.fetchBoxFirstGuidance1()) return
        HomeCornucopiaGuidanceDialog.init(supportFragmentManager).show()
    }

    private fun getRandomRoomId() {
        // Sends an empty body. The response's data.roomId is passed to SoloLive.joinRoom, and the
        // join result is ignored.
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_PLAY_RANDOM_ROOM, ByteArray(0), { inputStream ->
            val response = Play.RandomRoomResponse.parseFrom(inputStream)
            val data = response.data
            SoloLive.getInstance().joinRoom(this, data.roomId) { _, _, _ -> }
        }, GetRandomRoomIdErrorCallback)
    }

    private fun showSayHelloDialog() {
        // Once the say-hello flag is set, the user-info fetch is skipped and the flow goes
        // straight to fetching activity banners.
        val isQaShow = PreferenceTool.getBoolean("show_say_hello_tag", false)
        if (isQaShow) {
            fetchaActiveListDialog()
            return
        }
        UserManager.fetchUserInfo(SayHelloDialogCallback(this))
    }

    /**
     * 拉取活动信息
     */
    fun fetchaActiveListDialog() {
        // Same OPEN_PAGE banner request as showActiveDialog, but with no stored-flag checks. On an
        // error it also continues to the teenagers-mode step.
        NetWorkManager.getInstance().sentRequest(ApiUrl.CONFIGBANNER, ConfigBanner.BannerRequest.newBuilder().setBannerType(CommonEnum.BannerType.OPEN_PAGE).build().toByteArray(), FetchActiveListDialogCallback(this), { resultCode, msg, data ->
            showTeenagersModelDialog()
        })
    }

    fun showTeenagersModelDialog() {
        val sp_teenagers_opend = PreferenceTool.getBoolean("sp_teenagers_opend", false)
        val sp_teenagers_dialog_closetime = PreferenceTool.getLong("sp_teenagers_dialog_closetime", 0)
        // The dialog is skipped if teenager mode is already on or the dialog was closed today; the
        // stored close time defaults to 0. Confirm and cancel both lead to showOldTakeNewDialog,
        // so the chain goes on either way.
        if (sp_teenagers_opend || CalendarUtil.isToady(sp_teenagers_dialog_closetime)) {
            showOldTakeNewDialog()
        } else {
            TeenagersModelDialog.init(supportFragmentManager).setOnDialogListener(object : DialogManager.OnDialogListener {
                override fun onConfirm() {
                    showOldTakeNewDialog()
                }

                override fun onCancel() {
                    showOldTakeNewDialog()
                }
            }).show()
        }
    }

    /**
     * 显示授权房主好友弹框
     */
    fun showGrantFriendDialog() {
        // The decision to show the dialog is made in GrantFriendDialogInfoCallback after the user
        // info arrives.
        UserManager.fetchUserInfo(GrantFriendDialogInfoCallback(this))
    }

    private var is_newMsg = false

    var grantFriendShowDialog: GrantFriendShowDialog? = null

    /**
     * Message codes handled by homeHandler. They must stay distinct because messages are removed
     * and dispatched by what.
     */
    val HANDLER_HOME_UPDATEREDENVELOPESTIME = 1537

    val HANDLER_HOME_SHOWBLESSING = 1538

    val HANDLER_HOME_ADDBLESSING = 1539

    val HANDLER_HOME_GRANT_FRIEND_LISTENER = 1540

    val HANDLER_HOME_GRANT_FRIEND = 1541

    val HANDLER_HOME_SHOW_FULL_SCREEN_MSG = 1542

    private var grantFriendTime = 0

    private var userId = 0

    /**
     * 页面消息回调
     */
    private val soloMsgBack: ISoloEventHandler = MainPageActivitySoloMsgBack(this)

    var reNameDialog: Dialog? = null

    override fun initData() {
        // The "new_join" JSON is kept only when it is non-blank. It is read later by
        // showNewUserJoinFamilyDialog.
        intent.getBundleExtra("bundle")?.apply {
            getString("new_join")?.let {
                if (it.isNotEmptyOrBlank()) {
                    newUserJoinFamilyInfo = Gson().fromJson(it, Task.NewUserJoinFamilyInfo::class.java)
                }
            }
        }

        // 初始化
        App.setSoloMsgBack(soloMsgBack)
        App.setAppFrontBackHelperListener(helperListener)

        registOnClickListener()

        binding.ivSoloMinimize.setOnMoveEventListener(this)

        binding.slCornucopiaFrc.setClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val map: MutableMap<String?, Any?> = HashMap()
                map["type"] = "首页聚宝盆图标-聚宝盆"
                MobclickAgent.onEventObject(this@MainPageActivity, "agate_enter", map)
                SoloLive.getInstance().getSoloEventHandler()?.doJump2Page(JumpPageType.CORNUCOPIA_PAGE, Gson().toJson(CornucopiaBean(0, SLPreference.fetchUserID(), 0)))
            }
        })

        // After the user info loads: caches the avatar, shows the invite cash dialog for invited,
        // non-real users who have not closed it today, then starts strength recovery.
        UserManager.fetchUserInfo4Net { userInfo ->
            PreferenceTool.putString("user_avatar", userInfo.avatar)
            PreferenceTool.commit()
            val closeTime = PreferenceTool.getLong("sp_inviteactive_dialog_closetime", 0)
            if (userInfo.isInvite && !userInfo.isReal && !CalendarUtil.isToady(closeTime)) {
                InviteActiveReceiveCashDialog.init(supportFragmentManager).show()
            }
            UserManager.startRecoveryStrength()
        }

        Log.e("getUpdate:", "initdata")
        window.decorView.post {
            if (Constants.isFirstInit) {
                getUpdate()
            }
        }

        Constants.isFirstInit = false

        UserManager.fetchMyFriendList()

        getTaskList()
    }

    /**
     * Updates the newbie-task float with the first new-user task, but only when tasksExpiredAt (in
     * seconds) is still in the future and at least one task exists. For example, an expiry 60 s
     * from now gives 60 > 0, and the text becomes "name:progress/target award". Without a float
     * view, or on a request error, nothing changes.
     */
    private fun getTaskList() {
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST, Task.DailyTaskListRequest.newBuilder().setUserId(SLPreference.fetchUserID()).setTaskType(CommonEnum.UserTaskListType.NEW_USER_TASK).build().toByteArray(), { inputStream ->
            val response = Task.DailyTaskListResponse.parseFrom(inputStream).data
            // 新手任务未过期时刷新悬浮窗上的任务信息
            if (response.tasksExpiredAt - (System.currentTimeMillis() / 1000) > 0 && response.tasksCount > 0) {
                val task = response.tasksList[0]
                EasyFloat.getFloatView(MainPageActivity::class.java.name)?.findViewById<MarqueeTextView>(R.id.sl_taskname_tv)?.text =
                        "${task.name}:${task.progress}/${task.target} ${task.ideaAward}"
            }
        }, { _, _, _ -> })
    }

    /**
     * Same request and check as the other getTaskList, but it writes into the given view. It is
     * used when the float-refresh event arrives.
     */
    private fun getTaskList(textView: MarqueeTextView) {
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST, Task.DailyTaskListRequest.newBuilder().setUserId(SLPreference.fetchUserID()).setTaskType(CommonEnum.UserTaskListType.NEW_USER_TASK).build().toByteArray(), { inputStream ->
            val response = Task.DailyTaskListResponse.parseFrom(inputStream).data
            if (response.tasksExpiredAt - (System.currentTimeMillis() / 1000) > 0 && response.tasksCount > 0) {
                val task = response.tasksList[0]
                textView.text = "${task.name}:${task.progress}/${task.target} ${task.ideaAward}"
            }
        }, { _, _, _ -> })
    }

    /**
     * 获取版本信息
     */
    private fun getUpdate() {
        Log.e("getUpdate:", "ioioioioioo")
        // The version name falls back to an empty string when the package has none. The request is
        // logged as JSON before it is sent.
        var requestData = xuwu.solo.system.System.SystemAnchorVersionRequest.newBuilder().setVersionId(packageManager.getPackageInfo(packageName, 0).versionName ?: "").setPlatformId(SLConstant.platformID).build()
        Log.e("getUpdate:", JsonFormat().printToString(requestData).toString())

        // If the version request fails, the flow continues with the same guidance-flag branch
        // onResume uses.
        NetWorkManager.getInstance().sentRequest(ApiUrl.SYSTEMANCHORVERSION, requestData.toByteArray(), GetUpdateCallback(this), { resultCode, msg, data ->
            if (SLPreference.fetchBoxFirstGuidance1()) {
                showNewUserJoinFamilyDialog()
            } else {
                showCornucopiaGuide()
            }
        })
    }

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // Back does not finish the activity; it asks first. Confirm stops the full-screen service,
        // lets analytics record the process exit and ends the process. Cancel keeps the app open.
        DialogManager.showSLConfirmDialog(null, "退出应用吗？", getString(R.string.sl_confirm), getString(R.string.sl_cancel), object : DialogManager.OnDialogListener {
            override fun onConfirm() {
                val intent = Intent(this@MainPageActivity, FullScreenService::class.java)
                this@MainPageActivity.stopService(intent)
                MobclickAgent.onKillProcess(this@MainPageActivity)
                System.exit(0)
            }
        }, supportFragmentManager)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // requestCode即所声明的权限获取码，在checkSelfPermission时传入
        if (requestCode == 100 && grantResults.isNotEmpty()) {
            // 获取到权限，作相应处理
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                /**
                 * 用户程序升级模块
                 */
                mUpdateDialog?.onRequestPermissionsResult(requestCode, grantResults)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Everything is wrapped in a try, so a failure in any step is only printed and the rest of
        // onResume is skipped.
        try {
            /**
             * 更新红包小红点
             */
            getCornucopiaInfo()

            messageRedPoint()

            // apply returns its receiver, so the run block runs whenever grantFriendShowDialog or
            // its dialog is null. A dialog that exists but is hidden also posts the message. A
            // dialog that is showing posts nothing.
            if (isResumeCanSendGrantMessage && !isAlreadySendGrantMessage) {
                grantFriendShowDialog?.dialog?.apply {
                    if (!isShowing) {
                        val msg = homeHandler.obtainMessage()
                        msg.what = HANDLER_HOME_GRANT_FRIEND_LISTENER
                        homeHandler.sendMessage(msg)
                    }
                } ?: run {
                    val msg = homeHandler.obtainMessage()
                    msg.what = HANDLER_HOME_GRANT_FRIEND_LISTENER
                    homeHandler.sendMessage(msg)
                }
            }


            // Once the user has cancelled the update dialog, no update check is made. If the
            // update dialog is showing, onResume returns early so no second dialog is stacked on
            // it.
            val uploadDialogClickCancel = PreferenceTool.getBoolean("sp_upload_dialog_click_cancel", false)
            if (uploadDialogClickCancel) {
                if (mUpdateDialog?.isShowing == true) return
                if (SLPreference.fetchBoxFirstGuidance1()) {
                    showNewUserJoinFamilyDialog()
                } else {
                    showCornucopiaGuide()
                }
            } else {
                getUpdate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun messageRedPoint() {
        // Combines the IM unread count with friend, fan and follow counts. For example, 0 messages
        // and 2 new fans still select the unread icon. setBounds is needed because
        // setCompoundDrawables draws with the drawable's existing bounds.
        if (binding.slMessagepageMp == null) return
        RongYunManager.getInstance().fetchUnReadMessageCount { unReadMessageCount ->
            val unRead: FriendsTagUnreadEntity = SLPreference.fetchFriendUnread()
            val unReadNumber = unRead.friendsNum + unRead.fansnum + unRead.follownum
            val tab2Icon = if (unReadMessageCount == 0 && unReadNumber == 0) {
                ContextCompat.getDrawable(applicationContext, R.drawable.messagebtnicon_selector)
            } else {
                ContextCompat.getDrawable(applicationContext, R.drawable.unreadmessagebtnicon_selector)
            }
            tab2Icon?.setBounds(0, 0, tab2Icon.minimumWidth, tab2Icon.minimumHeight)
            binding.slMessagepageMp.setCompoundDrawables(null, tab2Icon, null, null)
        }
    }

    private fun getCornucopiaInfo() {
        UserManager.fetchCornucopiaInfo4Net { boxSeedIconDetailResponse ->
            Log.e("handleMessage", "HANDLER_HOME_UPDATEREDENVELOPESTIME0:${boxSeedIconDetailResponse}.redPackageTime")
            // Statuses other than these three leave redPackageTime as it was. The pending message
            // is removed before sending so only one update is queued.
            when (boxSeedIconDetailResponse.status) {
                CommonEnum.BoxSeedIconStatus.NOT_PLANT_STATUS -> { //未种植
                    redPackageTime = -1
                }
                CommonEnum.BoxSeedIconStatus.NOT_DONE_STATUS -> { //未孵化
                    redPackageTime = boxSeedIconDetailResponse.doneTime
                }
                CommonEnum.BoxSeedIconStatus.IS_DONE_STATUS -> { //待收取
                    redPackageTime = boxSeedIconDetailResponse.doneTime
                }
                else -> {
                }
            }
            homeHandler.removeMessages(HANDLER_HOME_UPDATEREDENVELOPESTIME)
            homeHandler.sendEmptyMessage(HANDLER_HOME_UPDATEREDENVELOPESTIME)
        }
    }


    fun cornucopiaRedPoint() {
        var isShowRedPoint = false
        // The dot shows when there are unread box messages or redPackageTime is exactly 0. A -1
        // (not planted) shows it only through unread messages.
        RongYunManager.getInstance().fetchBoxUnReadMessageCount { unReadMessageCount ->
            isShowRedPoint = unReadMessageCount > 0 || redPackageTime == 0
            val tab2Icon = if (isShowRedPoint) {
                ContextCompat.getDrawable(applicationContext, R.mipmap.sl_home_cornucopia_unselect_red_point_icon)
            } else {
                ContextCompat.getDrawable(applicationContext, R.mipmap.sl_home_cornucopia_unselect_icon)
            }

            tab2Icon?.setBounds(0, 0, tab2Icon.minimumWidth, tab2Icon.minimumHeight)
            binding.slCornucopiaMp.setCompoundDrawables(null, tab2Icon, null, null)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initLayoutParams(): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.rightMargin, 500)
        return layoutParams
    }

    private fun registOnClickListener() {
        // Voice toggling and room changes on the minimized room widget are handled by separate
        // listener objects; the change-room one is built with this activity.
        binding.ivSoloMinimize.setVoiceClickListener(MainPageVoiceToggleClickListener)
        binding.ivSoloMinimize.setClickListener(MainPageChangeRoomClickListener(this))
    }

    /**
     * 封号弹窗
     */
    fun showBanDialog(context: String) {
        // The dialog is attached to the top activity on the stack rather than to this one, so it
        // appears over whatever screen is in front. The string argument is passed through to
        // BanDialog.
        val dialog = BanDialog(ActivityStackManager.getInstance().topActivity, R.style.MyDialog, context)
        dialog.show()
    }

    override fun onMove(view: View, x: Float, y: Float) {

        var screentInfo = PhoneSystemUtil.getScreentInfo(this)
        // Exit threshold = screen height − bar height − navigation bar height. For example, 2000 −
        // 150 − 100 = 1750, and a dragged view whose center passes 1750 switches the hint to
        // "release to exit".
        mBottomTop = screentInfo.y - binding.tvBottomRemove.height
        mBottomTop -= PhoneSystemUtil.getNavigationBarHeight(this, window)

        if (!isBottomShow) {
            isBottomShow = true
            // Slides the bar up by its own height once per drag. onMoveStop slides it back down by
            // the same amount.
            binding.tvBottomRemove.animate()
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(150)
                    .translationY(-binding.tvBottomRemove.height.toFloat())
                    .start()
        }
        if (y + view!!.height / 2 > mBottomTop) {
            binding.tvBottomRemove.setText(R.string.string_release_exit__room)
        } else {
            binding.tvBottomRemove.setText(R.string.string_drag_here_exit_room)
        }

    }

    override fun onMoveStop(view: View, x: Float, y: Float) {
        if (isBottomShow) {
            isBottomShow = false
            binding.tvBottomRemove.animate()
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(150)
                    .translationY(binding.tvBottomRemove.height.toFloat())
                    .start()
        }

        // Covers a release with no preceding move event, where the threshold was never computed.
        if (mBottomTop == 0) {
            mBottomTop = PhoneSystemUtil.getScreentInfo(this).y - binding.tvBottomRemove.height
            mBottomTop -= PhoneSystemUtil.getNavigationBarHeight(this, window)
        }

        // Hides the widget and resets its position before quitting the room. A toast appears only
        // on SUCCESS; every result code is logged.
        if (y + view!!.height / 2 > mBottomTop) { //当释放的按钮的y大于退出容器的y方向顶部，意味着这时退出房间
            binding.ivSoloMinimize.visibility = View.GONE
            binding.ivSoloMinimize.rePosition()
            SoloLive.getInstance().quiteRoom(this) { errorCode ->
                if (errorCode == CodeOuterClass.Code.ErrorCode.SUCCESS) ToastUtil.initToast(getString(R.string.string_exit_successfully))
                LogUtils.e("quiteRoom", "errorName" + errorCode + " code=" + errorCode.number)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_redenvelopesview_frc -> {
                // Requests this user's red packages that have not been received yet. The response
                // goes to MainPageRedPackageResponseHandler, and errors go to a handler built to
                // ignore them.
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_RED_PACKAGE, Family.GetRedPackageRequest.newBuilder().setUserId(SLPreference.fetchUserID()).setNotReceive(true).build().toByteArray(), MainPageRedPackageResponseHandler(this), MainPageRedPackageErrorIgnorer);
            }
        }

    }

    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when (events.code) {
            Events.EVENT_SHOW_NEWBIE_TASK_FLOAT -> {
                // The newbie-task float is looked up by this class's name as its tag. Without it,
                // these events do nothing.
                if (EasyFloat.getFloatView(MainPageActivity::class.java.name) != null) {
                    EasyFloat.getFloatView(MainPageActivity::class.java.name)?.findViewById<MarqueeTextView>(R.id.sl_taskname_tv)?.let {
                        getTaskList(it)
                    }
                }
            }
            Events.EVENT_SHOW_NEWBIE_TASK_RED_POINT -> {
                if (EasyFloat.getFloatView(MainPageActivity::class.java.name) != null) {
                    // A null payload returns from the whole method. Otherwise the payload is cast
                    // to Int, and a value above 0 shows the tip image.
                    if (events.data == null) return;
                    if (events.data as Int > 0) {
                        EasyFloat.getFloatView(MainPageActivity::class.java.name)?.findViewById<ImageView>(R.id.sl_newbietasktips_img)?.visibility = View.VISIBLE
                    } else {
                        EasyFloat.getFloatView(MainPageActivity::class.java.name)?.findViewById<ImageView>(R.id.sl_newbietasktips_img)?.visibility = View.GONE
                    }
                }
            }
            Events.EVENT_SHOW_CORNUCOPIA_RED_POINT -> {
                cornucopiaRedPoint()
            }
            Events.EVENT_CHANGE_CORNUCOPIA_TIME -> {
                // The payload must be an Int, or the cast throws. The handler message is replaced
                // so the countdown restarts from the new time.
                redPackageTime = events.data as Int
                homeHandler.removeMessages(HANDLER_HOME_UPDATEREDENVELOPESTIME)
                homeHandler.sendEmptyMessage(HANDLER_HOME_UPDATEREDENVELOPESTIME)
            }
            Events.EVENT_SDK_REFRESH_REDPACKAGE -> {
                UserManager.fetchUserInfo4Net(MainPageInfoResponseIgnorer)
            }
            /**
             * 关闭授权房主弹框
             */
            Events.EVENT_CLOSE_GRANT_FRIEND_DIALOG -> {
                // Clears the stored flag so the grant-friend dialog is not offered again.
                PreferenceTool.putBoolean("sp_is_need_show_grant_friend", false)
                PreferenceTool.commit()
            }
            else -> {
            }
        }
    }

    /**
     * Created when the activity object is constructed, so onResume and the event handlers can post
     * to it from the first call.
     */
    val homeHandler = MainPageHomeHandler(this)

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending message and runnable, so no handler code runs against this activity
        // after it is destroyed.
        homeHandler.removeCallbacksAndMessages(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the share API so it can finish share or login flows
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
