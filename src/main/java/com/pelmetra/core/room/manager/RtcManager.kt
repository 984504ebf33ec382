/*
 * Wraps one Agora RtcEngine and one RtcChannel for a voice room. The constructor creates and
 * configures the engine, joinChannel replaces and joins the channel, and two SDK handler objects
 * turn engine and channel callbacks into ChannelBus events or log lines. Microphone, playback and
 * background-music levels are kept in fields so later calls can reapply them: changeClientRole
 * relies on channelVolume, and adjustAudioVolume relies on backMusicVolume. Background music is
 * mixed by the engine, and playBackgroundMusic remembers the last path so the same track can
 * resume from its current position.
 */
package com.pelmetra.core.room.manager

import android.content.Context

import com.pelmetra.core.common.AppReport
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.SingletonHolder
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.corelib.agora.AgoraManager

import io.agora.rtc.IRtcChannelEventHandler
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcChannel
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtc.video.ChannelMediaInfo
import io.agora.rtc.video.ChannelMediaRelayConfiguration

class RtcManager(val context: Context) {

    /**
     * Created in init and used by every call below.
     */
    private var mRtcEngine: RtcEngine? = null
    /**
     * Only one channel exists at a time, because joinChannel destroys the previous one before
     * creating the next.
     */
    private var publicRtcChannel: RtcChannel? = null
    /**
     * Written only by the channel handler's onConnectionStateChanged, which sets it true when
     * reason is 1 and false on any other reason.
     */
    private var isInChannel = false
    /**
     * Holds the last role passed to changeClientRole and starts as audience; onClientRoleChanged
     * does not update it.
     */
    private var clientRole = io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE

    /**
     * Music playout level that adjustAudioVolume reapplies whenever the channel volume is nonzero;
     * playBackgroundMusic raises it from 0 to 30.
     */
    private var backMusicVolume = 50

    /**
     * Start offset passed to startAudioMixing. It is 0 for a new track and the engine's current
     * mix position when the same path is played again.
     */
    private var currentPosition = 0

    /**
     * Applied to playback by adjustAudioVolume and to recording by changeClientRole.
     */
    var channelVolume = 150

    private var currentMusicPath = ""

    /**
     * 加入频道，包含回调
     */
    fun joinChannel(roomID: String, agoraToken: String, callback: (Int) -> Unit) {
        // Destroys any earlier channel so it stops sending events before the new channel takes its
        // place.
        publicRtcChannel?.destroy()
        publicRtcChannel = mRtcEngine?.createRtcChannel(roomID)
        mRtcEngine?.setParameters("{\"rtc.sync_user_account_callback\":true}")
        // The handler is attached before joining so that onJoinChannelSuccess and connection
        // changes for this join reach it.
        publicRtcChannel?.setRtcChannelEventHandler(rtcChannelEventHandler)
        //加入到频道
        val createCode = publicRtcChannel?.joinChannel(
            agoraToken, "", SLPreference.fetchUserID(), ChannelMediaOptions().apply {
                this.autoSubscribeAudio = true
            })
        // The caller gets the synchronous result code from the join call; whether the join
        // succeeds arrives later through onJoinChannelSuccess.
        createCode!!.let {
            callback.invoke(it)
        }
        SLLogger.kklog("joinChannel:$createCode")
    }

    /**
     * 界面切换麦位的时候调用，记录当前角色
     */
    fun changeClientRole(role: Int) {
        // The role is recorded before the SDK call, so fetchClientRole returns the requested role
        // even if the change does not take effect.
        this.clientRole = role
        publicRtcChannel?.setClientRole(role)
        //调整采集和播放的音量值
        this.adjustAudioVolume(channelVolume)
        mRtcEngine?.apply {
            adjustRecordingSignalVolume(channelVolume)
            // Volume reports every 500 ms with local voice detection on, whereas init starts them
            // with detection off.
            enableAudioVolumeIndication(500, 3, true)
        }
    }

    fun fetchClientRole() = clientRole

    fun leaveChannel(callback: (Int) -> Unit) {
        // The result code goes to the caller; isInChannel is updated later by
        // onConnectionStateChanged, not here.
        val destroyCode = publicRtcChannel?.leaveChannel()
        destroyCode!!.let {
            callback.invoke(it)
        }
    }

    fun getIsInChannel() = isInChannel

    /**
     * Engine-wide callbacks, passed to AgoraManager in init; each one sends a ChannelBus event or
     * writes a log line.
     */
    private val rtcEngineEventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_AGORAJOIN))
        }

        override fun onError(err: Int) {
            super.onError(err)
            SLLogger.kklog("Agoraerr:$err")
        }

        override fun onAudioVolumeIndication(
            speakers: Array<out AudioVolumeInfo>?, totalVolume: Int
        ) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            speakers?.apply {
                // Uid 0 marks the local user in these reports, so it is rewritten to the stored
                // user ID inside filter, for every speaker, kept or not. Only speakers above 40
                // are kept, each sending its own event; for example, volumes 30, 55 and 90 yield
                // two events.
                val collect = speakers.filter {
                    if (it.uid == 0) {
                        it.uid = SLPreference.fetchUserID()
                    }
                    it.volume > 40
                }
                collect.map {
                    ChannelBus.getInstance().send(
                        EventEntity(
                            Events.EVENT_AGORAAUDIOVOLUMEINDICATION, it.uid
                        )
                    )
                }
            }
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            // Only the local user's downlink quality is forwarded; reports for remote uids are
            // dropped.
            if (uid == 0) {
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_AGORANETWORKQUALITY, rxQuality))
            }
        }

        override fun onRemoteAudioStats(stats: RemoteAudioStats?) {
            super.onRemoteAudioStats(stats)
            stats?.apply {
                // Sends only the transport delay, while the channel handler sends the whole stats
                // object under the same event, so listeners can receive either payload type.
                ChannelBus.getInstance().send(
                    EventEntity(
                        Events.EVENT_AGORAREMOTEAUDIOSTATS,
                        stats.networkTransportDelay
                    )
                )
            }
        }

        override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
            super.onAudioMixingStateChanged(state, errorCode)
            // 710：播放中；711、713、714：暂停、停止、失败
            when (state) {
                710 -> {
                    // State 710 is only logged; the mix keeps its current position.
                    SLLogger.kklog("onAudioMixingStateChanged:$state")
                }
                // Any of these states is sent as the music-complete event, so listeners cannot
                // tell a pause from an end.
                711, 713, 714 -> {
                    ChannelBus.getInstance().send(
                        EventEntity(
                            Events.EVENT_SDK_MUSICCOMPLETE
                        )
                    )
                }
            }
        }

        override fun onNetworkTypeChanged(type: Int) {
            super.onNetworkTypeChanged(type)
            ChannelBus.getInstance().send(
                EventEntity(Events.EVENT_AGORA_NETWORKTYPECHANGED, type == 0)
            )
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            SLLogger.kklog("onConnectionStateChanged1:$state")
            SLLogger.kklog("onConnectionStateChanged2:$reason")
        }
    }

    /**
     * Callbacks for the channel created in joinChannel; each new channel is given this same
     * handler object.
     */
    private val rtcChannelEventHandler = object : IRtcChannelEventHandler() {
        override fun onJoinChannelSuccess(channel: RtcChannel?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_AGORAJOIN))
        }

        override fun onClientRoleChanged(channel: RtcChannel?, oldRole: Int, newRole: Int) {
            super.onClientRoleChanged(channel, oldRole, newRole)
            // On becoming a broadcaster the stream is unpublished and then published again; any
            // other role only unpublishes.
            if (newRole == io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER) {
                val unPublishCode = publicRtcChannel?.unpublish()
                SLLogger.kklog("unpublish1：$unPublishCode")
                val publishCode = publicRtcChannel?.publish()
                SLLogger.kklog("publish1：$publishCode")
            } else {
                val unPublishCode = publicRtcChannel?.unpublish()
                SLLogger.kklog("unpublish2：$unPublishCode")
            }
        }

        override fun onChannelError(channel: RtcChannel?, err: Int) {
            super.onChannelError(channel, err)
            SLLogger.kklog("Agora_err:$err")
            //声网频道报错
            try {
                // The report sits in a try block so that an exception while gathering room data or
                // reporting stays inside this callback; a missing room ID is sent as 0.
                AppReport.doReport(AppReport.ReportEvent.AGORAERROR.event,
                    hashMapOf("errorCode" to err.toString(),
                        "userId" to SLPreference.fetchUserID().toString(),
                        "roomId" to (RoomManager.getInstance(context).getRoomID()
                            ?: 0).toString(),
                        "currentTimeMillis" to System.currentTimeMillis().toString()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onRemoteAudioStats(channel: RtcChannel?, stats: IRtcEngineEventHandler.RemoteAudioStats?) {
            super.onRemoteAudioStats(channel, stats)
            stats?.apply {
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_AGORAREMOTEAUDIOSTATS, stats))
            }
        }

        // 监听跨频道媒体流转发事件
        override fun onChannelMediaRelayStateChanged(channel: RtcChannel?, state: Int, code: Int) {
            super.onChannelMediaRelayStateChanged(channel, state, code)
            // States other than 1 and 2 get only the two log lines below.
            when (state) {
                1 -> SLLogger.kklog("channel media relay connected.")
                2 -> SLLogger.kklog("channel media is connected.")
            }
            SLLogger.kklog("onChannelMediaRelayStateChanged1:$state")
            SLLogger.kklog("onChannelMediaRelayStateChanged2:$code")
        }

        override fun onChannelMediaRelayEvent(channel: RtcChannel?, code: Int) {
            super.onChannelMediaRelayEvent(channel, code)
            SLLogger.kklog("onChannelMediaRelayEvent:$code")
        }

        override fun onUserJoined(channel: RtcChannel?, uid: Int, elapsed: Int) {
            super.onUserJoined(channel, uid, elapsed)
        }

        override fun onUserOffline(channel: RtcChannel?, uid: Int, reason: Int) {
            super.onUserOffline(channel, uid, reason)
        }

        override fun onConnectionStateChanged(channel: RtcChannel?, state: Int, reason: Int) {
            super.onConnectionStateChanged(channel, state, reason)
            SLLogger.kklog("onConnectionStateChanged1:$state")
            SLLogger.kklog("onConnectionStateChanged2:$reason")
            // reason 1：成功加入频道
            isInChannel = reason == 1
        }
    }

    init {
        // rtcEngineEventHandler is declared above this block, so it is already initialized when
        // passed here; moving init above that declaration would pass null.
        if (mRtcEngine == null) {
            mRtcEngine = AgoraManager.create(
                context.applicationContext, SLConstant.isDebug(), rtcEngineEventHandler
            )
        }
        //添加回调
        AgoraManager.addHandler(rtcEngineEventHandler)
        mRtcEngine?.apply {
            // Client roles, which changeClientRole sets, take effect under the live-broadcasting
            // profile.
            setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            setAudioProfile(4, 3)
            // Volume reports start at 500 ms with local voice detection off; changeClientRole
            // turns detection on.
            enableAudioVolumeIndication(500, 3, false)
            this.setParameters("{\"che.audio.opensl\":false}")
        }
        // Listeners are told the engine is ready only after every setting above has been applied.
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_AGORAINIT))
    }

    ///////////////////////////LocalAudio///////////////////////////

    fun changeMike(mikeEnable: Boolean) {
        // Turns the microphone on or off through recording volume, 150 or 0; changeClientRole
        // later resets recording to channelVolume.
        mRtcEngine?.adjustRecordingSignalVolume(if (mikeEnable) 150 else 0)
    }

    fun muteLocalAudioStream(muted: Boolean) {
        mRtcEngine?.muteLocalAudioStream(muted)
    }

    /**
     * Sets channelVolume and applies it to remote playback. Music playout follows it: 0 mutes the
     * music, and any other value restores backMusicVolume. For example, volume 80 with
     * backMusicVolume 50 sets playback to 80 and music playout to 50.
     */
    fun adjustAudioVolume(volume: Int) {
        this.channelVolume = volume
        //设置声网播放音量
        mRtcEngine?.adjustAudioMixingPlayoutVolume(
            if (volume == 0) {
                volume
            } else {
                backMusicVolume
            }
        )
        mRtcEngine?.adjustPlaybackSignalVolume(volume)
    }

    fun enableLocalAudio(enabled: Boolean) {
        mRtcEngine?.enableLocalAudio(enabled)
    }

    /////////////////////////AudioEffect///////////////////////////

    fun playBackgroundAudio() {
        // Resume and pause act on the engine's current mix and leave currentMusicPath unchanged.
        mRtcEngine?.resumeAudioMixing()
    }

    fun stopBackgroundAudio() {
        mRtcEngine?.pauseAudioMixing()
    }

    fun setBackgroundMusicVolume(volume: Int) {
        this.backMusicVolume = volume
        // Zero changes only the publish volume, so remote listeners stop hearing the music while
        // local playout keeps its level; a nonzero value adjusts playout and publish together.
        if (volume == 0) {
            mRtcEngine?.adjustAudioMixingPublishVolume(volume) //调整伴奏发布的音量。
        } else {
            mRtcEngine?.adjustAudioMixingVolume(volume) // 调整音乐文件的音量。
        }
    }

    fun playBackgroundMusic(path: String) {
        playBackgroundMusic(path, false)
    }

    private fun playBackgroundMusic(path: String, isStart: Boolean) {
        if (mRtcEngine == null) return
        // The public overload always passes isStart false, so replaying the same path resumes at
        // the engine's current mix position, and a different path starts at 0.
        if (currentMusicPath == path && !isStart) {
            //相同音乐
            currentPosition = mRtcEngine?.audioMixingCurrentPosition ?: 0
        } else {
            currentPosition = 0
        }
        // Mixed with the microphone rather than replacing it, sent to the channel, played once,
        // starting at currentPosition.
        mRtcEngine?.startAudioMixing(
            path, false, false, 1, currentPosition
        ) //第 5 个参数 startPos：指定开始播放的位置
        // A music volume of 0 is lifted to 30 so the new track is audible; any nonzero level is
        // kept.
        if (this.backMusicVolume == 0) {
            this.backMusicVolume = 30
            this.setBackgroundMusicVolume(this.backMusicVolume)
        }
        currentMusicPath = path
        // stopBackgroundMusic sends the same event, so the event alone does not say whether music
        // started or stopped.
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_PLAYORPAUSE))
    }

    fun stopBackgroundMusic() {
        mRtcEngine?.pauseAudioMixing()
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_PLAYORPAUSE))
    }

    fun startChannelMediaRelay(
        srcChannelName: String, srcChannelToken: String, destChannelName: String,
        destChannelToken: String
    ) {
        // The source uses uid 0, while the destination uses the stored user ID.
        val srcChannelInfo = ChannelMediaInfo(srcChannelName, srcChannelToken, 0)
        // destChannelInfo 是一个 ChannelMediaInfo 类，用于设置转发目标频道信息
        val destChannelInfo =
            ChannelMediaInfo(destChannelName, destChannelToken, SLPreference.fetchUserID())
        // 初始化
        val config = ChannelMediaRelayConfiguration()
        // 设置源主播频道的信息
        config.setSrcChannelInfo(srcChannelInfo)
        // Only one destination is configured, keyed by its channel name.
        config.setDestChannelInfo(destChannelName, destChannelInfo)
        // 开始跨频道转发
        val startRelayCode = publicRtcChannel?.startChannelMediaRelay(config)
        SLLogger.kklog("startChannelMediaRelay：$startRelayCode")
    }

    fun stopChannelMediaRelay() {
        // The result code is only logged; the caller gets no result.
        val stopRelayCode = publicRtcChannel?.stopChannelMediaRelay()
        SLLogger.kklog("stopChannelMediaRelay：$stopRelayCode")
    }

    /**
     * One engine for the process, created from the first Context given.
     */
    companion object : SingletonHolder<RtcManager, Context>(::RtcManager)
}
