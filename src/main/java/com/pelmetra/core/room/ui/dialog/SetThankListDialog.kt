package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.ThankListmanager
import com.pelmetra.core.room.listener.OnThankClickListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xuwu.solo.enums.Enum.CommonEnum.ImMsgType
import xuwu.solo.enums.Enum.CommonEnum.SetType
import xuwu.solo.room.Room

/**
 *  设置感谢列表
 */
class SetThankListDialog : BaseLDialog<SetThankListDialog>(), OnThankClickListener {

    /**
     * A full-width bottom sheet with a 0.4 dim behind it.
     */
    init {
        setDimAmount(0.4f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_setthanklist

    var slThankrv: RecyclerView? = null
    var slEdit: TextView? = null
    private var isEdit: Boolean = false
    private var msgType: ImMsgType? = null
    private val thankListAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    private val thankListmanager: ThankListmanager by lazy { ThankListmanager(this) }
    private val nameList: ArrayList<Room.MsgDetailListResponseDataNameList> by lazy { arrayListOf() }
    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                ChannelBus.instance.receive(this@SetThankListDialog) { entity ->
                    withContext(Dispatchers.Main) {
                        when (entity.code) {
                            Events.EVENT_SDK_UPDATE_THANKLIST -> {
                                fetchThankList()
                            }
                            else -> {
                            }
                        }
                    }
                }
                holder.setOnClickListener(
                    this,
                    R.id.sl_closebtn_stl,
                    R.id.sl_title_stl,
                    R.id.sl_edit_stl,
                    R.id.sl_submitbtn_stl
                )
                slThankrv = holder.getView(R.id.sl_thankrv_stl)
                slEdit = holder.getView(R.id.sl_edit_stl)
                slThankrv?.apply {
                    adapter = thankListAdapter
                    layoutManager = LinearLayoutManager(mContext)
                }
                thankListAdapter.register(
                    Room.MsgDetailListResponseDataList::class.java,
                    thankListmanager
                )
                thankListAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(viewHolder: BaseViewHolder?) {
                        val data = viewHolder?.itemData as Room.MsgDetailListResponseDataList
                        if (data != null) {
                            // Entries whose status is already true ignore clicks; only unset
                            // entries can be set.
                            if (data.status) return
                            // Debounced so that a quick double tap does not send two update
                            // requests.
                            if (OnClickUtils.doPreventDoubleClick()) {
                                doUpdateMsgStatus(data)
                            }
                        }
                    }
                })
                fetchThankList()
                initExplainPopWindow()
            }

            private fun initExplainPopWindow() {
                explainPopupWind = PopupWindowBuilder.Builder(mContext)
                    .setContentView(R.layout.sl_popwind_handbookexplain)
                    .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .build()
                val imv = explainPopupWind?.getItemView(R.id.sl_explaincover) as ImageView
                imv.setImageResource(R.mipmap.sl_thank_explain)
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_closebtn_stl -> {
                        dismiss()
                    }
                    R.id.sl_title_stl -> {
                        // Shown at the top of the window, offset 40dp down.
                        explainPopupWind?.showAtLocation(
                            v,
                            Gravity.TOP,
                            0,
                            BaseLDialog.dp2px(mContext, 40f)
                        )
                    }
                    R.id.sl_edit_stl -> {
                        isEdit = !isEdit
                        if (isEdit) {
                            slEdit?.text = getString(R.string.sl_complete)
                        } else {
                            slEdit?.text = getString(R.string.sl_edit)
                        }
                        // The manager's flag decides how rows draw, and notifyDataSetChanged
                        // rebinds every row so each one picks up the new mode.
                        thankListmanager.setIsEdit(isEdit)
                        thankListAdapter.notifyDataSetChanged()
                    }
                    R.id.sl_submitbtn_stl -> {
                        // Null data opens the dialog for adding a new entry, whereas
                        // onClickEditBtn passes the existing entry.
                        DialogManager.showAddThankDialog(
                            null,
                            nameList,
                            msgType,
                            childFragmentManager
                        )
                    }
                }
            }
        }
    }

    /**
     * This stays null until initExplainPopWindow runs in convertView; a title click before then
     * shows nothing.
     */
    private var explainPopupWind: PopupWindowBuilder? = null

    override fun layoutView(): View? = null
    fun fetchThankList() {
        val roomID = RoomManager.getInstance(mContext).getRoomID()
        // Without a room ID no request is sent and the list stays unchanged.
        if (roomID != null) {
            val request = Room.MsgDetailListRequest.newBuilder()
                .setType(msgType)
                .setRoomId(roomID.toInt())
                .build()
            // The failure callback is empty, so a failed request leaves the list showing its
            // previous content.
            NetWorkManager.instance.sentRequest(
                ApiUrl.ROOM_MSG_DETAIL_LIST,
                request.toByteArray(),
                {
                    val data = Room.MsgDetailListResponse.parseFrom(it).data
                    SLLogger.kklog(NetWorkManager.instance.jsonFormat(data).toString())
                    // Names go to the row manager before setDataItems, so rows bound from the new
                    // data already see the current names.
                    thankListmanager.setNameList(data.nameListList.asArrayList())
                    thankListAdapter.setDataItems(data.listList.asArrayList())
                    // nameList mirrors the latest response so that the add and edit dialogs are
                    // offered the same names the rows show.
                    nameList.clear()
                    nameList.addAll(data.nameListList.asArrayList())
                },
                { _, _, _ -> }
            )
        }
    }

    fun doUpdateMsgStatus(data: Room.MsgDetailListResponseDataList) {
        val roomID = RoomManager.getInstance(mContext).getRoomID()

        if (roomID != null) {
            val request = Room.MsgUpdateCreateRequest.newBuilder()
                .setType(msgType)
                .setId(data.id)
                .setRoomId(roomID.toInt())
                .setStatus(SetType.TO_SET)
                .build()
            SLLogger.kklog(NetWorkManager.instance.jsonFormat(request).toString())
            NetWorkManager.instance.sentRequest(
                ApiUrl.ROOM_MSG_UPDATE_CREATE,
                request.toByteArray(),
                {
                    // Broadcasts the change to every receiver of EVENT_SDK_UPDATE_THANKLIST, such
                    // as the one registered in convertView, and then refreshes this dialog's list
                    // directly.
                    ChannelBus.instance.send(EventEntity(Events.EVENT_SDK_UPDATE_THANKLIST))
                    fetchThankList()
                },
                { _, _, _ -> }
            )
        }
    }

    /**
     * Call this before the dialog is shown. convertView fetches immediately, and msgType is sent
     * as the request type.
     */
    fun setParameter(msgType: ImMsgType): SetThankListDialog {
        this.msgType = msgType
        return this
    }

    companion object {
        /**
         * This only attaches the fragment manager; the caller still has to supply setParameter.
         */
        fun init(fragmentManager: FragmentManager): SetThankListDialog {
            val dialog = SetThankListDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    override fun onClickEditBtn(data: Room.MsgDetailListResponseDataList) {
        DialogManager.showAddThankDialog(data, nameList, msgType, childFragmentManager)
    }

    /**
     * The delete request is sent only after the user confirms.
     */
    override fun onClickDeleteBtn(id: Int) {
        DialogManager.showSLConfirmDialog(
            null,
            getString(R.string.sl_confirm_delete_thank),
            getString(R.string.sl_confirm),
            getString(R.string.sl_cancel),
            object : DialogManager.OnDialogListener {
                // On success, the list refreshes the same way it does after a status update.
                override fun onConfirm() {
                    val request = Room.DeleteMsgRequest.newBuilder()
                        .setId(id)
                        .build()
                    NetWorkManager.instance.sentRequest(
                        ApiUrl.ROOM_MSG_DELETE,
                        request.toByteArray(),
                        {
                            ChannelBus.instance.send(EventEntity(Events.EVENT_SDK_UPDATE_THANKLIST))
                            fetchThankList()
                        },
                        { _, _, _ -> }
                    )
                }
            },
            childFragmentManager
        )
    }
}
