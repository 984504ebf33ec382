package com.pelmetra.core.room.ui.fragment

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentCustommessageBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.CustomMessageManager
import com.pelmetra.core.room.adapter.TopEmptyItemState
import com.pelmetra.core.room.listener.OnCustomMsgClickListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.room.Room

class CustomMessageFragment: SLSimpleFragment<SlFragmentCustommessageBinding>(), View.OnClickListener,
    OnCustomMsgClickListener {

    private val messageAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    private var editPopuoWindow : PopupWindowBuilder? = null
    private var choseData: Room.MsgConfigListResponseDataList? = null

    override fun initView() {
        activity?.apply {
            // If the fragment is not attached to an activity, the submit button gets no click
            // listener.
            setViewClick(this, this@CustomMessageFragment,binding.slSubmitbtnCm)
        }

        binding.slCmrvCm.apply {
            adapter = messageAdapter
            layoutManager = LinearLayoutManager(this.context)
        }
        messageAdapter.register(Room.MsgConfigListResponseDataList::class.java, CustomMessageManager(mContext, this))
        messageAdapter.showStateViewHelper(
            binding.slCmrvCm, TopEmptyItemState(
                R.mipmap.sl_list_empty_icon,
                getString(R.string.sl_tip_list_empty), null
            )
        )

        initEditPopuoWindow()
    }

    private fun initEditPopuoWindow() {
        editPopuoWindow = PopupWindowBuilder.Builder(context)
            .setContentView(R.layout.sl_popwind_cmedit) // 内容布局
            .setwidth(dp2px(mContext, 89f)) // 宽度px
            .setheight(LinearLayout.LayoutParams.WRAP_CONTENT)
            .build()
        // Both popup buttons route to onClick in this fragment.
        editPopuoWindow?.getItemView<LinearLayout>(R.id.sl_editbtn)?.setOnClickListener(this)
        editPopuoWindow?.getItemView<LinearLayout>(R.id.sl_deletebtn)?.setOnClickListener(this)
    }

    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when(it.code){
            // An SDK list-update event triggers a full reload.
            Events.EVENT_SDK_UPDATE_CMLIST->{
                initData()
            }
            else -> {
            }
        }
    }

    override fun initData() {
        // 发送数据
        val kRoomID = RoomManager.getInstance(requireContext()).roomID
        // Without a room id no request is sent and the list keeps its previous items.
        if (kRoomID != null) {
            val request = Room.MsgConfigListRequest.newBuilder().apply {
                this.type = xuwu.solo.enums.Enum.CommonEnum.ImMsgWebType.CUSTOM
                this.roomId = kRoomID
            }.build()

            NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_MSG_CONFIG_LIST,
                request.toByteArray(),
                { stream ->
                    val response: Room.MsgConfigListResponse = Room.MsgConfigListResponse.parseFrom(stream)
                    val data = response.data
                    SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())
                    messageAdapter.setDataItems(data.listList.asArrayList())
                },  { _, _, _ ->
                    // nothing...
                })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_submitbtn_cm -> {
                // 检测是否最多五条
                val isOverFlow = messageAdapter.itemCount >= 5
                if (isOverFlow) {
                    toast(mContext, getString(R.string.sl_cm_too_much))
                    return
                }
                DialogManager.showAddCustomMessageDialog(null,childFragmentManager)
            }
            R.id.sl_editbtn -> {
                DialogManager.showAddCustomMessageDialog(choseData,childFragmentManager)
                editPopuoWindow?.dismiss()
            }
            R.id.sl_deletebtn -> {
                // If no message was chosen, no confirm dialog appears, but the popup is still
                // dismissed below.
                choseData?.let { chosen ->
                    DialogManager.showSLConfirmDialog(null,
                        getString(R.string.sl_confirm_delete_message),
                        getString(R.string.sl_confirm),
                        getString(R.string.sl_cancel),
                        object : DialogManager.OnDialogListener {
                            override fun onConfirm() {
                                // 发送数据
                                val request = Room.DeleteMsgRequest.newBuilder().apply {
                                    // This uses the message captured when delete was tapped, so a
                                    // later change to choseData before confirming does not change
                                    // which id is deleted.
                                    this.id = chosen.id
                                }.build()
                                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_MSG_DELETE,
                                    request.toByteArray(),
                                    { stream ->
                                        initData()
                                    },  { _, _, _ ->
                                        // nothing...
                                    })
                            }
                        },childFragmentManager)
                }
                editPopuoWindow?.dismiss()
            }
        }
    }

    override fun doEnableMessage(msgID: Int, isEnable: Boolean) {
        val kRoomID = RoomManager.getInstance(requireContext()).roomID
        if (kRoomID != null) {
            val request = Room.MsgUpdateCreateRequest.newBuilder().apply {
                this.type = xuwu.solo.enums.Enum.CommonEnum.ImMsgType.CUSTOM_TYPE
                this.id = msgID
                this.roomId = kRoomID
                // true maps to TO_SET and false to UN_SET.
                this.status =
                    if (isEnable) xuwu.solo.enums.Enum.CommonEnum.SetType.TO_SET else xuwu.solo.enums.Enum.CommonEnum.SetType.UN_SET
            }.build()

            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(request).toString())
            NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_MSG_UPDATE_CREATE,
                request.toByteArray(),
                { stream ->
                    initData()
                },  { _, _, _ ->
                    // nothing...
                })
        }
    }

    override fun doEditMessage(view: View,data: Room.MsgConfigListResponseDataList) {
        // The edit and delete buttons in the popup act on whatever this holds, so it must be set
        // before the popup is shown. It keeps its value after the popup closes.
        choseData = data

        val location = IntArray(2)
        view.getLocationInWindow(location)

        // 弹窗显示在点击控件附近
        editPopuoWindow?.showAtLocation(view, Gravity.NO_GRAVITY,
            location[0] - dp2px(mContext,5f), location[1] + dp2px(mContext,16f)
        )
    }
}
