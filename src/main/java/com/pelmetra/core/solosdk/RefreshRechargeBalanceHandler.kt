/*
 * On a balance response, sends the new balance on ChannelBus as an EVENT_SDK_REFRESHRECHARGE
 * event, then reports SUCCESS to the caller.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.finance.Balance

internal class RefreshRechargeBalanceHandler(
    private val callback: (ErrorCode) -> Unit
) : (Balance.BalanceResponseData) -> Unit {
    override fun invoke(it: Balance.BalanceResponseData) {
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESHRECHARGE, it.balance), true)
        // The code is always SUCCESS and is reported only after the event has been sent.
        callback.invoke(ErrorCode.SUCCESS)
    }
}
