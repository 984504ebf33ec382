/*
 * A bottom-sheet dialog that lists a room's questions and lets the user answer them or open
 * related dialogs. When the view is bound, it reads the user's role, question price and room id
 * from RoomManager, wires the RecyclerView to a shared adapter and starts an automatic refresh.
 * The refresh loads the list from the server, and ChannelBus events append newly created questions
 * as they arrive. Item and avatar taps come back through OnItemClickListener: question taps go to
 * doReplay, which sends a reply request and handles two error codes. The bottom button opens
 * either the price-setting dialog or the ask dialog, depending on the role.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.AnchorQAManager
import com.pelmetra.core.room.adapter.TopEmptyItemState
import com.pelmetra.core.room.listener.OnItemClickListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import kotlinx.coroutines.Dispatchers
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.im.Rc
import xuwu.solo.room.Question

class AnchorQAndAListDialog: BaseLDialog<AnchorQAndAListDialog>(),
    OnRefreshListener, OnItemClickListener {

    /**
     * Window setup: a 40% dim behind the dialog, full screen width kept on resize, anchored to the
     * bottom with a slide animation and a rounded white background.
     */
    init {
        this.setDimAmount(0.4f)
        this.setWidthScale(1f)
        this.setKeepWidthScale(true)
        this.setGravity(Gravity.BOTTOM)
        this.setAnimStyle(R.style.LDialogBottomAnimation)
        this.setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_anchorqandalist
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Append newly created questions to the list as they arrive
                ChannelBus.getInstance().receive(this@AnchorQAndAListDialog, Dispatchers.Main) {
                    when (it.code) {
                        Events.EVENT_SDK_QUESTION_CREATE -> {
                            // The cast assumes EVENT_SDK_QUESTION_CREATE always carries a
                            // Rc.QuestionCreateMsg.Builder. Any other payload type would throw
                            // ClassCastException on the main thread. The list shows question
                            // items, so the new question's text goes in as one.
                            val builder = it.data as Rc.QuestionCreateMsg.Builder
                            anchorQAAdapter.addDataItem(Question.QuestionListResponseDataList.newBuilder().setQDesc(builder.info).build())
                        }
                        else -> {}
                    }
                }

                // The role is read once, when the view is bound; it has to be set before the item
                // manager is registered below, because that manager receives the value.
                isBroadcaster = RoomManager.getInstance(mContext).isBroadcaster

                setOnClickListener(holder, this, R.id.sl_btn_aql)

                refreshlayout = holder.getView<SmartRefreshLayout>(R.id.sl_refreshlayout)
                refreshheader = holder.getView<MaterialHeader>(R.id.sl_refreshheader)
                refreshrv = holder.getView<RecyclerView>(R.id.sl_refreshrv)
                btnView = holder.getView<TextView>(R.id.sl_btn_aql)

                refreshheader?.setColorSchemeResources(
                    R.color.color_272729,
                    R.color.color_272729,
                    R.color.color_272729
                )
                // The listener is this dialog, so a refresh runs onRefresh; load-more is turned
                // off because each request returns the whole list.
                refreshlayout?.run {
                    setOnRefreshListener(this@AnchorQAndAListDialog)
                    setEnableLoadMore(false)
                    autoRefresh()
                }
                refreshrv?.run {
                    adapter = anchorQAAdapter
                    layoutManager = LinearLayoutManager(mContext).also {
                        it.orientation = LinearLayoutManager.VERTICAL
                    }
                }

                // AnchorQAManager receives this dialog as its click listener, so clickView and
                // clickAvatar on this class handle taps on the rows it draws.
                anchorQAAdapter.register(
                    Question.QuestionListResponseDataList::class.java,
                    AnchorQAManager(isBroadcaster, this@AnchorQAndAListDialog)
                )
                anchorQAAdapter.showStateViewHelper(refreshrv,
                    TopEmptyItemState(R.mipmap.sl_list_empty_icon, getString(R.string.sl_tip_anchorqa_empty), null))

                // If no room info is returned, qPrice stays 0 and roomID stays null, and then
                // refresh, reply and avatar actions do nothing.
                RoomManager.getInstance(mContext).fetchRoomInfo()?.run {
                    this@AnchorQAndAListDialog.qPrice = this.qPrice
                    roomID = this.roomId
                }

                // Broadcasters see the current price in the button label, for example qPrice 50
                // fills "50" into the format string; the early return skips the viewer label
                // below.
                if (isBroadcaster) {
                    btnView?.let {
                        it.text = String.format(
                            getString(R.string.sl_set_ask_question_price), qPrice.toString())
                    }
                    return@convertView
                }
                btnView?.let {
                    it.text = getString(R.string.sl_ask_question)
                }
            }

            /**
             * The dialog is dismissed after a button tap even when there is no activity to host
             * the next dialog.
             */
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_btn_aql -> {
                        activity?.let {
                            it.supportFragmentManager?.run {
                                if (isBroadcaster)
                                    DialogManager.showSetAskQuestionPriceDialog(roomID, this)
                                else
                                    DialogManager.showQuestionDialog(roomID, qPrice, this)
                            }
                        }
                        dismiss()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * One adapter instance is shared by the ChannelBus receiver, convertView and onRefresh, so all
     * of them change the same list.
     */
    private val anchorQAAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    private var isBroadcaster: Boolean = false
    private var refreshlayout: SmartRefreshLayout? = null
    private var refreshheader: MaterialHeader? = null
    private var refreshrv: RecyclerView? = null

    private var btnView: TextView? = null

    /**
     * The question price from room info; 0 until convertView loads it.
     */
    private var qPrice: Int = 0
    /**
     * Null until room info is loaded; every server call and the user card first check it.
     */
    private var roomID: Int? = null

    /**
     * Sends a list request for the current room. If the response list is empty, refresh ends in
     * the no-more-data state and the adapter keeps the items it already has. If it is non-empty,
     * the whole list is replaced. A failed request also ends in the no-more-data state.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val weakRoomID = roomID ?: return
        Question.QuestionListRequest.newBuilder().let {
            it.roomId = weakRoomID
            it.build()
        }.also {
            NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_QUESTION_LIST, it.toByteArray(), { data ->
                val responseData = Question.QuestionListResponse.parseFrom(data).data
                if (responseData.listList.isEmpty()) {
                    refreshlayout?.finishRefreshWithNoMoreData()
                    return@sentRequest
                }
                refreshlayout?.finishRefresh()
                anchorQAAdapter.setDataItems(responseData.listList.asArrayList())
            }, { _, _, _ ->
                refreshlayout?.finishRefreshWithNoMoreData()
            })
        }
    }

    /**
     * A tap on a question first tries a reply without forcing it.
     */
    override fun clickView(data: Question.QuestionListResponseDataList) {
        roomID?.let {
            doReplay(it, data.id, false)
        }
    }

    /**
     * On success the dialog closes. ROOM_QUESTION_IS_REPLAYING shows a confirmation, and
     * confirming calls this method again with isForced true. PAY_QUESTION_HAS_ERROR shows a tip
     * through the activity's FragmentManager and closes this dialog. Any other error code is
     * ignored and the dialog stays open.
     */
    fun doReplay(roomID: Int, qID: Int, isForced: Boolean) {
        Question.QuestionReplyRequest.newBuilder().let {
            it.roomId = roomID
            it.id = qID
            it.isForce = isForced
            it.build()
        }.also {
            NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_QUESTION_REPLY,
                it.toByteArray(), { _ ->
                    dismiss()
            }, { code, _, _ ->
                if (code == CodeOuterClass.Code.ErrorCode.ROOM_QUESTION_IS_REPLAYING) {
                    // Another question is being answered; ask whether to force this one
                    DialogManager.showSLConfirmDialog(null,
                        getString(R.string.sl_replay_and_end_the_previous),
                        getString(R.string.sl_confirm),
                        getString(R.string.sl_cancel),
                        object : DialogManager.OnDialogListener {
                            // Recursion with the same room and question ids, now forcing the
                            // reply.
                            override fun onConfirm() {
                                doReplay(roomID, qID, true)
                            }
                        }, childFragmentManager)
                } else if (code == CodeOuterClass.Code.ErrorCode.PAY_QUESTION_HAS_ERROR) {
                    // The tip is shown through the activity's FragmentManager, not
                    // childFragmentManager, so it stays visible after this dialog is dismissed on
                    // the next line.
                    activity?.let {
                        it.supportFragmentManager?.run {
                            DialogManager.showSLTipDialog(getString(
                                R.string.sl_question_invalid),
                                getString(R.string.sl_i_know), this)
                        }
                    }
                    dismiss()
                }
            })
        }
    }

    /**
     * Taps on the current user's own avatar are ignored. For anyone else, the user card opens for
     * this room and this dialog closes; it closes even when roomID is null and no card is shown.
     */
    override fun clickAvatar(userId: Int) {
        if (UserManager.isCurrentUser(userId))
            return

        activity?.let {
            it.supportFragmentManager?.run {
                roomID?.let {
                    DialogManager.showUserInfoCardDialog(userId, it, this)
                }
            }
        }
        dismiss()
    }


    override fun layoutView(): View? {
        return null
    }

    companion object {
        /**
         * Creates the dialog and stores the given FragmentManager in it; it does not show the
         * dialog.
         */
        fun init(fragmentManager: FragmentManager) : AnchorQAndAListDialog {
            return AnchorQAndAListDialog().also {
                it.fragmentManager = fragmentManager
            }
        }
    }
}
