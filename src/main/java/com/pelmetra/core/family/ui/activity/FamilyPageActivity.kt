/*
 * Hosts a FamilyPageFragment in the sl_familycontainer view and opens the search page from the
 * title bar's right button. initView installs the fragment, and initData does no work.
 */
package com.pelmetra.core.family.ui.activity

import android.view.View

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.ui.activity.SearchPageActivity
import com.pelmetra.core.databinding.SlActivityFamilypageBinding
import com.pelmetra.core.family.ui.fragment.FamilyPageFragment
import com.pelmetra.core.util.LauncherHelper

class FamilyPageActivity : SLSimpleActivity<SlActivityFamilypageBinding>() {

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_fp;
    }

    override fun initData() {

    }


    override fun initView() {
        try {
            // If a fragment already sits in the container, for example one restored by the
            // fragment manager, it returns so that no second copy is stacked.
            if (supportFragmentManager.findFragmentById(R.id.sl_familycontainer) != null) return
            val fragment = FamilyPageFragment()
            fragment.userVisibleHint = true
            // The fragment was just constructed, so isAdded is false here and the else branch
            // runs.
            if (fragment.isAdded) {
                supportFragmentManager.beginTransaction()
                    .show(fragment)
                    .commit()
            } else {
                supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
                supportFragmentManager.beginTransaction()
                    .add(R.id.sl_familycontainer, fragment)
                    .show(fragment).commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        // Calls super first so the base class still handles its own right-click behaviour.
        LauncherHelper.startActivity(this, SearchPageActivity::class.java)
    }
}
