/*
 * Bottom dialog where a price is typed and sent for the room's questions. setParameter supplies
 * the room id, and convertView wires the cancel and confirm buttons and then focuses the price
 * field with the keyboard shortly afterwards. The confirm tap parses the text and sends the
 * request. On success the dialog closes; on failure the server's message is toasted and the dialog
 * stays open.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.EditText

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.KeyboardUtil
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.room.Question

/**
 * 设置提问价格: the broadcaster enters the price of a question and confirms it with
 * ROOM_QUESTION_SET_PRICE.
 */
class SetAskQuestionPriceDialog : BaseLDialog<SetAskQuestionPriceDialog>() {

    private var slPriceEdt: EditText? = null
    /**
     * Read when confirm is tapped, not when the view is built, so setParameter only has to come
     * before that tap.
     */
    private var roomID: Int? = null

    init {
        setDimAmount(0.4f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    companion object {
        fun init(fragmentManager: FragmentManager): SetAskQuestionPriceDialog {
            val setAskQuestionPriceDialog = SetAskQuestionPriceDialog()
            setAskQuestionPriceDialog.setFragmentManager(fragmentManager)
            return setAskQuestionPriceDialog
        }
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(this, R.id.sl_cancelbtn_saq, R.id.sl_confirmbtn_saq)
                slPriceEdt = holder.getView(R.id.sl_priceedt_saq)
                // Focus and keyboard are requested 200 ms after the view is bound, not
                // immediately.
                slPriceEdt?.postDelayed({
                    slPriceEdt?.requestFocus()
                    KeyboardUtil.showKeyboard(slPriceEdt)
                }, 200)
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_cancelbtn_saq -> dismiss()
                    R.id.sl_confirmbtn_saq -> {
                        // The trimmed text must parse as an Int. " 50 " gives 50, while an empty
                        // field, "5.5", letters or numbers beyond Int range give null, and the tap
                        // is then ignored.
                        val price = slPriceEdt?.text.toString().trim().toIntOrNull() ?: return
                        val roomID = roomID ?: return
                        val request = Question.QuestionSetPriceRequest.newBuilder().also {
                            it.roomId = roomID
                            it.price = price
                        }.build()
                        // The success callback ignores the response body and only closes the
                        // dialog. An error toasts the server's message and keeps the typed price,
                        // so the user can try again.
                        NetWorkManager.getInstance().sentRequest(
                            ApiUrl.ROOM_QUESTION_SET_PRICE, request.toByteArray(), { _ ->
                                dismiss()
                            }, { _, errorMsg, _ ->
                                toast(mContext, errorMsg)
                            })
                    }
                }
            }
        }
    }

    /** A null roomID disables sending. */
    fun setParameter(roomID: Int?): SetAskQuestionPriceDialog {
        this.roomID = roomID
        return this
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_setaskpricequestion

    override fun layoutView(): View? = null
}
