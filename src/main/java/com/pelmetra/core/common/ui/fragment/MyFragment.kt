/*
 * Builds the personal "my" page: a header with avatar, nickname and user id, a banner carousel, a
 * vertical function list and two four-column grids whose taps route to other pages. initView wires
 * click targets, layouts, item managers and the banner click, and initData fills the three menu
 * lists, starts the user-info and banner fetches and attaches the list click listeners. Every list
 * click is routed by comparing the tapped item's title with a string resource, so a title set in a
 * list builder must match the one its listener checks. Each user-info answer rebuilds the function
 * list and calls isFamily, so the substitute-charge entry and the family slot follow the user's
 * data. A refresh event from the event bus repeats both fetches.
 */
package com.pelmetra.core.common.ui.fragment

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.HomePageBannerManager
import com.pelmetra.core.common.adapter.MineGridManager
import com.pelmetra.core.common.adapter.MyFunctionMenuMananger
import com.pelmetra.core.common.ui.bean.MyFunctionMenuBean
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlFragmentMyBinding
import com.pelmetra.core.mall.ui.activity.HonorTitleActivity
import com.pelmetra.core.mall.ui.activity.SoloMallActivity
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.task.ui.DailyTaskPageActivity
import com.pelmetra.core.util.CheckAppInfo
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.SCollapsingToolbarLayout
import com.pelmetra.core.widget.bannerview.BannerLayoutManager
import com.pelmetra.core.widget.bannerview.BannerSetting
import com.pelmetra.lib_common.AppConfig
import com.pelmetra.lib_common.utils.ToastUtil
import xuwu.solo.system.ConfigBanner

/**
 * Acts as the click listener for the header views and as the scrim listener of the collapsing
 * toolbar, which decides whether the toolbar nickname is visible.
 */
class MyFragment : SLSimpleFragment<SlFragmentMyBinding>(), View.OnClickListener, SCollapsingToolbarLayout.OnScrimsListener {

    /**
     * Entries for the vertical list; updateFunctionList clears and rebuilds it on each call, so it
     * never keeps entries from an earlier user-info answer.
     */
    private val functionList by lazy { ArrayList<MyFunctionMenuBean>() }
    /**
     * Four fixed relationship entries, filled once by initRelationshipList.
     */
    private val relationshipList by lazy { ArrayList<MyFunctionMenuBean>() }
    /**
     * Eight fixed grid entries; position 2 is the family slot that isFamily rewrites in place.
     */
    private val mineList by lazy { ArrayList<MyFunctionMenuBean>() }
    private val functionAdapter by lazy { BaseItemAdapter() }
    private val relationShipAdapter by lazy { BaseItemAdapter() }
    private val mineAdapter by lazy { BaseItemAdapter() }
    /**
     * Holds ConfigBanner items for the carousel under the avatar; filled only by a successful
     * banner fetch.
     */
    private val bannerAdapter: BaseItemAdapter by lazy{ BaseItemAdapter() }

    override fun initView() {
        // Registers this fragment on all ten header views so onClick can route by view id; if the
        // fragment has no activity yet, none of them is registered.
        activity?.setViewClick(
            this,
            binding.slRechargebtnMf,
            binding.slSkillbtnMf,
            binding.slFamilybtnMf,
            binding.slTaskbtnMf,
            binding.slPersonalbtn,
            binding.slAvatarMf,
            binding.slNicknameMf,
            binding.arrowicon,
            binding.slUidtextMf,
            binding.slCopyIcon
        )
        binding.slFunctionrvMf.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = functionAdapter
        }
        binding.slRelationshipRv.apply {
            // Four columns: the four relationship entries fill one row, and the eight mine entries
            // below fill two.
            layoutManager = GridLayoutManager(mContext,4)
            adapter = relationShipAdapter
        }
        binding.slMineRv.apply {
            layoutManager = GridLayoutManager(mContext,4)
            adapter = mineAdapter
        }
        // The function list renders rows with MyFunctionMenuMananger, while both grids share
        // MineGridManager.
        functionAdapter.register(MyFunctionMenuBean::class.java, MyFunctionMenuMananger())

        relationShipAdapter.register(MyFunctionMenuBean::class.java, MineGridManager(mContext))
        mineAdapter.register(MyFunctionMenuBean::class.java, MineGridManager(mContext))

        //头像下面的banner
        binding.slMybannerMf.apply {
            layoutManager = BannerLayoutManager()
            setUp(
                BannerSetting().apply {
                    isLoop = true
                    // The carousel loops and waits 3000 ms between automatic slides.
                    slideTimeGap = 3000L
                    autoSlideSpeed = 3000
                },
                bannerAdapter
            )
        }
        bannerAdapter.register(ConfigBanner.BannerResponseDataList::class.java, HomePageBannerManager())
        // Ignores null holders and items that are not banner entries; the analytics event fires
        // only for banners whose URL contains the rank page address, while every banner URL is
        // handed to dealwithBannerAction with the child fragment manager.
        bannerAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(holder: BaseViewHolder?) {
                if (holder == null) return
                val day = holder.itemData as? ConfigBanner.BannerResponseDataList ?: return
                if(day.url?.contains("https://files.example/web/share/rank.html")!!){
                    MobclickAgent.onEvent(mContext, "me_banner")
                }
                SoloLive.getInstance().dealwithBannerAction(mContext, day.url, childFragmentManager)
            }

        })

        // Lets onScrimsStateChange show or hide the toolbar nickname as the header collapses and
        // expands.
        binding.slCollapsingtoolbar.setOnScrimsListener(this)
        // Clears any touch listener set on the toolbar.
        binding.slToolbarMf.setOnTouchListener(null)
    }

    /**
     * The three list builders run before fetchUserInfo is called, so mineList already holds its
     * family entry at position 2 when isFamily later reads it.
     */
    override fun initData() {
        updateFunctionList()
        initRelationshipList()
        initMineList()
        fetchUserInfo()
        fetchBannerData()

        // Titles that match none of the branches do nothing; the substitute-charge title can only
        // come from the entry updateFunctionList inserts directly into the adapter.
        functionAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(holder: BaseViewHolder?) {
                val title = (holder?.itemData as MyFunctionMenuBean).title
                if (title == getString(R.string.sl_noble_level)) {
                    MobclickAgent.onEvent(mContext,"me_rich")
                    SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.NOBLE_PAGER)
                } else if (title == getString(R.string.sl_mylevel)) {
                    MobclickAgent.onEvent(mContext,"me_level")
                    SoloLive.getInstance().launcherMyLevelActivity(mContext)
                } else if (title == getString(R.string.sl_setting)) {
                    MobclickAgent.onEvent(mContext,"me_setting")
                    SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.SETTING)
                } else if (title == getString(R.string.sl_substitute_charge)) {
                    SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.SUBSTITUTE_CHARGE)
                } else if(title == getString(R.string.sl_game)) {
                    // The game entry exists only in debug builds; it opens its URL through the
                    // banner action handler and does nothing when no SL context is available.
                    val slContext = SoloLive.getInstance().getSLContext()
                    if(slContext != null){
                        SoloLive.getInstance().dealwithBannerAction(
                            slContext,
                            "http://oss-dev.example/cocosGame/web-mobile/index.html",
                            childFragmentManager
                        )
                    }
                }else if(title == getString(R.string.sl_give_praise)){
                    toMarket()
                }
            }

        })

        // Marriage passes the stored user id, master-and-apprentice and sworn pass "0", and
        // attendant first fetches user info and jumps only inside that callback with the fetched
        // userId.
        relationShipAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(holder: BaseViewHolder?) {
                val title = (holder?.itemData as MyFunctionMenuBean).title
                if (title == getString(R.string.sl_marriage)){
                    MobclickAgent.onEvent(mContext,"me_marriage")
                    SoloLive.getInstance().soloEventHandler?.doJump2Page(
                        JumpPageType.MINE_MARRY,
                        SLPreference.fetchUserID().toString()
                    )
                }else if (title == getString(R.string.sl_master_and_apprentice)){
                    MobclickAgent.onEvent(mContext,"me_teacher")
                    SoloLive.getInstance().soloEventHandler?.doJump2Page(
                        JumpPageType.TEACHER_PAGER,
                        "0"
                    )
                }else if (title == getString(R.string.sl_sworn)){
                    MobclickAgent.onEvent(mContext,"me_team")
                    SoloLive.getInstance().soloEventHandler?.doJump2Page(
                        JumpPageType.SWORN,
                        "0"
                    )
                }else if (title == getString(R.string.sl_attendant)){
                    MobclickAgent.onEvent(mContext,"me_followman")
                    UserManager.fetchUserInfo {
                        SoloLive.getInstance().soloEventHandler?.doJump2Page(
                            JumpPageType.ATTENDANT_PAGER,
                            it.userId.toString()
                        )
                    }
                }
            }

        })
        // The family branch accepts both the activity-room and the family title because isFamily
        // switches the slot's title between the two.
        mineAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(holder: BaseViewHolder?) {
                val title = (holder?.itemData as MyFunctionMenuBean).title
                if (title == getString(R.string.sl_wallet)) {
                    MobclickAgent.onEvent(mContext,"me_wallet")
                    SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.WALLETPAGE)
                } else if (title == getString(R.string.sl_mall)) {
                    MobclickAgent.onEvent(mContext,"me_dressup_shop")
                    SoloLive.getInstance().launcherMallActivity(mContext)
                } else if (title == getString(R.string.sl_knapsack)) {
                    // The knapsack opens SoloMallActivity with bundle_ismall and bundle_shownext
                    // both false, and unlike its neighbours sends no analytics event.
                    LauncherHelper.startActivity(mContext, SoloMallActivity::class.java, Bundle().apply { putBoolean("bundle_ismall", false);putBoolean("bundle_shownext", false) })
                } else if (title == getString(R.string.sl_title)) {
                    MobclickAgent.onEvent(mContext,"me_light")
                    LauncherHelper.startActivity(mContext, HonorTitleActivity::class.java)
                } else if (title == getString(R.string.sl_recharge)) {
                    MobclickAgent.onEvent(mContext,"me_recharge")
                    SoloLive.getInstance().soloEventHandler?.doRecharge()
                } else if (title == getString(R.string.sl_skill)) {
                    MobclickAgent.onEvent(mContext,"me_skill")
                    SoloLive.getInstance().launcherMySkillActivity(mContext)
                } else if(title == getString(R.string.activity_room) || title == getString(R.string.sl_family)) {
                    MobclickAgent.onEvent(mContext,"me_family")
                    SoloLive.getInstance().launcherFamilyActivity(mContext, childFragmentManager )
                } else if (title == getString(R.string.sl_task)) {
                    MobclickAgent.onEvent(mContext,"me_task")
                    LauncherHelper.startActivity(mContext, DailyTaskPageActivity::class.java)
                }
            }
        })
    }

    /**
     * Uses the user's attr flag to show either the activity-room or the family label and icon,
     * both in grid slot 2 and on the header family button, keeping the two in step. It returns
     * early once the fragment is detached.
     */
    private fun isFamily(){
        UserManager.fetchUserInfo {
            if(isDetached) return@fetchUserInfo
            // Depends on initMineList adding the family entry third; reordering that list would
            // relabel a different entry.
            val bean = mineList[2]
            if(it.attr){
                bean.title = getString(R.string.activity_room)
                bean.iconRes = R.mipmap.sl_activity_room_icon
            }else{
                bean.title = getString(R.string.sl_family)
                bean.iconRes = R.mipmap.sl_familybtn_icon
            }
            // The bean is changed in place, so the whole grid is redrawn to show the new title and
            // icon.
            mineAdapter.notifyDataSetChanged()
            binding.slFamilybtnMf.apply {
                if(it.attr ){
                    text = getString(R.string.activity_room)
                    setCompoundDrawablesWithIntrinsicBounds(null,resources.getDrawable(R.mipmap.sl_activity_room_icon),null,null)
                }else{
                    text = getString(R.string.sl_family)
                    setCompoundDrawablesWithIntrinsicBounds(null,resources.getDrawable(R.mipmap.sl_familybtn_icon),null,null)
                }
            }
        }
    }

    /**
     * Rebuilds the static entries in the order noble level, my level, give praise, setting, plus
     * game in debug builds, then replaces the adapter contents with them.
     */
    private fun updateFunctionList(){
        functionList.clear()
        functionList.add(MyFunctionMenuBean(getString(R.string.sl_noble_level),R.mipmap.sl_noble_icon))
        functionList.add(MyFunctionMenuBean(getString(R.string.sl_mylevel),R.mipmap.sl_mylevelbtn_icon))
        functionList.add(MyFunctionMenuBean(getString(R.string.sl_give_praise),R.mipmap.sl_praise_icon))
        functionList.add(MyFunctionMenuBean(getString(R.string.sl_setting),R.mipmap.sl_settingbtn_icon))
        // Debug builds add a game entry that reuses the settings icon.
        if(AppConfig.isDebug){
            functionList.add(MyFunctionMenuBean(getString(R.string.sl_game),R.mipmap.sl_settingbtn_icon))
        }
        functionAdapter.setDataItems(functionList)
        // The substitute-charge entry goes straight into the adapter at index 0 (after the static
        // entries are set, as a cached user info answers at once), not into
        // functionList; the check below skips it when index 0 already holds it, so repeated
        // refreshes add it only once.
        UserManager.fetchUserInfo {
            if(it.isSubCharge){
                if(functionAdapter.dataList.isNotEmpty()){
                    if((functionAdapter.dataList[0] as MyFunctionMenuBean).title == getString(R.string.sl_substitute_charge)){
                        return@fetchUserInfo
                    }
                }
                functionAdapter.addDataItem(0,MyFunctionMenuBean(getString(R.string.sl_substitute_charge), R.mipmap.sl_substitute_charge_icon))
            }
        }
    }

    /**
     * Adds marriage, master-and-apprentice, sworn and attendant, which fill exactly one row of the
     * four-column grid.
     */
    private fun initRelationshipList(){
        relationshipList.add(MyFunctionMenuBean(getString(R.string.sl_marriage),R.mipmap.sl_marry_icon))
        relationshipList.add(MyFunctionMenuBean(getString(R.string.sl_master_and_apprentice),R.mipmap.sl_master_and_apprentice))
        relationshipList.add(MyFunctionMenuBean(getString(R.string.sl_sworn),R.mipmap.sl_sworn_icon))
        relationshipList.add(MyFunctionMenuBean(getString(R.string.sl_attendant),R.mipmap.sl_attendant_icon))
        relationShipAdapter.setDataItems(relationshipList)
    }
    /**
     * Order matters: recharge, skill, family, task, mall, knapsack, title, wallet, with family at
     * index 2 as isFamily expects.
     */
    private fun initMineList(){
        mineList.add(MyFunctionMenuBean(getString(R.string.sl_recharge),R.mipmap.sl_rechargebtn_icon))
        mineList.add(MyFunctionMenuBean(getString(R.string.sl_skill),R.mipmap.sl_skillbtn_icon))
        mineList.add(MyFunctionMenuBean(getString(R.string.sl_family),R.mipmap.sl_familybtn_icon))
        mineList.add(MyFunctionMenuBean(getString(R.string.sl_task),R.mipmap.sl_taskbtn_icon))
        mineList.add(MyFunctionMenuBean(getString(R.string.sl_mall),R.mipmap.sl_mallbtn_icon))
        mineList.add(MyFunctionMenuBean(getString(R.string.sl_knapsack),R.mipmap.sl_bag_icon))
        mineList.add(MyFunctionMenuBean(getString(R.string.sl_title),R.mipmap.sl_titlebtn_icon))
        mineList.add(MyFunctionMenuBean(getString(R.string.sl_wallet),R.mipmap.sl_walletbtn_icon))
        mineAdapter.setDataItems(mineList)
    }


    /**
     * Only the user-info refresh event is handled here; it reloads both the header data and the
     * banners, and every other code is left to the superclass.
     */
    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when (events.code) {
            Events.EVENT_SDK_REFRESH_USERINFO -> {
                fetchUserInfo()
                fetchBannerData()
            }
            else -> {}
        }
    }
    /**
     * Requests user info from the network, then fills the avatar, both nickname views and the uid
     * text before rebuilding the user-dependent menu entries. Any exception inside the callback is
     * printed, and the steps after it are skipped.
     */
    private fun fetchUserInfo() {
        UserManager.fetchUserInfo4Net{
            try {
                GlideUtil.loadAvatar(mContext,binding.slAvatarMf,it.avatar)
                binding.slNicknameMf.text = it.nickname
                // The second nickname sits in the toolbar, where onScrimsStateChange toggles its
                // colour.
                binding.slNicknametitleMf.text = it.nickname
                binding.slUidtextMf.text = it.uid
                // Runs again on every answer so a user who gains substitute-charge rights gets
                // that entry; updateFunctionList's own check keeps it from being inserted twice.
                updateFunctionList()
                isFamily()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun fetchBannerData() {
        // Builds a protobuf banner request for the MY_SPACE banner type and sends it as bytes; the
        // success callback parses the returned stream as a BannerResponse.
        val request = ConfigBanner.BannerRequest.newBuilder().apply {
            bannerType = xuwu.solo.enums.Enum.CommonEnum.BannerType.MY_SPACE
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.CONFIGBANNER,
            request.toByteArray(),
            { stream ->
                val response = ConfigBanner.BannerResponse.parseFrom(stream)
                val data = response.data
                SLLogger.kklog("banner:${NetWorkManager.getInstance().jsonFormat(data)}")
                try {
                    // An empty list hides the carousel; otherwise the items replace the adapter
                    // contents and the carousel is shown.
                    if (data.listList.isEmpty()) {
                        binding.slMybannerMf.visibility = View.GONE
                    } else {
                        bannerAdapter.setDataItems(data.listList.asArrayList())
                        binding.slMybannerMf.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            {_,_,_ ->
                try {
                    // On failure the carousel is hidden, even when banners from an earlier fetch
                    // are still in the adapter.
                    binding.slMybannerMf.visibility = View.GONE
                }catch (e:Exception){
                    e.printStackTrace()
                }
            })
    }

    /**
     * A null view or an id not listed below does nothing. The avatar, nickname, arrow, uid text
     * and personal button all open the personal info page for the stored user id.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.sl_copy_icon->{
                // Copies the trimmed uid text shown in the header to the clipboard through the
                // text setter, then confirms with a toast.
                val cm: ClipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipText = binding.slUidtextMf.text.toString().trim()
                cm.text = clipText
                ToastUtil.initToast("已复制")
            }
            R.id.sl_rechargebtn_mf->{
                MobclickAgent.onEvent(mContext, "me_recharge")
                // Same action as the recharge grid entry; the header buttons for skill, family and
                // task below likewise repeat their grid counterparts.
                SoloLive.getInstance().soloEventHandler?.doRecharge()
            }
            R.id.sl_skillbtn_mf->{
                MobclickAgent.onEvent(mContext, "me_skill")
                SoloLive.getInstance().launcherMySkillActivity(mContext)
            }
            R.id.sl_familybtn_mf->{
                MobclickAgent.onEvent(mContext, "me_family")
                SoloLive.getInstance().launcherFamilyActivity(mContext,childFragmentManager)
            }
            R.id.sl_taskbtn_mf->{
                MobclickAgent.onEvent(mContext, "me_task")
                LauncherHelper.startActivity(mContext, DailyTaskPageActivity::class.java)
            }
            R.id.sl_avatar_mf,R.id.sl_nickname_mf,R.id.arrowicon,R.id.sl_uidtext_mf,R.id.sl_personalbtn->{
                SoloLive.getInstance().launcherPersonalInfoActivity(mContext, SLPreference.fetchUserID())
            }

        }
    }

    /**
     * While the scrim is shown the toolbar nickname takes color_272729; otherwise it turns
     * transparent, so the toolbar title appears only in that state.
     */
    override fun onScrimsStateChange(shown: Boolean) {
        if(shown){
            binding.slNicknametitleMf.setTextColor(ContextCompat.getColor(mContext,R.color.color_272729))
        }else{
            binding.slNicknametitleMf.setTextColor(ContextCompat.getColor(mContext,R.color.color_transparent))
        }
    }

    /**
     * Opens this app's store page through a market URI built from the package name. The
     * resolveActivity check keeps startActivity from being called when no app can handle the URI
     * and shows a toast instead.
     */
    private fun toMarket() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=" + CheckAppInfo.getPackageName(mContext))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(mContext.packageManager) != null) { //可以接收
            startActivity(intent)
        } else { //没有应用市场
            ExceptionHandle.toast("抱歉，没有找到您的应用市场。")
        }
    }
}
