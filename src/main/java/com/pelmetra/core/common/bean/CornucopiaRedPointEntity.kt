package com.pelmetra.core.common.bean

import java.io.Serializable

/**
 * 聚宝盆红点状态
 */
data class CornucopiaRedPointEntity(
    var red_point_record:Boolean,//必填
    var red_point_yao_shui:Boolean,//必填
    var red_point_seed:Boolean,//必填
    var red_point_withdraw:Boolean,//必填
    var red_point_success:Boolean//必填
):Serializable
