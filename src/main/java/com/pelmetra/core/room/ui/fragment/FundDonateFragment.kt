/*
 * Fetches the current user's fund tasks, shows them in a two-column grid, and lets the user
 * contribute to one. List items are held as protobuf builders, and FundDonateManager reports
 * clicks back through onClick. A successful contribution marks that builder done in place, rebinds
 * only its row, and posts an app-wide refresh event.
 */
package com.pelmetra.core.room.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlFragmentFamilyFundBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.adapter.FundDonateManager
import com.pelmetra.core.room.listener.OnFamilyFundListener
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.room.Family2.FamilyContributeFundRequest
import xuwu.solo.room.Family2.FamilyFundTaskRequest
import xuwu.solo.room.Family2.FamilyFundTaskResponse
import xuwu.solo.room.Family2.FamilyFundTaskResponseDataList

class FundDonateFragment(private val roomID: Int? = null) : SLSimpleFragment<SlFragmentFamilyFundBinding>(), OnFamilyFundListener {

    private val fundAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        binding.slRefreshrv.adapter = fundAdapter
        binding.slRefreshrv.layoutManager = GridLayoutManager(mContext, 2)
        // Registration is keyed on the Builder class, so setDataItems must receive builders, not
        // built messages, for this manager to match them.
        fundAdapter.register(FamilyFundTaskResponseDataList.Builder::class.java,
            FundDonateManager(this))
    }

    override fun initData() {
        getFamilyFundList()
    }

    /**
     * Each response item is converted with toBuilder so the adapter holds mutable entries that
     * donate can later update without reloading the list.
     */
    fun getFamilyFundList() {
        val request = FamilyFundTaskRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
        }.build()
        // The success callback returns early once the fragment is detached, so a late response
        // never touches the adapter.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_FUND_TASK, request.toByteArray(), success = {
            if (isDetached) return@sentRequest
            val response = FamilyFundTaskResponse.parseFrom(it)
            val data = response.data
            SLLogger.kklog("getFamilyFundList:${NetWorkManager.getInstance().jsonFormat(data)}")
            val list = ArrayList<FamilyFundTaskResponseDataList.Builder>()
            data.listList.forEach { item ->
                list.add(item.toBuilder())
            }
            fundAdapter.setDataItems(list)
        }, error = { _, _, _ ->
        })
    }

    override fun onClick(position: Int, data: FamilyFundTaskResponseDataList.Builder) {
        donate(position, data)
    }

    private fun donate(position: Int, data : FamilyFundTaskResponseDataList.Builder) {
        // Any exception from the analytics call is swallowed, so the contribute request is still
        // sent; the event type joins desc and price, e.g. "Gift:100".
        try {
            MobclickAgent.onEventObject(mContext, "family_fund_contribute", hashMapOf<String, Any>("type" to "${data.desc}:${data.price}"))
        } catch (e : Exception) {

        }
        val request = FamilyContributeFundRequest.newBuilder().apply {
            taskId = data.taskId
        }.build()
        // On success, status is set on the very builder the adapter holds, and notifyItemChanged
        // is given a payload so the adapter can do a partial rebind of just that row.
        NetWorkManager.getInstance().sentRequest(
            apiUrl = ApiUrl.ROOM_FAMILY_CONTRIBUTE_FUND,
            byteArray = request.toByteArray(),
            success = {
                ExceptionHandle.toast("捐献成功")
                data.status = true
                fundAdapter.notifyItemChanged(position, "1")
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_REFRESH_FAMILY_FUND))
            },
            error = { errorCode, msg, _ ->
                when (errorCode) {
                    // A not-enough-diamonds error is matched on its own and shows nothing; every
                    // other error code toasts the server message.
                    ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH -> {

                    }
                    else -> {
                        ExceptionHandle.toast(msg)
                    }
                }
            }
        )
    }
}
