/*
 * Bottom dialog for writing a new thank message or editing an existing one, then submitting it.
 * The caller gets an instance from init, fills it through setParameter, and the view handler
 * copies that state into the views: the name list feeds a horizontal RecyclerView, and an existing
 * message is preloaded with the cursor at its end. A text watcher keeps the submit button's
 * colour, clickability and character counter in step with the text. onClick turns the trimmed text
 * plus the stored id, status and type into an update request; on success it broadcasts a reload
 * event and closes the dialog.
 */
package com.pelmetra.core.room.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.NameListManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.enums.Enum.CommonEnum.ImMsgType
import xuwu.solo.enums.Enum.CommonEnum.SetType
import xuwu.solo.room.Room

/**
 * 添加/编辑感谢
 * Creates a new thank message of the given type when data is null, or edits the given one. The
 * names below the text box are inserted at the cursor when tapped. Either way it sends
 * ROOM_MSG_UPDATE_CREATE and, on success, asks the thank list to reload.
 */
class AddThankDialog : BaseLDialog<AddThankDialog>(), View.OnClickListener {
    override fun layoutRes(): Int = R.layout.sl_dialog_addthank

    override fun layoutView(): View? = null

    /**
     * Null while creating; when set, its id and status are copied into the request so that entry
     * is edited.
     */
    private var data: Room.MsgDetailListResponseDataList? = null
    /**
     * When null, the request's type field is left unset.
     */
    private var msgType: ImMsgType? = null
    /**
     * setParameter refills this list in place instead of replacing it, and the view handler hands
     * this same list to the adapter.
     */
    private val nameList: ArrayList<Room.MsgDetailListResponseDataNameList> by lazy { arrayListOf() }
    private val nameListAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    private var slPaperwork: EditText? = null
    private var slLimit: TextView? = null
    private var slEdit: TextView? = null

    /**
     * Full-width bottom sheet with both cancel flags off, so it closes through the close button or
     * a successful save.
     */
    init {
        setDimAmount(0.4f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
        setCancelableOutside(false)
        setCancelable(false)
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(this@AddThankDialog, R.id.sl_closebtn_at, R.id.sl_edit_at)
                slLimit = holder.getView(R.id.sl_limit_at)
                slEdit = holder.getView(R.id.sl_edit_at)
                slPaperwork = holder.getView(R.id.sl_paperwork_at)
                slPaperwork?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    // Blank text, for example only spaces, greys out and disables the submit
                    // button and shows 0/30. Otherwise the counter uses the raw length including
                    // spaces, so "  hi" shows 4/30.
                    override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
                        if (value == null || value.isBlank()) {
                            slEdit?.isClickable = false
                            slEdit?.setTextColor(ContextCompat.getColor(mContext, R.color.color_b9babb))
                            slLimit?.text = "0/30"
                        } else {
                            slEdit?.isClickable = true
                            slEdit?.setTextColor(ContextCompat.getColor(mContext, R.color.color_272729))
                            slLimit?.text = "${value.length}/30"
                        }
                    }
                })
                holder.getView<RecyclerView>(R.id.sl_thankrv_at).apply {
                    adapter = nameListAdapter
                    layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                }
                nameListAdapter.register(Room.MsgDetailListResponseDataNameList::class.java, NameListManager())
                nameListAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(viewHolder: BaseViewHolder?) {
                        // Taps with no holder, or on items that are not name entries, are ignored.
                        val name = (viewHolder?.itemData as? Room.MsgDetailListResponseDataNameList)?.name ?: return
                        slPaperwork?.let {
                            // selectionStart is -1 when the field has no cursor; coercing it to 0
                            // inserts the name at the start instead of passing an invalid index to
                            // insert.
                            it.text.insert(it.selectionStart.coerceAtLeast(0), name)
                        }
                    }
                })
                // The item manager is registered above, before the items are set.
                nameListAdapter.setDataItems(nameList)
                // The watcher is already attached, so preloading the text runs it: an edited
                // message opens with an enabled button and a correct counter.
                data?.let {
                    slPaperwork?.setText(it.msg)
                    // The cursor is put at the end so that tapped names are appended by default.
                    slPaperwork?.setSelection(it.msg.length)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.sl_closebtn_at -> dismiss()
            R.id.sl_edit_at -> {
                val msgContent = slPaperwork?.text.toString().trim()
                // Input that is blank after trimming is not sent, which matches the disabled
                // button.
                if (msgContent.isNullOrEmptyOrBlank()) return
                // Nothing is sent when RoomManager has no current room id.
                val roomID = RoomManager.getInstance(requireContext()).roomID ?: return
                val request = Room.MsgUpdateCreateRequest.newBuilder().apply {
                    msgType?.let { this.type = it }
                    this.roomId = roomID
                    this.msg = msgContent
                    val old = data
                    // A new message is always sent as TO_SET. An existing one keeps its id, and
                    // its boolean status maps true to TO_SET and false to UN_SET.
                    if (old == null) {
                        this.status = SetType.TO_SET
                    } else {
                        this.id = old.id
                        this.status = if (old.status) SetType.TO_SET else SetType.UN_SET
                    }
                }.build()
                // On success the thank list is told to reload through ChannelBus before the dialog
                // closes. On failure the server's message is toasted and the dialog stays open, so
                // the user can try again.
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_MSG_UPDATE_CREATE, request.toByteArray(), {
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_UPDATE_THANKLIST))
                    dismiss()
                }, { _, errorMsg, _ ->
                    toast(mContext, errorMsg)
                })
            }
        }
    }

    /** Null data means a new thank message. Must be called before the view is built. */
    fun setParameter(data: Room.MsgDetailListResponseDataList?, nameList: ArrayList<Room.MsgDetailListResponseDataNameList>, type: ImMsgType?): AddThankDialog {
        this.data = data
        // Clearing first means a second call replaces the earlier names instead of adding to them.
        this.nameList.clear()
        this.nameList.addAll(nameList)
        this.msgType = type
        return this
    }

    companion object {
        /**
         * Only attaches the fragment manager; the caller still has to supply data through
         * setParameter before displaying the dialog.
         */
        fun init(fragmentManager: FragmentManager): AddThankDialog {
            val addThankDialog = AddThankDialog()
            addThankDialog.setFragmentManager(fragmentManager)
            return addThankDialog
        }
    }
}
