/*
 * Settings screen with two independent switches, each mirroring its own sound-notify flag in
 * SLPreference: one for cash and one for common messages.
 */
package com.pelmetra.core.common.ui.activity

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlActivityMessagesoundsettingBinding
import com.pelmetra.core.widget.SwitchView

class MessageSoundSettingActivity: SLSimpleActivity<SlActivityMessagesoundsettingBinding>() {
    override fun titleBarID(): Int  = R.id.sl_titlebar_mss

    override fun initView() {
        // Each switch starts from its stored flag.
        binding.slCashbackswitchMss.isOpened = SLPreference.soundNotifyCashIsOpen()
        binding.slOthermsgswitchMss.isOpened = SLPreference.soundNotifyCommonIsOpen()
    }

    override fun initData() {
        // Each callback persists the new value first and then updates the switch, so what the
        // switch shows follows what was saved.
        binding.slCashbackswitchMss.onStateChangedListener = object : SwitchView.OnStateChangedListener{
            override fun toggleToOn(view: SwitchView) {
                SLPreference.saveSoundNotifyCash(true)
                binding.slCashbackswitchMss.isOpened = true
            }

            override fun toggleToOff(view: SwitchView) {
                SLPreference.saveSoundNotifyCash(false)
                binding.slCashbackswitchMss.isOpened = false
            }
        }

        // Same pattern for the second switch, writing through saveSoundNotifyCommon; toggling one
        // switch never touches the other flag.
        binding.slOthermsgswitchMss.onStateChangedListener = object : SwitchView.OnStateChangedListener{
            override fun toggleToOn(view: SwitchView) {
                SLPreference.saveSoundNotifyCommon(true)
                binding.slOthermsgswitchMss.isOpened = true
            }

            override fun toggleToOff(view: SwitchView) {
                SLPreference.saveSoundNotifyCommon(false)
                binding.slOthermsgswitchMss.isOpened = false
            }
        }
    }
}
