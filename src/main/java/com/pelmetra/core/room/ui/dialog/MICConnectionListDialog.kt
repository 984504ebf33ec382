package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.MICConnectionManager
import com.pelmetra.core.room.adapter.TopEmptyItemState
import com.pelmetra.core.room.listener.OnMICConnectionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.SwitchView
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import kotlinx.coroutines.Dispatchers
import xuwu.solo.im.Rc
import xuwu.solo.micpk.Mic

/**
 *麦上连麦列表
 */
class MICConnectionListDialog : BaseLDialog<MICConnectionListDialog>(), OnRefreshListener,
    OnMICConnectionListener {

    private var mPage = 0
    private var lastPosition: Int? = null
    private var lastOffset: Int? = null
    internal var refreshlayout: SmartRefreshLayout? = null
    internal var refreshheader: MaterialHeader? = null
    internal var refreshrv: RecyclerView? = null
    internal var numofmicconnection: TextView? = null
    internal var applybtn: TextView? = null
    internal var micswitchbtn: SwitchView? = null
    internal var applygroup: Group? = null
    internal var swirchgroup: Group? = null

    internal var linearLayoutManager: LinearLayoutManager? = null

    internal val micConnectionAdapter by lazy { BaseItemAdapter() }

    internal var isAnchor = false   //是主播？
    internal var isAllowApply = false
    internal var isApplyMic = false //申请连麦状态
    internal var micConNum = 0      //申请连麦总数


    /**
     * The value may be null after setParameter(null). In that case refresh sends nothing, and the
     * other requests throw on the not-null assertion.
     */
    private var roomID: Int? = 0

    /**
     * The dialog is a full-width bottom sheet with no background dimming.
     */
    init {
        dimAmount = 0f
        widthScale = 1f
        isKeepWidthScale = true
        gravity = Gravity.BOTTOM
        animStyle = R.style.LDialogBottomAnimation
        backgroundDrawableRes = R.drawable.shape_white_t16
    }

    companion object {
        /**
         * The manager is stored on the dialog for showing it later. setParameter is expected to
         * follow.
         */
        fun init(fragmentManager: FragmentManager): MICConnectionListDialog {
            val dialog = MICConnectionListDialog()
            dialog.fragmentManager = fragmentManager
            return dialog
        }
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_micconnectionlist

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener = object : ViewHandlerListener(),
        View.OnClickListener {

        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {

            holder.setOnClickListener(this, R.id.sl_applybtn_mccl)
            holder.apply {
                refreshlayout = getView(R.id.sl_refreshlayout)
                refreshheader = getView(R.id.sl_refreshheader)
                refreshrv = getView(R.id.sl_refreshrv)

                numofmicconnection = getView(R.id.sl_numofmicconnection_mccl)
                applybtn = getView(R.id.sl_applybtn_mccl)
                micswitchbtn = getView(R.id.sl_micswitchbtn_mccl)
                applygroup = getView(R.id.sl_applygroup_mccl)
                swirchgroup = getView(R.id.sl_swirchgroup_mccl)
            }


            // Both flags are read once when the view is built and are not re-read later, apart
            // from the allow check in onClick.
            isAnchor = RoomManager.getInstance(mContext).isBroadcaster
            isAllowApply = RoomManager.getInstance(mContext).isAllowMicCon

            //下拉刷新样式
            refreshheader?.setColorSchemeResources(
                R.color.color_272729,
                R.color.color_272729,
                R.color.color_272729
            )
            refreshlayout?.let {
                it.setOnRefreshListener(this@MICConnectionListDialog)
                it.setEnableLoadMore(false)
                it.autoRefresh()
            }
            linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager?.orientation = RecyclerView.VERTICAL
            refreshrv?.let {
                it.adapter = micConnectionAdapter
                it.layoutManager = linearLayoutManager
            }

            // If registering the item type or the empty state fails, the error is only printed and
            // the dialog stays open.
            try {
                micConnectionAdapter.register(
                    Mic.ApplyListResponseDataList::class.java,
                    MICConnectionManager(
                        isAnchor,
                        this@MICConnectionListDialog
                    )
                )
                micConnectionAdapter.showStateViewHelper(
                    refreshrv,
                    TopEmptyItemState(
                        R.mipmap.sl_list_empty_icon,
                        getString(R.string.sl_tip_miclist_empty),
                        null
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The state is set before the listener is attached, so this initial value sends no
            // request.
            micswitchbtn?.isOpened = isAllowApply
            micswitchbtn?.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
                override fun toggleToOn(view: SwitchView?) {
                    doSwitchMicConnect(true)
                }

                override fun toggleToOff(view: SwitchView?) {
                    DialogManager.showSLConfirmDialog(
                        null,
                        getString(R.string.sl_confirm_stopmicconnection),
                        getString(R.string.sl_confirm),
                        getString(R.string.sl_cancel),
                        object : DialogManager.OnDialogListener {
                            override fun onConfirm() {
                                doSwitchMicConnect(false)
                            }

                            override fun onCancel() {
                                // The switch was already toggled off by the user, so cancelling
                                // the confirm puts it back on without sending a request.
                                micswitchbtn?.isOpened = true
                            }

                        },
                        childFragmentManager,
                    )
                }

            })
            //消息处理
            ChannelBus.getInstance().receive(this@MICConnectionListDialog, Dispatchers.Main) {
                when (it.code) {
                    //麦上连麦中
                    Events.EVENT_SDK_MICCONNECTION -> {
                        // Once a mic connection starts, this list closes.
                        dismiss()
                    }
                    Events.EVENT_SDK_MICCONLISTCHANGE -> {
                        // Pushed apply and cancel messages change the list and the counter
                        // locally. The next refresh replaces both with server data.
                        val msg = it.data as Rc.RoomMicApplyConMsg.Builder
                        if (msg.status) {//处理连麦申请列表
                            micConnectionAdapter.addDataItem(
                                Mic.ApplyListResponseDataList.newBuilder().apply {
                                    // Pushed entries carry no rank, so 0 is used for them.
                                    rankId = 0
                                    userInfo = msg.userInfo
                                }.build()
                            )
                            numofmicconnection?.run {
                                text = String.format(
                                    mContext.getString(R.string.sl_numof_micconnection),
                                    (++micConNum).toString()
                                )
                            }
                        } else {
                            micConnectionAdapter.dataList.iterator().run {
                                while (hasNext()) {
                                    // Every entry with the sender's userId is removed, and the
                                    // counter drops once for each removal, so duplicate entries
                                    // are all cleared. The iterator's remove is used so the list
                                    // is not changed under a running loop.
                                    if ((next() as Mic.ApplyListResponseDataList).userInfo.userId
                                        == msg.userInfo.userId
                                    ) {
                                        remove()
                                        numofmicconnection?.run {
                                            text = String.format(
                                                mContext.getString(R.string.sl_numof_micconnection),
                                                (--micConNum).toString()
                                            )
                                        }
                                    }
                                }
                            }
                            // The whole list is redrawn because the removed positions are not
                            // tracked.
                            micConnectionAdapter.notifyDataSetChanged()
                        }
                    }

                    else -> {
                    }
                }
            }
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.sl_applybtn_mccl -> {
                    // The room's current setting is read here instead of the cached isAllowApply,
                    // so a switch-off by the anchor is noticed on tap. Cancelling an existing
                    // application is never blocked.
                    if (!isApplyMic && !RoomManager.getInstance(mContext).isAllowMicCon) {
                        toast(mContext, getString(R.string.sl_anchorclosemiccon))
                        isAllowApply = false
                        updateApplyBtn(isApplyMic, isAllowApply)
                        return
                    }
                    // The apply or cancel step runs only when this guard lets the click through,
                    // which drops quick repeat taps.
                    if (OnClickUtils.doPreventDoubleClick()) {
                        //申请 行为
                        if (isApplyMic) {
                            DialogManager.showSLConfirmDialog(
                                null,
                                mContext.getString(R.string.sl_cancel_applymicconnected_content),
                                mContext.getString(R.string.sl_confirm),
                                mContext.getString(R.string.sl_cancel),
                                object : DialogManager.OnDialogListener {
                                    override fun onConfirm() {
                                        doApplyOrCancelMic()
                                    }
                                },
                                childFragmentManager
                            )
                        } else {
                            doApplyOrCancelMic()
                        }

                    }//防止快速双击
                }
            }
        }
    }

    internal fun doApplyOrCancelMic() {
        val applyRequest = Mic.ApplyConnectRequest.newBuilder().apply {
            roomId = roomID!!
            // true asks to apply and false cancels, based on the current state. The state flips
            // only after the server answers successfully.
            type = !isApplyMic
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.MIC_APPLY_CONNECT,
            applyRequest.toByteArray(),
            success = {
                isApplyMic = !isApplyMic
                updateApplyBtn(isApplyMic, isAllowApply)
                refreshlayout?.autoRefresh()
            },
            error = { _, _, _ -> }
        )
    }


    internal fun doSwitchMicConnect(isOn: Boolean) {
        val micConRequest = Mic.MicStatusRequest.newBuilder().apply {
            // Inside apply this sets the request's isAnchor field, not the dialog's property of
            // the same name.
            isAnchor = true
            userId = SLPreference.fetchUserID()
            conStatus = if (isOn) xuwu.solo.enums.Enum.MicPkEnum.SetStatus.TRUE
            else xuwu.solo.enums.Enum.MicPkEnum.SetStatus.FALSE
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.MIC_STATUS,
            micConRequest.toByteArray(),
            success = {
                micswitchbtn?.isOpened = isOn
            },
            error = { _, _, _ ->
                micswitchbtn?.isOpened = !isOn
            })
    }

    private fun fetchApplyUserInfo() {
        val userInfo = Mic.ApplyUserInfoRequest.newBuilder().apply {
            roomId = roomID!!
            userId = SLPreference.fetchUserID()
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.MIC_APPLY_USER_INFO,
            userInfo.toByteArray(),

            success = {
                Mic.ApplyUserInfoResponse.parseFrom(it).data.apply {
                    micConNum = num
                    numofmicconnection?.text = String.format(
                        mContext.getString(R.string.sl_numof_micconnection),
                        micConNum.toString()
                    )
                    //处理申请状态
                    isApplyMic = status
                    updateApplyBtn(isApplyMic, isAllowApply)
                }
            },
            error = { _, _, _ -> }
        )
    }

    /**
     * 更新连麦申请状态
     */
    fun updateApplyBtn(isApply: Boolean, isAllow: Boolean) {
        // The button looks disabled and ignores taps only when applying is not allowed and no
        // application is pending. This way a pending application can always be cancelled.
        applybtn?.text = if (isApply) mContext.getString(R.string.sl_cancel_apply_micconnection)
        else mContext.getString(R.string.sl_apply_micconnection)


        //不允许申请，且不是取消状态
        if (!isAllow && !isApply) {
            applybtn?.background =
                ContextCompat.getDrawable(mContext, R.drawable.shape_65fb97c2_65ffd971_25)
            applybtn?.isClickable = false
        } else {
            applybtn?.background =
                ContextCompat.getDrawable(mContext, R.drawable.shape_fb97c2_ffd971_25)
            applybtn?.isClickable = true
        }
    }

    /**
     * This does nothing unless both a saved position and a saved offset exist.
     */
    private fun scrollToPositionWithOffset() {
        lastOffset?.let { offset ->
            lastPosition?.let { position ->
                linearLayoutManager?.scrollToPositionWithOffset(position, offset)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // With no room set this returns before any request, so the list stays empty and the
        // refresh indicator is never finished. setParameter must run before the dialog is shown,
        // because convertView starts autoRefresh straight away.
        roomID ?: return
        //下拉刷新
        mPage = 0
        val listRequest = Mic.ApplyListRequest.newBuilder().apply {
            roomId = roomID!!
            page = mPage
            limit = 100
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.MIC_APPLY_LIST,
            listRequest.toByteArray(),
            success = {
                Mic.ApplyListResponse.parseFrom(it).let { listResponse ->
                    val dataList = listResponse.data
                    // Each refresh replaces the whole list with page 0. With limit 100 and
                    // load-more turned off, at most 100 applicants are shown.
                    micConnectionAdapter.setDataItems(dataList.listList.asArrayList())
                    when {
                        // An empty page ends the refresh as having no more data. A non-empty one
                        // increments mPage, but the next refresh resets it to 0.
                        dataList.listList.isEmpty() -> refreshLayout.finishRefreshWithNoMoreData()
                        else -> {
                            refreshLayout.finishRefresh()
                            mPage++
                        }
                    }
                    //主播 or 非主播
                    if (isAnchor) {
                        swirchgroup?.visibility = View.VISIBLE
                        applygroup?.visibility = View.GONE
                    } else {
                        swirchgroup?.visibility = View.GONE
                        applygroup?.visibility = View.VISIBLE
                    }
                    //获取申请人数的信息
                    fetchApplyUserInfo()
                }
            },
            error = { _, _, _ ->
                refreshLayout.finishRefreshWithNoMoreData()
            }
        )
    }

    fun setParameter(roomID: Int?): MICConnectionListDialog {
        this.roomID = roomID
        return this
    }

    /*
     * 查看详情
     * */
    override fun onItemClick(userId: Int) {
        // Without a room id no card is opened, but the dialog still closes.
        if (roomID != null) {
            activity?.supportFragmentManager?.let {
                DialogManager.showUserInfoCardDialog(userId, roomID!!, it)
            }
        }
        dismiss()
    }

    /*
     * 和麦上好友连麦 type为true为接受的意思
     * */
    override fun onConnecBtntClick(data: Mic.ApplyListResponseDataList) {
        if (OnClickUtils.doPreventDoubleClick()) {
            val connectRequest = Mic.ConnectRequest.newBuilder().apply {
                // type true accepts the applicant. The dialog closes only after the server
                // confirms.
                roomId = roomID!!
                userId = data.userInfo.userId
                type = true
            }.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.MIC_CONNECT,
                connectRequest.toByteArray(),
                success = {
                    dismiss()
                },
                error = { _, _, _ -> }
            )
        }
    }
}
