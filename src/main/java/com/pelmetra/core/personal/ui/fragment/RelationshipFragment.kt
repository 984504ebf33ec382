/*
 * Fills a profile's relationship tab with a couple card, sworn, teacher and attendant rows, and a
 * family or room card. The user ID passed to the constructor drives every relation request, and
 * the user info stored by setData drives the family section. initView binds click handlers and the
 * three horizontal adapters. initData then sends one relation-info request, whose callback fills
 * the card and lists, and synchronously redraws the family section from the stored data. Tapping
 * the couple card, avatar or list entries jumps to pages, shows toasts, or chains a permission
 * request before an apply request or the proposal screen.
 */
package com.pelmetra.core.personal.ui.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.ui.activity.ProposalActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlFragmentRelationshipBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.personal.adapter.RelationshipAttendantListManager
import com.pelmetra.core.personal.adapter.RelationshipListLastManager
import com.pelmetra.core.personal.adapter.RelationshipListManager
import com.pelmetra.core.personal.adapter.RelationshipListNoOneManager
import com.pelmetra.core.personal.bean.RelationshipLastBean
import com.pelmetra.core.personal.bean.RelationshipNoOneBean
import com.pelmetra.core.personal.ui.dialog.SwornBuildDialog
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.subString
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.RelationEnum.LoverStatusType
import xuwu.solo.enums.Enum.RelationEnum.RingType
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus
import xuwu.solo.relation.Lover
import xuwu.solo.relation.Sworn
import xuwu.solo.user.User

/**
 * 关系
 */
class RelationshipFragment(var userID: Int? = 0) : SLSimpleFragment<SlFragmentRelationshipBinding>(),
    View.OnClickListener {

    /**
     * User info for the family section, set only through setData. While it is null, showRoomInfo
     * draws nothing and the family taps do nothing.
     */
    private var data: User.InfoResponseData? = null
    /**
     * Uses the lazily created adapters, so the first access here builds them. Each list scrolls
     * horizontally in its own LinearLayoutManager.
     */
    override fun initView() {
        activity?.setViewClick(
            this, binding.slExplainbtn, binding.slAttendant, binding.slMyfamilyFp.slApplybtnFl,
            binding.slMyfamilyFp.slFamilyitemFl
        )

        binding.slSwornRv.adapter = swornAdapter
        binding.slSwornRv.layoutManager =LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        binding.slTeacherRv.adapter = teacherAdapter
        binding.slTeacherRv.layoutManager =LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        binding.slAttendantRv.adapter = attendantAdapter
        binding.slAttendantRv.layoutManager =LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        // The teacher and sworn rows share the same three item managers. Each manager is chosen by
        // the bean class of an item: real users, the trailing add entry, or the lone placeholder
        // shown when the list is empty.
        teacherAdapter.register(User.RcInfoResponseData::class.java, RelationshipListManager(mContext))
        teacherAdapter.register(RelationshipLastBean::class.java, RelationshipListLastManager(mContext))
        teacherAdapter.register(RelationshipNoOneBean::class.java, RelationshipListNoOneManager(mContext))

        swornAdapter.register(User.RcInfoResponseData::class.java, RelationshipListManager(mContext))
        swornAdapter.register(RelationshipLastBean::class.java, RelationshipListLastManager(mContext))
        swornAdapter.register(RelationshipNoOneBean::class.java, RelationshipListNoOneManager(mContext))

        // The attendant row registers only the user type, because showAttendantList never adds a
        // trailing or placeholder bean.
        attendantAdapter.register(User.RcInfoResponseData::class.java, RelationshipAttendantListManager(mContext))
        binding.slMyfamilyFp.slFamilyitemFl.apply{
            this.background = ContextCompat.getDrawable(mContext,
                R.mipmap.sl_f_familyitembg
            )
            // Opens family detail for the stored family's room. This listener makes the view
            // clickable again, so showRoomInfo must run afterwards for its isClickable setting to
            // hold.
            setOnClickListener {
                data?.familyInfo?.let { familyData ->
                    SoloLive.getInstance().launcherFamilyDetailActivity(mContext,familyData.roomId,childFragmentManager)
                }
            }
        }
    }

    /**
     * Runs again on each refresh event. The request result arrives later through its callback, but
     * showRoomInfo applies at once from whatever setData stored last.
     */
    override fun initData() {
        getRelationship()
        showRoomInfo()
    }

    /**
     * 显示用户首页族的信息
     */
    private fun showRoomInfo() {
        // If setData has not been called yet, the section keeps its layout defaults.
        if (data == null) {
            return
        }
        // When attr is true, the family item is made non-clickable and the card is labelled as
        // room info rather than family info.
        binding.slMyfamilyFp.slFamilyitemFl.isClickable = !data!!.attr
        // The no-room layout is shown only when both are true: the user has not joined a family
        // and attr is false. For example, attr false with any non-joined status takes this branch
        // and returns before any family fields are bound.
        if (data?.familyStatus != JoinFamilyStatus.STATUS_ALREADY_JOIN && !data!!.attr) {
            binding.slFamilyinfo.visibility = View.GONE
            binding.slMyfamily.visibility = View.GONE
            binding.slNoroominfoCl.visibility = View.VISIBLE
            return
        } else {
            binding.slMyfamily.visibility = View.VISIBLE
            binding.slNoroominfoCl.visibility = View.GONE
            binding.slNotjoinfamilyPi.visibility = View.GONE
            binding.slMyfamilyFp.slFamilyitemFl.visibility = View.VISIBLE
            binding.slFamilyinfo.visibility = View.VISIBLE
            binding.slMyfamilyFp.slApplybtnFl.apply {
                text = getString(R.string.sl_enter_chatroom)
                this.background = ContextCompat.getDrawable(mContext,
                    R.drawable.shape_7f8eff_15
                )
                this.setTextColor(ContextCompat.getColor(mContext, R.color.color_white))
            }
            // This branch runs when the user has joined, when attr is true, or both. The label
            // depends only on attr.
            binding.slFamilyinfo.text = if (data!!.attr) {
                getString(R.string.sl_roominfo)
            } else {
                getString(R.string.sl_familyinfo)
            }
        }
        // Nothing below runs when familyInfo is null, so earlier images and texts stay on the
        // views.
        data?.familyInfo?.let {
            binding.slMyfamilyFp.slFamilycoverFl.apply {
                GlideUtil.loadCornerImage(
                    mContext, this, it.image,
                    resources.getDimensionPixelSize(R.dimen.sl_dimen_size_12)
                )
            }
            GlideUtil.loadImageView(mContext, binding.slMyfamilyFp.slFamilylevelFl, it.smallImage)
            if (isNotEmptyOrBlank(it.iconUrl)) {
                binding.slMyfamilyFp.slRoomtypeFl.visibility = View.VISIBLE
                GlideUtil.loadImageView(
                    mContext, binding.slMyfamilyFp.slRoomtypeFl,
                    it.iconUrl
                )
            } else {
                binding.slMyfamilyFp.slRoomtypeFl.visibility = View.GONE
            }

            // The name goes through subString with a limit of 6. The hot value is formatted by
            // getFormatNumByW, and the ID is put into the sl_uid format string.
            binding.slMyfamilyFp.slFamilynameFl.text = subString(it.name, 6)
            binding.slMyfamilyFp.slFamilynumFl.text = "${it.currNum}/${it.maxNum}"
            binding.slMyfamilyFp.slFamilyhotvalueFl.text = it.hot.toString().getFormatNumByW()
            binding.slMyfamilyFp.slFamilydesFl.text = it.introduction
            binding.slMyfamilyFp.slFamilyidFl.text =
                String.format(getString(R.string.sl_uid), it.rid)
            // Member count and gender are shown only for a joined family. A room shown because
            // attr is true, without joining, hides both.
            if (data!!.familyStatus == JoinFamilyStatus.STATUS_ALREADY_JOIN) {
                binding.slMyfamilyFp.slFamilynumFl.visibility = View.VISIBLE
                binding.slMyfamilyFp.slGenderFl.visibility = View.VISIBLE
                binding.slMyfamilyFp.slGenderFl.apply {
                    if (it.manMore) {
                        setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon),null,
                            null,null)
                        this.background = ContextCompat.getDrawable(this.context,
                            R.drawable.shape_ccf3ff_7
                        )
                        text = this.context.getString(R.string.sl_moreman)
                    } else {
                        setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon),null,
                            null,null)
                        this.background = ContextCompat.getDrawable(this.context,
                            R.drawable.shape_ffccdf_7
                        )
                        text = this.context.getString(R.string.sl_morefemale)
                    }
                }
            } else {
                binding.slMyfamilyFp.slGenderFl.visibility = View.GONE
                binding.slMyfamilyFp.slFamilynumFl.visibility = View.GONE
            }
        }
    }

    /**
     * Gives the drawable bounds equal to its minimum size. setCompoundDrawables, unlike the
     * WithIntrinsicBounds variant, draws at whatever bounds are set, so an unbounded icon would
     * not be visible.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        return ContextCompat.getDrawable(mContext, resID)?.apply {
            setBounds(0, 0, this.minimumWidth, this.minimumHeight)
        }
    }

    /**
     * After a sworn status change, an attendant refresh or a marriage refresh, the whole tab is
     * reloaded through initData. All other event codes are ignored here.
     */
    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            //解除兄弟和结束跟班成功, 重新请求主页数据
            Events.EVENT_CHANGE_SWORN_STATUS,
            Events.EVENT_REFRESH_ATTENDANT_INFO,
            Events.EVENT_REFRESH_MARRY_INFO -> {
                initData()
            }
            else -> {}
        }
    }

    /**
     * Fetches all relation data for the profile in one protobuf request and renders it in the
     * callback.
     */
    private fun getRelationship() {
        val requestData = Lover.RelationInfoRequest.newBuilder().apply {
            // Throws if the constructor was given null. The default is 0, not null.
            this.userId = userID!!
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_INFO, requestData.toByteArray(),
            { stream ->
                if (isDetached) return@sentRequest
                // Parse errors and any exception thrown by the show methods are caught and logged.
                // An exception in an earlier step skips the steps after it, so one failure in
                // showCard leaves all three lists unchanged.
                try {
                    val bean = Lover.RelationInfoResponse.parseFrom(stream)
                    // The order is the couple card, sworn list, teacher list, then attendant list.
                    // Each step writes separate views, so order matters only for the
                    // skip-on-exception rule above.
                    bean.data.let {

                        showCard(it.lover)

                        showSwornList(it.swornList, it.swornId)

                        showTeacherList(it.teacherList)

                        showAttendantList(it.attendantList, it.attendantNum)
                    }
                } catch (e: Exception) {
                    Log.e("RelationshipFragment", "relation info", e)
                }
            }, GetRelationshipErrorIgnore
        )
    }

    /**
     * Created on first use in initView, before any data arrives.
     */
    private val swornAdapter: BaseItemAdapter by lazy{ BaseItemAdapter() }
    /**
     * A null list leaves the row as it was. Otherwise at most four users are shown, followed by
     * exactly one extra bean. For example, 6 users give items 0 to 3 plus an add entry, 5 items in
     * all; 3 users give 3 plus an add entry; 0 users give a single placeholder.
     */
    private fun showSwornList(swornList: MutableList<User.RcInfoResponseData>?, swornId: Int) {
        swornList?.let {
            if(it.size > 4){
                val tempList = arrayListOf<User.RcInfoResponseData>()
                for (i in it.indices){
                    if(i >= 4) break
                    tempList.add(it[i])
                }
                swornAdapter.setDataItems(tempList)
            }else{
                swornAdapter.setDataItems(it.asArrayList())
            }

            // The size check uses the full server list, not the trimmed one. An empty list gets
            // the placeholder bean, and any other list gets the add entry.
            if(it.size == 0) {
                swornAdapter.addDataItem(RelationshipNoOneBean(true))
            } else {
                swornAdapter.addDataItem(RelationshipLastBean(true))
            }
            // The listener is reset on every refresh, so the closure uses the swornId from the
            // latest response. Each tap is logged to analytics with type sworn before the branch.
            swornAdapter.setOnItemClickListener { itemVh ->
                if (OnClickUtils.doPreventDoubleClick()) {
                    val params = hashMapOf<String,Any>()
                    params["type"] = "结拜"
                    MobclickAgent.onEventObject(mContext,"userhome_action",params)
                    // A holder whose view type is 2 takes the add path. Any other item, or a null
                    // holder, opens the sworn page with swornId.
                    if (itemVh != null && itemVh.itemViewType == 2) {      //点击最后一个去添加
                        // On your own profile, the sworn build dialog opens. On another user's
                        // profile, a can-apply check runs first and then the apply request.
                        if (userID == UserManager.getUserInfo()?.userId) {
                            SwornBuildDialog.init(childFragmentManager).show()
                        } else {
                            isCanApplySworn()
                        }
                    } else {
                        SoloLive.getInstance().soloEventHandler?.doJump2Page(
                            JumpPageType.SWORN, swornId.toString()
                        )
                    }
                }
            }
        }
    }

    private val teacherAdapter: BaseItemAdapter by lazy{ BaseItemAdapter() }
    /**
     * Trims the list and adds the extra bean the same way showSwornList does: at most four users,
     * then a placeholder if the server list is empty, or an add entry if not.
     */
    private fun showTeacherList(teacherList: MutableList<User.RcInfoResponseData>?) {
        teacherList?.let {
            if(it.size > 4){
                val tempList = arrayListOf<User.RcInfoResponseData>()
                for (i in it.indices){
                    if(i >= 4) break
                    tempList.add(it[i])
                }
                teacherAdapter.setDataItems(tempList)
            }else{
                teacherAdapter.setDataItems(it.asArrayList())
            }

            if(it.size == 0) {
                teacherAdapter.addDataItem(RelationshipNoOneBean(true))
            } else {
                teacherAdapter.addDataItem(RelationshipLastBean(true))
            }
            // Every item, including the add entry and placeholder, opens the teacher page for the
            // profile's userID after analytics logging.
            teacherAdapter.setOnItemClickListener { itemVh ->
                if (OnClickUtils.doPreventDoubleClick()) {
                    val params = hashMapOf<String,Any>()
                    params["type"] = "师徒"
                    MobclickAgent.onEventObject(mContext,"userhome_action",params)
                    SoloLive.getInstance().soloEventHandler?.doJump2Page(
                        JumpPageType.TEACHER_PAGER, userID.toString()
                    )
                }
            }
        }
    }

    private val attendantAdapter: BaseItemAdapter by lazy{ BaseItemAdapter() }
    /**
     * Unlike the other lists, this one is not nullable and is not trimmed. Every attendant is
     * shown.
     */
    private fun showAttendantList(attendantList: MutableList<User.RcInfoResponseData>, attendantNum: Int) {
        // The count in the title comes from attendantNum in the response, not from the list size,
        // so the two can differ.
        binding.slAttendant.text = "跟班 ($attendantNum)"
        attendantAdapter.setDataItems(attendantList.asArrayList())
        // An empty list hides the row and shows the no-attendant text instead.
        if(attendantList.size > 0){
            binding.slNoattendantTv.visibility = View.GONE
            binding.slAttendantRv.visibility = View.VISIBLE
        }else{
            binding.slNoattendantTv.visibility = View.VISIBLE
            binding.slAttendantRv.visibility = View.GONE
        }
    }

    /**
     * Every visual choice here depends on loverStatus, and most also on ringType.
     * STATUS_LOVER_AGREE_SIGN is the only status that shows the title, coloured backgrounds, the
     * partner avatar, and a working card tap.
     */
    private fun showCard(lover: Lover.RelationInfoDataLover) {
        val nickName: String?
        GlideUtil.loadAvatar(mContext, binding.slAvatarPi, lover.currUserInfo.avatar)
        // A signed couple shows the day count. Otherwise the text depends on whether the card's
        // current user is the logged-in user from SLPreference.
        binding.slBottomTv.text = if (lover.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_SIGN) {
            "在一起共${lover.day}天"
        } else {
            if (lover.currUserInfo.userId == SLPreference.fetchUserID()) {
                "还未有cp，快添加吧～"
            } else {
                "TA还未有cp"
            }
        }
        binding.slCptitleTv.apply {
            visibility = if (lover.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_SIGN) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = lover.type
        }
        // Each of the three named ring types has its own card background. Any other ring type, or
        // any unsigned status, uses the no-cp background.
        binding.slCpImg.background = if (lover.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_SIGN) {
            when (lover.ringType) {
                RingType.RING_TH -> {
                    ContextCompat.getDrawable(mContext,
                        R.mipmap.sl_relationship_2_bg
                    )
                }
                RingType.RING_YH -> {
                    ContextCompat.getDrawable(mContext,
                        R.mipmap.sl_relationship_1_bg
                    )
                }
                RingType.RING_SJ -> {
                    ContextCompat.getDrawable(mContext,
                        R.mipmap.sl_relationship_3_bg
                    )
                }
                else -> {
                    ContextCompat.getDrawable(mContext,
                        R.mipmap.sl_relationship_nocp_bg
                    )
                }

            }
        } else {
            ContextCompat.getDrawable(mContext,
                R.mipmap.sl_relationship_nocp_bg
            )
        }

        //左边昵称背景
        binding.slLeftcpTv.apply {
            text = lover.currUserInfo.nickname
            // The left nickname background follows the same ring-type mapping as the right one.
            // The fourth shape is the fallback for both unknown ring types and unsigned couples.
            this.background = if (lover.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_SIGN) {
                when (lover.ringType) {
                    RingType.RING_TH -> {
                        ContextCompat.getDrawable(mContext,
                            R.drawable.shape_trans_806d55ff_trans
                        )
                    }
                    RingType.RING_YH -> {
                        ContextCompat.getDrawable(mContext,
                            R.drawable.shape_trans_fffe6270_trans
                        )
                    }
                    RingType.RING_SJ -> {
                        ContextCompat.getDrawable(mContext,
                            R.drawable.shape_trans_80ff55c4_trans
                        )
                    }
                    else -> {
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.shape_trans_80ff6d27_trans
                        )
                    }
                }
            } else {
                ContextCompat.getDrawable(mContext,
                    R.drawable.shape_trans_80ff6d27_trans
                )
            }
        }

        //右边昵称背景
        binding.slRightcpTv.apply {
            // An empty partner nickname shows either the no-cp text, on your own card, or the
            // click-to-apply text, on someone else's card.
            nickName = if (lover.otherUserInfo.nickname.isEmpty()) {
                if (lover.currUserInfo.userId == SLPreference.fetchUserID()) {
                    getString(R.string.sl_no_cp)
                } else {
                    getString(R.string.sl_click_apply_cp)
                }
            } else {
                // A partner nickname is shown for both agree statuses, signed or not. Any other
                // status hides it behind the no-cp text, even if the server sent a name.
                when (lover.loverStatus) {
                    LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN,
                    LoverStatusType.STATUS_LOVER_AGREE_SIGN -> {
                        lover.otherUserInfo.nickname
                    }
                    else -> {
                        getString(R.string.sl_no_cp)
                    }
                }
            }
            text = nickName
            // Repeats the left side's background choice, so both nickname chips always use the
            // same shape.
            this.background = if (lover.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_SIGN) {
                when (lover.ringType) {
                    RingType.RING_TH -> {
                        ContextCompat.getDrawable(mContext,
                            R.drawable.shape_trans_806d55ff_trans
                        )
                    }
                    RingType.RING_YH -> {
                        ContextCompat.getDrawable(mContext,
                            R.drawable.shape_trans_fffe6270_trans
                        )
                    }
                    RingType.RING_SJ -> {
                        ContextCompat.getDrawable(mContext,
                            R.drawable.shape_trans_80ff55c4_trans
                        )
                    }
                    else -> {
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.shape_trans_80ff6d27_trans
                        )
                    }
                }
            } else {
                ContextCompat.getDrawable(mContext,
                    R.drawable.shape_trans_80ff6d27_trans
                )
            }
        }

        // When unsigned, the image is cleared before the placeholder background is set, so an
        // earlier partner avatar does not stay on top of it.
        if (lover.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_SIGN) {
            GlideUtil.loadAvatar(mContext, binding.slCpavatarPi, lover.otherUserInfo.avatar)
        } else {
            binding.slCpavatarPi.setImageDrawable(null)
            binding.slCpavatarPi.background =
                ContextCompat.getDrawable(mContext,
                    R.mipmap.sl_nocp_avator_icon
                )
        }
        // Only a signed couple reacts to taps. On your own profile, this opens the marriage page
        // with your own ID; on someone else's profile, with the partner's ID.
        binding.slCpImg.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                if (lover.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_SIGN) {
                    // This compares the constructor userID, while the card texts compare
                    // currUserInfo.userId. Both are checked against SLPreference.fetchUserID.
                    if (userID != null && userID == SLPreference.fetchUserID()) {
                        SoloLive.getInstance().soloEventHandler?.doJump2Page(
                            JumpPageType.MINE_MARRY,
                            SLPreference.fetchUserID().toString()
                        )
                    } else {
                        SoloLive.getInstance().soloEventHandler?.doJump2Page(
                            JumpPageType.MINE_MARRY,
                            lover.otherUserInfo.userId.toString()
                        )
                    }
                }
            }
        }
        // Status decides the action. Signed jumps like the card tap. Agreed but unsigned, or
        // applying, only logs analytics and shows a toast. Every other status falls through to the
        // proposal logic below.
        binding.slCpavatarPi.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                when (lover.loverStatus) {
                    LoverStatusType.STATUS_LOVER_AGREE_SIGN -> {
                        if (userID != null && userID == SLPreference.fetchUserID()) {
                            SoloLive.getInstance().soloEventHandler?.doJump2Page(
                                JumpPageType.MINE_MARRY,
                                SLPreference.fetchUserID().toString()
                            )
                        } else {
                            SoloLive.getInstance().soloEventHandler?.doJump2Page(
                                JumpPageType.MINE_MARRY,
                                lover.otherUserInfo.userId.toString()
                            )
                        }
                        return@setOnClickListener
                    }
                    // Registration is in progress, so proposing is blocked. Only the toast text
                    // and the analytics type change with isMe.
                    LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN -> {
                        //登记中
                        val isMe = lover.currUserInfo.userId == SLPreference.fetchUserID()
                        if (isMe) {
                            val params = hashMapOf<String,Any>()
                            params["type"] = "个人主页"
                            MobclickAgent.onEventObject(mContext,"married_relation_apply",params)
                            ExceptionHandle.toast("已在登记状态，无法求婚")
                        } else {
                            val params = hashMapOf<String,Any>()
                            params["type"] = "他人个人主页"
                            MobclickAgent.onEventObject(mContext,"married_relation_apply",params)
                            ExceptionHandle.toast("对方已在登记状态，无法求婚")
                        }
                        return@setOnClickListener
                    }
                    // A pending proposal always logs the own-profile analytics type, whoever is
                    // viewing.
                    LoverStatusType.STATUS_LOVER_APPLY -> {
                        //求婚中
                        val params = hashMapOf<String,Any>()
                        params["type"] = "个人主页"
                        MobclickAgent.onEventObject(mContext,"married_relation_apply",params)
                        ExceptionHandle.toast("求婚中")
                        return@setOnClickListener
                    }
                    else -> {}
                }

                //显示申请求婚
                val isMe = lover.currUserInfo.userId == SLPreference.fetchUserID()
                // The proposal page is opened directly on your own card. On another user's card, a
                // can-apply-lover check runs first, using the card owner's ID and avatar.
                if (isMe) {
                    val params = hashMapOf<String,Any>()
                    params["type"] = "个人主页"
                    MobclickAgent.onEventObject(mContext,"married_relation_apply",params)
                    SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.PROPOSAL_MARRY)
                } else{
                    val params = hashMapOf<String,Any>()
                    params["type"] = "他人个人主页"
                    MobclickAgent.onEventObject(mContext,"married_relation_apply",params)
                    isCanApplyLover(lover.currUserInfo.userId, lover.currUserInfo.avatar)
                }
            }
        }

        // Only agreed couples, signed or unsigned, show the ring image. Other statuses show the
        // heart icon background.
        binding.slMiddleImg.apply {
            if ((lover.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN
                        || lover.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_SIGN)
            ) {
                when (lover.ringType) {
                    RingType.RING_TH, RingType.RING_YH, RingType.RING_SJ -> {
                        // SVGA playback is used only for the three named ring types with an .svga
                        // URL. Every other case uses Glide.
                        if (lover.ringImage.endsWith(".svga")) {
                            SvgaPlaer.getInstance(mContext).loadSvgaImage(this,lover.ringImage)
                            // Because apply is inline, this return leaves showCard itself. That
                            // skips nothing, since the middle image is the last step.
                            return
                        }
                    }
                    else -> {}
                }
                GlideUtil.loadImageView(
                    mContext, this, lover.ringImage
                )


            } else {
                background = ContextCompat.getDrawable(mContext,
                    R.mipmap.sl_relationship_heart_icon
                )
            }
        }
    }

    /**
     * Asks the server whether the profile user can be sent a sworn request. The apply request is
     * sent only from the success callback.
     */
    private fun isCanApplySworn() {
        val requestData = Sworn.SwornCanApplyRequest.newBuilder().apply {
            // Throws if userID is null, just like getRelationship.
            this.userId = userID!!
        }.build()
        // The success callback reads the field again and skips applying if it has become null.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.RELATION_SWORN_CAN_APPLY, requestData.toByteArray(),
            { userID?.let { applyToSworn(it) } }, SwornErrorToast
        )
    }

    //申请结拜
    internal fun applyToSworn(userID: Int) {
        // The userID parameter shadows the field, so the request goes to whatever ID the caller
        // passes.
        val requestData = Sworn.SwornApplyRequest.newBuilder().apply {
            this.userId = userID
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.RELATION_SWORN_APPLY, requestData.toByteArray(),
            InviteSentToast, SwornErrorToast
        )
    }

    /**
     * ProposalActivity receives the target under the keys user_id and user_avatar.
     */
    private fun gotoProposal(uid: Int, avatar: String) {
        val intent = Intent().apply {
            putExtra("user_id", uid)
            putExtra("user_avatar", avatar)
            setClass(mContext, ProposalActivity::class.java)
        }
        // Runs only from the success callback of isCanApplyLover.
        startActivity(intent)
    }

    /**
     * Checks whether the given user can be proposed to. On success it opens the proposal screen
     * with the same ID and avatar, and failures go to LoverErrorToast.
     */
    private fun isCanApplyLover(uid: Int, avatar: String) {
        val requestData = Lover.IsCanApplyLoverRequest.newBuilder().apply {
            this.userId = uid
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.RELATION_IS_CAN_APPLY_LOVER, requestData.toByteArray(),
            { gotoProposal(uid, avatar) }, LoverErrorToast
        )
    }

    /**
     * The views were bound to this listener in initView. Clicks on other bound views have no
     * branch here and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Switches into the stored family's room, passing true as the third argument. If no
            // family info is stored, nothing happens.
            R.id.sl_applybtn_fl -> {
                //进入房间
                data?.familyInfo?.let {  familyData ->
                    SoloLive.getInstance().changeRoomByID(mContext, familyData.roomId,true)
                }
            }

            R.id.sl_explainbtn -> {//关系说明
                // Throws if the system config has not been loaded. Otherwise it opens the relation
                // rule URL in a web view with the marriage explanation title.
                val sysConfigData = SLConstant.sysConfigData!!
                SoloLive.getInstance().launcherWebViewActivity(mContext,sysConfigData.relationLoverRule,"婚姻说明")
            }

            // Guarded against double taps. It logs analytics with type attendant, then opens the
            // attendant page for the profile's userID.
            R.id.sl_attendant -> {//跟班
                if (OnClickUtils.doPreventDoubleClick()) {
                    val params = hashMapOf<String,Any>()
                    params["type"] = "跟班"
                    MobclickAgent.onEventObject(mContext,"userhome_action",params)
                    SoloLive.getInstance().soloEventHandler?.doJump2Page(
                        JumpPageType.ATTENDANT_PAGER, userID.toString()
                    )
                }
            }
        }
    }

    /**
     * Only stores the data and does not redraw. The family section updates on the next initData,
     * so call this before initData runs.
     */
    fun setData(data: User.InfoResponseData) {
        this.data = data
    }
}
