/*
 * Holds the data for one condition row bound by CashWithdrawalAdapter; isSatisfy picks which of
 * the two button texts is shown.
 */
package com.pelmetra.core.cash.bean

data class WithdrawalConditionEntity(
    var iconRes: Int, //完成各项条件 icon
    var conditionDes: String,//完成各项条件 描述
    var btnDesEnable: String,
    var btnDesUnable: String,
    var isSatisfy: Boolean,//该项条件满足否
    var type: WithdrawalType
)
