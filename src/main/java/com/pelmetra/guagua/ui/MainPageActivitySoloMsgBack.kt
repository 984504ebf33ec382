/*
 * Receives solo SDK callbacks through ISoloEventHandler and turns them into actions on the host
 * MainPageActivity: starting activities, showing dialogs, sharing, recharging and updating the
 * room minimize view. Jump requests arrive in one of three forms: a bare JumpPageType, a type plus
 * a string payload, or an ARouter path. The payload can be a numeric id, a JSON object or a file
 * path, depending on the type. Some branches first fetch user info or the balance, then continue
 * in callback objects that are given this handler. The minimize view and activity.curRoomID are
 * state shared with the activity: nofityRoomminimize shows the view and sets the id, and
 * notifyQuiteRoom hides the view.
 */
package com.pelmetra.guagua.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.umeng.socialize.bean.SHARE_MEDIA
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.SharePlatform
import com.pelmetra.core.common.bean.CornucopiaBean
import com.pelmetra.core.common.ui.bean.ShareBean
import com.pelmetra.core.common.ui.bean.SharePicBean
import com.pelmetra.core.common.ui.dialog.HealingStateDialog
import com.pelmetra.core.common.ui.dialog.RechargeDialog
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.personal.bean.UserAlbumsBean
import com.pelmetra.core.solosdk.ISoloEventHandler
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.guagua.constants.Constants
import com.pelmetra.guagua.dialog.PayBottomDialog
import com.pelmetra.guagua.ui.cornucopia.ui.CornucopiaActivity
import com.pelmetra.guagua.ui.familydynamic.ui.FamilyInfoActivity
import com.pelmetra.guagua.ui.familydynamic.ui.GuaCircleNewFlashActivity
import com.pelmetra.guagua.ui.familydynamic.ui.ReleaseFamilyDynamicActivity
import com.pelmetra.guagua.ui.live.MyliveActivity
import com.pelmetra.guagua.ui.masterandapprentice.ui.MasterAndApprenticeActivity
import com.pelmetra.guagua.ui.masterandapprentice.ui.TeacherAndApprenticeMsgActivity
import com.pelmetra.guagua.ui.message.InteractiveMessageActivity
import com.pelmetra.guagua.ui.my.BrowseActivity
import com.pelmetra.guagua.ui.my.NobleActivity
import com.pelmetra.guagua.ui.my.RelationshipActivity
import com.pelmetra.guagua.ui.my.UserAlbumsActivity
import com.pelmetra.guagua.ui.my.attendant.ui.AttendantActivity
import com.pelmetra.guagua.ui.my.dynamic.manager.PLPlayerManager
import com.pelmetra.guagua.ui.my.dynamic.ui.AdditionActivity
import com.pelmetra.guagua.ui.my.dynamic.ui.HostWagesActivity
import com.pelmetra.guagua.ui.my.dynamic.ui.PunchRecordActivity
import com.pelmetra.guagua.ui.my.dynamic.ui.SubstituteChargeActivity
import com.pelmetra.guagua.ui.my.dynamic.ui.TurnoversActivity
import com.pelmetra.guagua.ui.my.marry.ui.MineLoveLetterListActivity
import com.pelmetra.guagua.ui.my.marry.ui.MineMarryActivity
import com.pelmetra.guagua.ui.my.marry.ui.ProposalListActivity
import com.pelmetra.guagua.ui.my.pay.ConsumerDetailsActivity
import com.pelmetra.guagua.ui.my.pay.MyWalletActivity
import com.pelmetra.guagua.ui.my.set.AuthenActivity
import com.pelmetra.guagua.ui.my.set.BindPhoneActivity
import com.pelmetra.guagua.ui.my.set.ModifleDataActivity
import com.pelmetra.guagua.ui.my.set.SetActivity
import com.pelmetra.guagua.ui.sworn.ui.SwornActivity
import com.pelmetra.guagua.ui.sworn.ui.SwornMsgListActivity
import com.pelmetra.guagua.util.ShareUtiil
import com.pelmetra.guagua.util.system.ActivityStackManager
import com.pelmetra.lib_common.utils.PreferenceTool

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.finance.Balance
import xuwu.solo.finance.Pay
import xuwu.solo.gift.Counter

/**
 * Handles the page jumps, share actions and room callbacks raised by the solo SDK for the main page.
 */
class MainPageActivitySoloMsgBack(internal val activity: MainPageActivity) : ISoloEventHandler() {
    /**
     * The body is empty, so error codes the SDK reports here are dropped without any action.
     */
    override fun handleNetException(errorCode: CodeOuterClass.Code.ErrorCode?) {

    }

    /**
     * Empty body; HTTP failures for the given path produce no reaction in this handler.
     */
    override fun handleHttpException(path: String) {

    }

    override fun errorCallback(callbackID: Int) {

    }

    /**
     * Returns false and starts nothing; userid is not read.
     */
    override fun doJump2PeronalPage(userid: Int): Boolean {
        return false
    }

    /**
     * userID is not read and no extra is attached; the intent is built on activity.baseContext
     * rather than on the activity itself.
     */
    override fun doEditUserInfo(userID: Int?) {
        activity.startActivity(Intent(activity.baseContext, ModifleDataActivity::class.java))
    }

    /**
     * Calls PLPlayerManager.playPaueAll and returns true; dynamicID is not read and no page is
     * started here.
     */
    override fun doJump2DynamicPage(dynamicID: Int): Boolean {
        PLPlayerManager.playPaueAll()
        return true
    }

    /**
     * Opens the interactive message screen through LauncherHelper instead of building an Intent
     * directly.
     */
    override fun doJump2InteractiveNotification() {
        LauncherHelper.startActivity(activity, InteractiveMessageActivity::class.java)
    }

    /**
     * Maps a payload-free JumpPageType to a target screen or dialog; any type without a branch
     * falls into the empty else and does nothing.
     */
    override fun doJump2Page(pageType: JumpPageType) {
        when (pageType) {
            JumpPageType.PROPOSAL_MARRY -> {
                // user_id comes from SLPreference, so the proposal list opens for the stored
                // current user id.
                Intent().apply {
                    this.putExtra("user_id", SLPreference.fetchUserID())
                    this.setClass(activity, ProposalListActivity::class.java)
                    activity.startActivity(this)
                }

            }
            JumpPageType.MARRIAGE_MESSAGE_PAGE -> {
                Intent().apply {
                    this.setClass(activity, MineLoveLetterListActivity::class.java)
                    activity.startActivity(this)
                }
            }
            JumpPageType.SWORN_MSG_LIST -> {
                Intent().apply {
                    this.setClass(activity, SwornMsgListActivity::class.java)
                    activity.startActivity(this)
                }
            }
            JumpPageType.SETTING -> {
                LauncherHelper.startActivity(activity, SetActivity::class.java)
            }
            // Both real-name types open the same screen; user_id goes in a Bundle added with
            // putExtras, which lands in the same extras map as a direct putExtra.
            JumpPageType.REALNAME, JumpPageType.REAL_NAME_AUTHENTICATION -> {
                val intent = Intent(activity, AuthenActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("user_id", SLPreference.fetchUserID())
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            JumpPageType.WALLETPAGE -> {
                LauncherHelper.startActivity(activity, MyWalletActivity::class.java)
            }
            // act_id is the only difference between FOLLOWLIST (0) and FANSLIST (1); both open
            // RelationshipActivity.
            JumpPageType.FOLLOWLIST -> {
                val intent = Intent()
                intent.putExtra("act_id", 0)
                intent.setClass(activity, RelationshipActivity::class.java)
                activity.startActivity(intent)
            }
            JumpPageType.FANSLIST -> {
                val intent = Intent()
                intent.putExtra("act_id", 1)
                intent.setClass(activity, RelationshipActivity::class.java)
                activity.startActivity(intent)
            }
            // VISITORLIST and FOOTPRINTLIST both open BrowseActivity and differ only in act_id, 0
            // here and 1 below.
            JumpPageType.VISITORLIST -> {
                val intent = Intent()
                intent.putExtra("act_id", 0)
                intent.setClass(activity, BrowseActivity::class.java)
                activity.startActivity(intent)
            }
            JumpPageType.FOOTPRINTLIST -> {
                val intent = Intent()
                intent.putExtra("act_id", 1)
                intent.setClass(activity, BrowseActivity::class.java)
                activity.startActivity(intent)
            }
            // CASHDETAIL and CHAT_ROOM_LEVEL share ConsumerDetailsActivity and differ only in
            // request_type: MoneyType.CASH here, MoneyType.GUA_CASH there.
            JumpPageType.CASHDETAIL -> {
                val intent = Intent()
                intent.putExtra("request_type", xuwu.solo.enums.Enum.CommonEnum.MoneyType.CASH)
                intent.setClass(activity, ConsumerDetailsActivity::class.java)
                activity.startActivity(intent)
            }
            JumpPageType.SUBSTITUTE_CHARGE -> {
                val intent = Intent()
                intent.setClass(activity, SubstituteChargeActivity::class.java)
                activity.startActivity(intent)
            }
            JumpPageType.ACTIVE_CLOCKIN -> {
                val intent = Intent()
                intent.setClass(activity, PunchRecordActivity::class.java)
                activity.startActivity(intent)
            }
            JumpPageType.ACTIVE_SALARY -> {
                val intent = Intent()
                intent.setClass(activity, HostWagesActivity::class.java)
                activity.startActivity(intent)
            }
            JumpPageType.ACTIVE_REVENUE -> {
                val intent = Intent()
                intent.setClass(activity, TurnoversActivity::class.java)
                activity.startActivity(intent)
            }
            JumpPageType.LIVE_AGREEMENT -> {
                // Navigation continues asynchronously: user info is fetched first, and
                // LiveAgreementUserInfoCallback receives this handler to act on the result.
                UserManager.fetchUserInfo(LiveAgreementUserInfoCallback(this));
            }
            JumpPageType.SKILL_ADDITION -> {
                val intent = Intent()
                intent.setClass(activity, AdditionActivity::class.java)
                activity.startActivity(intent)
            }
            JumpPageType.BIND_PHONE -> {
                val intent = Intent()
                intent.setClass(activity, BindPhoneActivity::class.java)
                activity.startActivity(intent)
            }
            JumpPageType.CHAT_ROOM_LEVEL -> {
                val intent = Intent()
                intent.putExtra("request_type", xuwu.solo.enums.Enum.CommonEnum.MoneyType.GUA_CASH)
                intent.setClass(activity, ConsumerDetailsActivity::class.java)
                activity.startActivity(intent)
            }

            JumpPageType.NOBLE_PAGER -> {
                val intent = Intent()
                intent.setClass(activity, NobleActivity::class.java)
                activity.startActivity(intent)
            }
            JumpPageType.RELEASE_DYNAMIC->{
                val intent = Intent()
                intent.setClass(activity, ReleaseFamilyDynamicActivity::class.java)
                activity.startActivity(intent)
            }
            JumpPageType.GUA_CIRCLE_NEW_FLASH->{
                val intent = Intent()
                intent.setClass(activity, GuaCircleNewFlashActivity::class.java)
                activity.startActivity(intent)
            }
            JumpPageType.HEALING_STATE_DIALOG -> {
                // Uses the top activity from ActivityStackManager, not this handler's activity, so
                // the dialog attaches to whichever screen is in front.
                var dialog = HealingStateDialog.init(ActivityStackManager.getInstance().topActivity.supportFragmentManager)
                dialog.show()
            }
            JumpPageType.FAMILY_FUND_DETAIL -> {
                // Like LIVE_AGREEMENT, this waits on a user info fetch and hands this handler to
                // FamilyFundUserInfoCallback.
                UserManager.fetchUserInfo(FamilyFundUserInfoCallback(this));
            }
            else -> {
            }
        }
    }

    /**
     * Overload for jumps that carry a payload; types without a branch are ignored by the empty
     * else.
     */
    override fun doJump2Page(pageType: JumpPageType, id: String) {
        when (pageType) {
            JumpPageType.MINE_MARRY -> {
                Intent().apply {
                    // id must be a decimal integer string such as "42"; toInt throws
                    // NumberFormatException for anything else.
                    this.putExtra("user_id", id.toInt())
                    this.setClass(activity, MineMarryActivity::class.java)
                    activity.startActivity(this)
                }
            }
            JumpPageType.USER_ALBUMS -> {
                // id is JSON read by Gson into UserAlbumsBean; albumsList is cast to Serializable
                // to fit putExtra, so its runtime list type must implement Serializable.
                var bean = Gson().fromJson(id, UserAlbumsBean::class.java)
                val intent = Intent()
                intent.setClass(activity, UserAlbumsActivity::class.java)
                intent.putExtra("user_id", bean.userId)
                intent.putExtra("bean", bean.albumsList as Serializable)
                activity.startActivity(intent)
            }
            JumpPageType.CORNUCOPIA_PAGE -> {
                // The CornucopiaBean JSON supplies three extras: user_id, Constants.TYPE from
                // type, and Constants.ROUTER from intentType.
                var bean =  Gson().fromJson(id, CornucopiaBean::class.java)
                val intent = Intent()
                intent.setClass(activity, CornucopiaActivity::class.java)
                intent.putExtra("user_id", bean.userId)
                intent.putExtra(Constants.TYPE,bean.type)
                intent.putExtra(Constants.ROUTER,bean.intentType)
                activity.startActivity(intent)
            }
            JumpPageType.FAMILY_DYNAMIC_LIST->{
                val intent = Intent()
                intent.setClass(activity, FamilyInfoActivity::class.java)
                // The payload is the room id, parsed to Int and sent under the key roomid.
                intent.putExtra("roomid",id.toInt())
                activity.startActivity(intent)
            }
            JumpPageType.TEACHER_MSG_LIST->{
                val intent = Intent()
                intent.setClass(activity, TeacherAndApprenticeMsgActivity::class.java)
                intent.putExtra("id",id.toInt())
                activity.startActivity(intent)
            }
            JumpPageType.SHARE_RELEASE_DYNAMIC -> {
                val intent = Intent()
                intent.setClass(activity, ReleaseFamilyDynamicActivity::class.java)
                // Here id is passed unchanged as the path extra, not parsed.
                intent.putExtra("path", id)
                activity.startActivity(intent)
            }
            JumpPageType.ATTENDANT_PAGER -> {
                val intent = Intent()
                intent.setClass(activity, AttendantActivity::class.java)

                // A numeric id takes the path that uses cached user info; if toInt throws, the
                // catch branch fetches user info and compares the raw string instead.
                try {
                    id.toInt().apply {
                        val info = UserManager.getUserInfo()
                        // Constants.TYPE is 0 when id matches the cached user and 1 otherwise,
                        // including when no info is cached. For example, cached userId 42 with id
                        // "42" gives TYPE 0, and id "7" gives TYPE 1.
                        if (info != null && this == info.userId) {
                            intent.putExtra(Constants.TYPE, 0)
                        } else {
                            intent.putExtra(Constants.TYPE, 1)
                        }
                        intent.putExtra("user_id", this)
                        activity.startActivity(intent)
                    }


                } catch (e: Exception) {
                    // In this branch the comparison is against SLPreference.fetchUserID() as text,
                    // and user_id is put as the String id rather than as an Int.
                    UserManager.fetchUserInfo {
                        if (id.equals(SLPreference.fetchUserID().toString())
                        ) {
                            intent.putExtra(Constants.TYPE, 0)
                        } else {
                            intent.putExtra(Constants.TYPE, 1)
                        }
                        intent.putExtra(
                            "user_id",
                            id
                        )

                        activity.startActivity(intent)
                    }
                }
            }
            JumpPageType.TEACHER_PAGER -> {
                val intent = Intent()
                intent.setClass(activity, MasterAndApprenticeActivity::class.java)

                // id must parse as an Int here; unlike ATTENDANT_PAGER, this branch has no
                // fallback for a non-numeric payload.
                id.toInt().apply {

                    val info = UserManager.getUserInfo()

                    // For the logged-in user, user_id is sent as 0 instead of the real id; for
                    // anyone else it is the parsed id. For example, with cached userId 42, id "42"
                    // gives 0 and id "7" gives 7.
                    if (info != null && this == info.userId) {
                        intent.putExtra("user_id", 0)
                    } else {
                        intent.putExtra("user_id", this)
                    }

                    activity.startActivity(intent)
                }


            }
            JumpPageType.SWORN -> {
                Intent().apply {
                    this.setClass(activity, SwornActivity::class.java)
                    this.putExtra("id", id.toInt())
                    activity.startActivity(this)
                }
            }
            // Starts SplashActivity with no flags or extras; id is not read.
            JumpPageType.SPLASH -> {
                Intent().apply {
                    setClass(activity, SplashActivity::class.java)
                    activity.startActivity(this)
                }
            }
            JumpPageType.BAN_DIALOG -> {
                // Logout runs at once, before the payload is parsed, so the account is signed out
                // even if no dialog follows.
                com.pelmetra.guagua.manager.UserManager.getInstance().logout(activity)
                // Parsing runs on a new thread, and the dialog is posted back through
                // runOnUiThread because fragment dialogs must be shown on the main thread.
                Thread(Runnable {
                    // With an empty payload nothing more happens; only the logout above has taken
                    // effect.
                    if (!id.isEmpty()) {
                        try {
                            val jsonObject = JSONObject(id)
                            var reason = ""
                            var time: String? = ""
                            var type = 0
                            if (jsonObject.has("level")) {
                                //0永久，1 封6小时，2封12小时，3封24小时
                                val level = jsonObject.getInt("level")
                                // level maps to an hour count: 1 gives "6", 2 gives "12" and 3
                                // gives "24". Any other value gives the marker for which the hours
                                // suffix is skipped below.
                                time = when (level) {
                                    1 -> {
                                        "6"
                                    }
                                    2 -> {
                                        "12"
                                    }
                                    3 -> {
                                        "24"
                                    }
                                    else -> {
                                        "永久"
                                    }
                                }
                            }
                            if (jsonObject.has("type")) {
                                type = jsonObject.getInt("type")
                                // type selects the reason text; 1 through 4 each have their own
                                // string, and every other value falls to the else text.
                                reason = when (type) {
                                    1 -> {
                                        "色诱引导"
                                    }
                                    2 -> {
                                        "擦边球行为"
                                    }
                                    3 -> {
                                        "言语涉黄"
                                    }
                                    4 -> {
                                        "低俗性行为"
                                    }
                                    else -> {
                                        "非法营利"
                                    }
                                }

                            }
                            // The dialog needs both keys and a nonzero type: time stays "" without
                            // level, and type stays 0 without type. For example,
                            // {"level":2,"type":3} gives time "12", and the hours suffix is
                            // appended.
                            if (type != 0 && !time!!.isEmpty()) {
                                val builder = StringBuilder()
                                builder.append("由于")
                                builder.append(reason)
                                builder.append("，用户账号被封")
                                builder.append(time)
                                if (time != "永久") builder.append("小时")
                                activity.runOnUiThread {
                                // The dialog attaches to this activity's own fragment manager, not
                                // to the top activity's.
                                HealingStateDialog.init(activity.supportFragmentManager)
                                    .setTitle("提示")
                                    .setM(builder.toString())
                                    .setHintText("退出登录")
                                    .setClickTv {
                                        // The button exits the app's activities, disconnects
                                        // RongYun IM, backs out of this activity and calls logout
                                        // again.
                                        ActivityManager.getInstance().appExit()
                                        RongYunManager.getInstance().disconnect()
                                        activity.onBackPressed()
                                        com.pelmetra.guagua.manager.UserManager.getInstance().logout(activity)
                                    }
                                    .show()
                                }
                            }
                        } catch (e1: JSONException) {
                            // Malformed JSON, or a level or type that is not an int, throws
                            // JSONException, which is only printed; the user stays logged out and
                            // sees no dialog.
                            e1.printStackTrace()
                        }
                    }
                }).start()
            }
            JumpPageType.PAY_DIALOG->{
                //内购接口
                val builder1: Pay.RechargeRequest.Builder = Gson().fromJson(id,Pay.RechargeRequest::class.java).toBuilder()
                // The as cast requires the top activity to be an AppCompatActivity in order to
                // reach supportFragmentManager, and throws ClassCastException otherwise.
                var dialog =  PayBottomDialog.init((ActivityManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager)
                dialog.setParameter(builder1)
                    .show()
            }
            else -> {
            }
        }


    }

    /**
     * Path-only jumps go to ARouter, which navigates to whatever route is registered under that
     * path.
     */
    override fun doJump2Page(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    /**
     * Opens MyliveActivity with no extras; no room id is passed from here.
     */
    override fun doOpenRoom() {
        activity.startActivity(Intent(activity, MyliveActivity::class.java))
    }

    override fun doRecharge() {
        // The kktoken string from PreferenceTool is the only field of the balance request. The
        // protobuf is serialized to bytes and sent to ApiUrl.FINANCEBALANCE, with
        // RechargeBalanceCallback holding this handler and RechargeErrorCallback passed as the
        // second callback.
        val kkToken= PreferenceTool.getString("kktoken")
        val data= Balance.BalanceRequest.newBuilder()
            .setKkToken(kkToken)
            .build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.FINANCEBALANCE, data.toByteArray(), RechargeBalanceCallback(this),RechargeErrorCallback)


    }



    override fun doRechargeDialog(data: Counter.NotEnoughJewelDataList) {
        // Does nothing when ActivityManager reports no top activity; otherwise that activity, cast
        // to AppCompatActivity, hosts the recharge dialog filled from data.
        if (ActivityManager.getInstance().isHasTopActivity) {
            RechargeDialog.init(ActivityManager.getInstance().topActivity.let { (it as AppCompatActivity).supportFragmentManager })
                .setData(data).show()
        }
    }

    override fun doShareAction(platform: SharePlatform, shareBean: ShareBean) {
        // Maps SharePlatform to the UMeng SHARE_MEDIA constant. The when has no else, so a new
        // SharePlatform value needs a branch here and in each when of doShareBitmapAction.
        val share_MEDIA: SHARE_MEDIA = when (platform) {
            SharePlatform.QQ -> SHARE_MEDIA.QQ
            SharePlatform.ZONE -> SHARE_MEDIA.QZONE
            SharePlatform.WECHAT -> SHARE_MEDIA.WEIXIN
            SharePlatform.PYQ -> SHARE_MEDIA.WEIXIN_CIRCLE
        }
        // ShareUtiil.onkeyShare receives the activity, the bean unchanged and the mapped platform.
        ShareUtiil.onkeyShare(activity, shareBean, share_MEDIA)
    }

    override fun doShareBitmapAction(platform: SharePlatform, shareBean: SharePicBean) {
        // Picks one source in order: bitmap, then path, then url. If none passes its check,
        // nothing is shared. Each branch maps the platform to the ShareSDK platform NAME constant.
        if (shareBean.bitmap != null) {
            val path = when (platform) {
                SharePlatform.QQ -> QQ.NAME
                SharePlatform.ZONE -> QZone.NAME
                SharePlatform.WECHAT -> Wechat.NAME
                SharePlatform.PYQ -> WechatMoments.NAME
            }
            ShareUtiil.shareBitmap(activity, shareBean.bitmap!!, path)
        } else if (shareBean.path.isNotEmptyOrBlank()) {
            val path = when (platform) {
                SharePlatform.QQ -> QQ.NAME
                SharePlatform.ZONE -> QZone.NAME
                SharePlatform.WECHAT -> Wechat.NAME
                SharePlatform.PYQ -> WechatMoments.NAME
            }
            // Reached only when bitmap is null and path passes isNotEmptyOrBlank.
            ShareUtiil.sharePic(activity, shareBean.path, path)
        } else if (shareBean.url.isNotEmptyOrBlank()) {
            val path = when (platform) {
                SharePlatform.QQ -> QQ.NAME
                SharePlatform.ZONE -> QZone.NAME
                SharePlatform.WECHAT -> Wechat.NAME
                SharePlatform.PYQ -> WechatMoments.NAME
            }
            // The last option; used only when both bitmap and path were unusable.
            ShareUtiil.shareUrlPic(activity,shareBean.url,path)
        }


    }

    /**
     * Empty body; activity results forwarded for sharing are not handled here.
     */
    override fun shareActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun doUplodRoomCover(roomId: Int) {

    }

    override fun doShareRoom(roomId: String) {

    }

    /**
     * Queries the unread count only when the message page view is present in the binding;
     * NotifyImMessageCallback receives this handler to apply the count.
     */
    override fun notifyIMNewMessage() {
        if (activity.binding.slMessagepageMp != null) {
            RongYunManager.getInstance().fetchUnReadMessageCount(NotifyImMessageCallback(this))
        }
    }

    override fun nofityRoomminimize(roomID: Int, setUrl: String, title: String) {
        // Skipped once the activity is finishing or destroyed, so views are not touched after
        // teardown; exceptions during the update are printed and swallowed.
        if (!activity.isDestroyed && !activity.isFinishing) {
            try {
                if (activity.binding.ivSoloMinimize.visibility == View.GONE) activity.binding.ivSoloMinimize.visibility =
                    View.VISIBLE
                // curRoomID is shared with MainPageActivity and holds the id of the minimized
                // room; setUrl is handed to the minimize view's setData.
                activity.curRoomID = roomID
                activity.binding.ivSoloMinimize.setData(setUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Hides the minimize view only if it is visible; curRoomID is left unchanged.
     */
    override fun notifyQuiteRoom() {
        if (activity.binding.ivSoloMinimize.visibility == View.VISIBLE)
            activity.binding.ivSoloMinimize.visibility = View.GONE
    }
}
