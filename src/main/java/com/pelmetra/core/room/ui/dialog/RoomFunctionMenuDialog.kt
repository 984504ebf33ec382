/*
 * Shows a bottom-sheet menu of room actions whose visible buttons depend on the user's role in the
 * room. On bind, six button ids are routed to this dialog's onClick. Broadcaster and room-manager
 * flags are read from RoomManager, and either the anchor group or the audience group is shown.
 * onClick dispatches on the view id: it opens gift shelves, queries the diamond total over the
 * network, lists gift records, opens room settings, launches a report or shares the room as JSON,
 * then dismisses. setRoomID must be chained after init before the room-specific buttons are
 * tapped.
 */
package com.pelmetra.core.room.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import com.googlecode.protobuf.format.JsonFormat
import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.RoomSettingActivity
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.enums.Enum.CommonEnum.ReportType
import xuwu.solo.room.Room

class RoomFunctionMenuDialog : BaseLDialog<RoomFunctionMenuDialog>(), View.OnClickListener{

    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_9519191e_t15)
    }

    private var listener: DialogManager.OnDialogListener? = null

    /**
     * Null until setRoomID is called; the report action skips a null id, while the account,
     * gift-record and setting actions unwrap it with !!.
     */
    private var roomID: Int? = null

    /**
     * Refreshed on each bind from RoomManager; it only controls whether the audience layout shows
     * the setting button.
     */
    private var isRoomManager:Boolean = false

    /**
     * Chooses between the anchor and audience groups; it starts false and changes only when a
     * context is available at bind time.
     */
    private var isBroadcaster:Boolean = false

    private var anchorGroup: Group? = null

    private var audienceGroup: Group? = null

    private var roomSettingBtn:TextView? = null

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_roommenu
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Every listed id is sent to this dialog's own onClick instead of a separate
                // listener per button.
                setOnClickListener(holder = holder,this@RoomFunctionMenuDialog,
                    R.id.kk_gitbtn_rm,
                    R.id.kk_accountbtn_rm,
                    R.id.kk_settingbtn_rm,
                    R.id.kk_giftrecordbtn_rm,
                    R.id.kk_reportbtn_rm,
                    R.id.kk_sharebtn_rm,
                )
                // With a null context both role flags keep their earlier values, which start
                // false, so a first bind then falls back to the audience layout with settings
                // hidden.
                context?.let {
                    this@RoomFunctionMenuDialog.isBroadcaster = RoomManager.getInstance(it).isBroadcaster()
                    this@RoomFunctionMenuDialog.isRoomManager = RoomManager.getInstance(it).isRoomManager()
                }
                anchorGroup = holder.getView(R.id.anchorgroup)
                audienceGroup = holder.getView(R.id.audiencegroup)
                roomSettingBtn = holder.getView(R.id.kk_settingbtn_rm)
                // For example, a room manager who is not the broadcaster sees the audience group
                // with the setting button visible; a broadcaster sees the anchor group, and the
                // setting button's own visibility is not changed here.
                if(isBroadcaster) {
                    anchorGroup?.visibility = View.VISIBLE
                    audienceGroup?.visibility = View.GONE
                }else {
                    anchorGroup?.visibility = View.GONE
                    audienceGroup?.visibility = View.VISIBLE
                    roomSettingBtn?.visibility = if(isRoomManager) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Each known branch starts its action and then dismisses at once; any other id does
        // nothing.
        when(v?.id) {
            R.id.kk_gitbtn_rm -> {
                fragmentManager?.let {
                    DialogManager.showGiftShelvesDialog(it)
                }
                dismiss()
            }
            R.id.kk_accountbtn_rm -> {
                fragmentManager?.let {
                    // The room id is sent as protobuf bytes; on success the response's
                    // data.financeDiamond is shown in an HTML tip on the same FragmentManager. The
                    // failure callback ignores its three arguments, and dismiss below does not
                    // wait for the reply.
                    NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMFINANCEDIAMONDTOTAL,Room.RoomFinanceDiamondTotalRequest.newBuilder().setRoomId(roomID!!).build().toByteArray(),{
                                diamonodTotal->
                        val response = Room.RoomFinanceDiamondTotalResponse.parseFrom(diamonodTotal)
                        val data = response.data
                        DialogManager.showSLTipDialog("<font>本次查询流水统计</font>" +
                                "<br></br><br></br><font color=#FB97C2><small>${data.financeDiamond}</small></font>",null,it)
                    },{ _, _, _ ->
                    })
                    }
                dismiss()
            }
            R.id.kk_giftrecordbtn_rm -> {
                fragmentManager?.let {
                    DialogManager.showRoomGiftRecordListDialog(roomID!!,it)
                }
                dismiss()
            }
            R.id.kk_settingbtn_rm -> {
                context?.let {
                    // The room id travels to RoomSettingActivity in the extras under the key
                    // "bundle_roomid".
                    LauncherHelper.startActivity(it,RoomSettingActivity::class.java,Bundle().apply {
                        putInt("bundle_roomid",roomID!!)
                    })
                }
                dismiss()
            }
            R.id.kk_reportbtn_rm -> {
                roomID?.let {
                    // mContext comes from the base dialog; a report is launched only once a room
                    // id has been set.
                    SoloLive.getInstance().launcherReportActivity(mContext,ReportType.REPORT_ROOM,it)
                }
                dismiss()
            }
            R.id.kk_sharebtn_rm -> {
                // The room info message is printed as JSON text; when there is no room info or no
                // event handler, nothing is shared, but the menu still closes.
                RoomManager.getInstance(requireContext()).fetchRoomInfo()?.let {
                    var jsonRoom = JsonFormat().printToString(it)
                    SoloLive.getInstance().soloEventHandler?.doShareRoom(jsonRoom)
                }
                dismiss()
            }else->{}
        }
    }

    companion object{
        /**
         * Creates the dialog and stores the FragmentManager that the gift and tip dialogs opened
         * from onClick use.
         */
        fun init(fragmentManager: FragmentManager): RoomFunctionMenuDialog {
            val dialog = RoomFunctionMenuDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    /**
     * Returns this so the id can be chained after init.
     */
    fun setRoomID(roomID: Int): RoomFunctionMenuDialog {
        this.roomID = roomID
        return this
    }

}
