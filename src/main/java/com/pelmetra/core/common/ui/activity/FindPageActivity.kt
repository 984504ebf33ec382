/*
 * Hosts a FindPageFragment in sl_container_wp under a bar titled sl_find.
 */
package com.pelmetra.core.common.ui.activity

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.ui.fragment.FindPageFragment
import com.pelmetra.core.databinding.SlActivityFindBinding

class FindPageActivity : SLSimpleActivity<SlActivityFindBinding>() {
    override fun titleBarID(): Int = R.id.sl_titlebar_wp

    override fun initView() {
        titleBar.setTitle(getString(R.string.sl_find))
        // When the activity is re-created, the fragment manager restores any fragment already in
        // the container; returning here avoids adding a second copy on top of it.
        if (supportFragmentManager.findFragmentById(R.id.sl_container_wp) != null) return
        val fragment = FindPageFragment()
        fragment.userVisibleHint = true
        if (fragment.isAdded) {
            supportFragmentManager.beginTransaction().show(fragment).commit()
        } else {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            supportFragmentManager.beginTransaction().add(R.id.sl_container_wp, fragment)
                .show(fragment).commit()
        }
    }

    override fun initData() {

    }
}
