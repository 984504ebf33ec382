/*
 * Shows the user's chat-room level entries in a pull-to-refresh list and handles the
 * cash-withdrawal and diamond-exchange actions for each level. initData starts a refresh, which
 * calls onRefresh and then getChatRoomLevelInfo; its success callback replaces the adapter data,
 * updates the red-point state and then ends the refresh. Row clicks come back through the
 * OnChatRoomLevelListener methods. Withdrawal first checks the user's binding and real-name status
 * before it sends the extract request. Each successful withdrawal or exchange reloads the list
 * through autoRefresh and posts an event on ChannelBus.
 */
package com.pelmetra.core.room.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlFragmentWithdrawalBinding
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.adapter.ChatRoomLevelManager
import com.pelmetra.core.room.listener.OnChatRoomLevelListener
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import java.io.InputStream
import xuwu.solo.user.User
import xuwu.solo.user.UserChatRoom

class WithdrawalFragment: SLSimpleFragment<SlFragmentWithdrawalBinding>(), OnRefreshListener,
    OnLoadMoreListener, OnChatRoomLevelListener {

    /**
     * Single adapter shared by the list view and by isShowCornucopiaRedPoint, which reads its
     * dataList after each load.
     */
    private val chatRoomLevelAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    override fun initView() {
        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
        // All three scheme colours use the same resource, so the header spinner shows one colour.
        binding.slRefresh.slRefreshheader.setColorSchemeResources(R.color.color_272729, R.color.color_272729, R.color.color_272729)
        binding.slRefresh.slRefreshrv.run {
            adapter = chatRoomLevelAdapter
            layoutManager = LinearLayoutManager(mContext)//添加布局管理器
        }

        // Only ChatRoomLevelInfoResponseDataList items are registered, which is why
        // isShowCornucopiaRedPoint can cast every item to that type. Passing this as the listener
        // routes row clicks to clickWithdrawal and clickExchangeDiamonds.
        chatRoomLevelAdapter.register(UserChatRoom.ChatRoomLevelInfoResponseDataList::class.java, ChatRoomLevelManager(mContext, this))
        // Shows EmptyItemState in the list when there are no items.
        chatRoomLevelAdapter.showStateViewHelper(binding.slRefresh.slRefreshrv,
            EmptyItemState()
        )
    }

    override fun initData() {
        // autoRefresh runs the header animation and calls onRefresh, so the first load goes
        // through the same path as a manual pull.
        binding.slRefresh.slRefreshlayout.autoRefresh()
        // Load-more stays off because onLoadMore does nothing and each request returns the full
        // list.
        binding.slRefresh.slRefreshlayout.setEnableLoadMore(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getChatRoomLevelInfo(refreshLayout)
    }

    /**
     * Sends an empty request and replaces the whole adapter data set with the returned list.
     * Refreshing has no paging or merging.
     */
    private fun getChatRoomLevelInfo(refreshLayout: RefreshLayout){
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_CHAT_ROOM_LEVEL_INFO,
            UserChatRoom.ChatRoomLevelInfoRequest.newBuilder().build().toByteArray(),
            { inputStream: InputStream ->
                val roomInfoResponse = UserChatRoom.ChatRoomLevelInfoResponse.parseFrom(inputStream)
                val responseDataList = roomInfoResponse.data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(responseDataList).toString())
                // Must run before isShowCornucopiaRedPoint, which scans the adapter's dataList
                // rather than the response.
                chatRoomLevelAdapter.setDataItems(responseDataList.listList.asArrayList())
                isShowCornucopiaRedPoint()
                // Exceptions from finishing the refresh are printed rather than passed on, so the
                // callback always returns normally.
                try {
                    if (responseDataList.listList.isNotEmpty()) {
                        refreshLayout.finishRefresh()
                    } else {
                        // An empty list ends the refresh in the no-more-data state. A failed
                        // request does the same.
                        refreshLayout.finishRefreshWithNoMoreData()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            { _, _, _ ->
                try { refreshLayout.finishRefreshWithNoMoreData() } catch (e: java.lang.Exception) { e.printStackTrace() }
            }
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * Returns early as soon as any item has achieve set. For example, with flags [false, true] it
     * stops at the second item. With all flags false, or an empty list, it clears the unread
     * status of the system conversation and posts the red-point event.
     */
    private fun isShowCornucopiaRedPoint(){
        var isShowRedPoint = false
        for (item in chatRoomLevelAdapter.dataList){
            item as UserChatRoom.ChatRoomLevelInfoResponseDataList
            if (item.achieve) {
                isShowRedPoint = true
                break
            }
        }

        if (isShowRedPoint) return

        // Clears the unread status of the SYSTEM conversation whose target id is
        // SLConstant.boxWithDrawService. The event is posted again on success. An error is
        // ignored.
        RongYunManager.getInstance().clearMessagesUnreadStatus(
            Conversation.ConversationType.SYSTEM,
            SLConstant.boxWithDrawService,
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(aBoolean: Boolean?) {
                    val data = EventEntity(Events.EVENT_SHOW_CORNUCOPIA_RED_POINT)
                    ChannelBus.getInstance().send(data)
                }
                override fun onError(errorCode: RongIMClient.ErrorCode) {
                }
            })

        // Posted at once, without waiting for the clear above to finish. Listeners may therefore
        // get this event twice.
        val data = EventEntity(Events.EVENT_SHOW_CORNUCOPIA_RED_POINT)
        ChannelBus.getInstance().send(data)
    }

    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            // Reloads the list and shows a success toast after the binding status changes.
            Events.EVENT_SDK_REFRESH_BINDSTATUS -> {
                binding.slRefresh.slRefreshlayout.autoRefresh()
                ExceptionHandle.toast("绑定成功")
            }
            else -> {}
        }
    }

    /**
     * Gets fresh user info first. If isBandAlipay is false, it asks for auth info: a verified
     * real-name user gets the bind dialog, and anyone else gets a dialog that leads to the
     * real-name page. In those cases the level is not used, so no withdrawal request goes out
     * until the user clicks again after binding.
     */
    override fun clickWithdrawal(level: Int) {
        UserManager.fetchUserInfo4Net { data ->
            if (!data.isBandAlipay) {
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.USERAUTHINFO,
                    byteArrayOf(),
                    { inputStream: InputStream ->
                        val roomInfoResponse = User.AuthInfoResponse.parseFrom(inputStream)
                        val responseDataList = roomInfoResponse.data
                        if (responseDataList.isReal) {
                            //绑定支付宝
                            DialogManager.showBindZFBDialog(responseDataList, childFragmentManager)
                            return@sentRequest
                        } else {
                            //未实名认证，去实名认证
                            val title: String? = null
                            val content = getString(R.string.sl_please_realname_authentication)
                            val positiveText = getString(R.string.sl_go_realname_authentication)
                            val negativeText = getString(R.string.sl_cancel)
                            DialogManager.showSLConfirmDialog(title, content, positiveText, negativeText, object : DialogManager.OnDialogListener {
                                override fun onConfirm() {
                                    super.onConfirm()
                                    // If getSoloEventHandler returns null, the call is skipped and
                                    // no page opens.
                                    SoloLive.getInstance().let { soloLive ->
                                        soloLive.getSoloEventHandler()?.doJump2Page(JumpPageType.REALNAME)
                                    }
                                }
                            }, childFragmentManager)
                        }
                    },
                    { _, errorMsg: String, _ ->
                        ExceptionHandle.toast(errorMsg)
                    }
                )
            }else{
                exchangeGuaWithdrawal(level)
            }
        }
    }

    /**
     * Sends the extract request for the given level. setLevel inside run returns the builder, so
     * build() is the value of the block.
     */
    fun exchangeGuaWithdrawal(level: Int){
        val request = UserChatRoom.GuaCashExchangeRequest.newBuilder()
            .run {
                setLevel(level)
                build()
            }

        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_CHAT_ROOM_GUA_CASH_EXTRACT,
            request.toByteArray(),
            { inputStream: InputStream ->
                val response = UserChatRoom.GuaCashExchangeResponse.parseFrom(inputStream)
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(response).toString())
                val message = getString(R.string.sl_withdrawal_succeed)
                // After a success, confirming the tip reloads the list and then opens the praise
                // dialog. Only confirming that dialog saves the praise flag and posts
                // EVENT_CHANGE_CHAT_ROOM_LEVEL_GUABI.
                DialogManager.showSLTipDialog(mContext, message, object : DialogManager.OnDialogListener {
                    override fun onConfirm() {
                        binding.slRefresh.slRefreshlayout.autoRefresh()
                        DialogManager.showPraiseDialog(object : DialogManager.OnDialogListener{
                            override fun onConfirm() {
                                super.onConfirm()
                                SLPreference.savePraise(true)
                                ChannelBus.getInstance().send(EventEntity(Events.EVENT_CHANGE_CHAT_ROOM_LEVEL_GUABI))
                            }
                        }, childFragmentManager)
                    }
                })
            },
            { _, errorMsg: String, _ ->
                ExceptionHandle.toast(errorMsg)
            }
        )
    }

    /**
     * Goes straight to the exchange request, with none of the binding or real-name checks that
     * withdrawal makes.
     */
    override fun clickExchangeDiamonds(level: Int) {
        exchangeGuaCoin(level)
    }

    /*
    * 瓜币兑换钻石接口
    * */
    private fun exchangeGuaCoin(level: Int){
        // Uses the same GuaCashExchangeRequest message as withdrawal. Only the endpoint differs,
        // so the server tells the two actions apart by URL.
        val request = UserChatRoom.GuaCashExchangeRequest.newBuilder()
            .run {
                setLevel(level)
                build()
            }

        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_CHAT_ROOM_GUA_CASH_EXCHANGE,
            request.toByteArray(),
            { inputStream: InputStream ->
                val response = UserChatRoom.GuaCashExchangeResponse.parseFrom(inputStream)
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(response).toString())
                val message = getString(R.string.sl_exchange_succeed)
                // Confirming the success tip reloads the list and posts the level-change event
                // directly. There is no praise dialog on this path.
                DialogManager.showSLTipDialog(mContext, message, object : DialogManager.OnDialogListener {
                    override fun onConfirm() {
                        binding.slRefresh.slRefreshlayout.autoRefresh()
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_CHANGE_CHAT_ROOM_LEVEL_GUABI))
                    }
                })
            },
            { _, errorMsg: String, _ ->
                ExceptionHandle.toast(errorMsg)
            }
        )
    }

}
