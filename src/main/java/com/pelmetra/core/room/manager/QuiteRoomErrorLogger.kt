package com.pelmetra.core.room.manager

import com.tencent.bugly.crashreport.CrashReport

internal object QuiteRoomErrorLogger : (Int) -> Unit {

    override fun invoke(quiteRoomRC: Int) {
        if (quiteRoomRC != 0) {
            // Any nonzero code other than -1, -2 or -7 is posted with an empty message text.
            val quiteRoomErrorMsg = when (quiteRoomRC) {
                -1 -> "一般性的错误（未明确归类）。"
                -2 -> " 参数无效。"
                -7 -> "SDK 尚未初始化。"
                else -> ""
            }
            CrashReport.postCatchedException(Throwable("声网退出房间失败日志：errorCode:${quiteRoomRC}，errorMsg：${quiteRoomErrorMsg}"))
        }
    }
}
