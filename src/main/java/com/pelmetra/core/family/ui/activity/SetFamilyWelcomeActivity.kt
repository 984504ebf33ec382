/*
 * Screen bound to SlActivitySetfamilywelcomeBinding that supplies only its title bar ID; initView
 * and initData do nothing.
 */
package com.pelmetra.core.family.ui.activity

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivitySetfamilywelcomeBinding

/**
 * 设置家族欢迎语
 */
class SetFamilyWelcomeActivity : SLSimpleActivity<SlActivitySetfamilywelcomeBinding>() {

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_sfw
    }

    override fun initView() {
    }

    override fun initData() {
    }


}
