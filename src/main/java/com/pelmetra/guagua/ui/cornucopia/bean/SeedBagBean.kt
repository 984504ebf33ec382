package com.pelmetra.guagua.ui.cornucopia.bean

import xuwu.solo.gift.Counter

/**
 * 盲盒列表bean
 **/
data class SeedBagBean(
    var isSelected:Boolean,//是否选择
    var data:Counter.GiftCounterListResponseDataList
)
