/*
 * Declares a callback that receives a withdrawal-condition entry, which may be null.
 */
package com.pelmetra.core.cash.listener

import com.pelmetra.core.cash.bean.WithdrawalConditionEntity

interface OnCashWithdrawalListener {
    fun clickBtnView(data: WithdrawalConditionEntity?)
}
