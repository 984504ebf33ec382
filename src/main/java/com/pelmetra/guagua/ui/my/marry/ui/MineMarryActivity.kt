/*
 * Shows one user's marriage relationship page. It fetches the relation record for the `user_id`
 * extra and renders either the registered layout (both avatars, blessing, day and intimacy stats,
 * and three gift/wedding tabs) or the pre-registration layout, whose main button proposes,
 * registers or reminds depending on `loverStatus`. `getRelationship` is the only path that
 * refreshes the screen. It runs at start, on two bus events, and after a successful register
 * request sent from `clickBtnView`. Each response is stored in `data`, which the click handlers
 * later read with `!!`. For pending states, a weakly referenced Handler ticks once per second,
 * counting `onLineTime` up toward the expire time.
 */
package com.pelmetra.guagua.ui.my.marry.ui

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.cash.listener.RegisterMarryListener
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.guagua.R
import com.pelmetra.guagua.databinding.ActivityMineMarryBinding
import com.pelmetra.guagua.ui.my.marry.dialog.DisslutionMarryDialog
import com.pelmetra.guagua.ui.my.marry.fragment.MarryLoveRecordFragment
import com.pelmetra.guagua.ui.my.marry.fragment.MarryWeddingFragment

import java.lang.ref.WeakReference

import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.enums.Enum.RelationEnum.LoverStatusType
import xuwu.solo.enums.Enum.RelationEnum.RingType
import xuwu.solo.relation.Lover.LoverInfoRequest
import xuwu.solo.relation.Lover.LoverInfoResponse
import xuwu.solo.relation.Lover.LoverRegisterRequest
import xuwu.solo.relation.Lover.RelationInfoDataLover
import xuwu.solo.relation.Lover.RelationRelieveResponse
import xuwu.solo.relation.Lover.RemindRegisterResponse
import xuwu.solo.user.User.RcInfoResponseData

/**
 * Implements `RegisterMarryListener` so the register dialog, which `registerMarry` opens with this
 * activity as its context, can hand the two entered texts back through `clickBtnView`.
 */
class MineMarryActivity : SLSimpleActivity<ActivityMineMarryBinding>(),
    View.OnClickListener,RegisterMarryListener{
    private val titles: ArrayList<String> by lazy { arrayListOf(getString(R.string.sl_gift_record),getString(R.string.wedding)) }
    /**
     * Labels for the three pages `initViewPager` builds, in the same order as the fragments list:
     * record page 0, record page 1, then wedding. The counts must match index by index. The list
     * is lazy because `getString` needs the activity's resources.
     */
    private val titles1: ArrayList<String> by lazy { arrayListOf(getString(R.string.sl_gift_record),getString(R.string.sl_other_gift_record),getString(R.string.wedding)) }
    /**
     * Reused list. `initViewPager` clears it first, so rebuilding the pager after a refresh does
     * not append a second set of pages.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf()
    }
    /**
     * Read from the `user_id` extra in `initData`, defaulting to 0. It is sent in every info
     * request and compared with the logged-in id by `isSelf`.
     */
    private var userID = 0//用户id
    /**
     * Last relation record from the server, null until the first successful fetch. It is replaced
     * on every refresh.
     */
    private var data: RelationInfoDataLover? = null
    /**
     * Created in `initData`. The nullable calls mean a tick request made before creation is simply
     * skipped.
     */
    private var marryHandler: MarryHandler? = null
    /**
     * Created on first access, which happens inside the fetch success callback after `initData`
     * has set `userID`, so it captures the real id and `isSelf` result. The same instance is
     * reused on every pager rebuild, while the two record pages are recreated each time.
     */
    private val marryWeddingFragment by lazy{
        MarryWeddingFragment(userID,isSelf())
    }
    /**
     * Routes clicks on these five views to `onClick` below. The avatars and the main button get
     * their own listeners in `showCard` instead.
     */
    override fun initView() {
      setViewClick(this,this, binding.goLoveletterImg,
          binding.dissolutionTv,binding.increaseLovevauleTv,binding.slExplainbtn,
          binding.sendBlessingTv)
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        // The title-bar right icon opens relationAlreadyLoverRule. It is set only in the
        // registered layout, unlike the explain button, which opens relationLoverRule. Does
        // nothing if the system config has not been loaded yet.
        SoloLive.getInstance().launcherWebViewActivity(this,SLConstant.sysConfigData?.relationAlreadyLoverRule ?: return,"婚姻说明")
    }

    /**
     * Order matters: `userID` must be set before the request is built and before the wedding
     * fragment is first created, and the handler must exist before a success callback posts a
     * countdown tick.
     */
    override fun initData() {
        userID = intent.getIntExtra("user_id",0)
        marryHandler = MarryHandler(this@MineMarryActivity)
        getRelationship(true)
    }

    /**
     * An info refresh rebuilds the pager pages. A gift-list refresh only redraws the card and
     * keeps the current pages and their state.
     */
    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            Events.EVENT_REFRESH_MARRY_INFO->{
                getRelationship(true)
            }
            Events.EVENT_REFRESH_MARRY_GIFT_LIST->{
                getRelationship(false)
            }
            else -> {
            }
        }
    }


    /**
     * Runs only from the registered branch of `showCard` when a rebuild is requested. With three
     * pages, an off-screen limit of 3 keeps every page alive while the user swipes between tabs.
     */
    private fun initViewPager(){
        fragments.clear()
        fragments.add(MarryLoveRecordFragment(userID,0))
        fragments.add(MarryLoveRecordFragment(userID,1))
        fragments.add(marryWeddingFragment)
        val fragmentPagerAdapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.vp.adapter = fragmentPagerAdapter
        binding.tablayoutMs.setupWithViewPager(binding.vp)
        binding.vp.offscreenPageLimit = 3
        fragmentPagerAdapter.upFragments(fragments,titles1)
    }

    /**
     * True when the page belongs to the logged-in user. This decides which action buttons show and
     * is passed to the wedding fragment.
     */
    private fun isSelf():Boolean {
      return userID == SLPreference.fetchUserID()
    }

    /**
     * Serializes a protobuf `LoverInfoRequest` carrying `userID`, posts the bytes, and parses the
     * reply as `LoverInfoResponse`. `isInitViewPager` is forwarded to `showCard` so callers can
     * choose between a full rebuild and a light redraw.
     */
    private fun getRelationship(isInitViewPager:Boolean){
        val request = LoverInfoRequest.newBuilder().apply {
            this.userId = userID
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_LOVER_INFO,request.toByteArray(),
            {
                val response = LoverInfoResponse.parseFrom(it)
                data = response.data
                SLLogger.kklog("getRelationship:${NetWorkManager.getInstance().jsonFormat(data!!)}")
                showCard(data!!,isInitViewPager)
                // Every fetch pushes the new record to the wedding fragment. The first fetch is
                // also what creates that fragment.
                marryWeddingFragment.setLoverData(data)
                // For the two pending states, the countdown target is set from `expireTime` and
                // the tick chain restarts. Removing the pending tick first keeps a single chain:
                // two refreshes without it would leave two self-reposting messages, and
                // `onLineTime` would grow by 2 each second.
                when(data!!.loverStatus){
                    LoverStatusType.STATUS_LOVER_APPLY,
                    LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN -> {
                        //等待中
                        surplusTime = data!!.expireTime
                        marryHandler?.removeMessages(PHANDLER_UPDATE_TIME)
                        marryHandler?.sendEmptyMessage(PHANDLER_UPDATE_TIME)
                    }
                    else->{

                    }
                }
            }, { _, errorMsg, _ ->
                if(errorMsg.isNotEmptyOrBlank()){
                    ExceptionHandle.toast(errorMsg)
                }
            })
    }

    /**
     * Seconds counted by the handler since the countdown started. Remaining time is `surplusTime`
     * minus this. For example, with `expireTime` 3, the ticks see 3, 2, 1 and increment, and the
     * tick at 0 stops the chain. It is not reset when a refresh restarts the chain.
     */
    private var onLineTime = 0
    private var surplusTime = 0 //等待过期结束时间

    /**
     * Works in three passes over `loverStatus`: the center ring image, then the two avatars and
     * their click actions, then the choice between the registered and pre-registration layouts.
     */
    private fun showCard(data: RelationInfoDataLover, isInitViewPager: Boolean) {
        val slMiddleImgV = binding.slMiddleImg
        when(data.loverStatus) {
            // A ring image shows only once the partner has agreed. SVGA URLs for the three known
            // ring types go to the SVGA player, which needs a non-null SoloLive context, or
            // nothing is loaded. All other cases load through Glide. The background is cleared so
            // the heart icon from an earlier state does not show behind the ring.
            LoverStatusType.STATUS_LOVER_AGREE_SIGN,
            LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN ->{
                when(data.ringType){
                    RingType.RING_SJ,
                    RingType.RING_TH,
                    RingType.RING_YH->{
                        if(data.ringImage.endsWith(".svga")){
                            SoloLive.getInstance().sLContext?.let {
                                SvgaPlaer.getInstance(it).loadSvgaImage(slMiddleImgV,data.ringImage)
                            }
                        }else{
                            GlideUtil.loadImageView(this,slMiddleImgV,data.ringImage)
                        }
                    }
                    else->{
                        GlideUtil.loadImageView(this,slMiddleImgV,data.ringImage)
                    }
                }
                slMiddleImgV.background = null
            }
            else->{
                slMiddleImgV.background = ContextCompat.getDrawable(this,R.mipmap.sl_relationship_heart_icon)
            }
        }
        // The viewer's own side is always drawn on the left. The double-click guard stops repeated
        // taps from opening the profile twice.
        GlideUtil.loadAvatar(this,binding.slAvatarPi,data.currUserInfo.avatar)
        binding.slAvatarPi.setOnClickListener {
            if(OnClickUtils.doPreventDoubleClick()){
                SoloLive.getInstance().launcherPersonalInfoActivity(this, data.currUserInfo.userId)
            }
        }
        // The title switches to the partner-space string only once the marriage is registered.
        titleBar.setTitle(if(data.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_SIGN) getString(R.string.sl_partner_space) else getString(R.string.mine_marry))
        // The right avatar depends on status. Signed and agreed-but-unsigned show the partner and
        // open their profile. Apply shows a placeholder and only logs and toasts. Any other status
        // shows a placeholder that logs and opens the proposal list.
        when(data.loverStatus){
            LoverStatusType.STATUS_LOVER_AGREE_SIGN->{
                GlideUtil.loadAvatar(this,binding.slCpavatarPi,data.otherUserInfo.avatar)
                // The border color is picked by the partner's gender: one color for `MALE`, the
                // other for every other value.
                binding.slCpavatarPi.setBorderColor(if(data.otherUserInfo.gender == GenderType.MALE) ContextCompat.getColor(this,R.color.color_90BFFF) else ContextCompat.getColor(this,R.color.color_FF9CC1))
                binding.slCpavatarPi.setOnClickListener {
                    if(OnClickUtils.doPreventDoubleClick()){
                        SoloLive.getInstance().launcherPersonalInfoActivity(this, data.otherUserInfo.userId)
                    }
                }
            }
            LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN ->{
                GlideUtil.loadAvatar(this,binding.slCpavatarPi,data.otherUserInfo.avatar)
                binding.slCpavatarPi.setOnClickListener {
                    if(OnClickUtils.doPreventDoubleClick()){
                        SoloLive.getInstance().launcherPersonalInfoActivity(this, data.otherUserInfo.userId)
                    }
                }
            }
            LoverStatusType.STATUS_LOVER_APPLY->{
                binding.slCpavatarPi.background = ContextCompat.getDrawable(this,R.mipmap.sl_nocp_avator_icon)
                binding.slCpavatarPi.setOnClickListener {
                    if(OnClickUtils.doPreventDoubleClick()){
                        val map = HashMap<String, Any>()
                        map["type"] = "婚姻页面"
                        MobclickAgent.onEventObject(this@MineMarryActivity, "married_relation_apply",map)
                        ExceptionHandle.toast("求婚中")
                    }
                }
            }
            else->{
                binding.slCpavatarPi.background = ContextCompat.getDrawable(this,R.mipmap.sl_nocp_avator_icon)
                binding.slCpavatarPi.setOnClickListener {
                    if(OnClickUtils.doPreventDoubleClick()){
                        val map = HashMap<String, Any>()
                        map["type"] = "婚姻页面"
                        MobclickAgent.onEventObject(this@MineMarryActivity, "married_relation_apply",map)//点击求婚按钮
                        gotoMarry()
                    }
                }
            }
        }
        when(data.loverStatus){
            LoverStatusType.STATUS_LOVER_AGREE_SIGN->{
                binding.beforeMarryGroup.visibility = View.GONE
                binding.hasMarryGroup.visibility  = View.VISIBLE
                // Owners see the dissolve and increase-love buttons; visitors see only the
                // send-blessing button.
                if(isSelf()){
                    binding.dissolutionTv.visibility = View.VISIBLE
                    binding.increaseLovevauleTv.visibility = View.VISIBLE
                    binding.sendBlessingTv.visibility = View.GONE
                }else{
                    binding.dissolutionTv.visibility = View.GONE
                    binding.increaseLovevauleTv.visibility = View.GONE
                    binding.sendBlessingTv.visibility = View.VISIBLE
                }
                // The transparent title bar and its right icon are set only in this branch, which
                // is why `onRightClick` opens the registered-couple rule page.
                titleBar.leftView.setBackgroundResource(R.color.transparent_bg)
                titleBar.rightView.setBackgroundResource(R.color.transparent_bg)
                titleBar.lineView.setBackgroundResource(R.color.transparent_bg)
                titleBar.setBackgroundResource(R.color.transparent_bg)
                titleBar.setRightIcon(R.mipmap.sl_explainicon)
                // Reads the `data` field rather than the parameter. Both refer to the same object
                // because `showCard` is called with `data!!`.
                binding.slLevelinfoTv.text = this.data?.blessing.toString().getFormatNumByW()
                binding.slLevelTv.text = getString(R.string.sl_blessing_value)
                binding.slDayinfoTv.text = data.day.toString()
                binding.slValueinfoTv.text = data.intimacy.toString().getFormatNumByW()
                // The pager is built only when asked, so a gift-list refresh does not recreate the
                // tab fragments.
                if(isInitViewPager){
                    initViewPager()
                }
                binding.slLeftcpTv.text = data.currUserInfo.nickname
                binding.slLeftcpTv.background = ContextCompat.getDrawable(this,R.drawable.shape_trans_ff7697_trans)
                binding.slRightcpTv.text = data.otherUserInfo.nickname
                binding.slRightcpTv.background = ContextCompat.getDrawable(this,R.drawable.shape_trans_ff7697_trans)
                binding.slAvatarPi.setBorderColor(if(data.currUserInfo.gender == GenderType.MALE) ContextCompat.getColor(this,R.color.color_90BFFF) else ContextCompat.getColor(this,R.color.color_FF9CC1))
            }
            else->{
                binding.beforeMarryGroup.visibility = View.VISIBLE
                binding.hasMarryGroup.visibility  = View.GONE
                binding.dissolutionTv.visibility = View.GONE
                binding.increaseLovevauleTv.visibility = View.GONE
                binding.sendBlessingTv.visibility = View.GONE
                binding.slBottomTv.visibility = View.GONE
                // The description text shows only while the couple has agreed but not signed. The
                // second block hides for expired and agreed-but-unsigned records.
                binding.marryDescTv.visibility = if(data.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN) View.VISIBLE else View.GONE
                binding.slMarrydescSl.visibility = if(data.loverStatus == LoverStatusType.STATUS_LOVER_EXPIRE || data.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN) View.GONE else View.VISIBLE
                GlideUtil.loadImageView(this,binding.proposalInfoImg,SLConstant.sysConfigData?.loverRewardImg)
                // This branch never sees `AGREE_SIGN`, so the title label shows only for
                // agreed-but-unsigned records.
                binding.slCptitleTv.visibility = if(data.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN||data.loverStatus == LoverStatusType.STATUS_LOVER_AGREE_SIGN) View.VISIBLE else View.GONE
                binding.slCptitleTv.text = data.type
                binding.marryStatusTv.text = when(data.loverStatus){
                    LoverStatusType.STATUS_LOVER_APPLY,
                    LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN ->""
                    else-> getString(R.string.no_marry_relation_go_to_marry)
                }
                // For agreed-but-unsigned records, `isStart` decides which partner acts: when
                // true, the button offers registration; when false, it offers a reminder to the
                // other side.
                binding.goMarryTv.text = when(data.loverStatus){
                    LoverStatusType.STATUS_LOVER_APPLY -> "求婚中"
                    LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN -> if(data.isStart) "登记" else "提醒TA登记"
                    else-> "去求婚"
                }
                // Dimmed while a proposal is pending, and a tap in that state does nothing.
                // `setOnClickListener` below makes the view clickable again, undoing the disable
                // done by `remindRegister` on the next redraw.
                binding.goMarryTv.alpha = if(data.loverStatus == LoverStatusType.STATUS_LOVER_APPLY)0.5f else 1f
                // Replaced on every redraw, so the lambda always captures the latest record passed
                // in.
                binding.goMarryTv.setOnClickListener {
                    if(OnClickUtils.doPreventDoubleClick()){
                        val map = HashMap<String, Any>()
                        when(data.loverStatus){
                            LoverStatusType.STATUS_LOVER_APPLY->{
                            }
                            LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN->{
                                if(data.isStart){
                                    map["type"] = "登记"
                                    MobclickAgent.onEventObject(this@MineMarryActivity, "married_btn",map)//点击"登记"按钮
                                    registerMarry()
                                }else{
                                    if(!data.isStart){
                                        map["type"] = "提醒TA登记"
                                        MobclickAgent.onEventObject(this@MineMarryActivity, "married_btn",map)//点击"提醒TA登记"按钮
                                        remindTA()
                                    }
                                }
                            }
                            else->{
                                map["type"] = "去求婚"
                                MobclickAgent.onEventObject(this@MineMarryActivity, "married_btn",map)//点击去求婚按钮
                                gotoMarry()
                            }
                        }
                    }
                }
                // Each of the three known ring types has its own card background. An unknown ring
                // type, or any status without agreement, falls back to the no-partner background.
                binding.slCpImg.background = when(data.loverStatus){
                    LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN,
                    LoverStatusType.STATUS_LOVER_AGREE_SIGN ->{
                        when(data.ringType){
                            RingType.RING_SJ->{
                                ContextCompat.getDrawable(this,R.mipmap.sl_relationship_3_bg)
                            }
                            RingType.RING_TH->{
                                ContextCompat.getDrawable(this,R.mipmap.sl_relationship_2_bg)
                            }
                            RingType.RING_YH->{
                                ContextCompat.getDrawable(this,R.mipmap.sl_relationship_1_bg)
                            }
                            else->{
                                ContextCompat.getDrawable(this,R.mipmap.sl_relationship_nocp_bg)
                            }
                        }
                    }
                    else->{
                        ContextCompat.getDrawable(this,R.mipmap.sl_relationship_nocp_bg)
                    }
                }
                binding.slLeftcpTv.text = data.currUserInfo.nickname
                // Uses the same ring-type mapping as the card background. The right label below
                // repeats it so both names share one style.
                binding.slLeftcpTv.background = when(data.loverStatus){
                    LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN,
                    LoverStatusType.STATUS_LOVER_AGREE_SIGN ->{
                        when(data.ringType){
                            RingType.RING_SJ->{
                                ContextCompat.getDrawable(this,R.drawable.shape_trans_80ff55c4_trans)
                            }
                            RingType.RING_TH->{
                                ContextCompat.getDrawable(this,R.drawable.shape_trans_806d55ff_trans)
                            }
                            RingType.RING_YH->{
                                ContextCompat.getDrawable(this,R.drawable.shape_trans_fffe6270_trans)
                            }
                            else->{
                                ContextCompat.getDrawable(this,R.drawable.shape_trans_80ff6d27_trans)
                            }
                        }
                    }
                    else->{
                        ContextCompat.getDrawable(this,R.drawable.shape_trans_80ff6d27_trans)
                    }
                }
                val otherUserName = data.otherUserInfo.nickname

                // An empty partner nickname, or any status other than agreed, shows the no-partner
                // string. In this branch only agreed-but-unsigned records reach the partner's
                // name.
                binding.slRightcpTv.text = if(otherUserName.isEmpty()) getString(R.string.sl_no_cp) else {
                    when(data.loverStatus){
                        LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN,
                        LoverStatusType.STATUS_LOVER_AGREE_SIGN ->{
                            data.otherUserInfo.nickname
                        }else->{
                            getString(R.string.sl_no_cp)
                        }
                    }
                }
                binding.slRightcpTv.background = when(data.loverStatus){
                    LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN,
                    LoverStatusType.STATUS_LOVER_AGREE_SIGN ->{
                        when(data.ringType){
                            RingType.RING_SJ->{
                                ContextCompat.getDrawable(this,R.drawable.shape_trans_80ff55c4_trans)
                            }
                            RingType.RING_TH->{
                                ContextCompat.getDrawable(this,R.drawable.shape_trans_806d55ff_trans)
                            }
                            RingType.RING_YH->{
                                ContextCompat.getDrawable(this,R.drawable.shape_trans_fffe6270_trans)
                            }
                            else->{
                                ContextCompat.getDrawable(this,R.drawable.shape_trans_80ff6d27_trans)
                            }
                        }
                    }
                    else->{
                        ContextCompat.getDrawable(this,R.drawable.shape_trans_80ff6d27_trans)
                    }
                }
            }
        }
    }


    /**
     * Opens the register dialog with this activity. Its result returns through `clickBtnView`.
     */
    private fun registerMarry(){
        DialogManager.showRegisterMarryDialog(this,supportFragmentManager)
    }

    /**
     * 去求婚
     */
    private fun gotoMarry(){
        val bundle = Intent().apply {
            putExtra("user_id", SLPreference.fetchUserID())
        }
        bundle.setClass(this, ProposalListActivity::class.java)
        startActivity(bundle)
    }

    /**
     * 提醒登记
     */
    private fun remindTA() {
        remindRegister()
    }

    /**
     * Sends an empty body. On success it toasts the server message and disables and dims the
     * button until the next `showCard` call restores it. Failures toast whatever message arrives,
     * blank or not.
     */
    private fun remindRegister(){
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_REMIND_REGISTER,ByteArray(0),
                                                 {
                val response = RemindRegisterResponse.parseFrom(it)
                ExceptionHandle.toast(response.msg)
                binding.goMarryTv.isClickable = false
                binding.goMarryTv.alpha = 0.5f
            },
            { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * These handlers read `data` with `!!`, so they assume a fetch has completed. The buttons that
     * use it are shown only by `showCard`, which runs after one.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.go_loveletter_img -> {
                if(OnClickUtils.doPreventDoubleClick()){
                    val map = HashMap<String, Any>()
                    map["type"] = "我的情书"
                    MobclickAgent.onEventObject(this, "married_btn",map)//点击"我的情书"按钮
                    val bundle = Intent()
                    bundle.setClass(this, MineLoveLetterListActivity::class.java)
                    startActivity(bundle)
                }
            }
            R.id.dissolution_tv -> {
                if(OnClickUtils.doPreventDoubleClick()){
                    val map = HashMap<String, Any>()
                    map["type"] = "解除关系"
                    MobclickAgent.onEventObject(this, "married_btn",map)//点击解除关系按钮
                    showDisslutionMarryDialog()
                }
            }
            // Unlike the other buttons, this one has no double-click guard. It opens the gift
            // dialog aimed at the partner's user id, and the button is visible only to the owner
            // of a registered marriage.
            R.id.increase_lovevaule_tv -> {
                val map = HashMap<String, Any>()
                map["type"] = "增加恩爱值"
                MobclickAgent.onEventObject(this, "married_btn",map)//点击增加恩爱值按钮
                DialogManager.showMineMarryGiftDialog(this@MineMarryActivity.supportFragmentManager, data?.otherUserInfo!!.userId)
            }
            // Opens `relationLoverRule`, or does nothing while the system config is missing.
            R.id.sl_explainbtn->{
                SoloLive.getInstance().launcherWebViewActivity(this@MineMarryActivity,SLConstant.sysConfigData?.relationLoverRule ?: return,"婚姻说明")
            }
            // Offers a gift dialog for both partners, the viewed user first and the partner
            // second. The button is visible only to visitors of a registered marriage.
            R.id.send_blessing_tv->{
                val fansUsers: ArrayList<RcInfoResponseData> = arrayListOf()
                fansUsers.add(data?.currUserInfo!!)
                fansUsers.add(data?.otherUserInfo!!)
                DialogManager.showActiveRoomGiftDialog(supportFragmentManager, fansUsers)
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the creating thread, which is the main thread
     * in `initData`. The WeakReference keeps delayed ticks from holding a finished activity. Once
     * the activity is collected, ticks are ignored and the chain ends.
     */
    private class MarryHandler(activity: MineMarryActivity) : Handler() {
        private val mActivity: WeakReference<MineMarryActivity>

        init {
            mActivity = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mActivity.get()?.let {
                if(msg.what == it.PHANDLER_UPDATE_TIME){
                    CalendarUtil.formatOnLineTime(it.surplusTime - it.onLineTime) { _, _ -> }
                    // Stops when no time remains. Otherwise it counts one second and reposts
                    // itself 1000 ms later.
                    if(it.surplusTime - it.onLineTime <=0){
                        removeMessages(it.PHANDLER_UPDATE_TIME)
                    }else{
                        it.onLineTime++
                        sendEmptyMessageDelayed(it.PHANDLER_UPDATE_TIME,1000)
                    }
                }
            }
        }
    }


    /**
     * Message `what` code for the countdown tick. The handler reads it through the activity
     * reference.
     */
    private val PHANDLER_UPDATE_TIME = 1
    /**
     * Only confirming the dialog calls `relieveMarry`; dismissing it leaves the relationship
     * untouched.
     */
    private fun showDisslutionMarryDialog(){
        DisslutionMarryDialog.init(supportFragmentManager)
            .setOnDialogListener(object : DialogManager.OnDialogListener{
                override fun onConfirm() {
                    super.onConfirm()
                    relieveMarry()
                }
            })
            .setTitileResid("确定花费886钻石解除婚姻关系吗？解除后所有数值归0")
            .setContentResid("注：解除后双方的婚姻称号及装扮（未过期情况下）将失效不可佩戴")
            .show()
    }

    /**
     * Sends an empty body. On success it toasts the server message and closes the page. On failure
     * it only toasts and stays open.
     */
    private fun relieveMarry(){
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_RELIEVE,ByteArray(0),
            {
                val response = RelationRelieveResponse.parseFrom(it)
                ExceptionHandle.toast(response.msg)
                this.finish()
            },
            { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Tells the base activity which view in the layout is the title bar, the one that `titleBar`
     * and `onRightClick` use.
     */
    override fun titleBarID(): Int {
        return R.id.title_bar
    }

    /**
     * Called back by the register dialog. The first argument is sent as `manText` and the second
     * as `womanText`. On success it refetches with a pager rebuild, so the screen switches to the
     * registered layout when the server reports the marriage as signed.
     */
    override fun clickBtnView(maxText: String, womanText: String) {
        val request = LoverRegisterRequest.newBuilder().apply {
            manText = maxText
            this.womanText = womanText
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_LOVER_REGISTER,request.toByteArray(),
            {
            getRelationship(true)
        }, { _, errorMsg, _ ->
            if(errorMsg.isNotEmptyOrBlank()){
                toast(this@MineMarryActivity, errorMsg)
            }
        })
    }


}
