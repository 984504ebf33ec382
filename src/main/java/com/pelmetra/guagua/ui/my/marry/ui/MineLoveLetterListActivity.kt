/*
 * Lists love letters in a pull-to-refresh RecyclerView, each showing a countdown to its expiry
 * that updates once per second, and lets the user answer a letter or open another user's profile.
 * initView wires the refresh layout and registers LoveLetterManager for the entities. initData
 * triggers an auto refresh, and onRefresh fetches the list, replaces dataList and starts the
 * handler tick. The handler rewrites each entity's timeStr from expireTime, redraws the adapter
 * and reschedules itself until onDestroy removes its messages. Answering a letter posts the
 * choice, then refreshes the list and broadcasts EVENT_REFRESH_MARRY_INFO.
 */
package com.pelmetra.guagua.ui.my.marry.ui

import android.os.Handler
import android.os.Message

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.guagua.R
import com.pelmetra.guagua.databinding.ActivityLoveletterListBinding
import com.pelmetra.guagua.ui.my.marry.adapter.LoveLetterManager
import com.pelmetra.guagua.ui.my.marry.entity.LoverLetterEntity
import com.pelmetra.guagua.ui.my.marry.listener.LoveLetterListener

import xuwu.solo.relation.Lover

class MineLoveLetterListActivity :
    SLSimpleActivity<ActivityLoveletterListBinding>(),
    OnRefreshListener,
    OnLoadMoreListener,
    LoveLetterListener {

    /**
     * Read from the user_id extra in initData, and 0 when the extra is absent.
     */
    private var userID = 0
    /**
     * The handler mutates these entities in place and then notifies the adapter, so each tick only
     * changes timeStr values.
     */
    private var dataList: ArrayList<LoverLetterEntity> = ArrayList<LoverLetterEntity>()
    private val loveLetterAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }
    private val RHANDLER_UPDATE_TIME = 0x901

    private val roomHandler: Handler =
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what ==RHANDLER_UPDATE_TIME) {
                    for (item in dataList) {
                        // expireTime is compared with the current time in seconds, so a letter
                        // already past it shows a zeroed countdown instead of a negative value.
                        if (item.data?.expireTime!! - System.currentTimeMillis() / 1000 < 0) {
                            item.timeStr = "倒计时: 00:00:00"
                        } else {
                            // Remaining seconds are formatted by CalendarUtil and stored as the
                            // item's timeStr. For example, expireTime 5000 at now 1400 gives 3600.
                            CalendarUtil.formatOnLineTime((item.data?.expireTime!! - System.currentTimeMillis() / 1000).toInt()) { time, day ->
                                item.timeStr = "倒计时: $time"
                            }
                        }
                    }
                    loveLetterAdapter.notifyDataSetChanged()
                    // Reposts itself so the loop keeps running every second until onDestroy clears
                    // pending messages.
                    sendEmptyMessageDelayed(RHANDLER_UPDATE_TIME, 1000)
                }
            }
        }

    /** 返回活动标题栏 ID */
    override fun titleBarID(): Int = R.id.title_bar

    override fun initView() {

        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
        // Paging is off, so each refresh loads the full list in one request and onLoadMore has
        // nothing to do.
        binding.slRefresh.slRefreshlayout.setEnableLoadMore(false)

        binding.slRefresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )

        binding.slRefresh.slRefreshrv.adapter = loveLetterAdapter
        binding.slRefresh.slRefreshrv.layoutManager = LinearLayoutManager(
            this
        )

        // LoveLetterManager renders LoverLetterEntity items and receives this activity, which also
        // implements LoveLetterListener for the item callbacks.
        loveLetterAdapter.register(
            LoverLetterEntity::class.java,
            LoveLetterManager(
                this,
                this
            )
        )
        loveLetterAdapter.showStateViewHelper(
            binding.slRefresh.slRefreshrv,
            EmptyItemState()
        )
    }

    override fun initData() {
        userID = intent.getIntExtra("user_id",0)
        binding.slRefresh.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

        getLoverletterList(refreshLayout)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     *获取情书列表
     */
    private fun getLoverletterList(refreshLayout: RefreshLayout) {
        // Sends an empty body. On success the list is rebuilt from the response with blank timeStr
        // values that the first tick fills in. On failure only the spinner stops, and the old
        // items stay shown.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.RELATION_MY_LOVER_LETTER,
            ByteArray(0),
            {it ->
                val response = Lover.MyLoverLetterResponse.parseFrom(it)
                val responseData = response.data
                SLLogger.kklog("getLoverletterList:${NetWorkManager.getInstance().jsonFormat(responseData)}")
                dataList.clear()
                for (lover in responseData.listList) {
                    var data = LoverLetterEntity(lover,"")
                    dataList.add(data)
                }
                loveLetterAdapter.setDataItems(dataList)
                refreshLayout.finishRefresh()

                // Starts the countdown straight away instead of waiting a second.
                roomHandler.sendEmptyMessage(RHANDLER_UPDATE_TIME)
            },
            { errorCode, errorMessage, response ->
                refreshLayout.finishRefresh()
            }
        )
    }

    override fun clickItemView(isAgree:Boolean,data:LoverLetterEntity) {
        var rcInfoRequest = Lover.OperationLoverLetterRequest.newBuilder()
        rcInfoRequest.status = isAgree
        // Throws NullPointerException if the entity carries no letter data.
        rcInfoRequest.id = data?.data?.id!!
        rcInfoRequest.userId = data.data.otherUserInfo.userId

        NetWorkManager.getInstance().sentRequest(
            ApiUrl.RELATION_OPERATION_LOVER_LETTER, rcInfoRequest.build().toByteArray(),
            {
                // Refetches the list so the answered letter's new state appears, and notifies
                // other ChannelBus subscribers.
                binding.slRefresh.slRefreshlayout.autoRefresh()
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_REFRESH_MARRY_INFO))
            },
            { errorCode, errorMessage, response ->
                ExceptionHandle.toast(errorMessage)
            })

    }

    override fun clickItemView(name:String, uid:Int) {
        // The name is ignored, and only uid selects the profile to open.
        SoloLive.getInstance().launcherPersonalInfoActivity(this,uid)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending tick so the handler stops touching dataList and the adapter after the
        // activity is gone.
        roomHandler?.removeMessages(RHANDLER_UPDATE_TIME)
    }

}
