/*
 * Shows a two-page pager, withdrawal then exchange, under a header with the user's avatar, chat
 * room level, experience progress and coin balance. initView sets up click handlers and the pager,
 * selects the withdrawal tab and may jump to a page index from the "bundle" extra; initData then
 * loads the avatar and level data. The selected flags on the two tab views are the shared state:
 * page changes keep them in step, and showTitleBg reads them to choose the header background. A
 * bus event reloads the level data, and the detail button fetches coin info into a dialog.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityChatRoomLevelBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.mall.ui.dialog.GuaCoinsInfoDialog
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.ui.fragment.ExchangeFragment
import com.pelmetra.core.room.ui.fragment.WithdrawalFragment
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.ArithUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import xuwu.solo.system.System
import xuwu.solo.user.UserChatRoom

//聊天室等级
class ChatRoomLevelActivity : SLSimpleActivity<SlActivityChatRoomLevelBinding>(), OnRefreshListener,
    OnLoadMoreListener, View.OnClickListener {

    /**
     * Pages are kept in add order, and onPageSelected and onClick rely on index 0 being withdrawal
     * and index 1 being exchange.
     */
    private val fragments by lazy { ArrayList<Fragment>() }

    override fun initView() {
        val bundle = intent.getBundleExtra("bundle")
        val bundleIndex = bundle?.getString("bundle_index")

        binding.apply {
            this@ChatRoomLevelActivity.setViewClick(
                this@ChatRoomLevelActivity, slDetailTv, slWithdrawalTv, slExchangelTv, slExplainImg
            )
        }

        //初始化viewpager
        fragments.add(WithdrawalFragment())
        fragments.add(ExchangeFragment())

        val baseFragmentPagerAdapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slVp.adapter = baseFragmentPagerAdapter
        // With a limit of 2, both pages stay alive, so switching tabs does not rebuild either
        // fragment.
        binding.slVp.offscreenPageLimit = 2
        baseFragmentPagerAdapter.upFragments(fragments)
        binding.slVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Each branch sets one tab and clears the other before showTitleBg, because
            // showTitleBg checks the withdrawal flag first and would otherwise pick the wrong
            // background.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    //提现
                    binding.slWithdrawalTv.isSelected = true
                    binding.slExchangelTv.isSelected = false
                    showTitleBg()
                } else if (position == 1) {
                    //兑换
                    binding.slExchangelTv.isSelected = true
                    binding.slWithdrawalTv.isSelected = false
                    showTitleBg()
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The starting tab state is set here because onPageSelected does not fire for the initial
        // page 0.
        binding.slWithdrawalTv.isSelected = true
        binding.slExchangelTv.isSelected = false
        showTitleBg()

        // A non-numeric bundle_index makes toInt throw, and the empty catch leaves the pager on
        // page 0; "1" opens the exchange page, and onPageSelected then updates the tab flags.
        try {
            if (bundleIndex?.isNotEmptyOrBlank() == true) {
                binding.slVp.currentItem = bundleIndex.toInt()
            }
        } catch (e: Exception) {
        }

    }

    override fun initData() {

        // The avatar is loaded independently of the level request, so either can finish first.
        UserManager.fetchUserInfo {
            GlideUtil.loadAvatar(this, binding.slAvatarMf, it.avatar)
        }
        //获取聊天室等级信息
        getChatRoomInfo()
    }

    /**
     * The right title-bar action is passed to the SDK event handler; if that handler is null,
     * nothing happens.
     */
    override fun onRightClick(p0: View?) {
        SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.CHAT_ROOM_LEVEL)
    }


    private fun getChatRoomInfo() {
        val request = UserChatRoom.UserExperienceRequest.newBuilder().build()
        // An empty protobuf request is sent; the error callback does nothing, so a failure leaves
        // the header showing its earlier values.
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_CHAT_ROOM_EXPERIENCE, request.toByteArray(), {
            val resp = UserChatRoom.UserExperienceResponse.parseFrom(it)
            val data = resp.data
            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())

            binding.slLevelTv.text = data.level.toString()
            binding.slUpgradedescTv.text = "还需获得${data.needExperience}聊天室经验达到下一级"
            binding.slProgressTv.text = "${data.experience}/${data.sumExperience}"
            // guaCash is divided by 100 with a scale of 2, so 12345 is shown as 123.45.
            binding.slCoinsnumTv.text = ArithUtil.div(data.guaCash.toDouble(), 100.0, 2).toString()
            //经验条
            binding.slExperienceProgress.max = data.sumExperience
            binding.slExperienceProgress.progress = data.experience
            //刮刮侠硬币图标
            GlideUtil.loadImageView(this, binding.slGuaguacoinImg, data.guaImage)

        }, { errorCode, errorMsg, isSysError -> })

    }

    override fun onRefresh(p0: RefreshLayout) {

    }

    override fun onLoadMore(p0: RefreshLayout) {

    }

    /**
     * Tab clicks only move the pager; onPageSelected then updates the flags and the background.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.sl_withdrawal_tv -> {
                //提现
                binding.slVp.currentItem = 0
            }
            R.id.sl_exchangel_tv -> {
                //兑换
                binding.slVp.currentItem = 1
            }
            R.id.sl_detail_tv -> {
                //明细
                makeGuaCoins()
            }

            R.id.sl_explain_img -> {
                //打开玩法说明
                SoloLive.getInstance().launcherWebViewActivity(this, SLConstant.sysConfigData?.chatRoomLevelRule ?: return, "聊天室等级说明")
            }

        }
    }

    /**
     * 获取刮刮币信息并弹窗展示
     */
    private fun makeGuaCoins() {
        val request = System.GuaRouteRequest.newBuilder().build()
        // On success, the parsed data goes to a new dialog; on failure, only the server message is
        // shown as a toast.
        NetWorkManager.getInstance().sentRequest(ApiUrl.SYSTEM_GUA_ROUTE, request.toByteArray(), {
            val response = System.GuaRouteResponse.parseFrom(it)
            val data = response.data
            SLLogger.kklog("skill:${NetWorkManager.getInstance().jsonFormat(data)}")
            GuaCoinsInfoDialog.init(supportFragmentManager).setParameter(data).show()

        }, error = { code, message, bytes ->
            ExceptionHandle.toast(message)
        })
    }

    //按选中的标签切换标题背景
    private fun showTitleBg() {
        // If neither tab is selected, the background is left unchanged.
        if (binding.slWithdrawalTv.isSelected) {
            binding.slTitlebgImg.background = ContextCompat.getDrawable(this, R.mipmap.sl_withdrawal_bg)
        } else if (binding.slExchangelTv.isSelected) {
            binding.slTitlebgImg.background = ContextCompat.getDrawable(this, R.mipmap.sl_exchange_bg)
        }
    }

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    /**
     * Super runs first; only the chat room level coin event triggers a refetch, so the header
     * balance follows changes made elsewhere.
     */
    override fun onEventWithMain(event: EventEntity) {
        super.onEventWithMain(event)
        when (event.code) {
            Events.EVENT_CHANGE_CHAT_ROOM_LEVEL_GUABI -> {
                getChatRoomInfo()
            }
            else -> {}
        }
    }

    /**
     * The base class uses this id to find the title bar view.
     */
    override fun titleBarID(): Int {
        return R.id.sl_titlebar_r
    }
}
