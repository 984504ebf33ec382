/*
 * Shows a full-width input dialog at the bottom of the screen that sends its text either as a room
 * message, by handing it to the caller's listener, or as a world message through WorldPlazaManager
 * using the configured worldMsgJewel. The switch button flips the mode, stores it in
 * RoomManager.isSendRoomMsg, and resets the hint, length limit and text, so later dialogs open in
 * the same mode. The unsent draft is kept in SLConstant.inputContent, which is updated on every
 * edit and restored when the view is built, so text survives closing the dialog. Building the view
 * sends a greeting-hide event on ChannelBus, and onDestroy sends the matching show event.
 */
package com.pelmetra.core.room.ui.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.KeyboardUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.getDealWithChatContent
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.limitsEditEnter
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.easyat.EasyAtUtil
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.worldPlaza.manager.WorldPlazaManager

import xuwu.solo.common.CodeOuterClass

class RoomInputDialog : BaseLDialog<RoomInputDialog>() {

    /**
     * Receives the trimmed text in room mode only; with no listener set, a room-mode send just
     * dismisses the dialog.
     */
    private var listener: DialogManager.OnDialogListener? = null
    private var contetnEdt: EditText? = null
    private var switchBtnView: TextView? = null
    /**
     * Optional mention target; convertView appends it as a span after any restored draft.
     */
    private var userSpan: UserSpan? = null

    /**
     * True sends to the room through the listener, false sends to the world plaza; convertView
     * overwrites it from RoomManager whenever slContext is present.
     */
    private var isRoomMsg = true

    /**
     * No dimming, full width and bottom gravity, with the bottom slide animation style.
     */
    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener): RoomInputDialog {
        this.listener = listener
        return this
    }

    fun setUserSpan(userSpan: UserSpan?): RoomInputDialog {
        this.userSpan = userSpan
        return this
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_roominput
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.kk_sendbtn_ri -> {
                        try {
                            val str = contetnEdt?.text.toString().trim()

                            // The text was trimmed first, so whitespace-only input shows the toast
                            // and leaves the dialog open.
                            if (str.isNullOrEmptyOrBlank()) {
                                toast(mContext, getString(R.string.sl_not_send_empty_message))
                                return
                            }

                            // Room mode dismisses right after the listener call; world mode waits
                            // for the send callback before it clears the text and dismisses.
                            if (isRoomMsg) {
                                listener?.onConfirm(str)
                                dismiss()
                            } else {
                                //Umeng用户行为事件统计分析
                                MobclickAgent.onEvent(mContext, "room_input_world")

                                // If either slContext or sysConfigData is null, nothing is sent
                                // and the dialog stays open.
                                SoloLive.getInstance().slContext?.let {
                                    SLConstant.sysConfigData?.let { sysConfig ->
                                        val worldMsgJewel = sysConfig.worldMsgJewel
                                        WorldPlazaManager.getInstance(it).doSendWorldMessage(str, worldMsgJewel)
                                        { code, msg ->
                                            if (code != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                                                if (msg.isNotEmptyOrBlank()) {
                                                    toast(mContext, msg)
                                                }
                                            }
                                            // Clearing fires the TextWatcher, which sets
                                            // SLConstant.inputContent to null, so the sent text is
                                            // not restored next time.
                                            contetnEdt?.text?.clear()
                                            dismiss()
                                        }
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    R.id.sl_switchbtn_ri -> {
                        // Saved in RoomManager so the next dialog reads this mode back in
                        // convertView.
                        isRoomMsg = !isRoomMsg
                        SoloLive.getInstance().slContext?.let {
                            RoomManager.getInstance(it).isSendRoomMsg = isRoomMsg
                        }
                        if (isRoomMsg) {
                            switchBtnView?.text = getString(R.string.sl_room)
                            contetnEdt?.hint = getString(R.string.sl_saysome)
                            // Assigning the array replaces the current filters: room messages
                            // allow 1000 characters, world messages 100.
                            contetnEdt?.filters = arrayOf(InputFilter.LengthFilter(1000))
                        } else {
                            switchBtnView?.text = getString(R.string.sl_world)
                            // The world hint formats worldMsgJewel into the string resource;
                            // without sysConfigData the hint and length limit keep their previous
                            // values.
                            SLConstant.sysConfigData?.let {
                                contetnEdt?.hint = String.format(
                                        getString(R.string.sl_hint_input_worldplaza),
                                        it.worldMsgJewel
                                )
                                contetnEdt?.filters = arrayOf(InputFilter.LengthFilter(100))
                            }
                        }
                        // Every switch drops the current text, and through the TextWatcher the
                        // stored draft as well.
                        contetnEdt?.text?.clear()
                    }
                }
            }

            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                try {
                    // Both buttons route to onClick above.
                    setOnClickListener(holder, this, R.id.kk_sendbtn_ri, R.id.sl_switchbtn_ri)
                    switchBtnView = holder.getView(R.id.sl_switchbtn_ri)
                    switchBtnView?.text = getString(R.string.sl_room)
                    // 打开公屏退场隐藏
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_SHOW_HIDE_GREETING, false))

                    contetnEdt = holder.getView(R.id.kk_content_ri)
                    // Restores the earlier draft before EasyAtUtil is initialised and any mention
                    // is appended.
                    SLConstant.inputContent?.let {
                        contetnEdt?.setText(it.getDealWithChatContent())
                    }

                    contetnEdt?.let {
                        EasyAtUtil.init(it)

                        // The cast relies on EditText keeping its text as a
                        // SpannableStringBuilder, which its default Editable factory creates.
                        userSpan?.let { span ->
                            val str = EasyAtUtil.newSpannable(span)
                            (it.text as SpannableStringBuilder).append(str)

                            // The TextWatcher is added only further down, so this append does not
                            // update inputContent; the draft is seeded by hand with "@name " only
                            // when no draft exists.
                            if (SLConstant.inputContent == null) {
                                SLConstant.inputContent = "@" + span.name + " "
                            }
                        }
                    }
                    contetnEdt?.limitsEditEnter()
                    contetnEdt?.setSelection(contetnEdt!!.text!!.length)
                    // Focus and keyboard are requested 200 ms later on the view's queue, after the
                    // rest of convertView has run.
                    contetnEdt?.postDelayed({
                        contetnEdt?.isFocusable = true
                        contetnEdt?.isFocusableInTouchMode = true
                        contetnEdt?.requestFocus()

                        KeyboardUtil.showKeyboard(contetnEdt)
                    }, 200)

                    contetnEdt?.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                        }

                        override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                        ) {
                        }

                        override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                        ) {
                            // Non-blank text is stored untrimmed as the draft; empty or blank text
                            // resets it to null, so whitespace drafts are not restored.
                            SLConstant.inputContent = if (!s.isNullOrBlank()) {
                                s.toString()
                            } else {
                                null
                            }
                        }
                    })

                    // Reads the saved mode and applies the same hint and limit as the switch
                    // handler, but without clearing the text, so the restored draft stays.
                    SoloLive.getInstance().slContext?.let {
                        isRoomMsg = RoomManager.getInstance(it).isSendRoomMsg
                    }
                    if (isRoomMsg) {
                        switchBtnView?.text = getString(R.string.sl_room)
                        contetnEdt?.hint = getString(R.string.sl_saysome)
                        contetnEdt?.filters = arrayOf(InputFilter.LengthFilter(1000))
                    } else {
                        switchBtnView?.text = getString(R.string.sl_world)
                        SLConstant.sysConfigData?.let {
                            contetnEdt?.hint = String.format(
                                    getString(R.string.sl_hint_input_worldplaza),
                                    it.worldMsgJewel
                            )
                            contetnEdt?.filters = arrayOf(InputFilter.LengthFilter(100))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sends the show event that pairs with the hide event sent in convertView.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 退出公屏退场隐藏
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_SHOW_HIDE_GREETING, true))
    }

    override fun layoutView(): View? {
        return null
    }

    override fun dismiss() {
        SLLogger.kklog("dismiss")
        super.dismiss()

        // Reads the focused view after super.dismiss and hides the keyboard only when that view is
        // a TextView, which covers the EditText.
        val v = dialog?.currentFocus
        if (v is TextView) {
            KeyboardUtil.hideKeyboard(v)
        }
    }

    companion object {
        /**
         * Creates the dialog bound to the given FragmentManager; callers chain setOnDialogListener
         * and setUserSpan on the result.
         */
        fun init(fragmentManager: FragmentManager): RoomInputDialog {
            return RoomInputDialog().also {
                it.setFragmentManager(fragmentManager)
            }
        }
    }
}
