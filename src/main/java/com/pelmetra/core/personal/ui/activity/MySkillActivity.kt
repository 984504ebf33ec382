/*
 * Shows the user's skills as tabs over a pager, one page per skill. initView wires the adapter and
 * tab layout to the pager. initData then fetches the skill list, fills matching title and fragment
 * lists, hands them to the adapter, and can jump to a page named in the launch intent's bundle.
 * The right title-bar action opens the props mall.
 */
package com.pelmetra.core.personal.ui.activity

import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityMyskillBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.personal.ui.fragment.SkillDetailFragemnt
import com.pelmetra.core.solosdk.SoloLive
import xuwu.solo.user.User

/**
 * 我的技能
 */
class MySkillActivity : SLSimpleActivity<SlActivityMyskillBinding>() {

    /**
     * Null until initView creates it, so the safe call in initData skips the update if no adapter
     * exists yet.
     */
    private var pagerAdapter: BaseFragmentPagerAdapter? = null
    override fun titleBarID(): Int {
        return R.id.sl_titlebar_ms
    }

    override fun statusBarDarkFont(): Boolean {
        return false
    }

    override fun initView() {
        pagerAdapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slVpMs.adapter = pagerAdapter
        // Keeps up to six pages on each side of the current one alive, so moving between tabs does
        // not rebuild their fragments.
        binding.slVpMs.offscreenPageLimit = 6
        binding.slTablayoutMs.setupWithViewPager(binding.slVpMs)
    }

    private val titles by lazy {
        ArrayList<String>()
    }
    private val fragments by lazy {
        ArrayList<SkillDetailFragemnt>()
    }

    override fun initData() {
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_SKILL_LIST, byteArrayOf(), success = {
            val parseFrom = User.SkillListResponse.parseFrom(it)
            val data = parseFrom.data
            for (i in data.listList) {
                // Titles and fragments grow together, so the same index in each list refers to the
                // same skill.
                titles.add(i.name)
                fragments.add(SkillDetailFragemnt(i.skillId))
            }
            pagerAdapter?.upFragments(fragments, titles)

            if (intent.getBundleExtra("bundle") != null) {
                val bundle = intent.getBundleExtra("bundle")
                val id = bundle!!.getInt("id", 0)
                // The "id" extra is used as a page index, not a skill id. For example, 2 selects
                // the third tab, while 0 or a missing value leaves the first tab showing.
                if (id>0){
                    binding.slVpMs.currentItem = id
                }
            }
        }, error = { _, _, _ ->
        })
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        SoloLive.getInstance().launcherPropsMallActivity(this)
    }
}
