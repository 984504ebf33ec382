package com.pelmetra.core.room.ui.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.PkMicStatus
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import kotlinx.coroutines.Dispatchers

import xuwu.solo.enums.Enum.MicPkEnum
import xuwu.solo.micpk.Pk
import xuwu.solo.user.User

/**
 * 主播PK和连麦控制弹窗
 */
class PKAndMicconConsoleDialog : BaseLDialog<PKAndMicconConsoleDialog>() {
    private var opponentUserInfo: User.InfoResponseData? = null
    private var pkbtn: TextView? = null
    private var micconbrn: TextView? = null

    private var isPKing = false
    private var isMicconing = false

    init {
        // Full-width bottom sheet with no dimming behind it.
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_pkandmicconconsole

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener =
        object : ViewHandlerListener(), View.OnClickListener {
            @SuppressLint("SetTextI18n")
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Bound to this dialog. A PK start/stop or PK-apply cancel event closes it, so
                // buttons based on the old snapshot cannot be pressed.
                ChannelBus.getInstance()
                    .receive(this@PKAndMicconConsoleDialog, Dispatchers.Main) {
                        when (it.code) {
                            Events.EVENT_SDK_PKSTARTORSTOP,
                            Events.EVENT_SDK_CANCEL_PKAPPLY,
                            -> dismiss()
                            else -> {
                            }
                        }
                    }

                holder.setOnClickListener(this, R.id.sl_pkbtn_pm, R.id.sl_micconbrn_pm)
                pkbtn = holder.getView(R.id.sl_pkbtn_pm)
                micconbrn = holder.getView(R.id.sl_micconbrn_pm)
                opponentUserInfo = RoomManager.getInstance(mContext).opponentUserInfo()
                // With no opponent the avatar, name and fan count are left as the layout defines
                // them.
                opponentUserInfo?.let { userInfo ->
                    GlideUtil.loadAvatar(
                        mContext,
                        holder.getView(R.id.sl_avatar_pm),
                        userInfo.avatar,
                    )
                    holder.getView<TextView>(R.id.sl_name_pm).apply { text = userInfo.nickname.subString(7) }
                    holder.getView<TextView>(R.id.sl_fansnum_pm).apply {
                        text = String.format(getString(R.string.sl_fansnum), userInfo.fans)
                    }
                }

                // Both flags are read once when the view is built and never refreshed, so a later
                // click acts on this snapshot. Only ONGOING counts as active; any other status
                // offers the start action.
                isPKing =
                    RoomManager.getInstance(mContext).anchorPk() == PkMicStatus.ONGOING
                isMicconing =
                    RoomManager.getInstance(mContext).anchorMiccon() == PkMicStatus.ONGOING
                updateBtn()
            }

            override fun onClick(v: View?) {
                // Returning here when there is no opponent also guards the opponentUserInfo!!
                // calls in the start branches of doApplyOrCancel and doApplyOrCancelMiccon.
                opponentUserInfo ?: return

                when (v?.id) {
                    R.id.sl_pkbtn_pm -> {
                        // Nothing is sent until the user confirms. The confirm dialog goes on
                        // childFragmentManager, so it belongs to this dialog.
                        DialogManager.showSLConfirmDialog(
                            if (isPKing) getString(R.string.sl_stoppk) else getString(R.string.sl_startpk),
                            if (isPKing) getString(R.string.sl_isstoppk) else getString(R.string.sl_isstartpk),
                            getString(R.string.sl_confirm),
                            getString(R.string.sl_cancel),
                            object : DialogManager.OnDialogListener {
                                override fun onConfirm() {
                                    doApplyOrCancel()
                                }
                            },
                            childFragmentManager,
                        )
                    }
                    R.id.sl_micconbrn_pm -> {
                        DialogManager.showSLConfirmDialog(
                            if (isMicconing) getString(R.string.sl_stopmiccon) else getString(
                                R.string.sl_startmiccon1
                            ),
                            if (isMicconing) getString(R.string.sl_isstoppkmic) else getString(
                                R.string.sl_isstartpkmic
                            ),
                            getString(R.string.sl_confirm),
                            getString(R.string.sl_cancel),
                            object : DialogManager.OnDialogListener {
                                override fun onConfirm() {
                                    doApplyOrCancelMiccon()
                                }
                            },
                            childFragmentManager,
                        )
                    }
                }
            }
        }

    /**
     * The labels use the same start/stop strings as the confirm titles, so button and prompt
     * always agree.
     */
    private fun updateBtn() {
        pkbtn?.text =
            if (isPKing) getString(R.string.sl_stoppk) else getString(R.string.sl_startpk)

        micconbrn?.text =
            if (isMicconing) getString(R.string.sl_stopmiccon) else getString(
                R.string.sl_startmiccon1
            )
    }

    /**
     * Success and failure both dismiss, so the flags and labels never need updating after a
     * request.
     */
    private fun doApplyOrCancel() {
        if (isPKing) {
            // Without a room id no request is sent and the dialog stays open.
            val roomId = RoomManager.getInstance(mContext).roomID ?: return
            val request = Pk.DoLoseRequest.newBuilder().apply {
                this.roomId = roomId.toInt()
            }.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.PK_DO_LOSE,
                request.toByteArray(),
                { dismiss() },
                { _, _, _ ->
                    dismiss()
                },
            )
        } else {
            // Starting a PK targets the opponent read in convertView, by user id.
            val request = Pk.ApplyPkRequest.newBuilder()
                .setType(MicPkEnum.PkType.SOME_ONE)
                .setUserId(opponentUserInfo!!.userId)
                .build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.PK_APPLY,
                request.toByteArray(),
                { dismiss() },
                { _, _, _ ->
                    dismiss()
                },
            )
        }
    }

    private fun doApplyOrCancelMiccon() {
        if (isMicconing) {
            // The room id is only checked here, not sent. Without it nothing is sent and the
            // dialog stays open.
            RoomManager.getInstance(mContext).roomID ?: return
            val request = Pk.CloseMicConRequest.newBuilder().build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.PK_CLOSE_MIC_CON,
                request.toByteArray(),
                { dismiss() },
                { _, _, _ ->
                    dismiss()
                },
            )
        } else {
            val request = Pk.AcceptMicConRequest.newBuilder()
                .setUserId(opponentUserInfo!!.userId)
                .build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.PK_APPLY_MIC_CON,
                request.toByteArray(),
                { dismiss() },
                { _, _, _ ->
                    dismiss()
                },
            )
        }
    }

    companion object {

        /**
         * 初始化主播PK和连麦控制弹框
         */
        fun init(
            fragmentManager: FragmentManager
        ) = PKAndMicconConsoleDialog().apply {
            // This only builds the dialog and sets its fragment manager; the caller must still
            // show it.
            setFragmentManager(fragmentManager)
        }
    }
}
