/*
 * Holds report event names and a doReport entry point taking an event key and params.
 */
package com.pelmetra.core.common

object AppReport {

    enum class ReportEvent(var event: String) {
        AGORAERROR("agoraerror"),
        LOTTERY("lottery")
    }


    fun doReport(eventKey: String, params: Map<String, Any?>) {
    }
}
