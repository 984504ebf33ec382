package com.pelmetra.core.room.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentThankmessageBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.ThankMessageManager
import com.pelmetra.core.room.adapter.TopEmptyItemState
import com.pelmetra.core.room.listener.OnThankMsgClickListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum.CommonEnum.ImMsgWebType
import xuwu.solo.room.Room.MsgConfigListRequest
import xuwu.solo.room.Room.MsgConfigListResponse
import xuwu.solo.room.Room.MsgConfigListResponseDataList
import xuwu.solo.room.Room.SetMsgStatusRequest

/**
 * @Description 感谢消息管理页
 */
class ThankMessageFragment : SLSimpleFragment<SlFragmentThankmessageBinding>(),
    OnThankMsgClickListener {
    private val thanAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        binding.slThanrvTm.apply {
            adapter = thanAdapter
            layoutManager = LinearLayoutManager(mContext)
        }.also { rvTm ->
            thanAdapter.apply {

                // Rows of this type are drawn by ThankMessageManager. The fragment is passed as
                // its click listener, so toggle and edit taps come back to doEnableMessage and
                // doEditMessage.
                register(
                    MsgConfigListResponseDataList::class.java,
                    ThankMessageManager(mContext, this@ThankMessageFragment)
                )

                showStateViewHelper(
                    rvTm,
                    TopEmptyItemState(
                        R.mipmap.sl_list_empty_icon,
                        getString(R.string.sl_tip_list_empty),
                        null
                    )
                )
            }
        }

    }

    override fun onEventWithMain(it: EventEntity) {
        when (it.code) {
            // This event triggers the same full reload as the first load.
            Events.EVENT_SDK_UPDATE_THANKLIST -> {
                initData()
            }
            else -> {
            }
        }
    }

    override fun initData() {
        // Without a room ID nothing is requested, and the list keeps whatever items it already
        // shows.
        RoomManager.getInstance(requireContext()).roomID?.toInt()?.let {
            MsgConfigListRequest.newBuilder().apply {
                type = ImMsgWebType.THANK
                roomId = it
            }.build().apply {
                NetWorkManager.getInstance()
                    .sentRequest(ApiUrl.ROOM_MSG_CONFIG_LIST,
                        toByteArray(),
                        { response ->
                            MsgConfigListResponse.parseFrom(response).data.also {
                                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(it).toString())
                                // This replaces every item, so an empty response clears the list
                                // and brings up the empty-state view set in initView.
                                thanAdapter.setDataItems(it.listList.asArrayList())
                            }
                        },
                        { _, _, _ -> }
                    )
            }
        }
    }

    override fun doEnableMessage(data: MsgConfigListResponseDataList, isEnable: Boolean) {
        RoomManager.getInstance(mContext).roomID?.toInt()?.let {
            SetMsgStatusRequest.newBuilder().apply {
                type = data.msgType
                status = isEnable
                roomId = it
            }.build().apply {
                NetWorkManager.getInstance()
                    .sentRequest(ApiUrl.ROOM_SET_MSG_STATUS,
                        toByteArray(),
                        { initData() },
                        { _, _, _ -> })
            }
        }
    }

    override fun doEditMessage(data: MsgConfigListResponseDataList) {
        DialogManager.showSetThankListDialog(data.msgType, childFragmentManager)
    }
}
