/*
 * Shows two pages of RoomForbiddenSpeechFragment for the same room in a ViewPager. Page 0 uses
 * SetType.TO_SET and page 1 uses SetType.UN_SET. Two text buttons act as tabs: clicking one moves
 * the pager, and each page change restyles the tabs so only the selected one keeps the highlight
 * drawable. Tab order, fragment order and the indexes in onClick must stay aligned.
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
import com.pelmetra.core.room.ui.fragment.RoomForbiddenSpeechFragment
import com.pelmetra.core.util.setViewClick
import xuwu.solo.enums.Enum.CommonEnum.SetType

class RoomForbiddenSpeechActivity : SLSimpleActivity<SlActivityRoomforbiddenspeechBinding>(),
    View.OnClickListener {

    /**
     * Taken from the launching bundle. It is null when the "bundle" extra is missing, and the !!
     * in initData then throws.
     */
    private var roomID: Int? = null
    private val tabViews: ArrayList<TextView> by lazy { ArrayList() }
    private val fragments: ArrayList<Fragment> by lazy { ArrayList() }

    override fun titleBarID(): Int = R.id.sl_titlebar_rfs

    override fun initView() {
        setViewClick(this, binding.slForbiddenbtnRfs, binding.slRemovebtnRfs)

        binding.slVpRfs.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                updateTablyout(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })

        // The list index is the page index that updateTablyout receives: 0 is the forbidden button
        // and 1 is the remove button.
        tabViews.add(binding.slForbiddenbtnRfs)
        tabViews.add(binding.slRemovebtnRfs)
    }

    private fun updateTablyout(position: Int) {
        // All backgrounds are cleared first so that exactly one tab ends up highlighted; position
        // comes from onPageSelected and is 0 or 1.
        tabViews.forEach { tv -> tv.background = null }
        tabViews[position].background =
            ContextCompat.getDrawable(this, R.drawable.shape_fb97c2_ffd971_25)
    }

    override fun initData() {
        roomID = intent.getBundleExtra("bundle")?.getInt("bundle_roomid")
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slVpRfs.adapter = adapter
        // Adding TO_SET first puts it at page 0, matching the forbidden tab and setCurrentItem(0).
        fragments.add(RoomForbiddenSpeechFragment(roomID!!, SetType.TO_SET))
        fragments.add(RoomForbiddenSpeechFragment(roomID!!, SetType.UN_SET))
        adapter.upFragments(fragments)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_forbiddenbtn_rfs -> binding.slVpRfs.setCurrentItem(0)
            R.id.sl_removebtn_rfs -> binding.slVpRfs.setCurrentItem(1)
        }
    }
}
