/*
 * Pairs a nullable pay-rule entry with a selection flag that defaults to unselected.
 */
package com.pelmetra.core.common.ui.bean

import xuwu.solo.system.System.PayRuleResponseDataList

data class PayRuleBean(
    var isSelected: Boolean = false,
    var data: PayRuleResponseDataList? = null
)
