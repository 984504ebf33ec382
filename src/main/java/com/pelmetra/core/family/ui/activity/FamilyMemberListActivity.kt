/*
 * Shows a family room's members grouped by role and lets privileged users remove a member or open
 * a role appointment dialog for one. initView reads the room id, mode, viewer role and serialized
 * family info from the launching intent, then configures the pull-to-refresh list and title bar.
 * onRefresh and initFamilyMemberData fetch up to 1000 members, group them under role header
 * strings and feed headers and member builders into one adapter. Taps flow back through clickItem
 * and callToTask from FamilyMemberManager. In remove mode, the selected user id is kept in the
 * companion selectUserList until onRightClick sends the removal request.
 */
package com.pelmetra.core.family.ui.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilymemberlistBinding
import com.pelmetra.core.family.adapter.FamilyMemberManager
import com.pelmetra.core.family.adapter.FamilyMemberTitleManager
import com.pelmetra.core.family.listener.OnFamilyMemberClickListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.KeyboardUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.pinnedheader.PinnedHeaderItemDecoration
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType
import xuwu.solo.room.Family
import xuwu.solo.room.Family.FamilyCallUserRequest
import xuwu.solo.room.Family.FamilyUserListRequest
import xuwu.solo.room.Family.FamilyUserListResponse
import xuwu.solo.room.Family.FamilyUserListResponseDataList
import xuwu.solo.room.Family.QuitRemoveFamilyRequest

/**
 *
 *@Description:家族成员列表
 */
class FamilyMemberListActivity :
    SLSimpleActivity<SlActivityFamilymemberlistBinding>(),
    OnLoadMoreListener, OnRefreshListener,
    OnFamilyMemberClickListener {
    /**
     * Read from the launch bundle in initView; while null, every list load is skipped and the
     * removal request's roomID!! throws.
     */
    internal var roomID: Int? = null
    private var operationType: OperationType? = null
    /**
     * Serialized FamilyInfoResponseData; it is parsed once in initView into familyData, whose
     * roleType is the viewer's role used as the permission threshold in clickItem.
     */
    private var familyByteArray: ByteArray? = null
    private var familyData: Family.FamilyInfoResponseData? = null
    private var familyRoleType: FamilyRoleType? = null
    /**
     * Overwritten in initView by getBoolean; with no "bundle" extra it becomes null, which hides
     * the title bar's right view just as false does.
     */
    private var isManager: Boolean? = false
    /**
     * Per-role seat counts copied from familyData; getRoleNum reads the subgroup and elders limits
     * from here.
     */
    private val roleNums = arrayListOf<Family.RoleNum>()
    private val memberListAdapter by lazy { BaseItemAdapter() }
    /**
     * Sent as the search filter by onRefresh; it is set on the IME search action and reset to
     * empty when the box is cleared.
     */
    private var searchContent = ""
    private val familyMemberManager by lazy { FamilyMemberManager(this, this) }
    /**
     * Reset to 0 before each full load and incremented after each successful response, so
     * onLoadMore asks for the next page.
     */
    private var fPage = 0
    /**
     * Stays false until the right title is clicked in REMOVEMEMBER mode; clickItem only selects
     * members while it is true.
     */
    private var isEditMode = false

    override fun titleBarID(): Int = R.id.sl_titlebar_fml

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // Every launch value comes from the nested "bundle" extra, so with that extra missing the
        // nullable fields stay null and the screen falls back to the member-list title with no
        // right button.
        roomID = intent.getBundleExtra("bundle")?.getInt("bundle_roomid")
        operationType = intent.getBundleExtra("bundle")?.getSerializable("bundle_type") as OperationType?
        familyRoleType = intent.getBundleExtra("bundle")?.getSerializable("bundle_role") as FamilyRoleType?
        familyByteArray = intent.getBundleExtra("bundle")?.getByteArray("bundle_bean")
        isManager = intent.getBundleExtra("bundle")?.getBoolean("bundle_status")
        // parseFrom throws on bytes that are not a valid FamilyInfoResponseData, so the caller
        // must pass a serialized message under "bundle_bean".
        familyByteArray?.let {
            familyData = Family.FamilyInfoResponseData.parseFrom(it)
        }
        familyData?.apply {
            roleNums.clear()
            roleNums.addAll(numListList.asArrayList())
        }
        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
        // Load more is turned off, so in normal use data arrives only through onRefresh and
        // initFamilyMemberData, each fetching one large page.
        binding.slRefresh.slRefreshlayout.setEnableLoadMore(false)
        binding.slRefresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefresh.slRefreshrv.apply {
            layoutManager = LinearLayoutManager(this@FamilyMemberListActivity)
            addItemDecoration(PinnedHeaderItemDecoration())
            adapter = memberListAdapter
        }
        // The adapter picks a row manager by item class: String items render as section headers
        // and member builders as rows, which is why the loaders interleave both types in one list.
        with(memberListAdapter) {
            register(String::class.java, FamilyMemberTitleManager())
            register(Family.FamilyUserListResponseDataList.Builder::class.java, familyMemberManager)
        }
        // Passes the starting mode before any data loads, so the first rows are drawn in non-edit
        // mode.
        familyMemberManager.setEditMode(isEditMode, operationType, familyRoleType)
        titleBar.title = when (operationType) {
            OperationType.POSITIONMANAGER -> getString(R.string.sl_positionmanager)
            else -> getString(R.string.sl_familymember)
        }
        // The right button shows only for a manager of the user's own family in REMOVEMEMBER mode
        // whose role is leader or subgroup; every other combination hides it.
        titleBar.rightView.visibility =
            if (isManager == true && UserManager.isMyFamily(roomID)) {
                if (operationType == OperationType.REMOVEMEMBER) {
                    if (familyRoleType == FamilyRoleType.ROLE_LEADER || familyRoleType == FamilyRoleType.ROLE_SUBGROUP) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // selectUserList lives in the companion and outlives the activity, so clearing it here
        // drops any selection left by an earlier instance.
        selectUserList?.clear()
        // autoRefresh makes the layout call onRefresh, which performs the first load with the
        // current searchContent.
        binding.slRefresh.slRefreshlayout.autoRefresh()
        // A search with blank text only shows a toast; otherwise the keyboard is hidden and a
        // refresh reloads the list filtered by the trimmed text.
        binding.slSearchedtFml.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val etSearch = binding.slSearchedtFml
                    searchContent = etSearch.text.toString().trim()
                    if (searchContent.isNullOrEmptyOrBlank()) {
                        toast(this@FamilyMemberListActivity, getString(R.string.sl_content_emptytip))
                    } else {
                        //点击搜索后，自动隐藏键盘
                        KeyboardUtil.hideKeyboard(etSearch)
                        binding.slRefresh.slRefreshlayout.autoRefresh()
                    }
                }
            }
            // Returning false leaves the editor action unconsumed.
            false
        }
        binding.slSearchedtFml.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the search box reloads the full list right away. initFamilyMemberData
                // always sends an empty search, and searchContent is reset to match.
                if (s?.length == 0) {
                    searchContent = ""
                    initFamilyMemberData()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initFamilyMemberData() {
        // Follows the same steps as onRefresh but always sends an empty search and never finishes
        // the refresh layout, since it is called directly from the text watcher.
        roomID?.let { id ->
            memberListAdapter.clearAllData()
            memberListAdapter.notifyDataSetChanged()
            fPage = 0
            NetWorkManager.instance.sentRequest(
                ApiUrl.ROOM_FAMILY_USER_LIST,
                FamilyUserListRequest.newBuilder().apply {
                    roomId = id
                    page = fPage
                    limit = 1000
                    search = ""
                }.build().toByteArray(), {
                    val data = FamilyUserListResponse.parseFrom(it).data
                    SLLogger.kklog("data:${NetWorkManager.instance.jsonFormat(data)}")
                    // groupBy keeps keys in the order they first appear, so sections follow the
                    // server's order; for example a leader, two elders and one plain member
                    // produce header, row, header, row, row, header, row.
                    data.listList
                        .groupBy {
                            when (it.roleType) {
                                FamilyRoleType.ROLE_LEADER -> getString(R.string.sl_family_leader)
                                FamilyRoleType.ROLE_SUBGROUP -> getString(R.string.sl_family_subgroup)
                                FamilyRoleType.ROLE_ELDERS -> getString(R.string.sl_family_elders)
                                else -> getString(R.string.sl_family_familymember)
                            }
                        }.map {
                            memberListAdapter.addDataItem(it.key + getRoleNum(it.key, it.value.size))
                            it.value.forEach { bean ->
                                memberListAdapter.addDataItem(bean.toBuilder())
                            }
                        }
                    fPage++
                }, { code, errorMsg, e ->
                    ExceptionHandle.toast(errorMsg)
                })
        }
    }

    /**
     * The first click in REMOVEMEMBER mode switches to edit mode and relabels the button; because
     * selections can only be made in edit mode, the dialog opens only on a later click after a
     * member is chosen.
     */
    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        if (operationType == OperationType.REMOVEMEMBER) {
            isEditMode = true
            titleBar.setRightTitle(getString(R.string.sl_remove))
            titleBar.setRightIcon(R.color.color_transparent)
            familyMemberManager.setEditMode(isEditMode, operationType, familyRoleType)
            memberListAdapter.notifyDataSetChanged()
            if (selectUserList?.isNotEmpty() == true) {
                DialogManager.showSLConfirmDialog(titleResid = null, contentResid = getString(R.string.sl_confrim_removemember),
                    cancelResid = getString(R.string.sl_confirm),
                    confrimResid = getString(R.string.sl_think),
                    listener = object : DialogManager.OnDialogListener {
                        // The removal is sent from onCancel, and this dialog passes the sl_confirm
                        // text as cancelResid while sl_think goes to confrimResid.
                        override fun onCancel() {
                            super.onCancel()
                            NetWorkManager.instance.sentRequest(
                                ApiUrl.ROOM_FAMILY_QUIT_REMOVE,
                                QuitRemoveFamilyRequest.newBuilder().apply {
                                    roomId = roomID!!
                                    // Only the first id is sent; clickItem keeps at most one id in
                                    // the list.
                                    userId = selectUserList?.get(0)!!
                                }.build().toByteArray(),
                                {
                                    // The broadcast reaches onEventWithMain in any listening
                                    // screen, including other instances of this one, which then
                                    // refresh before this instance closes.
                                    ChannelBus.instance.send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
                                    finish()
                                }, { code, errorMsg, e -> })
                        }
                    }, fragmentManager = supportFragmentManager)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRefresh(refreshLayout: RefreshLayout) {
        roomID?.let { id ->
            memberListAdapter.clearAllData()
            memberListAdapter.notifyDataSetChanged()
            fPage = 0
            NetWorkManager.instance.sentRequest(
                ApiUrl.ROOM_FAMILY_USER_LIST,
                FamilyUserListRequest.newBuilder().apply {
                    roomId = id
                    page = fPage
                    limit = 1000
                    search = searchContent
                }.build().toByteArray(), {
                    val data = FamilyUserListResponse.parseFrom(it).data
                    SLLogger.kklog("data:${NetWorkManager.instance.jsonFormat(data)}")
                    data.listList
                        .groupBy {
                            when (it.roleType) {
                                FamilyRoleType.ROLE_LEADER -> getString(R.string.sl_family_leader)
                                FamilyRoleType.ROLE_SUBGROUP -> getString(R.string.sl_family_subgroup)
                                FamilyRoleType.ROLE_ELDERS -> getString(R.string.sl_family_elders)
                                else -> getString(R.string.sl_family_familymember)
                            }
                        }.map {
                            memberListAdapter.addDataItem(it.key + getRoleNum(it.key, it.value.size))
                            it.value.forEach { bean ->
                                memberListAdapter.addDataItem(bean.toBuilder())
                            }
                        }
                    fPage++
                    try {
                        if (data.listList.isEmpty()) {
                            refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            refreshLayout.finishRefresh()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, { code, errorMsg, e ->
                    try {
                        refreshLayout.finishRefreshWithNoMoreData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
        }
    }

    private fun getRoleNum(roleName: String, currentNum: Int): String {
        // Builds the count suffix for a section header; for example, two subgroup members with a
        // subgroup limit of 3 give "(2/3)", appended to the role name. Remove mode and other roles
        // get no suffix.
        return if (operationType == OperationType.REMOVEMEMBER) {
            ""
        } else {
            when {
                roleName == getString(R.string.sl_family_subgroup) -> {
                    "($currentNum/${roleNums.filter { it.roleType == FamilyRoleType.ROLE_SUBGROUP }[0].num})"
                }

                roleName == getString(R.string.sl_family_elders) -> {
                    "($currentNum/${roleNums.filter { it.roleType == FamilyRoleType.ROLE_ELDERS }[0].num})"
                }

                else -> {
                    ""
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Requests the next page of 200 with no search field set, using the fPage left by the
        // previous load.
        roomID?.let { id ->
            NetWorkManager.instance.sentRequest(
                ApiUrl.ROOM_FAMILY_USER_LIST,
                FamilyUserListRequest.newBuilder().apply {
                    roomId = id
                    page = fPage
                    limit = 200
                }.build().toByteArray(), {
                    val data = FamilyUserListResponse.parseFrom(it).data
                    val objList = arrayListOf<Family.FamilyUserListResponseDataList.Builder>()
                    data.listList.forEach { bean ->
                        objList.add(bean.toBuilder())
                    }
                    // setDataItems is given only member builders, with no header strings, for this
                    // page.
                    memberListAdapter.setDataItems(objList)
                    fPage++
                    if (data.listList.isEmpty()) {
                        refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        refreshLayout.finishRefresh()
                    }
                }, { code, errorMsg, e -> })
        }
    }

    /**
     * 内容点击事件
     * @param data FamilyUserListResponseDataList.Builder
     */
    override fun clickItem(data: FamilyUserListResponseDataList.Builder) {
        // In edit mode a non-leader can be toggled into the single-slot selection, unless it is
        // the current user or its role number is not below the viewer's. Outside edit mode, or for
        // a leader row, the tap opens the member's profile.
        if (operationType == OperationType.REMOVEMEMBER) {
            if (isEditMode && data.roleType != FamilyRoleType.ROLE_LEADER) {
                SLLogger.kklog("clickItem1:${data.roleType.number}")
                SLLogger.kklog("clickItem2:${familyData?.roleType?.number}")
                SLLogger.kklog("clickItem3:${data.roleType.number >= (familyData?.roleType?.number ?: 0)}")
                if (UserManager.isCurrentUser(data.userId)) {
                    toast(this, getString(R.string.sl_cannot_operate_this_member))
                } else {
                    // The threshold falls back to 0 when familyData or its role is missing, so
                    // then every member with a non-negative role number is refused.
                    if (data.roleType.number >= (familyData?.roleType?.number ?: 0)) {
                        toast(this, getString(R.string.sl_cannot_operate_this_member))
                    } else {
                        // Tapping the selected member clears it; tapping another replaces the
                        // previous choice, so the list never holds more than one id.
                        if (selectUserList.contains(data.userId)) {
                            selectUserList?.remove(data.userId)
                        } else {
                            selectUserList?.clear()
                            selectUserList?.add(data.userId)
                        }
                        memberListAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                SoloLive.instance.launcherPersonalInfoActivity(this, data.userId)
            }
        } else {
            // This branch covers POSITIONMANAGER and a null mode, applying the same self and
            // role-number checks before offering the appointment dialog.
            SLLogger.kklog("roleType1:${data.roleType.number}")
            SLLogger.kklog("roleType2:${familyData?.roleType?.number ?: 0}")
            SLLogger.kklog("roleType3:${data.roleType.number <= (familyData?.roleType?.number ?: 0)}")
            if (UserManager.isCurrentUser(data.userId)) {
                toast(this, getString(R.string.sl_cannot_operate_this_member))
            } else {
                if (data.roleType.number >= (familyData?.roleType?.number ?: 0)) {
                    toast(this, getString(R.string.sl_cannot_operate_this_member))
                } else {
                    // The dialog receives a built copy of the member and the viewer's role, which
                    // is null when familyData is missing.
                    DialogManager.showFamilyAppointmentDialog(
                        roomID,
                        data.build(),
                        familyData?.roleType,
                        supportFragmentManager
                    )
                }
            }
        }
    }

    /**
     * 一键召集点击事件
     * @param position Int
     * @param data FamilyUserListResponseDataList.Builder
     */
    override fun callToTask(position: Int, data: FamilyUserListResponseDataList.Builder) {
        // Records an analytics event, then asks the server to notify this user; success disables
        // calling again on this builder and rebinds only its row with a payload.
        MobclickAgent.onEvent(this, "family_call")
        NetWorkManager.instance.sentRequest(
            ApiUrl.ROOM_FAMILY_CALL_USER,
            FamilyCallUserRequest.newBuilder().apply {
                userId = data.userId
            }.build().toByteArray(), {
                ExceptionHandle.toast("消息已发送")
                // Mutates the builder passed in by the row, so the change shows after
                // notifyItemChanged only if the adapter holds that same builder.
                data.isCanCall = false
                memberListAdapter.notifyItemChanged(position, "1")
            }, { code, errorMsg, e ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when (events.code) {
            // A family change event restarts the refresh, which reloads all sections with the
            // current search.
            Events.EVENT_SDK_NOTIFY_MYFAMILY -> {
                binding.slRefresh.slRefreshlayout?.apply {
                    autoRefresh()
                }
            }
            else -> {}
        }
    }

    enum class OperationType {
        REMOVEMEMBER,//移除成员
        POSITIONMANAGER //职位管理
    }

    companion object {
        /**
         * Shared by every instance in the process; initData clears it and clickItem keeps it to
         * zero or one user id.
         */
        val selectUserList: ArrayList<Int> by lazy {
            arrayListOf<Int>()
        }
    }
}
