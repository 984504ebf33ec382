/*
 * Relays Agora RTC engine events: remote audio stats, network delay, role changes, and a remote
 * user id from volume indication.
 */
package com.pelmetra.core.room.listener

import io.agora.rtc.IRtcEngineEventHandler

/**
 * 接收IRtcEngineEventHandler的回调
 */
interface OnAgoraEventListener{
    fun notifyRemoteaudiostats(stats: IRtcEngineEventHandler.RemoteAudioStats)
    fun notifyNetworkquality(delay: Int)
    fun onClientRoleChanged(isBroadcaster: Boolean)
    fun audioVolumeIndication(rmUserId: Int)
}
