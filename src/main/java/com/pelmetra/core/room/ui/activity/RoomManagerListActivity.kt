/*
 * Shows one room's manager lists as two ViewPager pages of RoomManagerListFragment, with TO_SET on
 * page 0 and UN_SET on page 1. Tapping either tab button sets the pager's current item, and each
 * page selection calls updateTablyout to highlight the matching button. The room id comes from the
 * launching intent's "bundle" extra.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityRoomforbiddenspeechBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.room.ui.fragment.RoomManagerListFragment
import com.pelmetra.core.util.setViewClick
import xuwu.solo.enums.Enum.CommonEnum

class RoomManagerListActivity : SLSimpleActivity<SlActivityRoomforbiddenspeechBinding>(), View.OnClickListener {
    /**
     * Stays null if the intent has no "bundle" extra, and then the !! in initData throws. A bundle
     * without "bundle_roomid" gives 0 instead.
     */
    private var roomID: Int? = null
    private val tabViews by lazy { arrayListOf<TextView>() }
    private val fragments by lazy { arrayListOf<Fragment>() }

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_rfs
    }

    override fun initView() {
        binding.slTitlebarRfs.setTitle(getString(R.string.sl_manager))
        setViewClick(this, binding.slForbiddenbtnRfs, binding.slRemovebtnRfs)
        binding.slForbiddenbtnRfs.text = getString(R.string.sl_setting)
        binding.slVpRfs.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateTablyout(position)
            }

        })
        // The add order sets the index mapping used by updateTablyout: 0 is the forbidden button
        // and 1 is the remove button, the same as the pages onClick selects.
        tabViews.add(binding.slForbiddenbtnRfs)
        tabViews.add(binding.slRemovebtnRfs)
    }

    // Highlights the tab button matching the selected page.
    private fun updateTablyout(position: Int) {
        tabViews.forEach {
            // Clearing every background first leaves exactly one tab highlighted.
            it.background = null
        }
        tabViews[position].background = ContextCompat.getDrawable(this, R.drawable.shape_fb97c2_ffd971_25)
    }

    override fun initData() {
        val bundle = intent.getBundleExtra("bundle")
        roomID = bundle?.getInt("bundle_roomid")
        val adapter =
            BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slVpRfs.adapter = adapter
        // The list order fixes the page order, so it must match tabViews and onClick.
        fragments.add(RoomManagerListFragment(roomID!!, CommonEnum.SetType.TO_SET))
        fragments.add(RoomManagerListFragment(roomID!!, CommonEnum.SetType.UN_SET))
        adapter.upFragments(fragments)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_forbiddenbtn_rfs -> {
                // Changing currentItem fires onPageSelected, so a tap also updates the highlight.
                binding.slVpRfs.currentItem = 0
            }
            R.id.sl_removebtn_rfs -> {
                binding.slVpRfs.currentItem = 1
            }
        }
    }
}
