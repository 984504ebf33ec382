/*
 * Adapts chat-room history results to a lambda and always marks them as remote; errors go to the
 * live event handler, and then the lambda gets null.
 */
package com.pelmetra.core.im.manager

import com.pelmetra.core.solosdk.SoloLive

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

internal class RongYunRemoteHistoryCallback(
    val sentTime: Long,
    val callback: (messages: List<Message>?, isRemote: Boolean) -> Unit
) : IRongCallback.IChatRoomHistoryMessageCallback {

    override fun onSuccess(messages: List<Message>?, timestamp: Long) {
        // A sentTime of 0 passes the list as a reversed view; any other value keeps the order it
        // was received in.
        if (sentTime != 0L)
            callback.invoke(messages, true)
        else
            callback.invoke(messages?.asReversed(), true)
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        errorCode?.value?.let { // 错误码回调
            SoloLive.instance.soloEventHandler?.errorCallback(it)
        }
        callback.invoke(null, true)
    }
}
