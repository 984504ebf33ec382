/*
 * Application entry point that records itself as a process-wide Context, sets up the SoloLive SDK
 * with a callback handler, and tracks moves between foreground and background. onCreate must
 * assign instance first, because the notNull delegate throws on any read before assignment. The
 * SoloLive handler leaves most callbacks empty; a few show toasts or log, and the two page-jump
 * checks return false. An AppFrontBackHelper listener starts online-time tracking in UserManager
 * when the app comes to the front and stops it when the app goes to the back.
 */
package com.pelmetra.core.common

import android.app.Application
import android.content.Context
import android.content.Intent
import com.pelmetra.core.common.ui.bean.ShareBean
import com.pelmetra.core.common.ui.bean.SharePicBean
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.room.ui.activity.VoiceChatRoomActivity
import com.pelmetra.core.solosdk.ISoloEventHandler
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.toast
import kotlin.properties.Delegates
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.gift.Counter

class SLBaseApplication : Application(){
    companion object {
        /**
         * Delegates.notNull makes any read before onCreate throw IllegalStateException, and the
         * private setter leaves onCreate as the only writer.
         */
        var instance: Context by Delegates.notNull()
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        SoloLive.instance.setDebug(true)
        SoloLive.instance.init(this,"YOUR_SOLO_APP_KEY",object : ISoloEventHandler() {
            override fun doEditUserInfo(userID: Int?) {
            }

            // Only value 14 raises a toast; every value, including 14, is logged.
            override fun errorCallback(value: Int) {
                if (value == 14) {
                    toast(this@SLBaseApplication, "融云连接超时，已断开")
                }
                SLLogger.kklog("errorCallback:" + value)
            }

            override fun doShareAction(
                platform: SharePlatform,
                shareBean: ShareBean
            ) {

            }

            override fun doShareBitmapAction(
                platform: SharePlatform,
                shareBean: SharePicBean
            ) {
            }

            override fun shareActivityResult(
                requestCode: Int,
                resultCode: Int,
                data: Intent?
            ) {
            }

            override fun doOpenRoom() {

            }

            override fun nofityRoomminimize(
                roomID: Int,
                roomCover: String,
                roomJSON: String
            ) {
                // The toast shows the room ID followed by whether ActivityManager still holds a
                // VoiceChatRoomActivity; for example, roomID 12 with the activity alive reads
                // "roomID:12istoptrue".
                toast(this@SLBaseApplication, "roomID:$roomID"+"istop"+ ActivityManager.instance.isActivityExist(
                    VoiceChatRoomActivity::class))
            }

            override fun notifyQuiteRoom() {
            }

            override fun notifyIMNewMessage() {
            }

            override fun doShareRoom(printToString: String) {
                toast(this@SLBaseApplication, "分享了")
            }

            override fun doRecharge() {
                toast(this@SLBaseApplication, "去充值")
            }

            override fun doRechargeDialog(isShowBanner: Counter.NotEnoughJewelDataList) {
            }

            override fun doUplodRoomCover(roomID: Int) {
            }

            override fun doJump2InteractiveNotification() {
            }

            // Both jump checks answer false for every input.
            override fun doJump2PeronalPage(i: Int): Boolean {
                return false
            }

            override fun doJump2DynamicPage(dynamicID: Int): Boolean {
                return false
            }

            override fun doJump2Page(pageType: JumpPageType) {
            }

            override fun doJump2Page(
                pageType: JumpPageType,
                str: String
            ) {
            }

            override fun doJump2Page(pagePath: String) {
            }

            override fun handleNetException(code: CodeOuterClass.Code.ErrorCode?) {
            }

            override fun handleHttpException(message: String) {
            }
        })
        // The helper is registered on this Application, and its onFront and onBack calls drive the
        // paired UserManager start and stop of online time.
        val appFrontBackHelper: AppFrontBackHelper = AppFrontBackHelper()
        appFrontBackHelper.register(this, object : AppFrontBackHelper.OnAppStatusListener {
            override fun onFront() {
                //app从后台唤醒，进入前台
                UserManager.startOnLineTime()

            }

            override fun onBack() {
                UserManager.stopOnLineTime()
            }

        })
    }
}
