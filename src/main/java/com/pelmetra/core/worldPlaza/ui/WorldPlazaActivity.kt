/*
 * Hosts the world plaza screen: a WorldPlazaFragment in the sl_container_wp container, plus a
 * title-bar right button that opens the rules web page. initView reads an entrance type from the
 * launching intent, reuses a fragment the manager already holds in the container, and otherwise
 * adds a new one with openType set to 1.
 */
package com.pelmetra.core.worldPlaza.ui

import android.view.View
import android.view.WindowManager
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.databinding.SlActivityWorldplazaBinding
import com.pelmetra.core.solosdk.SoloLive

/**
 * @des 世界广场
 */
class WorldPlazaActivity : SLSimpleActivity<SlActivityWorldplazaBinding>() {
    override fun titleBarID(): Int {
        return R.id.sl_titlebar_wp
    }

    override fun initData() {
    }

    //规则说明
    override fun onRightClick(v: View?) {
        // Opens the rules page at the worldMsgH5 address from system config; when the config or
        // that field is null, an empty string is passed instead.
        super.onRightClick(v)
        SoloLive.getInstance()
            .launcherWebViewActivity(
                this,
                SLConstant.getSysConfigData()?.worldMsgH5 ?: "",
                getString(R.string.sl_worldplaza_explain)
            )
    }

    override fun initView() {
        val bundle = intent.getBundleExtra("bundle")
        var  entranceType = bundle?.getString("bundle_string")
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // After recreation the fragment manager has already restored the fragment, so adding
        // another would stack a second copy in the container.
        val restored = supportFragmentManager.findFragmentById(R.id.sl_container_wp) as? WorldPlazaFragment
        if (restored != null) {
            restored.openType = 1
            return
        }
        try {
            // A null entrance type makes !! throw, which the catch turns into a fragment built
            // with the no-argument constructor.
            var fragment = WorldPlazaFragment(entranceType!!)
            fragment.userVisibleHint = true
            fragment.openType = 1
            if (fragment.isAdded) {
                supportFragmentManager.beginTransaction().show(fragment).commit()
            } else {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
                supportFragmentManager.beginTransaction().add(R.id.sl_container_wp, fragment)
                    .show(fragment).commit()
            }
        } catch (e: Exception) {
            var fragment = WorldPlazaFragment()
            fragment.userVisibleHint = true
            fragment.openType = 1
            if (fragment.isAdded) {
                supportFragmentManager.beginTransaction().show(fragment).commit()
            } else {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
                supportFragmentManager.beginTransaction().add(R.id.sl_container_wp, fragment)
                    .show(fragment).commit()
            }
        }

    }
}
