package com.pelmetra.core.room.manager

import android.content.Context
import com.pelmetra.core.room.listener.OnRoomManagerListener
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BaseRoomManager constructor(context: Context) : OnRoomManagerListener {

    private var chatRoomID: String? = null
    private var roomID: Int? = null

    private val rtcManager: RtcManager by lazy { RtcManager(context) }

    init {
        // Keyed by the runtime class name, so each subclass registers under its own name. Each
        // event is handled on IO first, then on Main only after the IO handler returns.
        ChannelBus.getInstance().receive<EventEntity>(
            this::class.java.name,
            Dispatchers.IO,
            callbackOnIO = {
                onEventWithIO(it)
                withContext(Dispatchers.Main) { onEventWithMain(it) }
            }
        )
    }

    private fun onEventWithMain(event: EventEntity) {
        when (event.code) {
            else -> {
            }
        }
    }

    private fun onEventWithIO(event: EventEntity) {
        when (event.code) {
            else -> {
            }
        }
    }

}
