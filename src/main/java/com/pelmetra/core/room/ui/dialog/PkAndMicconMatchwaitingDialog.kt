/*
 * Bottom dialog shown while a PK or mic-connection request waits for an answer. setParameter fixes
 * the role (sender or receiver), the mode (PK or mic connection), the other anchor's info and a
 * timeout in seconds. convertView then fills the header, picks which buttons show and starts the
 * countdown. Button taps send the request that matches role and mode through send, which closes
 * the dialog whatever the result. ChannelBus events and the timer close it from outside, and
 * onDestroyView cancels the timer.
 */
package com.pelmetra.core.room.ui.dialog

import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import kotlinx.coroutines.Dispatchers

import xuwu.solo.micpk.Pk
import xuwu.solo.user.User

/**
 * PK与连麦匹配请求等待: shows the other anchor while a PK or mic-connection request is pending.
 * The anchor who sent it can cancel it; the one who received it can accept or refuse. The dialog
 * closes when the request is answered elsewhere (start, stop, refusal, cancel) or after endTime
 * seconds.
 */
class PkAndMicconMatchwaitingDialog : BaseLDialog<PkAndMicconMatchwaitingDialog>() {
    /**
     * True for the anchor who sent the request; it decides which buttons are visible.
     */
    private var isInitiated = false
    /**
     * Chooses between the PK and the mic-connection endpoints for every button.
     */
    private var isPkMode = false
    /**
     * Without it the header stays empty and every button tap is ignored, because onClick needs its
     * userId.
     */
    private var data: User.InfoResponseData? = null
    /**
     * Timeout in seconds. With 0 the countdown finishes at once and closes the dialog.
     */
    private var endTime = 0
    private var timeTip: TextView? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * No dim and not cancelable, so the room stays visible behind it and it closes only through
     * buttons, events or the timer.
     */
    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
        setCancelableAll(false)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_pkandmicconmatchwaiting

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener =
        object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Events arrive on Dispatchers.Main, so dismiss() runs on the UI thread.
                ChannelBus.getInstance()
                    .receive(this@PkAndMicconMatchwaitingDialog, Dispatchers.Main) {
                        when (it.code) {
                            Events.EVENT_SDK_PKSTARTORSTOP,
                            Events.EVENT_SDK_CANCEL_PKAPPLY,
                            Events.EVENT_SDK_PKMIC_MATCH_NORESPONSE,
                            -> dismiss()
                            else -> {
                            }
                        }
                    }
                holder.setOnClickListener(this, R.id.sl_acceptbrn_pmm, R.id.sl_refusebtn_pmm, R.id.sl_cancelbtn_pmm)
                data?.let { userInfo ->
                    GlideUtil.loadAvatar(mContext, holder.getView(R.id.sl_avatar_pmm), userInfo.avatar)
                    holder.getView<TextView>(R.id.sl_name_pmm).text = userInfo.nickname.subString(7)
                    holder.getView<TextView>(R.id.sl_fansnum_pmm).text =
                        String.format(getString(R.string.sl_fansnum), userInfo.fans)
                }
                // The sender only waits and may cancel; the receiver answers.
                holder.getView<TextView>(R.id.sl_cancelbtn_pmm).visibility = if (isInitiated) View.VISIBLE else View.GONE
                holder.getView<Group>(R.id.sl_btngroup).visibility = if (isInitiated) View.GONE else View.VISIBLE
                timeTip = holder.getView(R.id.sl_timetip_pmm)
                // Started after timeTip is assigned, so the first tick already has a view to write
                // into.
                startCountDown()
            }

            override fun onClick(v: View?) {
                // Every action names the other anchor by userId; without data a tap does nothing.
                val userId = data?.userId ?: return
                when (v?.id) {
                    R.id.sl_cancelbtn_pmm -> {
                        if (isPkMode) {
                            send(ApiUrl.PK_CANCEL_APPLY, Pk.CancelApplyRequest.newBuilder().setUserId(userId).build().toByteArray())
                        } else {
                            send(ApiUrl.PK_CANCEL_MIC_CON, Pk.CancelMicConRequest.newBuilder().setUserId(userId).build().toByteArray())
                        }
                    }
                    R.id.sl_acceptbrn_pmm -> {
                        if (isPkMode) {
                            // PK accept and refuse share PK_OPERATE, with type true for accept and
                            // false for refuse; mic connection uses a separate endpoint for each
                            // action.
                            send(ApiUrl.PK_OPERATE, Pk.OperateRequest.newBuilder().setUserId(userId).setType(true).build().toByteArray())
                        } else {
                            send(ApiUrl.PK_ACCEPT_MIC_CON, Pk.AcceptMicConRequest.newBuilder().setUserId(userId).build().toByteArray())
                        }
                    }
                    R.id.sl_refusebtn_pmm -> {
                        if (isPkMode) {
                            send(ApiUrl.PK_OPERATE, Pk.OperateRequest.newBuilder().setUserId(userId).setType(false).build().toByteArray())
                        } else {
                            send(ApiUrl.PK_REFUSED_MIC_CON, Pk.RefusedMicConRequest.newBuilder().setUserId(userId).build().toByteArray())
                        }
                    }
                }
            }
        }

    private fun send(apiUrl: ApiUrl, body: ByteArray) {
        // Success and failure both dismiss, so the dialog closes after any answer is sent and no
        // error is shown to the user.
        NetWorkManager.getInstance().sentRequest(apiUrl, body, { dismiss() }, { _, _, _ -> dismiss() })
    }

    /** Counts endTime seconds down in the time tip and closes the dialog when it reaches zero. */
    private fun startCountDown() {
        // Any earlier timer is cancelled first, so rebuilding the view never leaves two timers
        // that could close the dialog.
        countDownTimer?.cancel()
        // Ticks once per second. Integer division rounds down, so with endTime 15 a tick at 14,999
        // ms remaining shows "14s".
        countDownTimer = object : CountDownTimer(endTime * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                timeTip?.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                dismiss()
            }
        }.start()
    }

    override fun onDestroyView() {
        // Stops the timer before the view goes away, so onTick and onFinish no longer run for this
        // view.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * convertView reads all four values once, so they must be set before the view is built.
     */
    fun setParameter(isInitiated: Boolean, isPkMode: Boolean, data: User.InfoResponseData?, endTime: Int): PkAndMicconMatchwaitingDialog {
        this.isInitiated = isInitiated
        this.isPkMode = isPkMode
        this.data = data
        this.endTime = endTime
        return this
    }

    companion object {
        /**
         * Only attaches the fragment manager; setParameter is still needed before the dialog is
         * displayed.
         */
        fun init(fragmentManager: FragmentManager): PkAndMicconMatchwaitingDialog {
            val dialog = PkAndMicconMatchwaitingDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
