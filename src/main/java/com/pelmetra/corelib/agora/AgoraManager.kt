/*
 * Keeps one shared RtcEngine for the process: create builds it on the first call and returns that
 * same instance afterwards, while addHandler and removeHandler forward to it and do nothing until
 * create has succeeded.
 */
package com.pelmetra.corelib.agora

import android.content.Context
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

object AgoraManager {
    const val AGORA_DEBUGID = "YOUR_AGORA_DEBUG_APP_ID"
    const val AGORA_RELEASEID = "YOUR_AGORA_RELEASE_APP_ID"

    private var rtcEngine:RtcEngine ?= null

    /**
     * isDebug chooses which app id the engine is built with; once an engine exists, later
     * arguments are ignored, and if creation throws, the error is only printed and null is
     * returned, so the next call tries again.
     */
    fun create(context: Context, isDebug:Boolean, rtcEngineEventHandler: IRtcEngineEventHandler) : RtcEngine?{
        if (rtcEngine == null) {
            try {
                rtcEngine = RtcEngine.create(context, if (isDebug) "YOUR_AGORA_DEBUG_APP_ID" else "YOUR_AGORA_RELEASE_APP_ID",rtcEngineEventHandler)
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return rtcEngine
    }

    fun addHandler(rtcEngineEventHandler: IRtcEngineEventHandler) {
        rtcEngine?.addHandler(rtcEngineEventHandler)
    }

    fun removeHandler(rtcEngineEventHandler: IRtcEngineEventHandler) {
        rtcEngine?.removeHandler(rtcEngineEventHandler)
    }
}
