package com.pelmetra.core.room.ui.dialog

import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import kotlinx.coroutines.Dispatchers
import xuwu.solo.micpk.Mic

/**
 * Bottom console for an active mic connection: shows the other party, the elapsed connection time,
 * a mic toggle and a hang-up button.
 */
class MICConnectionConsoleDialog : BaseLDialog<MICConnectionConsoleDialog>() {

    companion object {
        fun init(fragmentManager: FragmentManager): MICConnectionConsoleDialog {
            return MICConnectionConsoleDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }

    init {
        setDimAmount(0.0f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_micconnectionconsole
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(this, R.id.sl_micbtn_mcc, R.id.sl_hangupbtn_mcc)

                val avatarView = holder.getView<ImageView>(R.id.sl_avatar_mcc)
                val nickNameView = holder.getView<TextView>(R.id.sl_nickname_mcc)
                micbtn = holder.getView<ImageView>(R.id.sl_micbtn_mcc)
                micbtn?.setImageResource(if (RoomManager.getInstance(mContext).isMikeEnable()) R.mipmap.sl_bigusermic_enable else R.mipmap.sl_bigusermic_unable)

                // The broadcaster sees the connected user and has no mic toggle; everyone else
                // sees the room owner's profile and can toggle the mic.
                if (RoomManager.getInstance(mContext).isBroadcaster()) {
                    micbtn?.visibility = View.GONE
                    RoomManager.getInstance(mContext).fetchMicConUserInfo()?.let {
                        nickNameView.text = it.nickname
                        GlideUtil.loadAvatar(mContext, avatarView, it.avatar)
                    }
                } else {
                    micbtn?.visibility = View.VISIBLE
                    RoomManager.getInstance(mContext).fetchRoomInfo()?.let {
                        nickNameView.text = it.userInfo.nickname
                        GlideUtil.loadAvatar(mContext, avatarView, it.userInfo.avatar)
                    }
                }

                connectedTimeView = holder.getView<TextView>(R.id.sl_connectedtime_mcc)
                // Placeholder until the timer's first tick replaces it.
                connectedTimeView?.text = "00:00"
                // Counting resumes from the duration already recorded, so reopening the console
                // does not restart at zero.
                connectedTime = RoomManager.getInstance(mContext).fetchMicConDuration()
                showCountDownTimer()

                // Delivered on the main thread because both handlers touch views. Being sticky, a
                // stop event posted before subscribing still dismisses the dialog.
                ChannelBus.getInstance().receiveSticky(this@MICConnectionConsoleDialog, Dispatchers.Main) { channelEntity ->
                    when (channelEntity.code) {
                        Events.EVENT_SDK_USERMICCONSTATUSCHANGE -> {
                            micbtn?.setImageResource(if (RoomManager.getInstance(mContext).isMikeEnable()) R.mipmap.sl_bigusermic_enable else R.mipmap.sl_bigusermic_unable)
                        }
                        Events.EVENT_SDK_STOPMICCONNECTION -> {
                            dismiss()
                        }
                        else -> {
                        }
                    }
                }
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_micbtn_mcc -> {
                        if (OnClickUtils.doPreventDoubleClick()) {
                            // The icon is not changed here; it follows the mic status change
                            // event.
                            RoomManager.getInstance(mContext).doChangeMicStatue(false)
                        }
                    }
                    R.id.sl_hangupbtn_mcc -> {
                        if (OnClickUtils.doPreventDoubleClick()) {
                            DialogManager.showSLConfirmDialog(
                                mContext.getString(R.string.sl_stop_micconnected), mContext.getString(R.string.sl_stop_micconnected_content), mContext.getString(R.string.sl_confirm), mContext.getString(R.string.sl_cancel),
                                object : DialogManager.OnDialogListener {
                                    override fun onConfirm() {
                                        // With no connected user info, no request is sent and the
                                        // console stays open.
                                        RoomManager.getInstance(mContext).fetchMicConUserInfo()?.let {
                                            val request = Mic.ConnectRequest.newBuilder().run {
                                                // Throws if no room ID is set.
                                                setRoomId(RoomManager.getInstance(mContext).roomID!!)
                                                setUserId(it.userId)
                                                setType(false)
                                                build()
                                            }
                                            // The console closes whether the request succeeds or
                                            // fails.
                                            NetWorkManager.getInstance().sentRequest(ApiUrl.MIC_CONNECT, request.toByteArray(),
                                                success = {
                                                    dismiss()
                                                },
                                                error = { _, _, _ ->
                                                    dismiss()
                                                }
                                            )
                                        }
                                    }
                                },  childFragmentManager
                            )
                        }
                    }
                }
            }
        }
    }

    internal var micbtn: ImageView? = null

    internal var connectedTimeView: TextView? = null

    internal var connectedTime: Int = 0

    private var countDownTimer: CountDownTimer? = null

    // Ticks every second to show the elapsed connection time; the huge duration keeps it running.
    fun showCountDownTimer() {
        countDownTimer = object : CountDownTimer(System.currentTimeMillis(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Displays first, then increments. A fetched duration of 65 shows
                // formatLiveTime(65) on the tick fired at start, then 66 one second later.
                connectedTimeView?.text = CalendarUtil.formatLiveTime(connectedTime++)
            }

            override fun onFinish() {

            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the sticky stop event. Otherwise the next console would receive it on subscribing
        // and dismiss itself immediately.
        ChannelBus.getInstance().removeStickEvent(Events.EVENT_SDK_STOPMICCONNECTION)
        // Without cancelling, the timer would keep ticking and writing to the destroyed view.
        countDownTimer?.cancel()
    }

    private var listener: DialogManager.OnDialogListener? = null
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): MICConnectionConsoleDialog {
        this.listener = listener
        return this
    }
}
