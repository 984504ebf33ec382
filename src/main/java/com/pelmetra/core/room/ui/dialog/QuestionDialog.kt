/*
 * Shows a bottom-anchored dialog where the user types a question for a room and sends it as a
 * create-question request to the server. The caller builds it with init, supplies the room and
 * price with setParameter, then shows it. When the view is bound, the view handler grabs the
 * input, price tip and counter views into the fields, wires both buttons to itself, and raises the
 * keyboard. Tapping ask validates the text, sends the request, and closes the dialog on success or
 * failure.
 */
package com.pelmetra.core.room.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.KeyboardUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.room.Question

/**
 * The type argument is the dialog's own type, so inherited setters such as setGravity can return
 * QuestionDialog for chaining.
 */
class QuestionDialog : BaseLDialog<QuestionDialog>() {

    private var slQuestionEdt: EditText? = null
    private var slTipQprice: TextView? = null
    private var slLimitView: TextView? = null
    /**
     * A null room ID makes the ask button do nothing.
     */
    private var roomID: Int? = null
    /**
     * Read only when the view is bound, so setParameter must run before the dialog is shown for
     * the tip to show the right price.
     */
    private var qPrice:Int = 0

    init {
        //设置各种属性
        setDimAmount(0.4f)  //设置窗口背景的暗度
        setWidthScale(1.0f) //设置窗口的宽度,占屏幕的比例
        setKeepWidthScale(true) //横向拉伸或收缩dialog的宽度
        setGravity(Gravity.BOTTOM)   //dialog在竖向中所占的位置
        setAnimStyle(R.style.LDialogBottomAnimation)     //设置窗口的动画
        setBackgroundDrawableRes(R.drawable.shape_white_t16) //设置dialog的背景
    }


    companion object {
        /**
         * Attaches the fragment manager the base dialog needs in order to show itself.
         */
        fun init(fragmentManager: FragmentManager): QuestionDialog {
            val questionDialog = QuestionDialog()
            questionDialog.setFragmentManager(fragmentManager)
            return questionDialog
        }
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(
                    this,
                    R.id.sl_cancelbtn_q,
                    R.id.sl_askbtn_q
                )
                slQuestionEdt = holder.getView(R.id.sl_question_q)
                slLimitView = holder.getView(R.id.sl_limit_q)
                slTipQprice = holder.getView(R.id.sl_tip_q)
                // The price is wrapped in HTML font markup so only the number is coloured; qPrice
                // 30 shows 30 in pink followed by the unit text.
                slTipQprice?.text = "当前问题价格为<font color=#FB97C2>${qPrice}</font>音符".getFromHtml()

                // Focusing and opening the keyboard wait 200 ms after the views are bound.
                slQuestionEdt?.postDelayed( {
                    slQuestionEdt?.setFocusable(true)
                    slQuestionEdt?.setFocusableInTouchMode(true)
                    slQuestionEdt?.requestFocus()
                    KeyboardUtil.showKeyboard(slQuestionEdt)
                }, 200)

                slQuestionEdt?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }
                    // Shows the current length against 150; typing "hello" shows 5/150.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (s != null) {
                            slLimitView?.text = "${s.length}/150"
                        }
                    }
                    override fun afterTextChanged(s: Editable?) {}
                })

            }

            override fun onClick(v: View?) {
                val id = v?.id
                if (id == R.id.sl_askbtn_q){
                    // Trimming means input of only spaces counts as empty and is rejected with a
                    // toast.
                    val qContent = slQuestionEdt?.text.toString().trim()
                    if(qContent.isEmpty()){
                        toast(mContext, getString(R.string.sl_notallow_question_empty))
                        return
                    }
                    if(roomID !=null){
                        val request = Question.QuestionCreateRequest.newBuilder().also {
                            // This relies on the null check just above.
                            it.roomId = roomID!!
                            it.userId = SLPreference.fetchUserID()
                            it.qdesc = qContent
                        }.build()
                        // Logs the request as JSON before it is sent as protobuf bytes.
                        SLLogger.kklog("${NetWorkManager.getInstance().jsonFormat(request)}")
                        // The success callback ignores the response and just closes the dialog.
                        NetWorkManager.getInstance().sentRequest(
                            ApiUrl.ROOM_QUESTION_CREATE, request.toByteArray(), { _ ->
                                dismiss()
                            }, { errorCode, errorMsg, _ ->
                                if (errorCode != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH){
                                    toast(mContext,errorMsg)
                                }
                                dismiss()
                            })
                    }

                }else if (id == R.id.sl_cancelbtn_q){
                    dismiss()
                }
            }
        }


    }

    /**
     * Returns this so it can be chained between init and showing the dialog.
     */
    fun setParameter(roomID :Int?,qPrice:Int): QuestionDialog {
        this.roomID = roomID
        this.qPrice = qPrice
        return this
    }

    override fun layoutRes(): Int      //dialog 的布局文件id
              = R.layout.sl_dialog_question
    override fun layoutView(): View?   //dialog 的布局View,指定了布局文件id，此方法可以不复写
             = null

}
