/*
 * Shows a two-tab mall screen whose pager holds a dress-up page and a props page, with a tab strip
 * bound to it. initView builds the fragments and adapter. initData reads launch flags and an
 * optional start tab from the "bundle" extra. The right action opens another MallActivity with the
 * mall flag inverted. The back image closes the screen.
 */
package com.pelmetra.core.mall.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityMallBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.mall.ui.fragment.PropsMallFragment
import com.pelmetra.core.mall.ui.fragment.SoloMallFragment
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.setViewClick

class MallActivity : SLSimpleActivity<SlActivityMallBinding>(),
    View.OnClickListener {

    /**
     * Read from "bundle_ismall" in initData; onRightClick passes its negation to the next
     * instance.
     */
    private var isMall = true

    private var isShowNext = true

    /**
     * Start tab index kept as text; the default "0" selects the first page.
     */
    private var type = "0"

    /**
     * Title order must match the order of the fragments added in initView, so index 0 is dress-up
     * and index 1 is props.
     */
    private val titles: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.sl_dress_up),
            getString(R.string.sl_props)
        )
    }

    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf()
    }

    /**
     * 右布局点击
     */
    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        LauncherHelper.startActivity(
            this,
            MallActivity::class.java,
            Bundle().apply {
                // Inverting the current flag makes the launched screen open in the opposite mode,
                // and it always gets "bundle_shownext" false.
                putBoolean("bundle_ismall", !isMall)
                putBoolean("bundle_shownext", false)
            }
        )
    }

    /**
     * 初始化view
     */
    override fun initView() {
        // Only the back image is wired to this listener, and onClick handles only that id.
        setViewClick(
            this,
            this,
            binding.slBackImg
        )
        fragments.add(SoloMallFragment())
        fragments.add(PropsMallFragment())
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slViewPager.adapter = adapter
        // With just two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        binding.slViewPager.offscreenPageLimit = 2
        binding.slTabLayout.setupWithViewPager(binding.slViewPager)
        adapter.upFragments(fragments, titles)
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // The "!!" requires the "bundle" extra to be present, or this throws; a missing boolean
        // key reads as false.
        isMall = intent.getBundleExtra("bundle")!!.getBoolean("bundle_ismall")
        isShowNext = intent.getBundleExtra("bundle")!!.getBoolean("bundle_shownext")
        // "bundle_type" is optional; when it is absent the default type is kept.
        type =
            intent.getBundleExtra("bundle")?.getString("bundle_type") ?: type
        // For example, "1" selects the props page. A non-numeric value throws
        // NumberFormatException, which is swallowed, so the pager stays where it was.
        try {
            if (type.isNotEmptyOrBlank()) {
                binding.slViewPager.currentItem = type.toInt()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_back_img -> {
                finish()
            }
        }
    }

}
