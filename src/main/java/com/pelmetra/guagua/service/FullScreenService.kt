package com.pelmetra.guagua.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.guagua.dialog.FullScreenShowDialog
import com.pelmetra.guagua.util.system.ActivityStackManager
import kotlinx.coroutines.Dispatchers
import xuwu.solo.im.Rc
import java.util.LinkedList

/**
 * Shows the full-screen broadcasts (EVENT_SHOW_FULL_SCREEN, sent for IM "Full:Screen:Common"
 * messages) one after another as a FullScreenShowDialog over the top screen. A dialog that ends
 * sends EVENT_CHANGE_STATUS_AND_SHOW_FULL_SCREEN, which lets the next queued broadcast show.
 * Runs from the main page's start until log-out or exit.
 */
class FullScreenService : Service() {

    private val owner = javaClass.name
    private val queue = LinkedList<Rc.FullScreen.Builder>()
    private var showing = false

    override fun onCreate() {
        super.onCreate()
        ChannelBus.getInstance().receive(owner, Dispatchers.Main) { event ->
            when (event.code) {
                Events.EVENT_SHOW_FULL_SCREEN -> {
                    (event.data as? Rc.FullScreen.Builder)?.let {
                        queue.add(it)
                        showNext()
                    }
                }
                Events.EVENT_CHANGE_STATUS_AND_SHOW_FULL_SCREEN -> {
                    showing = false
                    showNext()
                }
                else -> {
                }
            }
        }
    }

    private fun showNext() {
        if (showing || queue.isEmpty()) {
            return
        }
        val activity = ActivityStackManager.getInstance().topActivity
        if (activity == null || activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
            return
        }
        showing = true
        FullScreenShowDialog.init(activity.supportFragmentManager)
            .setParameter(queue.poll()!!)
            .show()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        ChannelBus.getInstance().remove(owner)
        queue.clear()
        super.onDestroy()
    }
}
