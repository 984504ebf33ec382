package com.pelmetra.core.room.ui.activity

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityActivechatroomBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import xuwu.solo.enums.Enum.RoomEnum.CollectionAct
import xuwu.solo.im.Rc
import xuwu.solo.room.Room

class ActiveChatRoomActivity() : SLSimpleActivity<SlActivityActivechatroomBinding>(), View.OnClickListener
    , OnAgoraEventListener, OnChatMsgClickListener, OnWorldCallListener, OnWorldPlazaListener, OnBannerItemClickListener, OnActiveRoomListener, OnMicPositionListener {




    var roomID: Int?=null
    private var isCollection:Boolean = false


    private var clockinPopupWind: PopupWindowBuilder? = null

    private fun showClockinInfo(v: View) {
        // With no hot message, no popup is shown.
        var msg = RoomManager.getInstance(this).fetchRoomHotMesage()
        if (msg != null) {
            val tv_total: TextView? = clockinPopupWind?.getItemView(R.id.sl_roomhot_total) as TextView
            tv_total!!.setText(getFromHtml("${getString(R.string.sl_roomhot_total)}<font color=#7F8EFF>${msg.maxHot}</font>"))

            val tv: TextView? = clockinPopupWind?.getItemView(R.id.sl_roomhot_current) as TextView
            tv!!.setText(getFromHtml("${getString(R.string.sl_roomhot_current)}<font color=#7F8EFF>${msg.hot}</font>"))

            val tv_tip: TextView? = clockinPopupWind?.getItemView(R.id.sl_tip) as TextView
            tv_tip!!.setText("${String.format(getString(R.string.sl_roomhot_tip),msg.validHot)}")

            // Placed at a fixed 32dp by 96dp from the window's top-left, not next to the anchor
            // view.
            clockinPopupWind?.showAtLocation(v, Gravity.LEFT or Gravity.TOP, BaseLDialog.dp2px(this, 32F), BaseLDialog.dp2px(this, 96F))
        }
    }

    /**
     * 关注家族
     */

    private fun doCollectionRoom(){
        var id=this.roomID?:return
        val builder =Room.RoomCollectionRequest.newBuilder()
        builder.roomId=id
        // The act sent depends on the current state: cancel if already collected, collect
        // otherwise.
        builder.act = if(isCollection) CollectionAct.ACT_CANCLE_COLLECTION else CollectionAct.ACT_COLLECTION
        val  roomCollectionRequest =builder.build()
        NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOMCOLLECTION,roomCollectionRequest.toByteArray(),
                {
             // State flips only on success, so a failed request leaves the button as it was and
             // the next tap sends the same act.
             isCollection=!isCollection
                    binding.slCollectbtnFcr.visibility= if(isCollection) View.GONE else View.VISIBLE
                    binding.slFunctionmenuFcr.notifyCollectionBtn(isCollection)
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_COLLECT_FAMILY))
                },{ _, _, _ -> })

    }


    override fun onBackPressed() {
        DialogManager.showSLConfirmDialog(null,
                this.getString(R.string.sl_confirm_quite_activyroom), this.getString(R.string.sl_roomminimize), this.getString(R.string.sl_quit),
                object : DialogManager.OnDialogListener {
                    override fun onClick(view: View) {
                        when (view.id) {
                            R.id.cancel_button -> {

                            }
                            R.id.confirm_button -> {
                                // While the current user holds a mic seat, quitting is refused
                                // with a toast and the room stays open.
                                if(RoomManager.getInstance(this@ActiveChatRoomActivity)?.roomInfo?.occupyMic?:false ){
                                    ExceptionHandle.toast(getString(R.string.sl_leaveseat_noqitroom))
                                    return
                                }
                                RoomManager.getInstance(this@ActiveChatRoomActivity).exitRoom()
                            }
                            // Minimizing leaves the room joined.
                            R.id.common_button->{
                                minimizeActivity(this@ActiveChatRoomActivity)
                            }
                        }
                    }
                }, this.supportFragmentManager)
    }

    override fun onClickAvatar(userID: Int) {
        if (this.roomID != null) {
            DialogManager.showUserInfoCardDialogByFamily(userID, this.roomID!!, supportFragmentManager)
        }
    }

    override fun onClickItem(userInfo: Rc.RoomUserInfo?) {
        if (userInfo != null) {
            if (UserManager.isCurrentUser(userInfo.userId)) {
                ExceptionHandle.toast("不能@自己")
                return
            }
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_ATUSER, UserSpan(userInfo.userId,userInfo.nickname)))
        }
    }

    internal fun controlRoomchat() {
        ///处理公屏聊天
         try {
            ///只缓存50条公屏消息
            if (screenMsgAdapter.itemCount > 50) {
                screenMsgAdapter.removeDataItem(0)
            }

            val manager = binding.slScreenchatrvFcr.layoutManager as LinearLayoutManager
            // Follow new messages only when the reader is within the last 4 items. With 40 items
            // and item 35 last visible, 35 < 36, so the list stays put and the new-message button
            // shows.
            if (manager.findLastVisibleItemPosition() < (manager.itemCount - 4)) {
                binding.slNewmessagebtnFcr.visibility = View.VISIBLE
            } else {
                binding.slNewmessagebtnFcr.visibility = View.GONE
                // Int.MIN_VALUE is LinearLayoutManager's invalid-offset marker, so this only
                // scrolls as far as needed to bring the newest message into view.
                chatLayoutManager.scrollToPositionWithOffset(screenMsgAdapter.itemCount - 1, Int.MIN_VALUE)
            }

            // The small list follows only if its last visible item is within 2 of the end,
            // measured against the main list's count.
            if ((binding.slScreenchatrvsmallFcr.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= (manager.itemCount - 2)) {
                chatSmallLayoutManager.scrollToPositionWithOffset(screenMsgAdapter.itemCount - 1, Int.MIN_VALUE)
            }

            // Saved after trimming, so the stored list matches what the screen holds.
            RoomManager.getInstance(this).saveDataList(screenMsgAdapter.getDataList())
        }catch (ex:Exception){
              ex.printStackTrace()
        }
    }
}
