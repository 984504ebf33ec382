/*
 * Shows one user's attendant page: a profile header with skill levels, the master who holds that
 * user and the list of their attendants with live countdowns. A pull-to-refresh, the first load or
 * a refresh event sends one request keyed by the intent's user id. Its success callback fills the
 * header, rebuilds dataList and both adapters, then starts a Handler loop that recomputes each
 * attendant's remaining time once a second until the activity is destroyed. The intent's type
 * value picks which action button is visible and is handed to every item manager. Sending an
 * attendant to work posts a separate request and patches that row's rewards in place.
 */
package com.pelmetra.guagua.ui.my.attendant.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.databinding.SlActivityAttendantBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.personal.ui.activity.MySkillActivity
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.constants.Constants
import com.pelmetra.guagua.ui.my.attendant.adapter.AttendantListManager
import com.pelmetra.guagua.ui.my.attendant.adapter.AttendantMasterListManager
import com.pelmetra.guagua.ui.my.attendant.adapter.AttendantNoPeopleListManager
import com.pelmetra.guagua.ui.my.attendant.entity.AttendantEntity
import com.pelmetra.guagua.ui.my.attendant.entity.AttendantNoPeopleEntity
import com.pelmetra.guagua.ui.my.attendant.listener.AttendantListListener
import java.sql.Date
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType
import xuwu.solo.relation.Worker
import xuwu.solo.user.UserChatRoom

/**
 * 我的跟班
 */
class AttendantActivity : SLSimpleActivity<SlActivityAttendantBinding>(), OnRefreshListener, View.OnClickListener, OnLoadMoreListener, AttendantListListener {

    /**
     * Title-bar right action: opens the attendant rules page in a web view.
     */
    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        // Does nothing if the system config has not been loaded yet.
        SoloLive.getInstance().launcherWebViewActivity(this, SLConstant.sysConfigData?.attendantRule ?: return, "跟班说明")

    }

    /**
     * Refilled on each successful refresh and read by the countdown handler, so both work on the
     * same entries.
     */
    var dataList = ArrayList<AttendantEntity>()

    /**
     * Comes from the "user_id" extra, defaulting to 0. It is the user sent in the attendant
     * request and the target of the arrest dialog.
     */
    private var userID = 0

    /** 0 时显示技能升级，否则显示抓捕 */
    private var mType = 0

    /**
     * Holds exactly one item after a refresh: either the master's info or a placeholder entity.
     */
    private val masterAdapter by lazy {
        BaseItemAdapter()
    }

    internal val attendantAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * The type must be read from the intent before the managers are registered, because each
     * manager is built with it. Load-more is switched off, so only refresh drives the data.
     */
    override fun initView() {

        setViewClick(this, binding.slLevelupTv, binding.slArrestImg)

        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshlayout.setEnableLoadMore(false)

        binding.slMasterRv.adapter = masterAdapter
        binding.slMasterRv.layoutManager = LinearLayoutManager(this)

        userID = intent.getIntExtra("user_id", 0)

        mType = intent.getIntExtra(Constants.TYPE, 0)

        masterAdapter.register(UserChatRoom.UserInfoResponseData::class.java, AttendantMasterListManager(mType, this, this))
        masterAdapter.register(AttendantNoPeopleEntity::class.java, AttendantNoPeopleListManager(mType, this, this))

        binding.slAttendantRv.adapter = attendantAdapter
        binding.slAttendantRv.layoutManager = LinearLayoutManager(this)

        attendantAdapter.register(AttendantEntity::class.java, AttendantListManager(mType, this, this))
        attendantAdapter.register(AttendantNoPeopleEntity::class.java, AttendantNoPeopleListManager(mType, this, this))

    }

    /**
     * Triggers onRefresh, which starts the attendant request.
     */
    override fun initData() {
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getAttendantInfo(refreshLayout)
    }


    /**
     * Left empty; load-more is disabled in initView.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * Lets other screens force a reload through the event bus.
     */
    override fun onEventWithMain(events: EventEntity) {
        when (events.code) {
            //刷新跟班信息
            Events.EVENT_REFRESH_ATTENDANT_INFO -> {
                binding.slRefreshlayout.autoRefresh()
            }

            else -> {
            }
        }
    }

    /**
     * Errors only end the refresh animation. On success the previous list is replaced rather than
     * appended to.
     */
    private fun getAttendantInfo(refreshLayout: RefreshLayout) {
        val req = UserChatRoom.UserAttendantRequest.newBuilder().also {
            it.userId = this.userID
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_ATTENDANT, req.toByteArray(), { inputStream ->
            if (mType == 0) {
                binding.slArrestImg.visibility = View.GONE
                binding.slLevelupTv.visibility = View.VISIBLE
            } else {
                binding.slArrestImg.visibility = View.VISIBLE
                binding.slLevelupTv.visibility = View.INVISIBLE
            }

            val response = UserChatRoom.UserAttendantResponse.parseFrom(inputStream).data
            SLLogger.kklog("getAttendantInfo:${NetWorkManager.getInstance().jsonFormat(response)}")
            // Shows how many work dispatches the response allows.
            binding.slCanworkingdescTv.text = "（最多可派遣打工${response.canWorkerNum}次）"


            binding.slSkillviewSv.showLevelView(response.skillInfo)

            //显示头像
            GlideUtil.loadAvatar(this, binding.slAvatarImg, response.userInfo.avatar)
            binding.slNicknameTv.text = response.userInfo.nickname
            binding.slGenderandagePi.also {
                // The birthday arrives in seconds and is multiplied by 1000 to give the
                // milliseconds Date expects.
                it.text = CalendarUtil.date2Age(Date(response.userInfo.birthday * 1000L)).toString()
                it.visibility = View.VISIBLE
                //显示性别
                if (response.userInfo.gender == CommonEnum.GenderType.MALE) {
                    //男
                    it.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
                    it.background = ContextCompat.getDrawable(this, R.drawable.shape_ccf3ff_7)
                } else {
                    //女
                    it.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon), null, null, null)
                    it.background = ContextCompat.getDrawable(this, R.drawable.shape_ffccdf_7)
                }
            }

            //跟班列表

            dataList.clear()
            // Each attendant is stored as a builder so later actions such as gotoWork can change
            // its fields in place.
            response.attendantListList.forEach {
                dataList.add(AttendantEntity(it.toBuilder(), ""))
            }

            attendantAdapter.dataItems = dataList

            // After assigning the new items, an empty result gets a single placeholder row instead
            // of an empty list.
            if (attendantAdapter.dataList.size == 0) {
                attendantAdapter.dataList.add(AttendantNoPeopleEntity("他还没有跟班哦～"))
            }

            //boss
            if (response.masterInfo.userId > 0) {

                masterAdapter.dataItems = arrayListOf<Any>(response.masterInfo)

            } else {
                masterAdapter.dataItems = arrayListOf<Any>(AttendantNoPeopleEntity("没有人抓得到我！我摊牌了~"))
            }

            refreshLayout.finishRefresh()

            // Starts the countdown only once fresh data is in place.
            roomHandler.sendEmptyMessage(RHANDLER_UPDATE_TIME)
        }, { code, msg, _ ->
            refreshLayout.finishRefresh()
        })
    }

    /**
     * Opens the same skill shelves dialog as the arrest button, but for the given user.
     */
    override fun clickItemView(userID: Int) {
        DialogManager.showFamilySkillShelvesDialog(supportFragmentManager, CounterGoodsType.SKILL_TYPE, userID)
    }

    //更新页面数据
    private val RHANDLER_UPDATE_TIME = 0x901
    /**
     * Runs on the main thread, so it can touch entries and the adapter directly.
     */
    private val roomHandler = @SuppressLint("HandlerLeak")
    object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (msg.what == RHANDLER_UPDATE_TIME) {

                // Ticks only while dataList is non-empty and ends with an attendant. Otherwise
                // pending ticks are removed and the loop stops.
                if (dataList.size > 0 && dataList.last() is AttendantEntity) {

                    dataList.forEach {
                        //判断时间是否过期

                        if (it is AttendantEntity) {
                            //时间已到期

                            if (it.data.expireTime - System.currentTimeMillis() / 1000 < 0) {
                                it.timeStr = "00:00:00"
                            } else {
                                CalendarUtil.formatOnLineTime((it.data.expireTime - System.currentTimeMillis() / 1000L).toInt()) { t, _ ->
                                    it.timeStr = t
                                }
                            }
                        }

                    }

                    attendantAdapter.notifyDataSetChanged()

                    // Reschedules itself, giving a one-second refresh of every countdown.
                    sendEmptyMessageDelayed(RHANDLER_UPDATE_TIME, 1000L)

                } else {

                    removeMessages(RHANDLER_UPDATE_TIME)
                }
            }

        }

    }

    /**
     * Tapping a user's name or avatar opens that user's profile by uid.
     */
    override fun clickItemView(name: String, uid: Int) {
        SoloLive.getInstance().launcherPersonalInfoActivity(this, uid)
    }

    /** 打工 */
    override fun gotoWork(itemData: UserChatRoom.UserInfoResponseData.Builder, position: Int) {
        // Logs the action to analytics before the request.
        val params = HashMap<String, Any>()
        params["type"] = "派他打工"
        MobclickAgent.onEventObject(this, "followman_action", params)
        val req = Worker.WorkerWorkingRequest.newBuilder().also {
            it.userId = itemData.userId
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_WORKER_WORKING, req.toByteArray(), { inputStream ->
            val response = Worker.WorkerWorkingResponse.parseFrom(inputStream).data
            // Marks the row as working. Each local reward then takes newNum from any response
            // reward with the same image. Rewards with no match keep their old count.
            itemData.isWorking = true
            itemData.rewardListBuilderList.forEach { builder ->
                response.rewardListList.forEach {
                    if (builder.image == it.image) {
                        builder.newNum = it.newNum
                    }
                }
            }
            // Redraws only that row, passing payload "1".
            attendantAdapter.notifyItemChanged(position, "1")
        }, { code, msg, _ ->
            ExceptionHandle.toast(msg)
        })

    }


    /**
     * setCompoundDrawables does not size drawables itself, so the bounds are set here from the
     * drawable's minimum width and height.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(this, resID)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_r
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending countdown ticks so the handler does not keep touching views after the
        // activity is gone.
        roomHandler.removeMessages(RHANDLER_UPDATE_TIME)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_arrest_img -> {
                // A click that is too quick after the last one is ignored.
                if (!OnClickUtils.doPreventDoubleClick()) {
                    return
                }

                val params = HashMap<String, Any>()
                params["type"] = "抓捕"
                MobclickAgent.onEventObject(this, "followman_action", params)

                // Opens the skill shelves dialog against the user this page shows.
                DialogManager.showFamilySkillShelvesDialog(
                    supportFragmentManager,
                    CounterGoodsType.SKILL_TYPE,
                    userID
                )
            }

            R.id.sl_levelup_tv -> {
                if (!OnClickUtils.doPreventDoubleClick()) {
                    return
                }

                // Logs the action, then opens the skill screen with id 5.
                val params = HashMap<String, Any>()
                params["type"] = "技能升级"
                MobclickAgent.onEventObject(this, "followman_action", params)
                val bundle = Bundle()
                bundle.putInt("id", 5)
                LauncherHelper.startActivity(this, MySkillActivity::class.java, bundle)
            }
        }
    }
}
