/*
 * Pairs an event code with an optional payload and message.
 */
package com.pelmetra.core.util.channelbus

data class EventEntity(var code: Events, var data: Any? = null,var msg: String? =null)
