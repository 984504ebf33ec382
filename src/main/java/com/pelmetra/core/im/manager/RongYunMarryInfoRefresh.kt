/*
 * Error-code callback that ignores the code it gets and broadcasts a marry-info refresh event
 * through ChannelBus.
 */
package com.pelmetra.core.im.manager

import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events

import xuwu.solo.common.CodeOuterClass

internal val MarryInfoRefresh: (errMsg: CodeOuterClass.Code.ErrorCode) -> Unit = {
    // 发送结婚信息刷新事件
    ChannelBus.instance.send(EventEntity(Events.EVENT_REFRESH_MARRY_INFO))
}
