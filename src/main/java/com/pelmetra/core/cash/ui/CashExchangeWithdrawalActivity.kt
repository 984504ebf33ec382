/*
 * Hosts two tabs, an exchange fragment and a withdrawal fragment, in a ViewPager linked to a tab
 * layout, and shows the user's cash balance above them. initView builds the pages and initData
 * loads the balance. A refresh event posted on the channel bus reruns initData, so the balance is
 * updated after a withdrawal. Tapping the title bar's right action asks the SoloLive event handler
 * to open the cash detail page.
 */
package com.pelmetra.core.cash.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityCashexchangewithdrawalBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events

class CashExchangeWithdrawalActivity : SLSimpleActivity<SlActivityCashexchangewithdrawalBinding>() {

    /**
     * Tab labels are matched to pages by index, so this order must stay the same as the fragment
     * order in initView.
     */
    private val titles: ArrayList<String> by lazy {
        arrayListOf(getString(R.string.sl_exchange), getString(R.string.sl_withdrawal))
    }
    private val fragemnts: ArrayList<Fragment> by lazy { arrayListOf<Fragment>() }


    override fun titleBarID() = R.id.sl_titlebar_cew

    override fun initView() {
        // Clearing first keeps pages from being added twice if initView runs again.
        fragemnts.clear()
        fragemnts.add(CashExchangeFragment())
        fragemnts.add(CashWithdrawalFragment())
        val baseFragmentPagerAdapter=BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slVpCew.adapter=baseFragmentPagerAdapter
        binding.slTablayoutCew.setupWithViewPager(binding.slVpCew)
        baseFragmentPagerAdapter.upFragments(fragemnts,titles)
    }

    override fun statusBarDarkFont(): Boolean {
        return false
    }

    override fun initData() {
        // The failure callback is empty, so on error the balance text keeps its previous value.
        UserManager.fetchUserBalance({
            binding.slBalancetvCew.text = "￥"+it.cash
        }, {

        })
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        val soloEventHandler = SoloLive.instance.soloEventHandler
        // If no event handler is set, the click does nothing.
        soloEventHandler?.doJump2Page(JumpPageType.CASHDETAIL)
    }

    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        // CashWithdrawalDialog posts this event after a successful withdrawal.
        if (events.code==Events.EVENT_SDK_REFRESH_CASHBALANCE){
            initData()
        }
    }



}
