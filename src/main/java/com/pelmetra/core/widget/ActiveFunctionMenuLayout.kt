/*
 * Builds a drop-down room menu that shows either an anchor or an audience set of buttons and
 * slides between expanded and collapsed states. A single field, currentType, holds the state;
 * changeStatusType flips it, runs the slide and backdrop fade animations, and reports the new
 * state to the listener. Each menu button's click does its work and then calls changeStatusType,
 * so using a button from the expanded menu also closes it. Call initView before showing the menu.
 * Register a listener with setOnMenuStatusChangeListener, otherwise share, collect, gift-animation
 * and music clicks only toggle the menu.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.graphics.drawable.Drawable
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
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.ui.dialog.FamilyRecruitAndWorldCallDialog
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.ActiveRoomForbiddenActivity
import com.pelmetra.core.room.ui.activity.ActiveRoomInfoActivity
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.LauncherHelper

import xuwu.solo.enums.Enum.CommonEnum.ReportType

class ActiveFunctionMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * The two states that changeStatusType alternates between.
     */
    enum class StatusType {
        STATE_EXPANDED,//展开
        STATE_COLLAPSED//收起
    }

    /**
     * Starts collapsed, so the first changeStatusType call expands the menu.
     */
    private var currentType: StatusType = StatusType.STATE_COLLAPSED

    fun getStatusType(): StatusType {
        return currentType
    }

    //UI
    private var slMenulayout: ConstraintLayout? = null

    /**
     * Backdrop behind the menu: a tap on it toggles the menu, and its alpha animates to 0.5 on
     * expand and to 0 on collapse.
     */
    private var rootLayout: View? = null

    //观众点击直播间 更多分享按钮
    private var slSharebtn: TextView? = null

    //观众点击直播间 更多寻找家族
    private var slWorldcallbtn: TextView? = null

    //观众点击直播间 更多举报
    private var slReportbtn: TextView? = null

    //观众点击直播间 更多收藏/取消收藏
    private var slCollectbtn: TextView? = null
    //观众点击直播间 查看打卡情况
    private var clockinrecordbtn: TextView? = null

    ////观众点击直播间 更多禁言/踢人
    private var roomforbiddenbtn: TextView? = null
    ////观众点击直播间 房间流水
    private var roomprofitbtn: TextView? = null
    ////观众点击直播间 房间工资
    private var roomsalarybtn: TextView? = null
    //观众点击直播间,更多菜单Group
    private var audiencegroup: Group? = null
    //主播点击直播间,更多菜单Group
    private var anchorgroup: Group? = null

    private var roominfoBtn: TextView? = null

    private var roommarryBtn: TextView? = null

    /**
     * Only its icon changes, through notifyGiftAnimBtn; its label is never touched here.
     */
    private var slClosegiftanimBtn: TextView? = null

    /**
     * Shown only for the anchor, set in initView.
     */
    private var slMusicbtn: TextView? = null

    /**
     * Inflated with a null parent, so layout_ attributes on the XML root are ignored and addView
     * gives it FrameLayout's default params. Every button plus the backdrop sends clicks to this
     * class's onClick; the two Groups get no listener.
     */
    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.sl_widget_activefunctionmenu, null)
        slMenulayout = rootView.findViewById(R.id.sl_menulayout_afm)
        rootLayout = rootView.findViewById(R.id.sl_rootlayout)
        slSharebtn = rootView.findViewById(R.id.sl_sharebtn_afm)
        slWorldcallbtn = rootView.findViewById(R.id.sl_worldcallbtn_afm)
        slReportbtn = rootView.findViewById(R.id.sl_reportbtn_afm)
        slCollectbtn = rootView.findViewById(R.id.sl_collectbtn_afm)
        clockinrecordbtn = rootView.findViewById(R.id.sl_clockinrecordbtn_afm)
        roomforbiddenbtn = rootView.findViewById(R.id.sl_roomforbiddenbtn_afm)
        roomprofitbtn = rootView.findViewById(R.id.sl_roomprofitbtn_afm)
        roomsalarybtn = rootView.findViewById(R.id.sl_roomsalarybtn_afm)
        audiencegroup = rootView.findViewById(R.id.sl_audiencegroup)
        anchorgroup = rootView.findViewById(R.id.sl_anchorgroup)
        roominfoBtn = rootView.findViewById(R.id.sl_roominfo_afm)
        roommarryBtn = rootView.findViewById(R.id.sl_marryroombtn_afm)
        slClosegiftanimBtn = rootView.findViewById(R.id.sl_closegiftanim_ffm)
        slMusicbtn = rootView.findViewById(R.id.sl_musicbtn_ffm)
        rootLayout?.setOnClickListener(this)
        slSharebtn?.setOnClickListener(this)
        slWorldcallbtn?.setOnClickListener(this)
        slReportbtn?.setOnClickListener(this)
        slCollectbtn?.setOnClickListener(this)
        clockinrecordbtn?.setOnClickListener(this)
        roomforbiddenbtn?.setOnClickListener(this)
        roomprofitbtn?.setOnClickListener(this)
        roomsalarybtn?.setOnClickListener(this)
        roominfoBtn?.setOnClickListener(this)
        roommarryBtn?.setOnClickListener(this)
        slClosegiftanimBtn?.setOnClickListener(this)
        slMusicbtn?.setOnClickListener(this)
        addView(rootView)
    }


    /**
     * Stays null until setOnMenuStatusChangeListener is called, and every use is a safe call, so
     * those callbacks are skipped until then.
     */
    private var listener: OnMenuStatusChangeListener? = null

    interface OnMenuStatusChangeListener {

        fun onChangeMenuStatus(currentType: StatusType)

        fun showFamilyRecruitAndWorldCallDialog(recruit: FamilyRecruitAndWorldCallDialog.DialogType)

        fun doShare()

        fun doCollection()

        fun doChangeGiftAnim()

        fun showClockinRecordDialog()

        fun openMusic()

    }

    /**
     * For an anchor, sets the marry button's visibility inside the callback given to
     * UserManager.fetchUserInfo, from the mc flag of the fetched user info. For a non-anchor it
     * leaves that button as it is.
     */
    private fun isCompere(isAnchor: Boolean) {
        if (isAnchor) {
            UserManager.fetchUserInfo({ userInfoBO ->
                if (userInfoBO.mc) {
                    roommarryBtn?.visibility = View.VISIBLE
                } else {
                    roommarryBtn?.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Chooses the anchor or audience button group, sets the collection label and icon, shows the
     * music button for anchors only, then settles the marry button through isCompere.
     */
    fun initView(isAnchor: Boolean, isCollection: Boolean) {
        if (isAnchor) {
            anchorgroup?.visibility = View.VISIBLE
            audiencegroup?.visibility = View.GONE
        } else {
            anchorgroup?.visibility = View.GONE
            audiencegroup?.visibility = View.VISIBLE
        }
        notifyCollectionBtn(isCollection)
        slMusicbtn?.visibility = if (isAnchor) View.VISIBLE else View.GONE
        isCompere(isAnchor)
    }

    /**
     * Only collapses; calling changeStatusType directly while collapsed would expand the menu
     * instead.
     */
    fun hideMenuLayout() {
        if (currentType == StatusType.STATE_EXPANDED) changeStatusType()
    }

    /**
     * Toggles the menu. On expand the view becomes VISIBLE at once. On collapse GONE is set only
     * in topOutAnim's callback, so the slide-out stays visible. currentType changes before either
     * animation ends, so a call made mid-animation already sees the new state. The listener hears
     * every toggle, and the new state is returned.
     */
    fun changeStatusType(): StatusType {
        if (currentType == StatusType.STATE_COLLAPSED) {
            AnimationHelper.topInAnim(slMenulayout) {
                rootLayout?.let {
                    // Fires from the slide-in callback: a 250 ms delay, then a 250 ms fade of the
                    // backdrop to half opacity.
                    it.animate().alpha(0.5f).setDuration(250L).setStartDelay(250L).start()
                }
            }
            currentType = StatusType.STATE_EXPANDED
            visibility = View.VISIBLE
        } else {
            AnimationHelper.topOutAnim(slMenulayout) {
                rootLayout?.let {
                    it.animate().alpha(0.0f).setDuration(250L).setStartDelay(250L).start()
                }
                // Hides the whole widget once the slide-out callback runs.
                visibility = View.GONE
            }
            currentType = StatusType.STATE_COLLAPSED
        }
        listener?.onChangeMenuStatus(currentType)
        return currentType
    }

    /**
     * true shows the cancel-collection label with the enabled icon; false shows the collection
     * label with the disabled icon.
     */
    fun notifyCollectionBtn(isCollection: Boolean) {
        if (isCollection) {
            slCollectbtn?.let {
                it.text = it.context.getString(R.string.sl_cancel_collection)
                // setCompoundDrawables uses the drawable's existing bounds, which is why
                // generateDrawable sets them; the icon goes on top.
                it.setCompoundDrawables(null, generateDrawable(R.mipmap.sl_f_collect_enable_icon), null, null)
            }
        } else {
            slCollectbtn?.let {
                it.text = it.context.getString(R.string.sl_collection)
                it.setCompoundDrawables(null, generateDrawable(R.mipmap.sl_f_collect_unable_icon), null, null)
            }
        }
    }

    /**
     * Swaps only the top icon: the open icon for true, the close icon for false.
     */
    fun notifyGiftAnimBtn(isOpen: Boolean) {
        slClosegiftanimBtn?.let {
            if (isOpen) {
                it.setCompoundDrawables(null, generateDrawable(R.mipmap.sl_f_giftanimopen_icon), null, null)
            } else {
                it.setCompoundDrawables(null, generateDrawable(R.mipmap.sl_f_giftanimclose_icon), null, null)
            }
        }
    }

    /**
     * Loads the resource and sets its bounds to its minimum size, because setCompoundDrawables
     * won't size it. A null drawable comes back as null and leaves no icon.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val icon = ContextCompat.getDrawable(context, resID)
        icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        return icon
    }

    /**
     * Each branch does its action and then toggles; from the expanded state that collapses the
     * menu. A null view or an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Backdrop tap: opens when collapsed and closes when expanded.
            R.id.sl_rootlayout -> {
                changeStatusType()
            }
            R.id.sl_worldcallbtn_afm -> {//寻找家族
                listener?.showFamilyRecruitAndWorldCallDialog(FamilyRecruitAndWorldCallDialog.DialogType.SUMMON_ACTIVE)
                changeStatusType()
            }
            R.id.sl_reportbtn_afm -> {//举报
                MobclickAgent.onEvent(context, "room_report")
                // The report screen opens only when room info is non-null, but the menu toggles
                // either way.
                RoomManager.getInstance(context).fetchRoomInfo()?.let { info ->
                    SoloLive.getInstance().launcherReportActivity(context, ReportType.REPORT_ROOM, info.roomId)
                }
                changeStatusType()
            }
            R.id.sl_collectbtn_afm -> {//收藏
                listener?.doCollection()
                changeStatusType()
            }
            R.id.sl_sharebtn_afm -> {//分享
                listener?.doShare()
                changeStatusType()
            }
            R.id.sl_roominfo_afm -> {
                MobclickAgent.onEvent(context, "room_activity_info")
                LauncherHelper.startActivity(context, ActiveRoomInfoActivity::class.java)
                changeStatusType()
            }
            R.id.sl_clockinrecordbtn_afm -> {//查看打卡情况
                MobclickAgent.onEvent(context, "room_activity_sign_record")
                // When soloEventHandler is null the jump is skipped and only the toggle happens.
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.ACTIVE_CLOCKIN)
                changeStatusType()
            }
            R.id.sl_roomforbiddenbtn_afm -> {//禁言踢人
                MobclickAgent.onEvent(context, "room_activity_mute_kick")
                LauncherHelper.startActivity(context, ActiveRoomForbiddenActivity::class.java)
                changeStatusType()
            }

            R.id.sl_roomprofitbtn_afm -> {
                MobclickAgent.onEvent(context, "room_activity_water")
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.ACTIVE_REVENUE)
                changeStatusType()
            }
            R.id.sl_roomsalarybtn_afm -> {
                MobclickAgent.onEvent(context, "room_activity_salary")
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.ACTIVE_SALARY)
                changeStatusType()
            }
            R.id.sl_marryroombtn_afm -> {
                SoloLive.getInstance().launcherMarryRoomActivity(context)
                changeStatusType()
            }
            R.id.sl_closegiftanim_ffm -> {
                listener?.doChangeGiftAnim()
                changeStatusType()
            }
            R.id.sl_musicbtn_ffm -> {
                listener?.openMusic()
                changeStatusType()
            }
        }
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setOnMenuStatusChangeListener(listener: OnMenuStatusChangeListener) {
        this.listener = listener
    }

}
