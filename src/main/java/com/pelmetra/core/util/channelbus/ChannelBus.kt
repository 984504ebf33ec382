package com.pelmetra.core.util.channelbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Process-wide event bus. Every receiver gets its own unbounded channel, so events reach it in
 * the order they were sent and none is dropped. Receivers are grouped by a key (an Activity,
 * Fragment, dialog or a String); remove(key) ends them all. A key that is a LifecycleOwner is
 * removed by itself when it is destroyed.
 */
class ChannelBus private constructor() {

    companion object {
        @JvmField
        val instance = ChannelBus()

        @JvmStatic
        fun getInstance() = instance
    }

    private class Receiver(val channel: Channel<EventEntity>, val job: Job)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val receivers = ConcurrentHashMap<Any, CopyOnWriteArrayList<Receiver>>()

    /**
     * Sticky events, one per code: the last one sent with sticky = true. receiveSticky hands them
     * to a new receiver first.
     */
    private val stickyEvents = ConcurrentHashMap<Events, EventEntity>()

    @JvmOverloads
    fun send(event: EventEntity, sticky: Boolean = false) {
        if (sticky) {
            stickyEvents[event.code] = event
        }
        receivers.values.forEach { list ->
            list.forEach { it.channel.trySend(event) }
        }
    }

    /**
     * Runs callbackOnIO on dispatcher for every event sent from now on.
     */
    fun receive(key: Any, dispatcher: CoroutineDispatcher = Dispatchers.IO, callbackOnIO: suspend (EventEntity) -> Unit) {
        register(key, dispatcher, false, callbackOnIO)
    }

    /**
     * receive with the event type named by the caller.
     */
    @JvmName("receiveTyped")
    fun <T : EventEntity> receive(key: Any, dispatcher: CoroutineDispatcher = Dispatchers.IO, callbackOnIO: suspend (T) -> Unit) {
        register(key, dispatcher, false, callbackOnIO)
    }

    /**
     * Like receive, but the sticky events already sent come first.
     */
    fun receiveSticky(key: Any, dispatcher: CoroutineDispatcher = Dispatchers.IO, callbackOnIO: suspend (EventEntity) -> Unit) {
        register(key, dispatcher, true, callbackOnIO)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : EventEntity> register(key: Any, dispatcher: CoroutineDispatcher, sticky: Boolean, block: suspend (T) -> Unit) {
        val channel = Channel<EventEntity>(Channel.UNLIMITED)
        if (sticky) {
            stickyEvents.values.forEach { channel.trySend(it) }
        }
        val job = scope.launch(dispatcher) {
            for (event in channel) {
                block(event as T)
            }
        }
        val list = receivers.getOrPut(key) { CopyOnWriteArrayList() }
        list.add(Receiver(channel, job))
        if (key is LifecycleOwner && list.size == 1) {
            key.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        remove(key)
                    }
                }
            })
        }
    }

    fun remove(key: Any) {
        receivers.remove(key)?.forEach {
            it.channel.close()
            it.job.cancel()
        }
    }

    fun removeStickEvent(code: Events) {
        stickyEvents.remove(code)
    }
}
