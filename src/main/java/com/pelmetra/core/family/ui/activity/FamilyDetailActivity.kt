/*
 * Shows the detail page of one family: its name, id, introduction, member count, level and cover
 * images, gender badge and first row of members, and which buttons the viewer gets. Data comes
 * from the "bundle" extra, either as serialized protobuf bytes parsed on the spot or as a room id
 * used to fetch the detail and member list over the network. showUIInfo renders familyData and
 * stores roleType, which the title-bar menu and the quit/dissolve popup read later. initView must
 * run before initData, because it reads the extras that initData depends on. Joining or quitting
 * sends EVENT_SDK_NOTIFY_MYFAMILY; this screen also listens for that event and reloads itself.
 */
package com.pelmetra.core.family.ui.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilydetailBinding
import com.pelmetra.core.family.adapter.MemberListManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager

import java.io.Serializable
import kotlin.math.abs

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum
import xuwu.solo.room.Family

/**
 * Handles its own button clicks through onClick and its title-bar right button through
 * onRightClick.
 */
class FamilyDetailActivity : SLSimpleActivity<SlActivityFamilydetailBinding>(),
    View.OnClickListener {


    /**
     * Null when the "bundle" extra is missing. If the bundle exists without the key, getInt yields
     * 0, so 0 can reach the requests.
     */
    private var roomID: Int? = null

    /**
     * Null when no bundle is passed. Every check compares with == true, so null behaves like false
     * (normal viewer mode).
     */
    private var isManager: Boolean? = false

    /**
     * When set, initData parses this instead of fetching from the network.
     */
    private var familyByteArray: ByteArray? = null

    private val memberListAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * Filled by initData, either from familyByteArray or from the detail response. It stays null
     * until then, so click handlers guard on it.
     */
    private var familyData: Family.FamilyInfoResponseData? = null

    /**
     * Built once in initView and reused each time the title-bar menu is tapped.
     */
    private var familyOperatePW: PopupWindowBuilder? = null

    /**
     * The single button inside the popup. Its text switches between dissolve and quit depending on
     * roleType.
     */
    private var operateBtn: TextView? = null

    override fun titleBarID(): Int = R.id.sl_titlebar_fd

    override fun initView() {
        // The same "bundle" extra is read three times. Each read tolerates a missing bundle
        // through ?.
        roomID = intent.getBundleExtra("bundle")?.getInt("bundle_roomid")
        isManager = intent.getBundleExtra("bundle")?.getBoolean("bundle_type")
        familyByteArray = intent.getBundleExtra("bundle")?.getByteArray("bundle_bean")
        setViewClick(
            this,
            binding.slApplyjoinbtnFd, binding.slFamilyjoinapplyFd, binding.slEnterroombtnFd,
            binding.slFamilymembernumFd, binding.slFamilyjoinapplyFd, binding.slEditinfoFd
        )

        binding.slMemberrvFd.apply {
            adapter = memberListAdapter
            // Five columns match the limit of 5 in the member request, so the preview fills one
            // row.
            layoutManager = GridLayoutManager(this@FamilyDetailActivity, 5)
        }

        memberListAdapter?.run {
            // The only registered item type, which is why the click listener can cast itemData to
            // this class.
            register(Family.FamilyUserListResponseDataList::class.java, MemberListManager())
        }

        initfamilyOperatePW()

        initListener()
    }

    private fun initfamilyOperatePW() {

        // The popup is 96dp by 38dp and holds only the operate button.
        familyOperatePW = PopupWindowBuilder.Builder(this)
            .setContentView(R.layout.sl_popwind_familyoperate)
            .setwidth(dp2px(96f))
            .setheight(dp2px(38f)).build()

        operateBtn = familyOperatePW?.getItemView(R.id.sl_operatebtn) as TextView?

        operateBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // roleType is set only by showUIInfo, so this does nothing until family data has
                // loaded.
                if (roleType != null && roomID != null) {

                    // The message is chosen by role: a leader is asked to dissolve the family, any
                    // other role to quit it.
                    DialogManager.showSLConfirmDialog(
                        null,
                        if (roleType == Enum.CommonEnum.FamilyRoleType.ROLE_LEADER) {
                            getString(R.string.sl_confirm_dissolve_family)
                        } else {
                            getString(R.string.sl_confirm_quite_family)
                        },
                        getString(R.string.sl_think), getString(R.string.sl_confirm),
                        object : DialogManager.OnDialogListener {
                            // The quit/remove request is sent from this onCancel callback of the
                            // confirm dialog.
                            override fun onCancel() {
                                super.onCancel()
                                //点击了解散按钮

                                val requestDatas =
                                    Family.QuitRemoveFamilyRequest.newBuilder()
                                // roomID was checked non-null before the dialog opened, and
                                // nothing in this class reassigns it to null.
                                requestDatas.setRoomId(roomID!!)
                                requestDatas.setUserId(SLPreference.fetchUserID())
                                val requestData = requestDatas.build()
                                NetWorkManager.getInstance().sentRequest(
                                    ApiUrl.ROOM_FAMILY_QUIT_REMOVE, requestData.toByteArray(),
                                    {
                                        // Tells listeners, this screen included, that the user's
                                        // family changed, then closes the page. The error callback
                                        // is empty, so a failed request leaves the screen open
                                        // with no message.
                                        ChannelBus.getInstance()
                                            .send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
                                        finish()
                                    }, { _, _, _ ->

                                    })

                            }
                        }, supportFragmentManager
                    )

                }


            }

        })
    }

    /**
     * Also rerun from onEventWithMain. Each run re-renders from scratch.
     */
    override fun initData() {

        // Hidden until showUIInfo decides the viewer is in this family. That avoids a stale menu
        // icon from an earlier render.
        binding.slTitlebarFd.getRightView().setVisibility(View.GONE)

        // The early return means that when bytes were passed, no member list request is made and
        // the grid stays as it was.
        if (familyByteArray != null) {
            familyData = Family.FamilyInfoResponseData.parseFrom(familyByteArray)
            showUIInfo()
            return
        }

        // Fires the detail and member requests independently. Their callbacks can arrive in either
        // order, because each updates a different part of the UI.
        if (roomID != null) {
            val familyRequestData = Family.FamilyInfoRequest.newBuilder()
            familyRequestData.setRoomId(roomID!!)
            familyRequestData.setUserId(SLPreference.fetchUserID())
            val familyRequest = familyRequestData.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOM_FAMILY_DETAIL_INFO, familyRequest.toByteArray(),
                {
                    // The detail response wraps the payload in data. Only that inner object is
                    // kept.
                    familyData = Family.FamilyInfoResponse.parseFrom(it).data
                    showUIInfo()
                }, { _, _, _ ->

                })

            val memberRequestData = Family.FamilyUserListRequest.newBuilder()
            memberRequestData.setRoomId(roomID!!)
            memberRequestData.setPage(0)
            // Page 0 with limit 5 asks for the first five members, one grid row.
            memberRequestData.setLimit(5)
            val memberRequest = memberRequestData.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOM_FAMILY_USER_LIST, memberRequest.toByteArray(),
                {
                    val memberResponse = Family.FamilyUserListResponse.parseFrom(it)
                    val data = memberResponse.data
                    // Replaces the adapter's items with the returned list, converted to an
                    // ArrayList.
                    memberListAdapter?.setDataItems(data.listList.asArrayList())

                }, { _, _, _ ->

                })
        }
    }

    /**
     * Public and mutable; written only in showUIInfo. It drives the popup wording and the early
     * return in onRightClick.
     */
    var roleType: Enum.CommonEnum.FamilyRoleType? = null
    /**
     * Decides visibility by mode. With isManager true, the enter and apply buttons are hidden, and
     * the menu and manager group appear only for the user's own family. Otherwise, styling depends
     * on membership, apply status and the user's global family status.
     */
    private fun showUIInfo() {

        // The !! here requires familyData to be assigned before this call. Both callers assign it
        // first.
        SLLogger.kklog(
            "familyData:${
                NetWorkManager.getInstance()
                    .jsonFormat(familyData!!)
            }"
        )

        familyData?.let { familyInfo ->
            roleType = familyInfo.roleType
            //show ui
            binding.slFamilynameFd.text = familyInfo.detailInfo.name
            binding.slFamilyidFd.text =
                String.format(getString(R.string.sl_uid), familyInfo.detailInfo.rid)
            binding.slFamilyintroduceFd.text = familyInfo.detailInfo.introduction

            // Shows current over maximum, e.g. currNum 12 and maxNum 50 give "12/50" inside the
            // formatted string.
            binding.slFamilymembernumFd.text = String.format(
                getString(R.string.sl_familymembernum),
                "${familyInfo.detailInfo.currNum}/${familyInfo.detailInfo.maxNum}"
            )

            GlideUtil.loadImageView(this, binding.slFamilylevelFd, familyInfo.detailInfo.smallImage)
            GlideUtil.loadCornerImage(
                this, binding.slFamilycoverFd, familyInfo.detailInfo.image,
                resources.getDimensionPixelSize(R.dimen.sl_dimen_size_12)
            )

            // manMore picks the male icon, the light blue shape and the "more men" text. Otherwise
            // the female icon, pink shape and "more female" text are used.
            if (familyInfo.detailInfo.manMore) {
                binding.slGenderFd.let {

                    // setCompoundDrawables draws using the drawable's own bounds, which is why
                    // generateDrawable sets them.
                    it.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
                    it.background = ContextCompat.getDrawable(
                        it.context, R.drawable.shape_ccf3ff_7
                    )
                    it.text = it.context.getString(R.string.sl_moreman)
                }
            } else {
                binding.slGenderFd.let {
                    it.setCompoundDrawables(
                        generateDrawable(R.mipmap.sl_genderfemale_icon), null, null, null
                    )

                    it.background = ContextCompat.getDrawable(
                        it.context, R.drawable.shape_ffccdf_7
                    )
                    it.text = it.context.getString(R.string.sl_morefemale)
                }
            }

            SLLogger.kklog("familyData:isManager:${isManager}")

            if (isManager == true) {

                binding.slEnterroombtnFd.visibility = View.GONE
                binding.slApplyjoinbtnFd.visibility = View.GONE

                SLLogger.kklog(
                    "familyData:isMyFamily:" +
                            "${UserManager.isMyFamily(familyInfo.detailInfo.roomId)}"
                )

                SLLogger.kklog(
                    "familyData:number > 1:" +
                            "${familyInfo.roleType.number > 1}"
                )

                // In manager mode, only the user's own family gets the more-button menu.
                if (UserManager.isMyFamily(familyInfo.detailInfo.roomId)) {
                    binding.slTitlebarFd.getRightView().setVisibility(View.VISIBLE)
                    binding.slTitlebarFd.setRightIcon(R.mipmap.sl_white_morebtn_icon)
                    // The manager group shows only when the role enum's number is above 1; at 1 or
                    // below it is hidden.
                    binding.slManagergroup.visibility =
                        if (familyInfo.roleType.number > 1) View.VISIBLE else View.GONE
                }


            } else {

                // A member viewing their own family gets a highlighted enter button and the
                // settings icon, which opens FamilyManagerActivity via onRightClick.
                if (UserManager.isMyFamily(familyInfo.detailInfo.roomId)) {
                    binding.slApplyjoinbtnFd.visibility = View.GONE
                    binding.slEnterroombtnFd.let {
                        it.setTextColor(ContextCompat.getColor(this, R.color.color_white))
                        it.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_7f8eff_12))
                    }
                    binding.slTitlebarFd.getRightView().setVisibility(View.VISIBLE)
                    binding.slTitlebarFd.setRightIcon(R.mipmap.sl_family_settingicon)

                    binding.slManagergroup.visibility = View.GONE

                } else {

                    binding.slEnterroombtnFd.let {
                        it.background = ContextCompat.getDrawable(this, R.drawable.shape_f4f5f6_12)
                        it.setTextColor(ContextCompat.getColor(this, R.color.color_272729))
                    }
                    // The label reflects whether UserManager records a pending application for
                    // this room. Whether the button is shown is decided in the block below.
                    binding.slApplyjoinbtnFd.text = if (UserManager.isApplyFamily(familyInfo.detailInfo.roomId)) {
                        getString(R.string.sl_applying)
                    } else {
                        getString(R.string.sl_apply_join)
                    }
                }

                // Runs after both branches above and overrides their enter-button styling. A user
                // already in a family, or with attr true, never sees the apply button.
                if (UserManager.getUserInfo()?.familyStatus == Enum.RoomEnum.JoinFamilyStatus.STATUS_ALREADY_JOIN ||
                    UserManager.getUserInfo()?.attr == true) {
                    binding.slApplyjoinbtnFd.visibility = View.GONE

                    binding.slEnterroombtnFd.let {
                        it.background = ContextCompat.getDrawable(this, R.drawable.shape_7f8eff_12)
                        it.setTextColor(ContextCompat.getColor(this, R.color.color_white))
                    }
                } else {
                    binding.slEnterroombtnFd.let {
                        it.background = ContextCompat.getDrawable(this, R.drawable.shape_f4f5f6_12)
                        it.setTextColor(ContextCompat.getColor(this, R.color.color_272729))
                    }

                    binding.slApplyjoinbtnFd.visibility = View.VISIBLE
                }

            }

            // The collapsing listener fades this title in. It starts at whatever alpha the offset
            // last set.
            titleBar.getTitleView().text = familyInfo.detailInfo.name
        }
    }

    /**
     * Wires member taps to the personal info page and ties the title's fade to how far the app bar
     * has collapsed.
     */
    private fun initListener() {

        memberListAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(holder: BaseViewHolder?) {
                // A null holder would make this cast throw. Items come only from setDataItems in
                // initData.
                val data = holder?.itemData as Family.FamilyUserListResponseDataList
                SoloLive.getInstance().launcherPersonalInfoActivity(
                    this@FamilyDetailActivity, data.userId
                )
            }

        })


        // verticalOffset i is 0 when fully expanded and grows negative while collapsing, down to
        // minus totalScrollRange.
        binding.slAppbarFd.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {

            var EXPANDED = 0
            val COLLAPSED = 1
            val IDLE = 2
            // Remembers the last state so the full-alpha writes happen only on a state change.
            private var mCurrentState = IDLE
            // Cached on the first callback; later layout changes to the scroll range are not
            // picked up.
            private var totalScrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {

                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.totalScrollRange
                }
                //展开状态
                if (i == 0) {
                    // Writes alpha 0 only when entering the expanded state, not on every callback
                    // at offset 0.
                    if (mCurrentState != EXPANDED) {

                        titleBar.getTitleView().alpha = 0f
                    }
                    mCurrentState = EXPANDED
                } else if (abs(i) >= totalScrollRange) {
                    //折叠状态
                    if (mCurrentState != COLLAPSED) {
                        titleBar.getTitleView().alpha = 1f
                    }
                    mCurrentState = COLLAPSED
                } else {
                    //中间状态
                    mCurrentState = IDLE
                    // Linear fade, e.g. a range of 300 and an offset of -150 give alpha 0.5.
                    val alpha = abs(i) / totalScrollRange.toFloat()
                    titleBar.getTitleView().alpha = alpha
                }
            }
        }
        )
    }

    /**
     * Gives the drawable bounds of its minimum size so setCompoundDrawables can draw it. Returns
     * null if the resource can't be loaded.
     */
    private fun generateDrawable(@DrawableRes resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(this, resID)
        if (drawable != null) {
            drawable.setBounds(
                0, 0, drawable.minimumWidth, drawable.minimumHeight
            )
        }
        return drawable
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            //申请加入家族
            R.id.sl_applyjoinbtn_fd -> {
                // Does nothing if family data has not loaded yet.
                familyData?.let { fData ->
                    //家族申请
                    val requestData =
                        Family.ApplyJoinFamilyRequest.newBuilder()
                    requestData.setRoomId(fData.detailInfo.roomId)
                    val request = requestData.build()
                    NetWorkManager.getInstance().sentRequest(
                        ApiUrl.ROOM_FAMILY_APPLY_JOIN, request.toByteArray(),
                        {
                            //加入家族成功
                            if (fData.detailInfo.familyStatus) {
                                // When the family's familyStatus flag is true, a successful
                                // application moves the user straight into the family room.
                                SoloLive.getInstance().changeRoomByID(
                                    this, fData.detailInfo.roomId, true
                                )
                            }
                            ChannelBus.getInstance()
                                .send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
                        }, { code, message, _ ->
                            if (code == CodeOuterClass.Code.ErrorCode.FAMILY_HAS_BEEN_DISSOLVED ||
                                code == CodeOuterClass.Code.ErrorCode.JOIN_FAMILY_ERROR) {
                                DialogManager.showSLTipDialog(
                                    message,
                                    getString(R.string.sl_i_know),
                                    supportFragmentManager
                                )
                            }
                        })
                }
            }

            //查看申请列表
            R.id.sl_familyjoinapply_fd -> {
                // Opens the application list for this room and passes the family's familyStatus as
                // "bundle_status".
                if (roomID != null && familyData != null) {
                    LauncherHelper.startActivity(
                        this, FamilyApplyListActivity::class.java,
                        Bundle().apply {
                            putInt("bundle_roomid", roomID!!)
                            putBoolean("bundle_status", familyData!!.detailInfo!!.familyStatus)
                        })
                }
            }

            //进入家族房间
            R.id.sl_enterroombtn_fd -> {
                // Enters the room whose id came in with the intent, not the id inside familyData.
                if (roomID != null) {
                    SoloLive.getInstance().changeRoomByID(this, roomID!!, true)
                }
            }

            //查看全部成员
            R.id.sl_familymembernum_fd -> {
                if (roomID != null) {
                    LauncherHelper.startActivity(
                        this,
                        FamilyMemberListActivity::class.java,
                        Bundle().apply {
                            putInt("bundle_roomid", roomID!!)
                            // Opens the full member list in remove-member mode. Note that
                            // "bundle_role" may be null if data has not loaded.
                            putSerializable(
                                "bundle_type",
                                FamilyMemberListActivity.OperationType.REMOVEMEMBER
                            )
                            putSerializable("bundle_role", familyData?.roleType)
                            putBoolean("bundle_status", false)
                        })
                }
            }

            //修改资料
            R.id.sl_editinfo_fd -> {
                LauncherHelper.startActivity(
                    this, CreateFamilyActivity::class.java, Bundle().apply {
                        // Hands the current family to CreateFamilyActivity for editing. A null
                        // familyData is passed as null.
                        putSerializable("bundle_bean", familyData as Serializable?)
                    })
            }
        }

    }


    /**
     * In manager mode, shows the dissolve/quit popup. Otherwise, opens FamilyManagerActivity for
     * this room.
     */
    override fun onRightClick(view: View?) {
        super.onRightClick(view)

        SLLogger.kklog("isManager:${isManager}")
        //点击菜单
        if (isManager == true) {

            // roleType is set only after showUIInfo, so taps before loading are ignored.
            if (roleType == null) {
                return
            }

            if (view != null) {

                if (familyData?.detailInfo?.familyStatus != null) {

                }

                // The label matches the confirm dialog: dissolve for a leader, quit for any other
                // role.
                operateBtn?.text =
                    if (roleType == Enum.CommonEnum.FamilyRoleType.ROLE_LEADER)
                        getString(R.string.sl_dissolve_family) else
                        getString(R.string.sl_quit_family)

                // Anchored to the window's top right, 10dp in from the edge and 70dp down.
                familyOperatePW?.showAtLocation(
                    view, Gravity.RIGHT or Gravity.TOP, dp2px(10f), dp2px(70f)
                )

            }

        } else {
            LauncherHelper.startActivity(
                this, FamilyManagerActivity::class.java, Bundle().apply {
                    // Falls back to room id 0 when no id came in.
                    putInt("bundle_roomid", roomID ?: 0)
                    putBoolean("bundle_type", true)
                }
            )
        }
    }


    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when (events.code) {
            Events.EVENT_SDK_NOTIFY_MYFAMILY -> {
                // User info is refreshed first, so the isMyFamily and apply checks in showUIInfo
                // see updated membership when initData re-renders.
                UserManager.refreshUserInfo {
                    initData()
                }
            }
            else -> {}
        }
    }
}
