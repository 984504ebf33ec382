/*
 * Callback for an item tap, passing its position and its PayRuleBean.
 */
package com.pelmetra.core.common.listener

import com.pelmetra.core.common.ui.bean.PayRuleBean

interface OnRechargeListener {
    fun clickItemView(position: Int, data: PayRuleBean)
}
