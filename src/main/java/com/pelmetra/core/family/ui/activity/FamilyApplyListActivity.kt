/*
 * Shows a paged list of applications to join one room's family, lets the user approve or reject
 * each one, and toggles automatic approval. initView reads the room id and the auto-approve state
 * from the intent bundle, then wires the refresh layout, the switch and the adapter. initData must
 * run after it, because its autoRefresh reaches onRefresh only through the listener set there.
 * onRefresh and onLoadMore share fPage as the next page to request. Row actions come back through
 * doOperationApply, which reloads the list and posts a family event on ChannelBus.
 */
package com.pelmetra.core.family.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlActivityFamilyapplylistBinding
import com.pelmetra.core.family.adapter.FamilyApplyManager
import com.pelmetra.core.family.listener.onFamilyApplyListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.SwitchView
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.room.Family

/**
 *desc   : 家族申请列表
 */
class FamilyApplyListActivity : SLSimpleActivity<SlActivityFamilyapplylistBinding>(), OnRefreshListener,OnLoadMoreListener,onFamilyApplyListener {
    /**
     * Index of the next page to request. Example: a refresh loads page 0 with items and sets this
     * to 1, so the next load-more asks for page 1.
     */
    private var fPage = 0
    private var roomID: Int? = null
    private var isAutomaic: Boolean? = false
    private val familyApplyAdapter by lazy { BaseItemAdapter() }
    override fun titleBarID(): Int {
        return R.id.sl_titilebar_fal
    }
    override fun initView() {
        val bundle = intent.getBundleExtra("bundle")
        // Stays null only when there is no bundle, which stops every request method. If the bundle
        // lacks the key, Bundle.getInt returns 0.
        roomID = bundle?.getInt("bundle_roomid")
        isAutomaic = bundle?.getBoolean("bundle_status")
        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefresh.slRefreshheader.setColorSchemeResources(R.color.color_272729,R.color.color_272729,R.color.color_272729)
        binding.slSwitchFal.isOpened = isAutomaic ?: false
        binding.slRefresh.slRefreshrv.apply {
            adapter = familyApplyAdapter
            layoutManager = LinearLayoutManager(this@FamilyApplyListActivity)
            // Maps the response item type to FamilyApplyManager and passes this activity as its
            // listener, so approve and reject taps end up in doOperationApply.
            familyApplyAdapter.register(Family.ApplyListResponseDataList::class.java,FamilyApplyManager(this@FamilyApplyListActivity,this@FamilyApplyListActivity))
            // Shows EmptyItemState in the list while the adapter holds no items.
            familyApplyAdapter.showStateViewHelper(binding.slRefresh.slRefreshrv, EmptyItemState())
        }

    }

    override fun initData() {
        // Starts the first page load through onRefresh.
        binding.slRefresh.slRefreshlayout.autoRefresh()
        binding.slSwitchFal.setOnStateChangedListener(object : SwitchView.OnStateChangedListener{
            override fun toggleToOn(view: SwitchView?) {
                doSwitchAutomicApply(true)

            }
            override fun toggleToOff(view: SwitchView?) {
                // Turning the switch off needs confirmation; the request is sent only on confirm.
                DialogManager.showSLConfirmDialog(null, getString(R.string.sl_confirm_stopautoapply), getString(R.string.sl_confirm), getString(R.string.sl_cancel), object : DialogManager.OnDialogListener{
                    override fun onConfirm() {
                        doSwitchAutomicApply(false)

                    }
                    override fun onCancel() {
                        // Cancelling restores the on state, so the switch still matches the
                        // server.
                        binding.slSwitchFal.isOpened = true
                    }
                },supportFragmentManager)
            }
        })


    }
    /**
     * 是否关闭自动审核通过
     */
    private fun doSwitchAutomicApply(status:Boolean){
        // Without a room id, nothing is sent and the switch keeps its toggled state.
        if (roomID == null) return
        val changeFamilyStatusRequest = Family.ChangeFamilyStatusRequest.newBuilder().
        setRoomId(roomID!!).setFamilyStatus(status).build()
        // The switch is set to the requested status only on success; the error callback leaves it
        // as the user left it.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_STATUS_CHANGE, changeFamilyStatusRequest.toByteArray(), success = {
            binding.slSwitchFal.isOpened = status
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
        }, error = { uri, resCode, resMsg -> })
    }
    /**
     * 刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (roomID == null) return
        // Restarts paging from the first page.
        fPage = 0
        // Requests at most 20 applications per page.
        val applyListRequest = Family.ApplyListRequest.newBuilder().setRoomId(roomID!!).setPage(fPage).setLimit(20).build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_APPLY_LIST, applyListRequest.toByteArray(), success = {
            val applyListResponse = Family.ApplyListResponse.parseFrom(it)
            val response = applyListResponse.data
            SLLogger.kklog("ApplyListResponse:" + NetWorkManager.getInstance().jsonFormat(response))
            familyApplyAdapter.setDataItems(response.listList.asArrayList())
            fPage += 1
            if (response.listList.isEmpty()){
                // An empty first page also disables load-more, since there is nothing after it.
                binding.slRefresh.slRefreshlayout.finishRefreshWithNoMoreData()
            }else{
                // A non-empty first page ends the refresh and leaves load-more enabled.
                binding.slRefresh.slRefreshlayout.finishRefresh()
            }

        }, error = { uri, resCode, resMsg ->
            binding.slRefresh.slRefreshlayout.finishRefresh(false)
        })
    }
    /**
     * 加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (roomID == null) return
        val applyListRequest = Family.ApplyListRequest.newBuilder().setRoomId(roomID!!).setPage(fPage).setLimit(20).build()
        // Logs the outgoing request as JSON before sending it.
        SLLogger.kklog("ApplyListRequest:" + NetWorkManager.getInstance().jsonFormat(applyListRequest ))
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_APPLY_LIST, applyListRequest.toByteArray(), success = {
            val applyListResponse = Family.ApplyListResponse.parseFrom(it)
            val response = applyListResponse.data
            SLLogger.kklog("ApplyListResponse:" + NetWorkManager.getInstance().jsonFormat(response))
            if (response.listList.isEmpty()){
                // An empty page stops further load-more; fPage is left unchanged.
                binding.slRefresh.slRefreshlayout.finishLoadMoreWithNoMoreData()
            }else{
                // The page index moves forward only when a page has items, unlike onRefresh, which
                // moves it forward even when the page is empty.
                fPage += 1
                binding.slRefresh.slRefreshlayout.finishLoadMore()
                // Appends to the existing items instead of replacing them as onRefresh does.
                familyApplyAdapter.addDataItems(response.listList.asArrayList())
            }
        }, error = { uri, resCode, resMsg ->
            binding.slRefresh.slRefreshlayout.finishLoadMore(false)
        })
    }
    /**
     * 同意or拒绝
     */
    override fun doOperationApply(data: Family.ApplyListResponseDataList, isAgree: Boolean) {
        // Does nothing when the room id is unknown.
        if (roomID == null) return
        val applyFamilyOperateRequest = Family.ApplyFamilyOperateRequest.newBuilder().setRoomId(roomID!!).setUserId(
            `data`.userInfo.userId).setType(isAgree).build()
        // On success, reloads the list from page 0 and posts the same family event as the switch
        // change. Errors are ignored.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_APPLY_OPERATE, applyFamilyOperateRequest.toByteArray(), success = {
            if (isAgree) this.toast(this,getString(R.string.sl_join_family_success))
            binding.slRefresh.slRefreshlayout.autoRefresh()
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
        }, error = { uri, resCode, resMsg -> })

    }

}
