/*
 * Abstract hook through which received IM messages are passed up to whichever layer needs them.
 */
package com.pelmetra.core.solosdk

import io.rong.imlib.model.Message

abstract class IIMHandler {
    /**
     * app端在收到当前用户的消息时调用 供需要的上层使用，目前直播间列表会收到
     */
    abstract fun notifyIMNewMessage(message: Message)
}
