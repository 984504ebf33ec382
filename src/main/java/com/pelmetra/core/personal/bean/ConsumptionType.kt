package com.pelmetra.core.personal.bean

/**
 * Category of a rate entry; UpdateRateBean.rateType holds one of these.
 */
enum class ConsumptionType {
    BASIC,//基础折扣
    PROPS,//道具
    CURRENCY//金币
}
