/*
 * Receives every Rong IM message and turns it into app-side effects. Each non-null message is
 * first broadcast on ChannelBus as EVENT_IM and handed to the SDK's imHandler, then dispatched by
 * conversation type and object name. Private messages post unread or egg-count events, and
 * chat-room messages post game-start, game-end or full-screen events carrying the decoded payload.
 * System messages update UserManager's cached user, preferences, sounds, dialogs or page jumps.
 * Content is cast to the custom message class that matches the object name, so a name must arrive
 * with its matching content type; any exception in the dispatch is reported to Bugly and the
 * method still returns true.
 */
package com.pelmetra.core.im.manager

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.im.custom.IMObjectName
import com.pelmetra.core.im.custom.message.BoxRewardChangeMessage
import com.pelmetra.core.im.custom.message.BoxTimeChangeMessage
import com.pelmetra.core.im.custom.message.FamilyCallinBossMessage
import com.pelmetra.core.im.custom.message.FamilyUserChangeMessage
import com.pelmetra.core.im.custom.message.FansFriendChangeMessage
import com.pelmetra.core.im.custom.message.FullScreenCommonMessage
import com.pelmetra.core.im.custom.message.RoomGameApplyMessage
import com.pelmetra.core.im.custom.message.RoomGameEndMessage
import com.pelmetra.core.im.custom.message.SystemTextMessage
import com.pelmetra.core.im.custom.message.UserAccountForbidMessage
import com.pelmetra.core.im.custom.message.UserHealingStateChangeMessage
import com.pelmetra.core.im.custom.message.UserInfoChangeMyselfMessage
import com.pelmetra.core.im.custom.message.UserLevelChangeMessage
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.VoiceUtils
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.lib_common.utils.PreferenceTool

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import xuwu.solo.enums.Enum.SystemMsgEnum

/**
 * Extends Rong's receive wrapper listener but holds no fields, so every effect goes through shared
 * singletons such as ChannelBus, SoloLive, UserManager and the preference helpers.
 */
class ImReceiveMessageListener : RongIMClient.OnReceiveMessageWrapperListener() {

    /**
     * @param message 收到的消息实体。
     * @param left 剩余未拉取条数。
     * @param hasPackage 列表中是否还有未拉取的消息。
     * @param offline 是否是离线消息。
     */
    override fun onReceived(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
        // A null message is dropped with false, before any logging or broadcast.
        if (message == null) {
            return false
        }
        SLLogger.kklog("message:"+message.objectName+"<==>"+message.conversationType)

        // These two notifications run before the try block, so every non-null message reaches
        // EVENT_IM listeners and the imHandler even when its later dispatch throws; when imHandler
        // is null only the bus event is sent.
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_IM, message))
        SoloLive.getInstance().imHandler?.let { it.notifyIMNewMessage(message) }
        try {
            when (message.conversationType) {
                Conversation.ConversationType.PRIVATE -> { //单聊
                    // The egg-helped notice refreshes the egg count; every other private message
                    // only signals that temporary-conversation unread state changed, with false as
                    // the payload.
                    if (message.objectName == IMObjectName.OPEN_PRIVATE_EGG_HELPED.objectName) {
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_CHANGE_CORNUCOPIA_EGG_NUM))
                    }else{
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_TEMPCONVERSATIONUNREAD_CHANGE, false))
                    }
                }
                Conversation.ConversationType.CHATROOM -> {//聊天室
                    if (message.objectName == IMObjectName.OPEN_ROOM_GAME_APPLY.objectName) {
                        // Each chat-room branch casts content to the class for its object name and
                        // posts only the inner payload; unknown names fall through to return true.
                        var applyMsg = message.content as RoomGameApplyMessage
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_START_GAME, applyMsg.roomGameApplyMsg))
                    } else if (message.objectName == IMObjectName.OPEN_ROOM_GAME_END.objectName) {
                        var endMsg = message.content as RoomGameEndMessage
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_END_GAME, endMsg.roomGameApplyMsg))
                    }else if(message.objectName == IMObjectName.FULL_SCREEN_COMMON.objectName){
                        var fullScreenMsg = message.content as FullScreenCommonMessage
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SHOW_FULL_SCREEN, fullScreenMsg.fullScreenCommonMsg))
                    }
                }
                Conversation.ConversationType.SYSTEM -> {//系统
                    if (message.objectName == IMObjectName.USER_LIAOSHANG_STATUS_CHANGE.objectName) {
                        var msg = message.content as UserHealingStateChangeMessage
                        // Only a status of true opens the healing-state dialog; false leaves the
                        // UI unchanged.
                        if (msg.userHealingStateChangeMsg.status) {
                            SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.HEALING_STATE_DIALOG)
                        }
                    }else if (message.objectName == IMObjectName.USER_ACCOUNT_FORBID.objectName){
                        var msg = message.content as UserAccountForbidMessage
                        // The ban level and type are packed into a small JSON object with the keys
                        // level and type, and that string is passed as the jump argument.
                        val str=Gson().toJson(mapOf("level" to msg.userAccountForbidMsg.level, "type" to msg.userAccountForbidMsg.type))
                        SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.BAN_DIALOG,str)
                    }else if (message.objectName == IMObjectName.BOX_SEED_REWARD_CHANGE.objectName) {
                        var msg = message.content as BoxRewardChangeMessage
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_CHANGE_CORNUCOPIA_REWARD, msg.boxRewardChangeMsg))
                    } else if(message.objectName == IMObjectName.BOX_SEED_TIME_CHANGE.objectName){
                        var msg = message.content as BoxTimeChangeMessage
                        // Only doneTime is posted, not the whole time-change message.
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_CHANGE_CORNUCOPIA_TIME, msg.boxTimeChangeMsg.doneTime))
                    }else if (message.objectName == IMObjectName.LOVE_RELIEVE.objectName){
                        UserManager.refreshUserInfo(MarryInfoRefresh)
                    }else if (message.objectName == IMObjectName.RC_POPUPMSG.objectName){
                        //重置 账号活动弹窗 状态 新手，以及过去 两个活动
                           PreferenceTool.putBoolean("sp_has_show_active_dialog",false)
                           // Each put is followed by its own commit, so both activity-dialog flags
                           // end up stored as false.
                           PreferenceTool.commit()
                           PreferenceTool.putBoolean("sp_has_show_active_dialog2",false)
                           PreferenceTool.commit()
                    }else if(message.objectName == IMObjectName.PLAY_AGREE_INVITE.objectName){
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SHOW_PRIVATE_PLAYMATE))
                    }else if (message.objectName == IMObjectName.USERSYSTEXTMSG.objectName) {
                        var sysTxtMsg = message.content as SystemTextMessage
                        // A null voiceType plays nothing; COMMON and MONEY each play only when
                        // their own sound setting is on, passing true for the common sound and
                        // false for the cash sound, and any other type is silent.
                        sysTxtMsg.systemTextMsg.voiceType?.let {
                            when(it){
                                SystemMsgEnum.MsgVoiceType.COMMON -> {
                                    if(SLPreference.soundNotifyCommonIsOpen()){
                                        VoiceUtils.getInstance().playSystemMsgSound(true)
                                    }
                                }
                                SystemMsgEnum.MsgVoiceType.MONEY -> {
                                    if(SLPreference.soundNotifyCashIsOpen()){
                                        VoiceUtils.getInstance().playSystemMsgSound(false)
                                    }
                                }
                                else -> {}
                            }
                        }

                        // Logs the system text message as formatted JSON before acting on its
                        // type.
                        SLLogger.kklog("message:"+NetWorkManager.getInstance().jsonFormat(sysTxtMsg.systemTextMsg.build()))
                        // A role change posts the new user role, ACTIVE_ROOM and BECOME_COMPERE
                        // both only request a user-info refresh, and a null or other type does
                        // nothing.
                        sysTxtMsg.systemTextMsg.type?.let {
                            when(it){
                                SystemMsgEnum.MsgType.ROLE_CHANGE -> { //家族角色更新
                                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_USERFAMILYROLE,sysTxtMsg.systemTextMsg.userRole))
                                }
                                SystemMsgEnum.MsgType.ACTIVE_ROOM -> {
                                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_USERINFO))
                                }
                                SystemMsgEnum.MsgType.BECOME_COMPERE -> {
                                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_USERINFO))
                                }
                                else -> {}
                            }
                        }
                    }else if(message.objectName == IMObjectName.OPEN_USER_FAMILY_CHANGE.objectName){
                        var familyChangeMsg = message.content as FamilyUserChangeMessage
                        // The user is refreshed first, so every reader of the cache sees the new family.
                        UserManager.fetchUserInfo4Net {
                            // The event is sent from inside the callback and carries only the
                            // change status.
                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY,familyChangeMsg.userChangeMsg.status))
                        }
                        // This branch and the later ones that end in return false answer the SDK
                        // with false instead of the true returned at the end of the method.
                        return false
                    }else if(message.objectName == IMObjectName.OPEN_FANS_FRIEND_CHANGE.objectName){
                        var friendChangeMsg = message.content as FansFriendChangeMessage
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_FANS_FRIEND_CHANGE,friendChangeMsg.userChangeMsg))
                        return false
                    }else if(message.objectName == IMObjectName.OPEN_FOLLOW_ADD.objectName){
                        // Stores 1 as the visitor unread count, then tells listeners the visitor
                        // state changed.
                        SLPreference.saveVisitorUnReadNum(1)
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_VISITOR_CHANGE))
                        return false
                    }else if(message.objectName == IMObjectName.USERLEVELCHANGE.objectName){
                        var userLevelMsg = message.content as UserLevelChangeMessage
                        // A fan-level change is applied only when its roomId is the room SoloLive
                        // reports as current; every other level type is applied directly. Both
                        // paths copy the cached user with the new attribute list and leave it null
                        // if it was null. If slContext is null, the !! throws and the outer catch
                        // reports it.
                        if(userLevelMsg.userLevelChange.type==SystemMsgEnum.LevelChangeType.LEVEL_TYPE_FANS) {
                            if (SoloLive.getInstance().isCurrentRoom(SoloLive.getInstance().slContext!!, userLevelMsg.userLevelChange.roomId)) {
                                UserManager.userInfo = UserManager.userInfo?.toBuilder()?.setAttrList(userLevelMsg.userLevelChange.attrList)?.build()
                            }
                        }else{
                            UserManager.userInfo = UserManager.userInfo?.toBuilder()?.setAttrList(userLevelMsg.userLevelChange.attrList)?.build()
                        }
                    }else if(message.objectName == IMObjectName.OPEN_USER_INFO_CHANGE_MYSELF.objectName){
                        var userInfoMyMsg = message.content as UserInfoChangeMyselfMessage
                        // Replaces the whole cached user with the one carried in the message; the
                        // two log lines show the incoming and the stored attrLevel.
                        UserManager.userInfo = userInfoMyMsg.userInfo.build()
                        SLLogger.kklog("OPEN_USER_INFO_CHANGE_MYSELF1:"+userInfoMyMsg.userInfo.attrLevel)
                        SLLogger.kklog("OPEN_USER_INFO_CHANGE_MYSELF2:"+UserManager.userInfo?.attrLevel)
                        return false
                    }else if(message.objectName==IMObjectName.OPEN_FAMILY_CALLING_BOSS.objectName){
                       // This inner catch keeps failures here, such as a top activity that is not
                       // an AppCompatActivity, away from the crash report, and the branch still
                       // returns false.
                       try {
                           var callingMsg = message.content as FamilyCallinBossMessage
                           // Nothing is shown when slContext is null.
                           SoloLive.getInstance().slContext?.let {
                               // The confirm dialog appears unless all three hold: the current
                               // room is this family, the family chat screen is on top, and the
                               // boss feature is open. For example, being in the family room with
                               // the chat on top but the feature closed still shows it.
                               if (!SoloLive.getInstance().isCurrentRoom(it, callingMsg.callingBossMsg.familyId) || !ActivityManager.getInstance().isFamilyChatActivityTop() || !SLConstant.isOpenFamilyBoss()) {
                                   DialogManager.showSLConfirmDialog(null, callingMsg.callingBossMsg.content, "回家族", "忽略", RongYunCallinBossDialogListener(callingMsg),(ActivityManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager)
                               }
                           }
                       }catch (e : Exception){
                           e.printStackTrace()
                       }
                       return false
                    }else if(message.objectName==IMObjectName.BOSS_HIT_GOODS_DROP.objectName){
                        // This object name is answered with false and has no other effect.
                        return false
                    }
                }
                else -> {}
            }
            // Reached by every message that did not return early, including unmatched conversation
            // types and object names.
            return true
        }catch (e:Exception){
            // Exceptions from a failed cast or a handler are wrapped with their text and sent to
            // Bugly as a caught exception, and the method still returns true.
            val error="融云接收消息错误日志：error:"+e+",errorMsg:"+e.message
            CrashReport.postCatchedException(Throwable(error))
            return true
        }

    }

}
