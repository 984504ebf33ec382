/*
 * Screen with one switch bound to the authority flag in SLPreference. initView shows the stored
 * value, and initData installs a listener that saves each toggle and then sets the switch to
 * match.
 */
package com.pelmetra.core.common.ui.activity

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlActivityAuthoritysettingBinding
import com.pelmetra.core.widget.SwitchView

class AuthoritySettingActivity :SLSimpleActivity<SlActivityAuthoritysettingBinding>() {

    override fun titleBarID(): Int  = R.id.sl_titlebar_mss

    override fun initView() {
        binding.slCashbackswitchMss.isOpened = SLPreference.fetchAuthority()
    }

    override fun initData() {
        binding.slCashbackswitchMss.onStateChangedListener = object : SwitchView.OnStateChangedListener{
            override fun toggleToOn(view: SwitchView) {
                SLPreference.saveAuthority(true)
                // Setting isOpened after saving keeps the visible state equal to what was stored;
                // the off branch mirrors this.
                binding.slCashbackswitchMss.isOpened = true
            }

            override fun toggleToOff(view: SwitchView) {
                SLPreference.saveAuthority(false)
                binding.slCashbackswitchMss.isOpened = false
            }
        }
    }
}
