/*
 * Shows a family management screen for one family room and routes its buttons to the related
 * family screens and requests. The room id and an initial manager flag come from the intent's
 * "bundle" extra in initView; initData then sends two requests, one for the family details and one
 * for the first page of members. The details response fills the shared fields familyData, roleType
 * and isManager, which the click handlers later read. The same role decides the label of the
 * quit/dissolve button and which groups of controls are visible, and the screen closes when the
 * family is not the current user's. A my-family event makes the screen refresh the user info and
 * then load everything again.
 */
package com.pelmetra.core.family.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilymanagerBinding
import com.pelmetra.core.family.adapter.MemberManagerListManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.ui.activity.FamilyFundActivity
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.dialog.DialogManager.OnDialogListener
import java.util.HashMap
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType
import xuwu.solo.room.Family.ApplyJoinFamilyRequest
import xuwu.solo.room.Family.FamilyInfoRequest
import xuwu.solo.room.Family.FamilyInfoResponse
import xuwu.solo.room.Family.FamilyInfoResponseData
import xuwu.solo.room.Family.FamilyUserListRequest
import xuwu.solo.room.Family.FamilyUserListResponse
import xuwu.solo.room.Family.FamilyUserListResponseDataList
import xuwu.solo.room.Family.QuitRemoveFamilyRequest

//家族管理
class FamilyManagerActivity : SLSimpleActivity<SlActivityFamilymanagerBinding>(),
    View.OnClickListener {

    /**
     * Holds the last loaded family details; it stays null until the detail request succeeds, so
     * handlers that read it before then pass null or fall back to defaults.
     */
    private var familyData: FamilyInfoResponseData? = null//家族详情
    /**
     * Room id from the intent; it is null when the "bundle" extra is missing, and then initData
     * sends no requests.
     */
    var roomID: Int? = null
    /**
     * Current user's role in this family, taken from the detail response; the exit handler does
     * nothing while it is null.
     */
    private var roleType: FamilyRoleType? = null
    /**
     * Starts from the intent flag and is replaced by a value derived from the role once details
     * load.
     */
    private var isManager: Boolean? = false

    /**
     * Created on first use, so initView can attach it to the list and register its item manager
     * before any data arrives.
     */
    private val memberListAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * Tells the base activity which view in the layout is the title bar.
     */
    override fun titleBarID(): Int {
        return R.id.sl_titlebar_fd
    }

    override fun initView() {
        // Bundle.getInt returns 0 when the key is absent, so a bundle without "bundle_roomid"
        // gives room 0 rather than null.
        this.roomID = this.intent.getBundleExtra("bundle")?.getInt("bundle_roomid")
        this.isManager = this.intent.getBundleExtra("bundle")?.getBoolean("bundle_type", false)
        // Routes clicks on all of these views to this activity's onClick.
        setViewClick(
            this, this, binding.slFamilyjoinapplyFd,//入族申请
            binding.slExitfamilyFd,//解散退出家族
            binding.slFamilymembernumFd, //家族成员
            binding.slFamilyjoinapplyFd, //入族申请入口
            binding.slEditinfoFd,//修改家族信息
            binding.slFamilylevelbtnFd, //家族等级
            binding.slFamilysalaryFd, //家族工资设置
            binding.slWelcomespeechFd,//欢迎语
            binding.slPositionmanagerFd,//职位管理
            binding.slFamilycallbtn,//召集令
            binding.slFamilyfundFd //家族基金入口
        )

        // The member preview list scrolls horizontally.
        binding.slMemberrvFd.let {
            it.adapter = memberListAdapter
            it.layoutManager = LinearLayoutManager(this).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            // Maps member list items to MemberManagerListManager, which the adapter uses to render
            // those items.
            memberListAdapter.register(
                FamilyUserListResponseDataList::class.java, MemberManagerListManager()
            )
        }
        // Attaches the member click handler after the adapter exists.
        this.initListener()
    }

    override fun initData() {
        // The call-up group is shown only when the system config has been loaded; its button later
        // reads bossUrl from that same config.
        if (SLConstant.getSysConfigData() != null) {
            binding.slFamilycallgroup.visibility = View.VISIBLE
        }
        // Hides the title bar's right view on this screen.
        this.binding.slTitlebarFd.rightView.visibility = View.GONE
        // Both requests are sent only when a room id was passed in.
        this.roomID?.let { roomID ->
            val builder = FamilyInfoRequest.newBuilder().apply {
                this.roomId = roomID
                this.userId = SLPreference.fetchUserID()
            }
            val request = builder.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOM_FAMILY_DETAIL_INFO,
                request.toByteArray(),
                {
                    // Replaces the stored details; the click handlers see the new values from this
                    // point.
                    this.familyData = FamilyInfoResponse.parseFrom(it).data
                    SLLogger.kklog("familyData:${NetWorkManager.getInstance().jsonFormat(this.familyData!!)}")
                    this.familyData?.apply {
                        // Copies the response role into the activity field that the exit handler
                        // reads.
                        this@FamilyManagerActivity.roleType = this.roleType//当前用户的角色
                        // The leader sees the dissolve label; every other role sees the quit
                        // label.
                        this@FamilyManagerActivity.binding.slExitfamilyFd.text =
                            if (this@FamilyManagerActivity.roleType == FamilyRoleType.ROLE_LEADER) {
                                this@FamilyManagerActivity.getString(
                                    R.string.sl_dissolve_family
                                )
                            } else {
                                this@FamilyManagerActivity.getString(
                                    R.string.sl_quit_family
                                )
                            }
                        // Set to true for any role whose enum number is above 1, which overwrites
                        // the flag read from the intent.
                        this@FamilyManagerActivity.isManager = this.roleType.number > 1
                        // Fills the name, level icon and cover from the detail info; the cover
                        // corners use the 12 size dimension.
                        this@FamilyManagerActivity.binding.slFamilynameFd.text = this.detailInfo.name
                        GlideUtil.loadImageView(
                            this@FamilyManagerActivity,
                            this@FamilyManagerActivity.binding.slFamilylevelFd,
                            this.detailInfo.smallImage
                        )
                        GlideUtil.loadCornerImage(
                            this@FamilyManagerActivity,
                            this@FamilyManagerActivity.binding.slFamilycoverFd,
                            this.detailInfo.image,
                            this@FamilyManagerActivity.resources.getDimensionPixelSize(R.dimen.sl_dimen_size_12)
                        )
                        //本人所在的家族
                        if (UserManager.isMyFamily(this.detailInfo.roomId)) {
                            // Leader sees both groups, sub-group role sees only the sub-group
                            // controls, and any other role sees neither.
                            when (this.roleType) {
                                FamilyRoleType.ROLE_LEADER -> {
                                    this@FamilyManagerActivity.binding.slLeadergroup.visibility = View.VISIBLE
                                    this@FamilyManagerActivity.binding.slSubgroupgroup.visibility = View.VISIBLE
                                }
                                FamilyRoleType.ROLE_SUBGROUP -> {
                                    this@FamilyManagerActivity.binding.slLeadergroup.visibility = View.GONE
                                    this@FamilyManagerActivity.binding.slSubgroupgroup.visibility = View.VISIBLE
                                }
                                else -> {
                                    this@FamilyManagerActivity.binding.slLeadergroup.visibility = View.GONE
                                    this@FamilyManagerActivity.binding.slSubgroupgroup.visibility = View.GONE
                                }
                            }

                        } else {
                            this@FamilyManagerActivity.finish()
                        }
                    }
                },
                { code, msg, tag -> })

            val userListBuilder = FamilyUserListRequest.newBuilder().apply {
                this.roomId = roomID
                this.page = 0
                // Asks for page 0 with a limit of 5, so the horizontal preview shows at most five
                // members.
                this.limit = 5
            }
            val userListRequest = userListBuilder.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOM_FAMILY_USER_LIST,
                userListRequest.toByteArray(),
                {
                    val response = FamilyUserListResponse.parseFrom(it).data
                    // Replaces the adapter's items with the returned list; failures leave the
                    // previous items in place.
                    this.memberListAdapter.setDataItems(response.listList.asArrayList())
                },
                { code, msg, tag -> })
        }

    }

    private fun initListener() {
        this.memberListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseViewHolder: BaseViewHolder?) {
                // Treats each clicked item as a member entry and opens that member's personal info
                // screen by user id.
                val familyMember = baseViewHolder?.itemData as FamilyUserListResponseDataList
                SoloLive.getInstance()
                    .launcherPersonalInfoActivity(this@FamilyManagerActivity, familyMember.userId)
            }
        })
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            // Enters the family room when a room id is known.
            R.id.sl_enterroombtn_fd -> {//立即前往
                if (this.roomID != null) {
                    SoloLive.getInstance().changeRoomByID(this, this.roomID as Int, true)
                }
            }
            // Needs both role and room id, so it does nothing until the details have loaded.
            R.id.sl_exitfamily_fd -> {//退出家族或者解散家族
                if (this.roleType != null && this.roomID != null) {
                    // The confirm title matches the button label: dissolve for the leader, quit
                    // otherwise.
                    val title = if (this.roleType == FamilyRoleType.ROLE_LEADER) {
                        this.getString(R.string.sl_confirm_dissolve_family)
                    } else {
                        this.getString(R.string.sl_confirm_quite_family)
                    }
                    DialogManager.showSLConfirmDialog(
                        null,
                        title,
                        this.getString(R.string.sl_think),
                        this.getString(R.string.sl_confirm),
                        object : OnDialogListener {
                            // The quit/remove request is sent from the dialog listener's onCancel
                            // callback, with the current user id and this room id.
                            override fun onCancel() {
                                super.onCancel()
                                val builder = QuitRemoveFamilyRequest.newBuilder()
                                builder.roomId = this@FamilyManagerActivity.roomID!!
                                builder.userId = SLPreference.fetchUserID()
                                val request = builder.build()
                                NetWorkManager.getInstance().sentRequest(
                                    ApiUrl.ROOM_FAMILY_QUIT_REMOVE,
                                    request.toByteArray(),
                                    {
                                        // The user info is refreshed before the my-family event is
                                        // sent and the screen closes, so anything that handles the
                                        // event sees the updated membership; on failure the server
                                        // message is shown as a toast.
                                        UserManager.refreshUserInfo {
                                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
                                            this@FamilyManagerActivity.finish()
                                        }
                                    },
                                    { code, msg, tag ->
                                        ExceptionHandle.toast(msg)
                                    })
                            }
                        }, supportFragmentManager
                    )
                }
            }
            R.id.sl_familymembernum_fd -> { //家族成员
                if (this.roomID != null) {
                    // Opens the member list in remove-member mode, passing the role and the
                    // serialized details; both are null if the details have not loaded yet.
                    LauncherHelper.startActivity(this,
                        FamilyMemberListActivity::class.java,
                        Bundle().apply {
                            this.putInt("bundle_roomid", this@FamilyManagerActivity.roomID as Int)
                            this.putSerializable(
                                "bundle_type", FamilyMemberListActivity.OperationType.REMOVEMEMBER
                            )
                            this.putSerializable("bundle_role", this@FamilyManagerActivity.familyData?.roleType)
                            this.putBoolean("bundle_status", true)
                            this.putByteArray(
                                "bundle_bean",
                                this@FamilyManagerActivity.familyData?.toByteArray()
                            )
                        })
                }
            }
            R.id.sl_applyjoinbtn_fd -> {//申请加入家族
                // Sends a join request for the loaded family; it does nothing before the details
                // arrive.
                this.familyData?.let { data ->
                    val build = ApplyJoinFamilyRequest.newBuilder()
                    build.roomId = data.detailInfo.roomId
                    val request = build.build()
                    NetWorkManager.getInstance().sentRequest(
                        ApiUrl.ROOM_FAMILY_APPLY_JOIN,
                        request.toByteArray(),
                        {
                            // After a successful join it enters the room only when the detail info
                            // has familyStatus set, and then it sends the my-family event in every
                            // case.
                            if (data.detailInfo.familyStatus) {
                                SoloLive.getInstance()
                                    .changeRoomByID(this, data.detailInfo.roomId, true)
                            }
                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
                        },
                        { code, msg, tag ->
                            if (code == CodeOuterClass.Code.ErrorCode.FAMILY_HAS_BEEN_DISSOLVED) {
                                DialogManager.showSLTipDialog(
                                    msg,
                                    this.getString(R.string.sl_i_know),
                                    supportFragmentManager
                                )
                            }
                        })
                }
            }
            R.id.sl_familyjoinapply_fd -> {//入族申请
                // Returns from onClick entirely when the room id or details are missing, so the
                // apply list always gets a real room id and status.
                if (this.roomID == null || this.familyData==null) return
                LauncherHelper.startActivity(this,
                    FamilyApplyListActivity::class.java,
                    Bundle().apply {
                        this.putInt("bundle_roomid", this@FamilyManagerActivity.roomID!!)
                        this.putBoolean("bundle_status", this@FamilyManagerActivity.familyData!!.detailInfo!!.familyStatus)
                    }
                )
            }
            R.id.sl_editinfo_fd -> {//修改家族信息入口
                // Passes the details object itself as a Serializable, while the member list
                // screens get a byte array made with toByteArray.
                LauncherHelper.startActivity(this,
                    CreateFamilyActivity::class.java,
                    Bundle().apply {
                        this.putSerializable("bundle_bean", this@FamilyManagerActivity.familyData)
                    })
            }
            R.id.sl_familylevelbtn_fd -> {//家族等级入口
                // A missing room id is sent as 0 instead of skipping the launch, and the salary
                // and welcome screens do the same.
                LauncherHelper.startActivity(this,
                    FamilyLevelActivity::class.java,
                    Bundle().apply {
                        this.putInt("bundle_id", this@FamilyManagerActivity.roomID ?: 0)
                    })
            }
            R.id.sl_familysalary_fd -> {//家族工资
                LauncherHelper.startActivity(this,
                    FamilySalaryActivity::class.java,
                    Bundle().apply {
                        this.putInt("bundle_id", this@FamilyManagerActivity.roomID ?: 0)
                    })
            }
            R.id.sl_welcomespeech_fd -> {//欢迎语
                LauncherHelper.startActivity(this,
                    SetWelcomeSpeechActivity::class.java,
                    Bundle().apply {
                        this.putInt("bundle_id", this@FamilyManagerActivity.roomID ?: 0)
                        // The welcome flag falls back to false when the details have not loaded.
                        this.putBoolean("bundle_status", this@FamilyManagerActivity.familyData?.imMsgWelcome ?:false)
                    })
            }
            R.id.sl_positionmanager_fd -> {//职位管理
                if (this.roomID != null) {
                    // Same member list screen as above but in position-manager mode, with
                    // isManager (false if null) as the status flag.
                    LauncherHelper.startActivity(this,
                        FamilyMemberListActivity::class.java,
                        Bundle().apply {
                            this.putInt("bundle_roomid", this@FamilyManagerActivity.roomID!!)
                            this.putSerializable(
                                "bundle_type", FamilyMemberListActivity.OperationType.POSITIONMANAGER
                            )
                            this.putSerializable("bundle_role", this@FamilyManagerActivity.familyData?.roleType)
                            this.putBoolean("bundle_status", this@FamilyManagerActivity.isManager?:false)
                            this.putByteArray(
                                "bundle_bean",
                                this@FamilyManagerActivity.familyData?.toByteArray()
                            )
                        })
                }

            }
            R.id.sl_familycallbtn -> {//召集令
                // Opens the boss URL from the system config in a web view for this room, with an
                // empty title; nothing happens when the config or the URL is null.
                SLConstant.getSysConfigData()?.bossUrl?.let { url ->
                    SoloLive.getInstance()
                        .launcherWebViewActivity(this,  url, "", this.roomID!!
                        )
                }
            }
            //家族基金入口
            R.id.sl_familyfund_fd -> {
                // Logs a Umeng event named family_fund_enter with a fixed type attribute before
                // opening the fund screen.
                val attr = HashMap<String, Any>()
                attr["type"] = "家族管理-家族基金入口"
                MobclickAgent.onEventObject(this, "family_fund_enter", attr)

                // The fund screen gets the room id from the fetched user's own family info, not
                // from this screen's roomID.
                UserManager.fetchUserInfo {
                    LauncherHelper.startActivity(this,
                        FamilyFundActivity::class.java,
                        Bundle().apply {
                            this.putInt("bundle_roomid", it.familyInfo.roomId)
                        })
                }
            }
        }
    }

    /**
     * Reacts to the my-family event, including the one this screen sends after a join, by
     * refreshing user info and then running initData again, which reloads the details, the
     * visibility and the member preview.
     */
    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when (events.code) {
            Events.EVENT_SDK_NOTIFY_MYFAMILY -> {
                UserManager.refreshUserInfo {
                    this.initData()
                }
            }
            else -> {}
        }
    }
}
