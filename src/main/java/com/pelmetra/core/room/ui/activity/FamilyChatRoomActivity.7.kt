package com.pelmetra.core.room.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilychatroomBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import xuwu.solo.enums.Enum.RoomEnum
import xuwu.solo.im.Rc
import xuwu.solo.room.Game
import xuwu.solo.room.Room
import xuwu.solo.system.System

class FamilyChatRoomActivity : SLSimpleActivity<SlActivityFamilychatroomBinding>(),View.OnClickListener,
    OnAgoraEventListener,OnFamilyRoomListener,OnChatMsgClickListener,
    OnWorldCallListener,OnWorldPlazaListener,OnBannerItemClickListener,OnMicPositionListener{

    internal var isCollection: Boolean = false
    internal var roomID: Int? = null

    private fun getGameList() {
        val request = System.GameListRequest
                .newBuilder()
                .setClassify(RoomEnum.RoomClassify.ROOM_ACTIVE)
                .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.SYSTEM_GAME_LIST,
            request.toByteArray(),
            GameListCallback(this),
            GameListErrorCallback
        )
    }

    internal fun applyRoom(gameID: Long) {
        val request = Game.GameApplyRequest
                .newBuilder().setGameId(gameID).setRoomId(roomID!!)
                .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_GAME_APPLY,
            request.toByteArray(),
            ApplyRoomCallback,
            { errorCode, errorMsg, _ ->
                this@FamilyChatRoomActivity.toast(errorMsg)
                SLLogger.kklog("applyRoom-errorCode:" + errorCode + "--errorMsg:" + errorMsg)
            })
    }

    private fun doCollectionRoom() {

        if(roomID ==null){
            return
        }

        val b = Room.RoomCollectionRequest.newBuilder()
        b.roomId = roomID!!
        // The action comes from the current state: an already collected room is uncollected,
        // otherwise it is collected.
        b.act = if (isCollection) {
            RoomEnum.CollectionAct.ACT_CANCLE_COLLECTION
        } else {
            RoomEnum.CollectionAct.ACT_COLLECTION
        }

        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCOLLECTION,
                b.build().toByteArray(), {

            // The response can arrive after the screen starts closing, so the local state and
            // views are left untouched in that case.
            if (isFinishing) return@sentRequest

            // The flag flips only after the server accepts, so the next tap sends the opposite
            // action.
            isCollection = !isCollection

            binding.slCollectbtnFcr.visibility = if (isCollection) View.GONE else View.VISIBLE

            binding.slFunctionmenuFcr.notifyCollectionBtn(isMyFamily = UserManager.isMyFamily(roomID!!),isCollection = isCollection)

            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_COLLECT_FAMILY))

        },DoCollectionErrorCallback)
    }

    override fun onBackPressed() {
        // Back does not close the room directly. The dialog offers minimize or quit.
        DialogManager.showSLConfirmDialog(null,getString(R.string.sl_confirm_quite_familyroom),getString(R.string.sl_roomminimize),getString(R.string.sl_quit),
                BackPressedDialogListener(this),supportFragmentManager)
    }

    override fun onClickAvatar(userID: Int) {

        // Avatar taps do nothing until the room ID is known.
        if (roomID != null) {
            DialogManager.showUserInfoCardDialogByFamily(userID, roomID!!, supportFragmentManager)
        }
    }

    override fun onClickItem(userInfo: Rc.RoomUserInfo?) {

        if(userInfo!=null){
            // Users cannot mention themselves. A null user is ignored.
            if(UserManager.isCurrentUser(userInfo.userId)){
                ExceptionHandle.toast("不能@自己")
            }else{
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_ATUSER,UserSpan(userInfo.userId,userInfo.nickname)))
            }
        }
    }

    internal fun controlRoomchat() {
        try {
            // keep at most 50 messages on screen
            if (screenMsgAdapter.itemCount > 50) {
                // Drops one oldest message per call, so reaching 51 messages trims the list back
                // to 50 before the positions below are read.
                screenMsgAdapter.removeDataItem(0)
            }

            val last: Int = (binding.slScreenchatrvFcr.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

            // follow new messages only while the list is scrolled near its end
            if (last >= (binding.slScreenchatrvFcr.layoutManager as LinearLayoutManager).getItemCount() - 4) {
                binding.slNewmessagebtnFcr.setVisibility(View.GONE)
                chatLayoutManager.scrollToPositionWithOffset(screenMsgAdapter.itemCount - 1, Integer.MIN_VALUE)
            } else {
                binding.slNewmessagebtnFcr.setVisibility(View.VISIBLE)
            }

            if ((binding.slScreenchatrvsmallFcr.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= (binding.slScreenchatrvFcr.layoutManager as LinearLayoutManager).getItemCount() - 2) {
                chatSmallLayoutManager.scrollToPositionWithOffset(screenMsgAdapter.itemCount - 1, Integer.MIN_VALUE)
            }

            val sLContext = SoloLive.getInstance().slContext
            if (sLContext != null) {
                // The message list is saved only when the SDK context exists. It is skipped if
                // anything above throws.
                RoomManager.getInstance(sLContext).saveDataList(screenMsgAdapter.dataList)
            }
        } catch (e: Exception) {
            // Any failure is logged and ignored, so the chat list never crashes the screen.
            e.printStackTrace()
        }

    }

}
