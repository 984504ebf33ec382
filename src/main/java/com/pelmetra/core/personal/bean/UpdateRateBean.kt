/*
 * Describes one rate by its ConsumptionType, name and optional value, plus optional consume and
 * spend modes with their amounts.
 */
package com.pelmetra.core.personal.bean

import xuwu.solo.enums.Enum.SkillEnum.ConsumeType
import xuwu.solo.enums.Enum.SkillEnum.SpendType

data class UpdateRateBean(
    var rateType: ConsumptionType,
    var rateName: String,
    var rateValue: Int?,
    var consume: ConsumeType? = null,//每日，每月
    var spend: SpendType? = null,//开通，提升
    var consumeNum: Int?= null,//量
    var spendNum: Int?= null//金币 - 钻石
)
