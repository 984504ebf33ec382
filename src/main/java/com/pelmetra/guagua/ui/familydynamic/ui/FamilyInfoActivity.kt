/*
 * Shows a family's profile page: a collapsing header with a blurred cover image, the family's
 * name, id, introduction and member count, and two tabbed FamilyActiveFragment feeds below it.
 * initView reads the room id from the intent, builds the two pages and hooks the app bar scroll to
 * fade the title in. initData then checks through UserManager whether the viewer belongs to this
 * family, which decides the visible buttons, and fetches the family detail into familyData and
 * roleType. Header buttons log an analytics event and open other screens; the avatar preview and
 * the apply action do nothing until familyData has arrived. An EVENT_SDK_NOTIFY_MYFAMILY event,
 * which the apply flow itself sends, reruns initData.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.hoko.blur.HokoBlur
import com.luck.picture.lib.entity.LocalMedia
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.ui.activity.InviteUserListActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilyinfoBinding
import com.pelmetra.core.family.ui.activity.FamilyManagerActivity
import com.pelmetra.core.family.ui.activity.FamilyMemberListActivity
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.ui.activity.FamilyFundActivity
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.PictureSelectHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.SLPLPlayerManager
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.familydynamic.fragment.FamilyActiveFragment

import kotlin.math.abs

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus
import xuwu.solo.room.Family.ApplyJoinFamilyRequest
import xuwu.solo.room.Family.FamilyInfoRequest
import xuwu.solo.room.Family.FamilyInfoResponse
import xuwu.solo.room.Family.FamilyInfoResponseData

/**
 * Description: 家族信息
 */
class FamilyInfoActivity : SLSimpleActivity<SlActivityFamilyinfoBinding>(), View.OnClickListener {

    /**
     * Tab titles, handed to the adapter together with fragments; generateTabView also reads them
     * by tab position.
     */
    private val titles: ArrayList<String> by lazy { arrayListOf(getString(R.string.sl_newest), getString(R.string.sl_hotest)) }
    /**
     * Filled once in initView. onBackPressed indexes it by the pager's current item and casts each
     * entry to FamilyActiveFragment, so only that type may be added.
     */
    private val fragments: ArrayList<Fragment> by lazy { ArrayList<Fragment>() }

    /**
     * Taken from the "roomid" extra with a default of 0, so after initView it holds 0 rather than
     * null when the extra is missing.
     */
    private var roomID: Int? = null
    /**
     * Null until the detail request succeeds, and replaced on every later successful initData
     * response.
     */
    var familyData: FamilyInfoResponseData? = null
    /**
     * Copied from familyData.roleType on each successful detail response.
     */
    var roleType: FamilyRoleType? = null

    override fun initView() {
        setViewClick(this, this, binding.slReleaseDynamic, binding.slInviteImg, binding.slTalkImg, binding.slApplyImg, binding.slAvatarPi, binding.slFundImg, binding.slCheckpeopleTv)


        // The default of 0 is what initData then compares with the user's familyId.
        roomID = intent.getIntExtra("roomid",0)

        val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slVpPi.adapter = adapter
        // With exactly two pages, a limit of 2 keeps both fragments alive when switching tabs.
        binding.slVpPi.offscreenPageLimit = 2
        binding.slTablayoutPi.setupWithViewPager(binding.slVpPi)
        try {
            // The first page gets index 0 and the second 1. roomID was assigned just above, so the
            // non-null assertion holds here.
            fragments.add(FamilyActiveFragment(0, roomID!!))
            fragments.add(FamilyActiveFragment(1, roomID!!))
            adapter.upFragments(fragments, titles)

        } catch (e: Exception) {

        }

        initListener()
    }

    private fun initListener() {
        // Fades the title bar text in as the header collapses, using alpha = |offset| /
        // totalScrollRange. For a range of 400, an offset of -100 gives 0.25, an offset of 0 gives
        // 0 and an offset of -400 gives 1.
        binding.slAppbarFd.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var EXPANDED = 0
            val COLLAPSED = 1
            val IDLE = 2

            // Starts as IDLE, so the first fully expanded or fully collapsed callback always sets
            // the alpha.
            private var mCurrentState = IDLE
            private var totalScrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The range is read on the first callback and cached; later changes to the header
                // height are not reread.
                if (this.totalScrollRange == -1) {
                    this.totalScrollRange = appBarLayout.getTotalScrollRange()
                }
                // An offset of 0 means the header is fully expanded.
                if (verticalOffset == 0) {
                    if (mCurrentState != EXPANDED) {
                        titleBar.titleView.alpha = 0f
                    }
                    mCurrentState = EXPANDED
                } else if (Math.abs(verticalOffset) >= this.totalScrollRange) {
                    if (mCurrentState != COLLAPSED) {
                        titleBar.titleView.alpha = 1f
                    }
                    mCurrentState = COLLAPSED
                } else {
                    mCurrentState = IDLE
                    // Partly scrolled: for example, an offset of -150 with a range of 300 gives
                    // alpha 0.5.
                    val percentage = abs(verticalOffset).toFloat() / totalScrollRange
                    titleBar.titleView.alpha = percentage
                }
            }
        })
    }

    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when (events.code) {
            // Reloads membership and detail whenever the family state changes, unless the page is
            // closing.
            Events.EVENT_SDK_NOTIFY_MYFAMILY -> {
                if (isFinishing) {
                    return
                }
                initData()
            }
            else -> {
            }
        }
    }

    /**
     * Starts two independent async steps, a user info fetch and a detail request, with no ordering
     * between their callbacks.
     */
    override fun initData() {
        UserManager.fetchUserInfo {
            // Viewing another family: for example, if the user is in family 7 and opens family 12,
            // the post, invite, fund and settings controls are hidden.
            if (it.familyId != roomID) {
                SLLogger.kklog("FamilyInfoActivity-------" + "roomID:" + roomID + ",isNotMyFamliy:" + !UserManager.isMyFamily(roomID))
                titleBar.rightView.visibility = View.GONE
                binding.slReleaseDynamic.visibility = View.GONE
                binding.slInviteImg.visibility = View.GONE
                binding.slFundImg.visibility = View.GONE

                // The apply button shows only when the user has not already joined a family and
                // the attr flag is false.
                val isNotMyFamliy = it.familyStatus != JoinFamilyStatus.STATUS_ALREADY_JOIN && !it.attr
                if (isNotMyFamliy) {
                    binding.slApplyImg.visibility = View.VISIBLE
                } else {
                    binding.slApplyImg.visibility = View.GONE
                }
                // A null applyFamilyIdList counts as not applied. The icon switches between the
                // pending and join images, even while the button is hidden.
                val isApply: Boolean = it.applyFamilyIdList?.any { it == roomID } ?: false
                binding.slApplyImg.background = if (isApply) {
                    ContextCompat.getDrawable(this, R.mipmap.sl_apply_joining_family_icon)
                } else {
                    ContextCompat.getDrawable(this, R.mipmap.sl_apply_join_family_icon)

                }

            } else {
                // Viewing one's own family shows the post, invite and fund buttons and the
                // settings icon, and hides the apply button.
                SLLogger.kklog("FamilyInfoActivity-------" + "roomID:" + roomID + ",isMyFamliy:" + UserManager.isMyFamily(roomID))
                binding.slReleaseDynamic.visibility = View.VISIBLE
                binding.slInviteImg.visibility = View.VISIBLE
                binding.slApplyImg.visibility = View.GONE
                binding.slFundImg.visibility = View.VISIBLE
                titleBar.rightView.visibility = View.VISIBLE
                // Tapping this icon goes to onRightClick.
                titleBar.setRightIcon(R.mipmap.sl_family_settingicon)

            }
        }

        // roomID is non-null once initView has run.
        if (roomID != null) {
            val request = FamilyInfoRequest.newBuilder().run {
                roomId = roomID!!
                userId = SLPreference.fetchUserID()
                build()
            }
            // Parses FamilyInfoResponse on success. The error callback is empty, so on failure the
            // header stays unfilled and familyData stays as before.
            NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_DETAIL_INFO, request.toByteArray(), {
                // Skips any view updates once the activity is finishing.
                if (isFinishing) {
                    return@sentRequest
                }
                val res = FamilyInfoResponse.parseFrom(it)
                familyData = res.data
                // Inside run, roleType and detailInfo resolve to the response data, so the
                // qualified receiver is what writes the activity's own roleType.
                familyData?.run {
                    this@FamilyInfoActivity.roleType = roleType
                    GlideUtil.loadCornerImage(this@FamilyInfoActivity, binding.slAvatarPi, detailInfo.image, resources.getDimensionPixelSize(R.dimen.sl_dimen_size_12))
                    GlideUtil.loadImageView(this@FamilyInfoActivity, binding.slFamilylevelFd, detailInfo.smallImage)
                    // Loads the same image again as a bitmap, blurs it with radius 15 and uses it
                    // as the header background.
                    Glide.with(this@FamilyInfoActivity).asBitmap().load(detailInfo.image).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            var bitmap = HokoBlur.with(this@FamilyInfoActivity).radius(15).blur(resource)
                            binding.slFamilypicImg.setImageBitmap(bitmap)
                        }
                    })
                    var name: String = detailInfo.name
                    // Newlines are stripped for the header label only; the title bar below gets
                    // the raw name.
                    name = name.replace("\n", "")
                    binding.slFamilynameFd.text = name

                    // The family's rid is formatted into the sl_uid string.
                    binding.slFamilyidFd.text = String.format(getString(R.string.sl_uid), detailInfo.rid)

                    binding.slFamilyinfoTv.text = detailInfo.introduction
                    binding.slFamilymembernumFd.text = "族员: " + detailInfo.currNum
                    titleBar.titleView.text = detailInfo.name
                }

            }, { _, _, _ ->

            })
        }
    }


    /**
     * Returns the drawable with bounds set to its minimum size, which compound drawables on a
     * TextView need before they are drawn.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(this, resID)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    /**
     * The analytics event is logged before the null check, so it is recorded even when the method
     * returns early.
     */
    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        var map = HashMap<String, Any>()
        map["type"] = "家族主页-设置"
        MobclickAgent.onEventObject(this, "family_home_action", map)
        if (roomID == null) {
            return
        }
        LauncherHelper.startActivity(this@FamilyInfoActivity, FamilyManagerActivity::class.java, bundle = Bundle().apply {
            putInt("bundle_roomid", roomID ?: 0)
            putBoolean("bundle_type", true)
        })
    }

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_pi
    }

    /**
     * Dispatches header clicks by view id; most branches log a family_home_action or fund event
     * first.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_familymembernum_fd, R.id.sl_checkpeople_tv -> {
                val roomid = roomID
                if (roomid != null) {
                    var bundle = Bundle()
                    bundle.putInt("bundle_roomid", roomid)
                    bundle.putSerializable("bundle_type", FamilyMemberListActivity.OperationType.REMOVEMEMBER)
                    // Role and serialized detail are null if the detail has not loaded yet.
                    bundle.putSerializable("bundle_role", familyData?.roleType)
                    bundle.putBoolean("bundle_status", true)
                    bundle.putByteArray("bundle_bean", familyData?.toByteArray()
                        ?: null)
                    LauncherHelper.startActivity(this@FamilyInfoActivity, FamilyMemberListActivity::class.java, bundle = bundle)
                }
            }
            R.id.sl_fund_img -> {

                var map = HashMap<String, Any>()
                map["type"] = "家族主页-家族基金入口"
                MobclickAgent.onEventObject(this, "family_fund_enter", map)
                // Uses the room id from the user's own familyInfo. The fund button is made visible
                // only in initData's own-family branch, where that id matches roomID.
                UserManager.fetchUserInfo {
                    LauncherHelper.startActivity(this@FamilyInfoActivity, FamilyFundActivity::class.java, bundle = Bundle().apply {
                        putInt("bundle_roomid", it.familyInfo!!.roomId)
                    })
                }
            }
            R.id.sl_avatar_pi -> {
                // The preview needs the image URL from the loaded detail.
                if (familyData == null) return

                val list: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
                val media = LocalMedia()
                media.path = familyData?.detailInfo?.image
                list.add(media)
                // Opens an external preview of a one-item list at index 0.
                PictureSelectHelper.openExternalPreview(this, 0, list)
            }
            R.id.sl_talk_img -> {
                val roomid = roomID
                if (roomid != null) {
                    var map = HashMap<String, Any>()
                    map["type"] = "家族主页-聊天"
                    MobclickAgent.onEventObject(this, "family_home_action", map)
                    // Switches into this family's room.
                    SoloLive.getInstance().changeRoomByID(this@FamilyInfoActivity, roomid, true)
                }
            }
            R.id.sl_release_dynamic -> {
                var map = HashMap<String, Any>()
                map["type"] = "家族主页-发圈"
                MobclickAgent.onEventObject(this, "family_home_action", map)
                // If soloEventHandler is null, nothing happens.
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.RELEASE_DYNAMIC)
            }
            R.id.sl_invite_img -> {
                var map = HashMap<String, Any>()
                map["type"] = "家族主页-邀请"
                MobclickAgent.onEventObject(this, "family_home_action", map)
                if (roomID == null) {
                    return
                }
                roomID?.let {
                    LauncherHelper.startActivity(this@FamilyInfoActivity, InviteUserListActivity::class.java, bundle = Bundle().apply {
                        putInt("bundle_id", it)
                    })
                }

            }
            R.id.sl_apply_img -> {
                var map = HashMap<String, Any>()
                map["type"] = "家族主页-申请加入"
                MobclickAgent.onEventObject(this, "family_home_action", map)
                // Applying needs the loaded detail for its roomId; without it the tap only logs
                // the event.
                familyData?.let { fData ->
                    var request = ApplyJoinFamilyRequest.newBuilder()
                    request.roomId = fData.detailInfo.roomId
                    NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_APPLY_JOIN, request.build().toByteArray(), {
                        if (isFinishing) {
                            return@sentRequest
                        }
                        // When the detail's familyStatus flag is true, a successful apply also
                        // moves the user into the family room.
                        if (fData.detailInfo.familyStatus) {
                            SoloLive.getInstance().changeRoomByID(this, fData.detailInfo.roomId, true)
                        }
                        // After refreshing the user, broadcasts the family event, which reruns
                        // initData here and updates the apply icon and buttons.
                        UserManager.refreshUserInfo {
                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
                        }

                    }, { errorCode, errorMsg, byteArray ->
                        when (errorCode) {
                            // Only these two errors show the server message in a dialog; any other
                            // failure is silent.
                            ErrorCode.FAMILY_HAS_BEEN_DISSOLVED, ErrorCode.JOIN_FAMILY_ERROR -> {
                                DialogManager.showSLTipDialog(errorMsg, getString(R.string.sl_i_know), supportFragmentManager)
                            }
                            else -> {

                            }
                        }
                    })
                }


            }


        }
    }

    override fun onBackPressed() {
        // Lets the visible feed fragment consume the back press first.
        if ((fragments[binding.slVpPi.currentItem] as FamilyActiveFragment).onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Inflates a custom tab view that shows the title for the given position.
     */
    private fun generateTabView(currentPosition: Int): View? {
        val toast = LayoutInflater.from(this).inflate(R.layout.sl_widget_tabitem, null)
        val title = toast.findViewById<TextView>(R.id.sl_tab_item_textView)
        title.text = titles[currentPosition]
        return toast
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all players started by SLPLPlayerManager when the page is destroyed.
        SLPLPlayerManager.releaseAll()
    }
}
