/*
 * A bottom sheet that lets the viewer change a family member's role or hand over leadership of the
 * family. Call setParameter before showing it to supply the room id, the target member and the
 * viewer's own role. convertView wires the five buttons and hides appointment buttons based on
 * both roles. Role changes and transfers each wait for a confirmation dialog, then send a protobuf
 * request. On success they broadcast EVENT_SDK_NOTIFY_MYFAMILY over ChannelBus and dismiss; on
 * failure they toast the server message and dismiss.
 */
package com.pelmetra.core.family.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType
import xuwu.solo.room.Family

/**
 * 家族 任命弹窗 (需要选择角色)
 */
class FamilyAppointmentDialog: BaseLDialog<FamilyAppointmentDialog>() {

    /**
     * A null room id is sent as 0 in the role-change request.
     */
    private var roomID: Int? = 0

    /**
     * The member being appointed; if null, requests carry userId 0 and a null beforeRoleType.
     */
    private var data: Family.FamilyUserListResponseDataList? = null

    /**
     * The viewer's role; it hides buttons and decides whether the transfer button is shown.
     */
    private var myRoleType: FamilyRoleType? = null

    /**
     * The button fields are set only in convertView, so setAppointmentPermissions reaches them
     * through safe calls and does nothing before then.
     */
    private var subGroupBtn: TextView? = null

    private var managerBtn: TextView? = null

    private var cancelPositionBtn: TextView? = null

    private var transferredbtn: TextView? = null

    override fun layoutRes() = R.layout.sl_dialog_familyappointment

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(),View.OnClickListener{
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // One listener handles all five buttons, including the plain cancel button.
                setOnClickListener(holder, this, R.id.sl_setsubgroupbtn_fa, R.id.sl_setmanagerbtn_fa,R.id.sl_cancelpositionbtn_fa,R.id.sl_cancelbtn_fa,R.id.sl_transferredbtn_fa)

                subGroupBtn = holder.getView(R.id.sl_setsubgroupbtn_fa)
                managerBtn = holder.getView(R.id.sl_setmanagerbtn_fa)
                cancelPositionBtn = holder.getView(R.id.sl_cancelpositionbtn_fa)
                transferredbtn = holder.getView(R.id.sl_transferredbtn_fa)

                // Hides the button for the member's current role, so a member who is already
                // ROLE_ELDERS gets no manager button.
                data?.roleType?.let {
                    setAppointmentPermissions(it)
                }

                // Hides the button for the viewer's own role too; a ROLE_ELDERS viewer cannot
                // appoint elders. Both calls only set GONE, so a button hidden by either stays
                // hidden.
                setAppointmentPermissions(myRoleType)
                //族长 才有转让权限
                transferredbtn?.visibility = if (myRoleType == FamilyRoleType.ROLE_LEADER ) View.VISIBLE else View.GONE
            }

            /**
             * Cancelling a position is sent as a change to ROLE_COMMON.
             */
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_setsubgroupbtn_fa -> doAppointment(FamilyRoleType.ROLE_SUBGROUP)
                    R.id.sl_setmanagerbtn_fa -> doAppointment(FamilyRoleType.ROLE_ELDERS)
                    R.id.sl_cancelpositionbtn_fa -> doAppointment(FamilyRoleType.ROLE_COMMON)
                    R.id.sl_cancelbtn_fa -> dismiss()
                    R.id.sl_transferredbtn_fa ->
                        DialogManager.showSLConfirmDialog(titleResid = null,
                            contentResid = getString(R.string.sl_confrim_transferredelder),
                            confrimResid = getString(R.string.sl_confirm),
                            cancelResid = getString(R.string.sl_cancel),
                            listener = object : DialogManager.OnDialogListener{
                                // The transfer request goes out only after this second
                                // confirmation.
                                override fun onConfirm() {
                                    super.onConfirm()
                                    transferredElder()
                                }
                            },
                            fragmentManager = childFragmentManager)
                }
            }
        }
    }

    /**
     * 设置 可执行的家族任命
     */
    private fun setAppointmentPermissions(roleType: FamilyRoleType?){
        // A null role, or any role not listed, such as the leader, leaves every button as it is.
        roleType?.let {
            when(it){
                FamilyRoleType.ROLE_SUBGROUP -> subGroupBtn?.visibility = View.GONE
                FamilyRoleType.ROLE_ELDERS -> managerBtn?.visibility = View.GONE
                FamilyRoleType.ROLE_COMMON -> cancelPositionBtn?.visibility = View.GONE
                else -> {}
            }
        }
    }

    /**
     * 执行 更改角色类型
     */
    fun doAppointment(roleType: FamilyRoleType){

        // The two appointment texts fill in the member's nickname; every other target role, in
        // practice ROLE_COMMON, uses the generic cancel-appointment text.
        val message = when(roleType){
            FamilyRoleType.ROLE_SUBGROUP -> {
                String.format(getString(R.string.sl_confrim_appoinrment_subgroup),data?.nickname)
            }

            FamilyRoleType.ROLE_ELDERS -> {
                String.format(getString(R.string.sl_confrim_appoinrment_elders),data?.nickname)
            }

            else -> {
                getString(R.string.sl_confirm_cancel_appointment)
            }
        }

        DialogManager.showSLConfirmDialog(titleResid = null,
            contentResid = message,
            confrimResid = getString(R.string.sl_confirm),
            cancelResid = getString(R.string.sl_cancel),
            listener = object : DialogManager.OnDialogListener{
                override fun onConfirm() {
                    // Hides any loading indicator already showing before a new one appears, so
                    // indicators do not stack.
                    hideWait()
                    showWait()
                    val builder = Family.ChangeFamilyRoleRequest.newBuilder()
                    builder.roomId = roomID?:0
                    builder.userId = data?.userId?:0
                    // The request carries both the member's current role and the chosen target
                    // role.
                    builder.beforeRoleType = data?.roleType
                    builder.afterRoleType = roleType
                    val request = builder.build()
                    // The request goes out as serialized protobuf bytes; both callbacks hide the
                    // loading indicator and dismiss.
                    NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_ROLE_CHANGE,request.toByteArray(),{
                        hideWait()
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
                        ExceptionHandle.toast("设置成功")
                        dismiss()
                    }, { _, errorMsg, _ ->
                        hideWait()
                        ExceptionHandle.toast(errorMsg)
                        dismiss()
                    })
                }
            },
            fragmentManager = childFragmentManager)
    }

    /**
     * 转送族长
     */
    fun transferredElder(){
        // Only the target user id is set; no room id is sent for a transfer.
        val builder = Family.FamilyTransferRequest.newBuilder()
        builder.userId = data?.userId?:0
        val request = builder.build()
        // Unlike doAppointment, no loading indicator is shown while this request runs.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_PATRIARCHAL_TRANSFER,request.toByteArray(),{
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
            ExceptionHandle.toast("转让成功")
            dismiss()
        }, { _, errorMsg, _ ->
            dismiss()
            ExceptionHandle.toast(errorMsg)
        })
    }


    /**
     * Returns the dialog so it can be chained after init.
     */
    fun setParameter(roomID: Int?,data: Family.FamilyUserListResponseDataList,myRoleType: FamilyRoleType?): FamilyAppointmentDialog{
        this.roomID = roomID
        this.data = data
        this.myRoleType = myRoleType
        return this
    }

    companion object{
        /**
         * Creates the dialog and attaches the fragment manager it will be shown with.
         */
        fun init(fragmentManager: FragmentManager): FamilyAppointmentDialog {
            val familyAppointmentDialog: FamilyAppointmentDialog = FamilyAppointmentDialog()
            familyAppointmentDialog.setFragmentManager(fragmentManager)
            return familyAppointmentDialog
        }
    }

    /**
     * Styles the dialog as a full-width sheet anchored to the bottom, with a 0.4 dim behind it and
     * a bottom slide animation.
     */
    init {
        setDimAmount(0.4f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

}
