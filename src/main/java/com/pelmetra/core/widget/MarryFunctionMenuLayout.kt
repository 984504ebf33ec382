/*
 * A drop-down menu of room functions that toggles between expanded and collapsed with slide and
 * fade animations. It sends each button tap either to an activity launch or to a listener supplied
 * by the host. The state in currentType decides which animation changeStatusType runs, and every
 * handled tap in onClick ends by calling it. Call setOnMenuStatusChangeListener before taps
 * arrive, since callbacks on a null listener are silently skipped.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.ui.activity.InviteUserListActivity
import com.pelmetra.core.family.ui.activity.FamilyDetailActivity
import com.pelmetra.core.family.ui.activity.FamilyManagerActivity
import com.pelmetra.core.family.ui.dialog.FamilyRecruitAndWorldCallDialog
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.LauncherHelper
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.room.Room

/**
 * The view is its own click listener for the inflated buttons, so onClick must tell them apart by
 * view id.
 */
class MarryFunctionMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Callbacks for actions the menu leaves to its host, such as share, collection, the gift
     * animation toggle and the recruit or world-call dialog.
     */
    interface OnMenuStatusChangeListener {
        fun onChangeMenuStatus(currentType: StatusType)
        fun doChangeGiftAnim()
        fun doShare()
        fun doCollection()
        fun showFamilyRecruitAndWorldCallDialog(recruit:FamilyRecruitAndWorldCallDialog.DialogType)
    }

    enum class StatusType {
        STATE_EXPANDED, //展开状态
        STATE_COLLAPSED //收起状态
    }

    private var listener: OnMenuStatusChangeListener? = null
    /**
     * Starts collapsed, so the first changeStatusType call expands the menu.
     */
    private var currentType:StatusType = StatusType.STATE_COLLAPSED
    private var slMenulayout:ConstraintLayout? = null
    private var managerGroup:Group? = null
    private var rootLayout:View? = null
    private var slInvitebtn:TextView? = null
    private var slSharebtn:TextView? = null
    private var slWorldcallbtn:TextView? = null
    private var slReportbtn:TextView? = null
    private var slClosegiftanimBtn: TextView? = null

    init {
        // The layout is inflated without a parent and then added with addView, so the XML root's
        // layout params are replaced by FrameLayout defaults.
        val v = LayoutInflater.from(context).inflate(R.layout.sl_widget_marryfunctionmenu, null)
        slMenulayout = v.findViewById(R.id.sl_menulayout_ffm)
        managerGroup = v.findViewById(R.id.sl_familymanagergroup)
        rootLayout = v.findViewById(R.id.sl_rootlayout)
        slInvitebtn = v.findViewById(R.id.sl_invitebtn_ffm)
        slSharebtn = v.findViewById(R.id.sl_sharebtn_ffm)
        slWorldcallbtn = v.findViewById(R.id.sl_worldcallbtn_ffm)
        slReportbtn = v.findViewById(R.id.sl_reportbtn_ffm)
        slClosegiftanimBtn = v.findViewById(R.id.sl_closegiftanim_ffm)
        // Tapping the root area outside the buttons toggles the menu, the same way the button
        // branches do.
        rootLayout?.setOnClickListener(this)
        slInvitebtn?.setOnClickListener(this)
        slSharebtn?.setOnClickListener(this)
        slWorldcallbtn?.setOnClickListener(this)
        slReportbtn?.setOnClickListener(this)
        slClosegiftanimBtn?.setOnClickListener(this)

        addView(v)
    }

    fun getStatusType(): StatusType {
        return currentType
    }

    /**
     * Flips between the two states, updates currentType at once and returns the new state. For
     * example, a call while collapsed makes the view VISIBLE, slides the menu in and returns
     * STATE_EXPANDED.
     */
    fun changeStatusType(): StatusType {
        if (currentType == StatusType.STATE_COLLAPSED) {
            AnimationHelper.topInAnim(slMenulayout) {
                // Dims the root to half alpha over 250 ms after a 250 ms delay, started from the
                // callback given to topInAnim.
                rootLayout?.animate()?.alpha(0.5f)?.setDuration(250)?.setStartDelay(250)?.start()
            }
            currentType = StatusType.STATE_EXPANDED
            visibility = View.VISIBLE
        } else {
            AnimationHelper.topOutAnim(slMenulayout) {
                rootLayout?.animate()?.alpha(0.0f)?.setDuration(250)?.setStartDelay(250)?.start()
                // In the collapse branch GONE is set only inside the topOutAnim callback, so the
                // view can stay visible after currentType already says collapsed.
                visibility = View.GONE
            }
            currentType = StatusType.STATE_COLLAPSED
        }
        // The listener hears the new state right away, before any animation callback runs.
        listener?.onChangeMenuStatus(currentType)
        return currentType
    }

    /**
     * true shows the open icon and false the closed icon; this only changes the button image, not
     * the gift animation itself.
     */
    fun notifyGiftAnimBtn(isOpen: Boolean) {
        if (isOpen){
            slClosegiftanimBtn?.setCompoundDrawables(null, generateDrawable(R.mipmap.sl_f_giftanimopen_icon) ,null,null)
        }else{
            slClosegiftanimBtn?.setCompoundDrawables(null, generateDrawable(R.mipmap.sl_f_giftanimclose_icon) ,null,null)
        }
    }

    /**
     * Unlike changeStatusType, this never expands: calling it while collapsed does nothing.
     */
    fun hideMenuLayout() {
        if (currentType == StatusType.STATE_EXPANDED) {
            changeStatusType()
        }
    }

    private fun generateDrawable(resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resID)
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // from its minimum size. A missing resource gives null, which leaves the top slot empty.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    /**
     * A null view or an unmatched id does nothing. Every matched branch ends with
     * changeStatusType, which collapses the menu when it is expanded.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_rootlayout ->changeStatusType()
            R.id.sl_invitebtn_ffm ->{
                MobclickAgent.onEvent(context, "room_invite")
                // If there is no room id, no activity starts, but the menu still toggles. The id
                // is passed as an Int through toInt().
                RoomManager.getInstance(context).getRoomID()?.let {
                    LauncherHelper.startActivity(context, InviteUserListActivity::class.java, Bundle().apply {
                        putInt("bundle_id", it.toInt())
                    })
                }
                changeStatusType()
            }
            R.id.sl_worldcallbtn_ffm -> {
                MobclickAgent.onEvent(context, "room_world")
                // The world-call button asks the host for the SUMMON_FAMILY dialog type, not
                // RECRUIT.
                listener?.showFamilyRecruitAndWorldCallDialog(FamilyRecruitAndWorldCallDialog.DialogType.SUMMON_FAMILY)
                changeStatusType()
            }
            R.id.sl_familyrecruitbtn_ffm ->{
                MobclickAgent.onEvent(context, "room_family_recruit")
                listener?.showFamilyRecruitAndWorldCallDialog(FamilyRecruitAndWorldCallDialog.DialogType.RECRUIT)
                changeStatusType()
            }
            R.id.sl_reportbtn_ffm -> {
                MobclickAgent.onEvent(context, "room_report")
                // If fetchRoomInfo gives null, no report screen opens.
                RoomManager.getInstance(context).fetchRoomInfo()?.let {
                    SoloLive.getInstance().launcherReportActivity(context, CommonEnum.ReportType.REPORT_ROOM, it.roomId)
                }
                changeStatusType()
            }
            R.id.sl_familypagebtn_ffm -> {
                MobclickAgent.onEvent(context, "room_family_home")
                RoomManager.getInstance(context).fetchRoomInfo()?.let {
                    LauncherHelper.startActivity(context, FamilyDetailActivity::class.java, Bundle().apply {
                        putInt("bundle_roomid", it.roomId)
                    })
                }
                changeStatusType()
            }
            R.id.sl_collectbtn_ffm -> {
                listener?.doCollection()
                changeStatusType()
            }
            R.id.sl_sharebtn_ffm -> {
                listener?.doShare()
                changeStatusType()
            }
            R.id.sl_familymanagerbtn_ffm -> {
                MobclickAgent.onEvent(context, "room_family_manager")
                RoomManager.getInstance(context).fetchRoomInfo()?.let {
                    LauncherHelper.startActivity(context, FamilyManagerActivity::class.java, Bundle().apply {
                        putInt("bundle_roomid", it.roomId)
                        // Alongside the room id, the manager screen gets a bundle_type flag set to
                        // true.
                        putBoolean("bundle_type", true)
                    })
                }
                changeStatusType()
            }
            R.id.sl_closegiftanim_ffm -> {
                listener?.doChangeGiftAnim()
                changeStatusType()
            }
        }
    }

    /**
     * Only one listener is held, and setting a new one replaces the old one.
     */
    fun setOnMenuStatusChangeListener(listener: OnMenuStatusChangeListener) {
        this.listener = listener
    }

}
