/*
 * Provides a drop-down room menu that slides in from the top over a dimmed backdrop. Each button
 * either launches a screen, reports the room or jumps to a page through SoloLive, or hands the
 * action to the host's OnMenuStatusChangeListener. currentType holds the expanded or collapsed
 * state; changeStatusType flips it, runs the animations and tells the listener. Every recognised
 * tap, including one on the backdrop, ends in changeStatusType. initView and notifyCollectionBtn
 * set which buttons show for the viewer's role and collection state.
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
import com.pelmetra.core.family.ui.activity.FamilyManagerActivity
import com.pelmetra.core.family.ui.dialog.FamilyRecruitAndWorldCallDialog
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.LauncherHelper
import xuwu.solo.enums.Enum.CommonEnum

class FamilyFunctionMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    enum class StatusType {
        STATE_EXPANDED, STATE_COLLAPSED
    }

    /**
     * Host callbacks for actions the menu does not perform itself. Each call goes through a
     * nullable listener, so with none set these taps only toggle the menu.
     */
    interface OnMenuStatusChangeListener {
        fun showFamilyRecruitAndWorldCallDialog(dialogType: FamilyRecruitAndWorldCallDialog.DialogType)
        fun onChangeMenuStatus(type: StatusType)
        fun openMusic()
        fun doShare()
        fun doCollection()
    }

    /**
     * The state starts collapsed, so the first changeStatusType call expands the menu.
     */
    private var currentType = StatusType.STATE_COLLAPSED
    private var slMenulayout: ConstraintLayout? = null
    private var managerGroup: Group? = null
    private var rootLayout: View? = null
    private var listener: OnMenuStatusChangeListener? = null
    private var slInvitebtn: TextView? = null
    private var slSharebtn: TextView? = null
    private var slWorldcallbtn: TextView? = null
    private var slReportbtn: TextView? = null
    private var slCollectbtn: TextView? = null
    private var slFamilypagebtn: TextView? = null
    private var slFamilymanagerbtn: TextView? = null
    private var slFamilyrecruitbtn: TextView? = null
    private var slMusicbtn:TextView? = null

    /**
     * Every button and the backdrop rootLayout share this class as their click listener, and
     * onClick tells them apart by view id. Because the backdrop is clickable, a tap outside the
     * buttons toggles the menu.
     */
    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.sl_widget_familyfunctionmenu, null)
        slMenulayout = rootView.findViewById(R.id.sl_menulayout_ffm)
        managerGroup = rootView.findViewById(R.id.sl_familymanagergroup)
        rootLayout = rootView.findViewById(R.id.sl_rootlayout)
        slInvitebtn = rootView.findViewById(R.id.sl_invitebtn_ffm)
        slSharebtn = rootView.findViewById(R.id.sl_sharebtn_ffm)
        slWorldcallbtn = rootView.findViewById(R.id.sl_worldcallbtn_ffm)
        slReportbtn = rootView.findViewById(R.id.sl_reportbtn_ffm)
        slCollectbtn = rootView.findViewById(R.id.sl_collectbtn_ffm)
        slFamilypagebtn = rootView.findViewById(R.id.sl_familypagebtn_ffm)
        slFamilymanagerbtn = rootView.findViewById(R.id.sl_familymanagerbtn_ffm)
        slFamilyrecruitbtn = rootView.findViewById(R.id.sl_familyrecruitbtn_ffm)
        slMusicbtn = rootView.findViewById(R.id.sl_musicbtn_ffm)
        rootLayout?.setOnClickListener(this)
        slInvitebtn?.setOnClickListener(this)
        slSharebtn?.setOnClickListener(this)
        slWorldcallbtn?.setOnClickListener(this)
        slReportbtn?.setOnClickListener(this)
        slCollectbtn?.setOnClickListener(this)
        slFamilypagebtn?.setOnClickListener(this)
        slFamilymanagerbtn?.setOnClickListener(this)
        slFamilyrecruitbtn?.setOnClickListener(this)
        slMusicbtn?.setOnClickListener(this)
        addView(rootView)
    }

    fun getStatusType(): StatusType {
        return currentType
    }

    /**
     * Returns the new state. Expanding sets the view VISIBLE at once, slides the menu in, and then
     * fades the backdrop to 0.5 alpha over 250 ms after a 250 ms delay. Collapsing slides the menu
     * out, and its lambda starts the fade to 0 and sets the view GONE. currentType changes at once
     * rather than after the animations, so back-to-back calls flip the state even mid-animation.
     */
    fun changeStatusType(): StatusType {
        if (currentType === StatusType.STATE_COLLAPSED) {
            AnimationHelper.topInAnim(slMenulayout) {
                rootLayout?.animate()?.alpha(0.5f)?.setDuration(250)?.setStartDelay(250)?.start()
            }
            currentType = StatusType.STATE_EXPANDED
            visibility = View.VISIBLE
        } else {
            AnimationHelper.topOutAnim(slMenulayout) {
                rootLayout?.animate()?.alpha(0f)?.setDuration(250)?.setStartDelay(250)?.start()
                visibility = View.GONE
            }
            currentType = StatusType.STATE_COLLAPSED
        }
        // The listener is told about both directions and receives the state already updated.
        if (listener != null) {
            listener!!.onChangeMenuStatus(currentType)
        }
        return currentType
    }


    /**
     * Each call first hides the manager group and recruit button, then shows them only for the
     * viewer's own family. The manager group appears when myFamilyRole().number is at least 1 (0
     * hides it, 2 shows it) and stays hidden when no role comes back. The music button's
     * visibility changes only inside this branch.
     */
    fun initView(isAnchor: Boolean, isMyFamily: Boolean, isCollection: Boolean) {
        managerGroup?.visibility = GONE
        slFamilyrecruitbtn?.visibility = GONE
        if (isMyFamily) {
            RoomManager.getInstance(context).myFamilyRole()?.apply {
                managerGroup?.visibility = if (number >= 1) VISIBLE else GONE
            }
            slFamilyrecruitbtn?.visibility = if (isMyFamily) VISIBLE else GONE
            slMusicbtn?.visibility = if (isAnchor) VISIBLE else GONE
        }
        notifyCollectionBtn(isMyFamily, isCollection)
    }

    /**
     * In the viewer's own family the collect button is hidden. Elsewhere it shows, and
     * isCollection picks its label and top icon: true gives the cancel text with the enabled icon,
     * false the collect text with the unabled icon.
     */
    fun notifyCollectionBtn(isMyFamily: Boolean, isCollection: Boolean) {
        if (isMyFamily) {
            slCollectbtn?.visibility = GONE
        } else {
            slCollectbtn?.visibility = VISIBLE
            if (isCollection) {
                slCollectbtn?.apply {
                    text = this.context.getString(R.string.sl_cancel_collection)
                    // setCompoundDrawables draws only drawables whose bounds are already set,
                    // which generateDrawable provides.
                    slCollectbtn?.setCompoundDrawables(
                        null,
                        generateDrawable(R.mipmap.sl_f_collect_enable_icon),
                        null,
                        null
                    )
                }
            } else {
                slCollectbtn?.apply {
                    text = this.context.getString(R.string.sl_collection)
                    slCollectbtn?.setCompoundDrawables(
                        null,
                        generateDrawable(R.mipmap.sl_f_collect_unable_icon),
                        null,
                        null
                    )
                }
            }
        }
    }

    fun setOnMenuStatusChangeListener(listener: OnMenuStatusChangeListener) {
        this.listener = listener
    }

    /**
     * This acts only when the menu is expanded. On a closed menu it does nothing and fires no
     * listener callback.
     */
    fun hideMenuLayout() {
        if (currentType === StatusType.STATE_EXPANDED) {
            changeStatusType()
        }
    }

    /**
     * Bounds are set to the drawable's minimum width and height for use with setCompoundDrawables.
     * A null result is returned as it is.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resID)
        drawable?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        return drawable
    }

    /**
     * Each branch performs its action and then calls changeStatusType, which collapses the menu
     * when it is open.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            //音乐
            R.id.sl_musicbtn_ffm->{
                listener?.openMusic()
                changeStatusType()
            }
            R.id.sl_rootlayout -> changeStatusType()
            R.id.sl_invitebtn_ffm -> {
                // Invite, world call, recruit, report, family page and manager log an analytics
                // event before acting. Music, collect, share and the backdrop log none.
                MobclickAgent.onEvent(context, "room_invite")
                // Invite opens the user list only when RoomManager has a room id, passed as
                // bundle_id. Without one, only the toggle happens.
                RoomManager.getInstance(context).roomID?.apply {
                    val bundle = Bundle()
                    bundle.putInt("bundle_id", this)
                    LauncherHelper.startActivity(context, InviteUserListActivity::class.java, bundle)
                }
                changeStatusType()
            }
            R.id.sl_worldcallbtn_ffm -> {
                MobclickAgent.onEvent(context, "room_world")
                listener?.showFamilyRecruitAndWorldCallDialog(FamilyRecruitAndWorldCallDialog.DialogType.SUMMON_FAMILY)
                changeStatusType()
            }
            R.id.sl_familyrecruitbtn_ffm -> {
                MobclickAgent.onEvent(context, "room_family_recruit")
                listener?.showFamilyRecruitAndWorldCallDialog(FamilyRecruitAndWorldCallDialog.DialogType.RECRUIT)
                changeStatusType()
            }
            R.id.sl_reportbtn_ffm -> {
                MobclickAgent.onEvent(context, "room_report")
                // Reporting needs fetched room info. When none is returned, nothing launches but
                // the menu still toggles.
                RoomManager.getInstance(context).fetchRoomInfo()?.apply {
                    SoloLive.getInstance().launcherReportActivity(context, CommonEnum.ReportType.REPORT_ROOM, roomId)
                }
                changeStatusType()
            }
            R.id.sl_familypagebtn_ffm -> {
                MobclickAgent.onEvent(context, "room_family_home")
                RoomManager.getInstance(context).fetchRoomInfo()?.apply {
                    // The family page jump passes roomId as a string and is skipped when no event
                    // handler is registered.
                    SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.FAMILY_DYNAMIC_LIST, roomId.toString())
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
                // Opens the manager screen with bundle_roomid and bundle_type set to true. With no
                // room info, nothing launches.
                RoomManager.getInstance(context).fetchRoomInfo()?.apply {
                    val bundle = Bundle()
                    bundle.putInt("bundle_roomid", roomId)
                    bundle.putBoolean("bundle_type", true)
                    LauncherHelper.startActivity(context, FamilyManagerActivity::class.java, bundle)
                }
                changeStatusType()
            }
            else -> {}
        }
    }
}
