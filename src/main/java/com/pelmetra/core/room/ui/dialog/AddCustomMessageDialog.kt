/*
 * Lets the user create a new custom room message or edit an existing one, with a character counter
 * against 30 and a repeat interval in minutes. setParameter decides the mode: with no data the
 * form starts empty at 1 minute, otherwise it is filled from the given entry. A text watcher keeps
 * the submit text clickable only for non-blank input and updates the counter, and a popup offers
 * 1, 3, 5 or 10 minutes. Submitting sends a create or update request; success posts
 * EVENT_SDK_UPDATE_CMLIST on ChannelBus, and either outcome closes the dialog.
 */
package com.pelmetra.core.room.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.enums.Enum
import xuwu.solo.room.Room

class AddCustomMessageDialog : BaseLDialog<AddCustomMessageDialog>()
        , View.OnClickListener {
    override fun layoutRes(): Int {
        return R.layout.sl_dialog_addcustommessage
    }

    /**
     * Interval sent with the request; changed only through showIntervalTime, starting at 1 minute.
     */
    private var intervalMinute = 1
    /**
     * Entry being edited, null meaning a new message; convertView and the submit branch both read
     * it, so it must be set through setParameter before the view is built.
     */
    internal var data: Room.MsgConfigListResponseDataList? = null
    internal var slIntervaltime: TextView? = null
    internal var slPaperwork: EditText? = null
    internal var slLimit: TextView? = null
    internal var slEdit: TextView? = null;
    private var intervalTimePopWin: PopupWindowBuilder? = null

    override fun layoutView(): View? {
        return null
    }

    init {
        setDimAmount(0.4f);//设置遮罩透明度 0为全透明
        setWidthScale(1f);
        setKeepWidthScale(true);
        setGravity(Gravity.BOTTOM);//设置对话框出场位置-底部
        setAnimStyle(R.style.LDialogBottomAnimation);
        setBackgroundDrawableRes(R.drawable.shape_white_t16);
        // Neither tapping outside nor the back key closes it; only the close button or a finished
        // request does.
        setCancelableOutside(false)
        setCancelable(false)
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder?.setOnClickListener(this@AddCustomMessageDialog,
                        R.id.sl_closebtn_acm,
                        R.id.sl_edit_acm,
                        R.id.sl_intervaltime)
                slIntervaltime = holder?.getView<TextView>(R.id.sl_intervaltime);
                slPaperwork = holder?.getView<EditText>(R.id.sl_paperwork_acm)
                slPaperwork?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    // Blank input such as three spaces makes the submit text unclickable and grey
                    // and shows 0/30; otherwise, for example, "hi" makes it clickable and dark and
                    // shows 2/30.
                    override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
                        if (value == null || value.isEmpty() || value.isBlank()) {
                            slEdit?.let {
                                it.isClickable = false
                                it.setTextColor(ContextCompat.getColor(mContext, R.color.color_b9babb))
                            }
                            slLimit?.let {
                                it.text = "0/30"
                            }
                        } else {
                            slEdit?.let {
                                it.isClickable = true
                                it.setTextColor(ContextCompat.getColor(mContext, R.color.color_272729))
                            }
                            slLimit?.let {
                                it.text = "${value.length}/30"
                            }
                        }
                    }

                })
                // slLimit and slEdit are assigned after the watcher is attached but before the
                // prefill below, so setting an edited message's text already updates the counter
                // and enables submit.
                slLimit = holder?.getView<TextView>(R.id.sl_limit_acm)
                slEdit = holder?.getView<TextView>(R.id.sl_edit_acm)
                if (data == null) {  // 代表重新添加
                    showIntervalTime(1)
                } else {
                    data?.let {
                        slPaperwork?.let {
                            it.setText(data?.msg)
                            // Places the cursor after the last character of the prefilled text.
                            it.setSelection(data?.msg!!.length)
                        }
                        showIntervalTime(data!!.minute)
                    }
                }
                // Built after showIntervalTime has run, so that first call finds no popup and its
                // dismiss is skipped.
                initIntervalPopupWindow()
            }
        }
    }

    internal fun initIntervalPopupWindow() {
        intervalTimePopWin = PopupWindowBuilder.Builder(requireContext())
                .setContentView(R.layout.sl_popwind_intervaltime)
                .setwidth(
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).setheight(
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).build()

        intervalTimePopWin?.let {
            // Each choice stores its minutes and closes the popup through showIntervalTime.
            it.setOnClickListener(R.id.sl_one_minute, View.OnClickListener {
                showIntervalTime(1)
            })
        }
        intervalTimePopWin?.setOnClickListener(R.id.sl_threed_minute, View.OnClickListener {
            showIntervalTime(3)
        })
        intervalTimePopWin?.setOnClickListener(R.id.sl_five_minute, View.OnClickListener {
            showIntervalTime(5)
        })
        intervalTimePopWin?.setOnClickListener(R.id.sl_ten_minute, View.OnClickListener {
            showIntervalTime(10)
        })
    }

    /**
     * Stores the chosen minutes, renders them followed by a grey unit label via HTML, and closes
     * the popup when it exists.
     */
    internal fun showIntervalTime(minute: Int) {
        intervalMinute = minute
        slIntervaltime?.let {
            it.text = "${intervalMinute}<font color=#B9BABB>分钟</font>".getFromHtml()
        }
        intervalTimePopWin?.dismiss()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.sl_closebtn_acm -> {
                dismiss()
            }
            R.id.sl_edit_acm -> {
                val msgContent = slPaperwork?.text.toString().trim()
                if (msgContent.isNullOrEmptyOrBlank()) {
                    return
                }
                // Without a current room ID nothing is sent and the dialog stays open.
                val roomID = RoomManager.getInstance(requireContext()).roomID ?: return
                var request: Room.MsgUpdateCreateRequest? = null;
                // New entries go out with no id, as the custom type and enabled; edits keep the
                // entry's id and type and map its boolean status to TO_SET or UN_SET.
                if (data == null) {
                    request = Room.MsgUpdateCreateRequest.newBuilder().apply {
                        this.type = Enum.CommonEnum.ImMsgType.CUSTOM_TYPE
                        this.minute = intervalMinute
                        this.roomId = roomID
                        this.msg = msgContent
                        this.status = Enum.CommonEnum.SetType.TO_SET
                    }.build()
                } else {
                    request = Room.MsgUpdateCreateRequest.newBuilder().apply {
                        this.type = data!!.msgType
                        this.minute = intervalMinute
                        this.roomId = roomID
                        this.msg = msgContent
                        this.id = data!!.id
                        this.status = if (data!!.status) Enum.CommonEnum.SetType.TO_SET
                        else Enum.CommonEnum.SetType.UN_SET
                    }.build()
                }
                // On success, listeners are told to reload the custom message list before the
                // dialog closes; on failure it closes without that event.
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_MSG_UPDATE_CREATE, request.toByteArray(), { payLoad ->
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_UPDATE_CMLIST))
                    dismiss()
                }, { _, _, _ ->
                    dismiss()
                })
            }
            R.id.sl_intervaltime -> {
                // Shows the interval choices at the window's top-right, offset by 25 and 95 dp
                // converted to pixels.
                intervalTimePopWin?.showAtLocation(view, Gravity.TOP or Gravity.RIGHT, dp2px(mContext, 25f), dp2px(mContext, 95f))
            }
        }

    }

    /**
     * Returns this for chaining after init; passing null opens the dialog in create mode.
     */
    fun setParameter(data: Room.MsgConfigListResponseDataList?): AddCustomMessageDialog {
        this.data = data
        return this
    }

    companion object {
        /**
         * Sets the fragment manager the dialog will be shown with and returns the new instance.
         */
        fun init(fragmentManager: FragmentManager): AddCustomMessageDialog {
            val addCustomMessageDialog = AddCustomMessageDialog()
            addCustomMessageDialog.setFragmentManager(fragmentManager)
            return addCustomMessageDialog
        }
    }
}
