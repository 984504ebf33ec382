/*
 * Runs the daily-task screen, which combines a sign-in grid with a progress bar, a pager of task
 * fragments and a queued list of reward items. On entry, getNewbieTask(1) builds the pager once
 * and then starts a pull-to-refresh. That refresh reloads the sign-in info and the tasks of the
 * current tab. Each sign-in response fills signinInfoList and the shared companion fields.
 * notifySigninBtnStatus then sets whether the button signs in or makes up missed days. Rewards
 * handed to receive are queued and shown one item at a time by homeHandler.
 */
package com.pelmetra.core.task.ui

import android.os.Handler
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.animation.SlideInBottomAnimation
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.BlessingManager
import com.pelmetra.core.common.ui.fragment.NewbieTaskFragment
import com.pelmetra.core.databinding.ActivityDailytaskpageBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.net.ApiUrl.USER_DAILY_TASK_LIST
import com.pelmetra.core.net.ApiUrl.USER_SIGN_IN
import com.pelmetra.core.net.ApiUrl.USER_SIGN_INFO
import com.pelmetra.core.net.ApiUrl.USER_SIGN_REWARD
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.task.adapter.SigninManager
import com.pelmetra.core.task.listener.OnReceiveTaskListener
import com.pelmetra.core.task.listener.OnSigninListener
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.signinprogressbar.OnSigninClickListener
import kotlin.math.min
import xuwu.solo.enums.Enum.CommonEnum.SignInStatus
import xuwu.solo.enums.Enum.CommonEnum.UserTaskListType
import xuwu.solo.user.Task.DailyTaskListRequest
import xuwu.solo.user.Task.DailyTaskListResponse
import xuwu.solo.user.Task.DailyTaskListResponseDataList
import xuwu.solo.user.Task.RewardList
import xuwu.solo.user.Task.SignInRepairRequest
import xuwu.solo.user.Task.SignInfoRequest
import xuwu.solo.user.Task.SignInfoResponse
import xuwu.solo.user.Task.SignInfoResponseDataSignInfo
import xuwu.solo.user.Task.SignInfoResponseDataSignTotalInfo
import xuwu.solo.user.Task.SignRewardRequest
import xuwu.solo.user.Task.SignRewardResponse

class DailyTaskPageActivity: SLSimpleActivity<ActivityDailytaskpageBinding>(), View.OnClickListener, OnSigninListener,
    OnRefreshListener, OnReceiveTaskListener {

    /**
     * When false, showAllorNot shows only the seven-item row that holds today. The expand button
     * toggles it.
     */
    private var isShowAll = false
    /**
     * Set to true only when notifySigninBtnStatus sees SIGN_IN_NOT. onClick uses it to choose
     * between the sign-in branch and the make-up branch.
     */
    private var isSignin = false
    private val fragments by lazy { ArrayList<Fragment>() }
    /**
     * Starts with only the daily tab title. getNewbieTask(1) appends the newbie title in the same
     * step that appends its fragment, so titles and fragments keep matching indexes.
     */
    private val titles by lazy { arrayListOf(getString(R.string.sl_daily_task)) }
    private val signinAdapter by lazy { BaseItemAdapter() }
    /**
     * Holds every sign-in day from the last USER_SIGN_INFO response. showAllorNot shows either all
     * of it or a slice of it.
     */
    private val signinInfoList by lazy { ArrayList<SignInfoResponseDataSignInfo>() }
    private val dailyTaskFragment by lazy { DailyTaskFragment.newInstance() }
    private val newbieTaskFragment by lazy { NewbieTaskFragment.newInstance() }
    private val blessingResultAdapter by lazy { BaseItemAdapter() }
    /**
     * Queue of rewards still waiting to be shown. receive appends to it, and homeHandler takes
     * items from its head.
     */
    private val blessingResultList by lazy { ArrayList<RewardList>() }
    /**
     * Staging list for the current SHOW cycle. Each cycle puts at most one item here before ADD
     * moves it into the adapter.
     */
    private val blessingBagList by lazy { ArrayList<RewardList>() }
    /**
     * Message codes for homeHandler. SHOW starts a cycle, and ADD moves staged items into
     * blessingResultAdapter.
     */
    private val HANDLER_HOME_SHOWBLESSING = 0x602
    private val HANDLER_HOME_ADDBLESSING = 0x603
    /**
     * True while a display cycle runs. It is cleared one second after the staging list empties, so
     * overlapping SHOW messages do nothing in the meantime.
     */
    var isShowBlessing: Boolean = false

    /**
     * This state is shared by every instance and outlives the activity. updateSigninInfo, the
     * make-up branch of onClick and notifySigninBtnStatus write it. notifySigninBtnStatus and the
     * two fragments read toDay and notSignDay after a response.
     */
    companion object {
        /**
         * The last item passed to notifySigninBtnStatus. showSigninToast reads its icon and
         * rewardNum.
         */
        var signinData: SignInfoResponseDataSignInfo? = null
        var toDay: Int = 0
        var notSignDay: Int = 0
        var signJewel: Int = 0
    }

    override fun titleBarID(): Int {
        return R.id.sl_title_dtp
    }

    override fun initView() {
        setViewClick(this@DailyTaskPageActivity, binding.slShowallbtnDtp, binding.slSigninbtnDtp)
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setEnableLoadMore(false)
        //签到奖励
        binding.slSigninrvDtp.adapter = signinAdapter
        // Seven columns, so each grid row matches the seven-item slices that showAllorNot takes.
        binding.slSigninrvDtp.layoutManager = GridLayoutManager(this@DailyTaskPageActivity, 7)
        signinAdapter.register(SignInfoResponseDataSignInfo::class.java, SigninManager(this))
        binding.slSigninprogressDtp.setOnSigninClickListener(object: OnSigninClickListener {
            override fun clickSigninReceive(it: SignInfoResponseDataSignTotalInfo) {
                // Drops the reward request when doPreventDoubleClick reports a repeated click.
                if (OnClickUtils.doPreventDoubleClick()) {
                    val request = SignRewardRequest.newBuilder()
                        .setDayNum(it.day)
                        .build()
                    NetWorkManager.instance.sentRequest(USER_SIGN_REWARD, request.toByteArray(),
                        success = { bodyString ->
                            val response = SignRewardResponse.parseFrom(bodyString)
                            val data = response.data
                            SLLogger.kklog(NetWorkManager.instance.jsonFormat(data).toString())
                            DialogManager.showCheckInRewardDialog(request.dayNum, data, supportFragmentManager)
                        }, error = { code, error, throwable ->
                            ExceptionHandle.toast(error)
                        }
                    )
                }
            }
        })
        //祝福
        binding.slBlessingrvFcr.layoutManager = LinearLayoutManager(this@DailyTaskPageActivity)
        binding.slBlessingrvFcr.adapter = blessingResultAdapter
        blessingResultAdapter.run {
            register(RewardList::class.java, BlessingManager())
            enableAnimation(SlideInBottomAnimation(), false)
        }
    }

    override fun initData() {
        // Mode 1 makes the first response build the pager and tabs. Later calls use the default 0
        // and only push data.
        getNewbieTask(1)
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        updateSigninInfo()
        // Tab 0 is always dailyTaskFragment because it is added first. Any other tab is the newbie
        // page, which is reloaded through getNewbieTask in mode 0.
        if (binding.slVp.currentItem == 0) {
            dailyTaskFragment.updateTask()
        } else {
            getNewbieTask()
        }
        // Called straight away rather than in the request callbacks. The spinner stops while the
        // requests still run, and each callback updates its own views.
        binding.slRefreshlayout.finishRefresh()
        binding.slContentlayoutDtp.visibility = View.VISIBLE
    }

    /**
     * 获取签到列表
     */
    private fun updateSigninInfo() {
        val request = SignInfoRequest.newBuilder()
            .setUserId(SLPreference.fetchUserID())
            .build()
        // The companion fields are written before showAllorNot runs because it reads toDay to pick
        // the visible row.
        NetWorkManager.instance.sentRequest(USER_SIGN_INFO, request.toByteArray(),
            success = { bodyString ->
                val response = SignInfoResponse.parseFrom(bodyString)
                val data = response.data
                toDay = data.today
                notSignDay = data.notSignDay
                signJewel = data.signJewel
                SLLogger.kklog("USER_SIGN_INFO:" + NetWorkManager.instance.jsonFormat(data))
                signinInfoList.clear()
                signinInfoList.addAll(data.signInfoList.asArrayList())
                showAllorNot()
                binding.slSigninprogressDtp.setSigninDatas(data.signTotalInfoList.asArrayList())
                //进度：每个已到达的领取节点占20，其余按签到天数减去节点基数再乘以每天的倍率
                val isArrivePos: List<SignInfoResponseDataSignTotalInfo> = data.signTotalInfoList.filter { it.isArrive }
                val receivePos = isArrivePos.size
                val batchingMultiplier = toDay - notSignDay
                val batchingBasic = when {
                    // receivePos counts the nodes whose isArrive is true. Counts above 4 fall
                    // through to a base of 0.
                    receivePos == 1 -> {
                        3
                    }
                    receivePos == 2 -> {
                        7
                    }
                    receivePos == 3 -> {
                        15
                    }
                    receivePos == 4 -> {
                        21
                    }
                    else -> {
                        0
                    }
                }
                val teachingMultiplier = when {
                    // Counts above 4 get a multiplier of 1.
                    receivePos == 0 -> {
                        6
                    }
                    receivePos == 1 -> {
                        5
                    }
                    receivePos in 2..4 -> {
                        2
                    }
                    else -> {
                        1
                    }
                }
                val batch = receivePos * 20 + (batchingMultiplier - batchingBasic) * teachingMultiplier
                binding.slSigninprogressDtp.setProgress(batch, 100)
            },
            error = { code, error, throwable ->
                ExceptionHandle.toast(error)

            }
        )
    }

    /**
     * 获取新手任务列表
     */
    private fun getNewbieTask(mode: Int = 0) {
        // Asks only for the NEW_USER_TASK list. The daily tasks are loaded by
        // dailyTaskFragment.updateTask.
        val request = DailyTaskListRequest.newBuilder()
            .setUserId(SLPreference.fetchUserID())
            .setTaskType(UserTaskListType.NEW_USER_TASK)
            .build()
        NetWorkManager.instance.sentRequest(USER_DAILY_TASK_LIST, request.toByteArray(),
            success = { bodyString ->
                val response = DailyTaskListResponse.parseFrom(bodyString)
                val data = response.data
                SLLogger.kklog("task:" + NetWorkManager.instance.jsonFormat(data))
                val list = ArrayList<DailyTaskListResponseDataList.Builder>()
                for (i in 0 until data.listCount) {
                    // Each item is copied into a builder, so the fragment gets editable copies
                    // rather than the parsed messages.
                    list.add(data.getList(i).toBuilder())
                }
                if (mode == 1) {//刚进入页面进来才初始化TabLayout和ViewPager
                    fragments.add(dailyTaskFragment)
                    //判断是否需要显示新手任务页
                    if (data.listList.map { it.isReceive }.contains(false) && data.listCount > 0) {
                        fragments.add(newbieTaskFragment)
                        titles.add(getString(R.string.sl_newbie_task))
                    }
                    val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
                    binding.slVp.adapter = adapter
                    // A limit of 2 keeps both fragments alive when switching tabs, so setData and
                    // updateTask always reach a live fragment.
                    binding.slVp.offscreenPageLimit = 2
                    binding.slTabLayout.setupWithViewPager(binding.slVp)
                    adapter.upFragments(fragments, titles)
                    // This first automatic refresh runs onRefresh, which makes the first sign-in
                    // info and daily-task requests.
                    binding.slRefreshlayout.autoRefresh()
                    // Both fragments report rewards back through receive.
                    dailyTaskFragment.setListener(this@DailyTaskPageActivity)
                    newbieTaskFragment.setListener(this@DailyTaskPageActivity)
                }
                newbieTaskFragment.setData(list)
            },
            error = { code, error, throwable ->
                ExceptionHandle.toast(error)
            }
        )
    }

    /**
     * 签到、补签和展开收起签到列表
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_signinbtn_dtp -> {//签到和补签
                if (isSignin) {//签到
                    val map: MutableMap<String, Any> = HashMap()
                    map["type"] = "签到"
                    // Logs an analytics event named task_sign before the request goes out.
                    MobclickAgent.onEventObject(this, "task_sign", map)

                    val request = SignInRepairRequest.newBuilder()
                        .setUserId(SLPreference.fetchUserID())
                        .build()
                    // On success, the sign-in info is fetched again to redraw the grid and
                    // progress bar. showSigninToast then shows the reward of signinData, the item
                    // stored before this sign-in.
                    NetWorkManager.instance.sentRequest(USER_SIGN_IN, request.toByteArray(),
                        success = {
                            updateSigninInfo()
                            showSigninToast()
                        },
                        error = { code, error, throwable ->
                            ExceptionHandle.toast(error)
                        }
                    )
                } else {//补签
                    val request = SignInRepairRequest.newBuilder()
                        .setUserId(SLPreference.fetchUserID())
                        .build()
                    // The make-up branch does not sign in here. It fetches the sign-in info, keeps
                    // notSignDay and signJewel, and passes the reward list and isFirst to the
                    // make-up dialog. It does not touch toDay or the grid.
                    NetWorkManager.instance.sentRequest(USER_SIGN_INFO, request.toByteArray(),
                        success = { bodyString ->
                            val response = SignInfoResponse.parseFrom(bodyString)
                            val data = response.data
                            SLLogger.kklog(NetWorkManager.instance.jsonFormat(data).toString())
                            notSignDay = data.notSignDay
                            signJewel = data.signJewel
                            DialogManager.showSupplementarySigninDialog(data.rewardListList.asArrayList(),
                                data.isFirst, supportFragmentManager)
                        },
                        error = { code, error, throwable ->
                            ExceptionHandle.toast(error)
                        }
                    )
                }
            }
            R.id.sl_showallbtn_dtp -> {//收起和展开
                // The flag is flipped before showAllorNot so that the new state picks the list.
                isShowAll = !isShowAll
                showAllorNot()
                if (isShowAll) {
                    //先旋转180° 再旋转180°，就回到原来的位置了
                    AnimationHelper.rotationAin(binding.slShowallbtnDtp, 180f, 360f)
                } else {
                    AnimationHelper.rotationAin(binding.slShowallbtnDtp, 0f, 180f)
                }
            }
            else -> {

            }
        }
    }

    /**
     * 显示签到提示文字
     */
    private fun showSigninToast() {
        // Copies the shared field into a local so the null check holds for the code below it.
        val it = signinData
        if (it != null) {
            binding.slSignintoastDtp.visibility = View.VISIBLE
            GlideUtil.loadImageView(this@DailyTaskPageActivity, binding.slSigninlayoutDtp.slAwardCover, it.icon)
            binding.slSigninlayoutDtp.slAwardNum.text = "x${it.rewardNum}"
            // Hides the toast again after 2000 ms.
            binding.slSignintoastDtp.postDelayed({
                binding.slSignintoastDtp.visibility = View.GONE
            }, 2000)
        }

    }

    /**
     * 显示签到项全部还是只显示一行
     */
    private fun showAllorNot() {
        if (isShowAll) {
            signinAdapter.setDataItems(signinInfoList)
            AnimationHelper.rotationAin(binding.slShowallbtnDtp, 180f, 360f)
        } else {
            //获取今天所在的行数
            val todayCount = if (toDay % 7 == 0) ((toDay-1)/7) else (toDay/7)
            // The end index is clamped to the list size. The start index, 7 times the row, must
            // not be larger than the list size.
            val thisWeekList = signinInfoList.subList(7*todayCount, min(7*todayCount+7, signinInfoList.size))
            signinAdapter.setDataItems(thisWeekList)
            AnimationHelper.rotationAin(binding.slShowallbtnDtp, 0f, 180f)
        }
    }

    /**
     * 根据签到项状态更新签到按钮
     */
    override fun notifySigninBtnStatus(data: SignInfoResponseDataSignInfo) {
        SLLogger.kklog("notifySigninBtnStatus:" + NetWorkManager.instance.jsonFormat(data))
        // Stored in the companion so that showSigninToast can later show this day's reward.
        signinData = data
        when(data.status) {
            SignInStatus.SIGN_IN_NOT -> {//今日未签到
                isSignin = true
                binding.slSigninbtnDtp.background = ContextCompat.getDrawable(this@DailyTaskPageActivity, R.drawable.shape_7f8eff_12)
                binding.slSigninbtnDtp.text = getString(R.string.sl_sign_in)
            }
            SignInStatus.SIGN_IN_YES -> {//今日已签到
                // notSignDay comes from the most recent USER_SIGN_INFO response, so the choice
                // depends on that response having arrived first.
                if (notSignDay != 0) {//还有未补签的天数
                    isSignin = false
                    binding.slSigninbtnDtp.background = ContextCompat.getDrawable(this@DailyTaskPageActivity, R.drawable.shape_ff996d_12)
                    binding.slSigninbtnDtp.text = getString(R.string.sl_supplementary_sign_in)
                } else {//不用补签
                    binding.slSigninbtnDtp.background = ContextCompat.getDrawable(this@DailyTaskPageActivity, R.drawable.shape_7f8eff_12)
                    binding.slSigninbtnDtp.text = getString(R.string.sl_sign_in)
                    // When today is signed and nothing is left to make up, the button is dimmed
                    // and stops taking clicks.
                    binding.slSigninbtnDtp.alpha = 0.5f
                    binding.slSigninbtnDtp.isClickable = false
                }
            }
            else -> {

            }
        }

    }

    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when(events.code) {
            // An outside refresh event only reloads the sign-in part, not the task lists.
            Events.EVENT_SDK_REFRESH_SIGNININFO -> { updateSigninInfo() }
            else -> {}
        }
    }

    override fun receive(dataList: ArrayList<RewardList>) {
        // Rewards are appended to the queue. A SHOW message is sent only when there is something
        // to show.
        blessingResultList.addAll(dataList)
        if (blessingResultList.isNotEmpty()) {
            // Removing pending SHOW messages first leaves at most one in the queue, however often
            // receive is called.
            homeHandler.removeMessages(HANDLER_HOME_SHOWBLESSING)
            homeHandler.sendEmptyMessage(HANDLER_HOME_SHOWBLESSING)
        }
    }
    /**
     * hander处理事件
     */
    private val homeHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == HANDLER_HOME_SHOWBLESSING) {
                //防止多个消息同时出现
                if (!isShowBlessing) {
                    isShowBlessing = !isShowBlessing
                    if (blessingResultList.isNotEmpty()) {
                        val bag = blessingResultList.removeAt(0)//吐司队列
                        blessingBagList.clear()
                        blessingBagList.add(bag)
                        sendEmptyMessage(HANDLER_HOME_ADDBLESSING)
                    }
                }
            } else if (msg.what == HANDLER_HOME_ADDBLESSING) {
                //添加消息进吐司列表中，一个一个添加
                if (blessingBagList.isNotEmpty()) {
                    val bag = blessingBagList.removeAt(0)
                    blessingResultAdapter.addDataItem(bag)
                    // A zero-delay ADD is queued again. The next run finds the staging list empty
                    // and schedules the one-second end of the cycle.
                    sendEmptyMessageDelayed(HANDLER_HOME_ADDBLESSING, 0)
                } else {
                    //延时后清空吐司列表
                    postDelayed({
                        // After 1000 ms the cycle ends. If more rewards are queued, SHOW starts
                        // the next cycle and earlier items stay in the adapter. Otherwise the
                        // adapter is emptied and any pending messages are removed.
                        isShowBlessing = false
                        if (blessingResultList.isNotEmpty()) {
                            sendEmptyMessage(HANDLER_HOME_SHOWBLESSING)
                        } else {
                            blessingResultAdapter.setDataItems(ArrayList<RewardList>())
                            removeMessages(HANDLER_HOME_SHOWBLESSING)
                            removeMessages(HANDLER_HOME_ADDBLESSING)
                        }
                    }, 1000)
                }
            }
        }
    }
}
