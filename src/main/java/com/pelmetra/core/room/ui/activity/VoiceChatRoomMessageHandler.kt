/*
 * Runs the voice chat room's timed UI on one Handler, where each message code read from the
 * activity picks one branch. Entry strips, SVGA gift animations and super-gift banners each take
 * the head of their own activity list and set a busy flag so later posts are ignored. When the
 * animation finishes, the flag is cleared and the code is re-posted while items remain. Side gift
 * bars share slots with dismiss times plus an overflow list. History and then system messages
 * drain one item per message, and follow prompts, the live-time ticker and room closing run on
 * delays.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Base64
import android.view.View

import com.opensource.svgaplayer.SVGACallback
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.im.custom.IMObjectName
import com.pelmetra.core.im.custom.message.RoomTextMessage
import com.pelmetra.core.room.entity.SuperGiftBean
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.manager.ViolationType
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.FollowOrFanTALayout
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.svga.SvgaPlaer

import io.rong.message.TextMessage

import xuwu.solo.enums.Enum.GiftEnum
import xuwu.solo.enums.Enum.MallEnum
import xuwu.solo.im.Rc

/**
 * Every branch reads and changes the activity's public lists, flags and binding directly, so the
 * handler and activity share that state with nothing but this looper to order access to it.
 */
open class VoiceChatRoomMessageHandler(val activity: VoiceChatRoomActivity, looper: Looper) : Handler(looper) {

    /**
     * Codes are compared one after another with constants held by the activity, and each branch
     * ends in return, so a message runs at most one branch and an unknown code does nothing.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        if(msg.what == activity.HANDLER_SHOWCAR) {
            // While one entry strip is animating, further HANDLER_SHOWCAR posts return without
            // touching carShowList, and the finish callback re-posts to pick up the next entry.
            if(!activity.isShowCarAni) {
                activity.isShowCarAni = true
                // removeAt(0) throws on an empty list, so HANDLER_SHOWCAR must be posted after
                // something is added to carShowList.
                val userJoinRoomMsgBuilder = activity.carShowList.removeAt(0)

                // Users with a CAR dress item wait for UserManager.getDressInfo and their view
                // work runs through runOnUiThread inside that callback; users without one take the
                // else path and are shown at once.
                if(UserManager.hasDressUp(userJoinRoomMsgBuilder.userInfo.dressInfoList.asArrayList(), MallEnum.DressType.CAR)) {
                    UserManager.getDressInfo(userJoinRoomMsgBuilder.userInfo.dressInfoList.asArrayList(), MallEnum.DressType.CAR) {
                        activity.runOnUiThread {
                            activity.binding.slEntrystripviewVcr.visibility = View.VISIBLE
                            activity.binding.slEntrystripviewVcr.updateView(userJoinRoomMsgBuilder)
                            // When the slide-in ends, the flag is released and the next car is
                            // requested if carShowList is still non-empty; with an empty list the
                            // chain stops until a new post.
                            AnimationHelper.showSideGiftBar(activity.binding.slEntrystripviewVcr) {
                                activity.isShowCarAni = false
                                if(activity.carShowList.isNotEmpty()) {
                                    this@VoiceChatRoomMessageHandler.sendEmptyMessage(activity.HANDLER_SHOWCAR)
                                }
                            }
                        }
                    }
                } else {
                    activity.binding.slEntrystripviewVcr.visibility = View.VISIBLE
                    activity.binding.slEntrystripviewVcr.updateView(userJoinRoomMsgBuilder)
                    AnimationHelper.showSideGiftBar(activity.binding.slEntrystripviewVcr) {
                        activity.isShowCarAni = false
                        if(activity.carShowList.isNotEmpty()) {
                            this@VoiceChatRoomMessageHandler.sendEmptyMessage(activity.HANDLER_SHOWCAR)
                        }
                    }
                }
            }
            return
        }

        if(msg.what == activity.HANDLER_SHOWGIFT) {
            // onFinished is the one callback here that releases the flag and continues the queue;
            // the other SVGACallback methods are empty.
            if(!activity.isShowGiftAni) {
                activity.isShowGiftAni = true
                val roomSendGiftBuilder = activity.giftShowList.removeAt(0)
                SvgaPlaer.getInstance(activity).playAnim(roomSendGiftBuilder.animateResource, activity.binding.giftanimcontainerVcr, object : SVGACallback {
                    override fun onFinished() {
                        activity.isShowGiftAni = false
                        if(activity.giftShowList.isNotEmpty()) {
                            this@VoiceChatRoomMessageHandler.sendEmptyMessage(activity.HANDLER_SHOWGIFT)
                        }
                    }

                    override fun onPause() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                })
            }
            return
        }

        if(msg.what == activity.HANDLER_SHOWSUPERGIFTFLOAT) {
            // Banners are built through SuperGiftBean, shown, then set to GONE in the second
            // callback before the next one is posted.
            if(!activity.isShowSuperGift) {
                activity.isShowSuperGift = true
                val roomGiftAllBuilder = activity.superGiftList.removeAt(0)
                val giftBean = SuperGiftBean(roomGiftAllBuilder, false)
                activity.binding.slSupergiftfloatbarVcr.setConten(giftBean)
                activity.binding.slSupergiftfloatbarVcr.visibility = View.VISIBLE

                // The first argument is true when the entry's type is SEND_GIFT; the first lambda
                // starts the bar's content animation and the second ends the cycle.
                AnimationHelper.showSuperGiftAni(roomGiftAllBuilder.type == GiftEnum.AllMsgType.SEND_GIFT, activity.binding.slSupergiftfloatbarVcr, {
                    activity.binding.slSupergiftfloatbarVcr.showContentAni()
                }, {
                    activity.isShowSuperGift = false
                    activity.binding.slSupergiftfloatbarVcr.visibility = View.GONE
                    if(activity.superGiftList.isNotEmpty()) {
                        this@VoiceChatRoomMessageHandler.sendEmptyMessage(activity.HANDLER_SHOWSUPERGIFTFLOAT)
                    }
                })
            }
            return
        }

        if(msg.what == activity.HANDLER_SHOWSIDEGIFTBAR) {
            // The gift comes in msg.obj, so this code must be posted through obtainMessage with an
            // Rc.RoomSendGift.Builder, as the removal branch does; any other object fails the
            // cast.
            val roomSendGiftBuilder = msg.obj as Rc.RoomSendGift.Builder
            // Bars already showing this gift only get their count raised
            val updateNum = activity.sidegiftbars?.filter {
                // updateNum runs on each bar that is occupied and not yet past dismissDate, and a
                // true result keeps that bar. If sidegiftbars is null the result is null, control
                // goes to the else branch, nothing happens there and the gift is dropped.
                it.isOccupy && it.dismissDate > System.currentTimeMillis() && it.view.updateNum(false, roomSendGiftBuilder)
            }

            if(updateNum != null && updateNum.isEmpty()) {
                activity.sidegiftbars?.forEach {
                    if(!it.isOccupy) {
                        it.isOccupy = true
                        // The removal check is posted 2800 ms after the slide-in ends, so it
                        // arrives at or after dismissDate and closes the bar on that pass.
                        it.dismissDate = System.currentTimeMillis()+2800
                        it.view.visibility = View.VISIBLE

                        AnimationHelper.showSideGiftBar(it.view) {
                            this@VoiceChatRoomMessageHandler.sendEmptyMessageDelayed(activity.HANDLER_REMOVESIDEGIFTBAR, 2800)
                        }
                        // This return inside the inline forEach leaves handleMessage, so one free
                        // bar is claimed and the overflow add below is skipped.
                        return
                    }
                }

                // No free bar: keep the gift until one is released
                activity.sidegiftbarList.add(roomSendGiftBuilder)
            } else {
                // A matching bar gets 1800 ms from now. Example: repeated at t=2000 it dismisses
                // at 3800, so an older removal message firing before then skips the bar and this
                // new one closes it.
                updateNum?.firstOrNull()?.let {
                    it.isOccupy = true
                    it.dismissDate = System.currentTimeMillis()+1800
                    this@VoiceChatRoomMessageHandler.sendEmptyMessageDelayed(activity.HANDLER_REMOVESIDEGIFTBAR, 1800)
                }
            }
            return
        }

        if(msg.what == activity.HANDLER_REMOVESIDEGIFTBAR) {
            // Every occupied bar whose dismissDate has passed is closed, so one message can close
            // several bars and an early one leaves a bar alone.
            activity.sidegiftbars?.forEach {
                if(it.isOccupy) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if(currentTimeMillis >= it.dismissDate) {
                        // The slot is freed after the close animation, then the oldest waiting
                        // gift is re-posted as HANDLER_SHOWSIDEGIFTBAR, where it can claim a free
                        // bar.
                        AnimationHelper.closeSideGiftBar(it.view) {
                            it.isOccupy = false
                            if(activity.sidegiftbarList.isNotEmpty()) {
                                this@VoiceChatRoomMessageHandler.sendMessage(
                                        this@VoiceChatRoomMessageHandler.obtainMessage(activity.HANDLER_SHOWSIDEGIFTBAR, activity.sidegiftbarList.removeAt(0)))
                            }
                        }
                    }
                }
            }
            return
        }

        if(msg.what == activity.HANDLER_SHOWHISTORYMSG) {
            // One history entry is taken per message, so the looper handles other work between
            // items; null entries are skipped, but the list itself must not be empty when this
            // code is posted.
            val messageBuilder = activity.historyMessageList.removeAt(0)
            messageBuilder?.let {
                if(it.objectName == IMObjectName.ROOMTEXT.objectName) {
                    val message = it.content as RoomTextMessage
                    // A room text with a non-zero toUserId is shown only to that user; return@let
                    // skips just this entry and the code below still schedules the next.
                    if(message.roomTextMsg.toUserId != 0 && !UserManager.isCurrentUser(message.roomTextMsg.toUserId)) {
                        return@let
                    }
                    activity.addRoomTextMsg(message.roomTextMsg)
                } else if(it.objectName == IMObjectName.RCTEXTMSG.objectName) {
                    val textMessage = it.content as TextMessage
                    // Plain RC text is rebuilt as a RoomTextMsg; any exception from decoding or
                    // parsing extra drops this entry silently.
                    try {
                        val builder = Rc.RoomTextMsg.newBuilder()
                        builder.text = textMessage.content
                        // The sender's info travels Base64-encoded in the extra field
                        builder.userInfo = Rc.RoomUserInfo.parseFrom(Base64.decode(textMessage.extra, Base64.DEFAULT))
                        activity.addRoomTextMsg(builder)
                    } catch (e: Exception) {
                    }
                }
            }

            if(!activity.historyMessageList.isEmpty()) {
                this@VoiceChatRoomMessageHandler.sendEmptyMessage(activity.HANDLER_SHOWHISTORYMSG)
            } else {
                // With history drained, pending copies of this code are cleared, the chat scrolls
                // to its last item and the new-message button is hidden; system messages start
                // after that, so they land below the history.
                this@VoiceChatRoomMessageHandler.removeMessages(activity.HANDLER_SHOWHISTORYMSG)
                activity.binding.roomchatrvVcr.smoothScrollToPosition(activity.screenMsgAdapter.itemCount-1)
                activity.binding.slNewmessagebtnVcr.visibility = View.GONE

                if(!activity.systemMessageList.isEmpty()) {
                    this@VoiceChatRoomMessageHandler.sendEmptyMessage(activity.HANDLER_ADDSYSTEMMESSAGE)
                }
            }
            return
        }

        if(msg.what == activity.HANDLER_ADDSYSTEMMESSAGE) {
            // System entries go straight to the adapter one per message; systemMessageList must be
            // non-empty when this code is posted.
            val entity = activity.systemMessageList.removeAt(0)
            activity.screenMsgAdapter.addDataItem(entity)
            if(!activity.systemMessageList.isEmpty()) {
                this@VoiceChatRoomMessageHandler.sendEmptyMessage(activity.HANDLER_ADDSYSTEMMESSAGE)
            } else {
                this@VoiceChatRoomMessageHandler.removeMessages(activity.HANDLER_ADDSYSTEMMESSAGE)
                activity.binding.roomchatrvVcr.smoothScrollToPosition(activity.screenMsgAdapter.itemCount-1)
                activity.binding.slNewmessagebtnVcr.visibility = View.GONE
            }
            return
        }

        if(msg.what == activity.HANDLER_CLOSEROOM) {
            // roomID!! throws if the activity has no room id when this fires; the close is
            // reported as VIOLATION_ONHOOK.
            RoomManager.getInstance(activity).closeRoom(activity.roomID!!, ViolationType.VIOLATION_ONHOOK)
            return
        }

        if(msg.what == activity.HANDLER_SHOWFOLLOWDIALOG) {
            // 关注按钮：关注主播后隐藏提示
            activity.binding.slFolloworfantaVcr.updateUI(FollowOrFanTALayout.Type.Follow, ClickRoomFollowAction(this, this, msg))
            // Once the prompt has slid in, a hide is scheduled 20000 ms later.
            AnimationHelper.slideInLeft(activity.binding.slFolloworfantaVcr, {
                this@VoiceChatRoomMessageHandler.sendEmptyMessageDelayed(activity.HANDLER_HIDE_FOLLOWORFANTA, 20000)
            })
            return
        }

        if(msg.what == activity.HANDLER_SHOWFANTADIALOG) {
            // A tap opens the join dialog for the userId in the fetched room info, if any, then
            // cancels the pending 20-second hide and hides now so the prompt does not slide out
            // twice.
            activity.binding.slFolloworfantaVcr.updateUI(FollowOrFanTALayout.Type.FanTA) {
                RoomManager.getInstance(activity).fetchRoomInfo()?.let { DialogManager.showJoinFanGroupDialog(it.userInfo.userId, activity.supportFragmentManager) }
                this@VoiceChatRoomMessageHandler.removeMessages(activity.HANDLER_HIDE_FOLLOWORFANTA)
                this@VoiceChatRoomMessageHandler.sendEmptyMessage(activity.HANDLER_HIDE_FOLLOWORFANTA)
            }
            AnimationHelper.slideInLeft(activity.binding.slFolloworfantaVcr, {
                this@VoiceChatRoomMessageHandler.sendEmptyMessageDelayed(activity.HANDLER_HIDE_FOLLOWORFANTA, 20000)
            })
            return
        }

        if(msg.what == activity.HANDLER_HIDE_FOLLOWORFANTA) {
            // Used by both the 20-second timer and the fan-group tap; the view turns GONE when the
            // slide-out ends.
            AnimationHelper.slideOutLeft(activity.binding.slFolloworfantaVcr) {
                activity.binding.slFolloworfantaVcr.visibility = View.GONE
            }
            return
        }

        if(msg.what == activity.HANDLER_SHOWOPENEDTIME) {
            // openedTime++ formats the current value and then stores it plus one, e.g. 125 shown
            // and 126 kept; the branch re-posts itself every 1000 ms, so once started it keeps
            // ticking.
            val openedTime = activity.getString(R.string.sl_livetime).format(CalendarUtil.formatLiveTime(activity.openedTime++).toString())
            activity.binding.slLivetimeVcr.text = openedTime
            this@VoiceChatRoomMessageHandler.sendEmptyMessageDelayed(activity.HANDLER_SHOWOPENEDTIME, 1000)
            return
        }

        if(msg.what == activity.HANDLER_SHOWLIVETIME) {
            // Simulates a tap on the host layout, so its click listener runs as if the user had
            // touched it.
            activity.binding.hostlayoutVcr.performClick()
            return
        }

        if(msg.what == activity.HANDLER_NETWORKTYPECHANGED) {
            // A network type change ends the activity.
            activity.finish()
            return
        }
    }
}
