package com.pelmetra.core.room.ui.activity

import android.content.pm.PackageManager
import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityActivechatroomBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.toast
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import org.json.JSONObject
import tech.sud.mgp.core.ISudFSTAPP
import tech.sud.mgp.core.ISudListenerNotifyStateChange
import xuwu.solo.room.Room

class ActiveChatRoomActivity : SLSimpleActivity<SlActivityActivechatroomBinding>(), View.OnClickListener,OnAgoraEventListener,OnChatMsgClickListener, OnWorldCallListener, OnWorldPlazaListener, OnBannerItemClickListener, OnActiveRoomListener, OnMicPositionListener {

    //游戏sdk
    private var mISudFSTAPP:ISudFSTAPP? = null

    /**
     * 获取banner
     */
    private fun fetchBanner() {

        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_ACTIVE_BANNER,
            byteArrayOf(),
            {
                val response = Room.ActiveBannerResponse.parseFrom(it)
                response.data.run {
                    SLLogger.kklog("banner" +NetWorkManager.getInstance().jsonFormat(this))
                    // An empty list hides the whole banner group.
                    if (listList.isEmpty()) {
                        binding.slBannergroup.visibility = View.GONE
                    } else {
                        binding.slBannergroup.visibility = View.VISIBLE
                        getBannerAdapter().setDataItems(listList.asArrayList())
                        // Old indicators are cleared so a repeat fetch does not add a second set.
                        getIndicatorViews().clear()
                        // A single banner gets no indicators.
                        if (listCount > 1) initIndicatorView(listCount)
                    }
                }
            },
            { _, _, _ -> }
        )
    }

    /**
     * 权限同意回调
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode){
            24577 -> {
                // The result array can be empty when the request is interrupted, and only the
                // first permission is checked.
                if (grantResults.isNotEmpty()&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    startOrEndLRSMic(true)
                }else{
                    toast(getString(R.string.sl_permission_record_audio))
                }
            }
        }
    }


    /**
     * 操作游戏音乐开关
     * @param isSetState 为true时同时通知游戏当前的音乐状态
     */
    fun showGameMusicState(isSetState:Boolean){
        if (RoomManager.getInstance(this).isGameMusicOpen){
            binding.slGamemusicImg.setBackgroundResource(R.mipmap.sl_game_music_icon)
            // With isSetState false, only the icon follows the stored state.
            if (isSetState)notifyMusicState(true)
        }else{
            binding.slGamemusicImg.setBackgroundResource(R.mipmap.sl_game_music_close_icon)
            if (isSetState)notifyMusicState(false)
        }
    }

    /**
     * 通知游戏音乐打开或关闭
     * @param isOpen true为打开
     *
     */
    private fun notifyMusicState(isOpen:Boolean,needChange:Boolean = false){
        try {
            val data = JSONObject()
            data.put("isOpen", isOpen)
            // A null game SDK throws here and is caught below, so the change is dropped and no
            // callback runs.
            mISudFSTAPP!!.notifyStateChange("app_common_open_bg_music", data.toString(), object :
                ISudListenerNotifyStateChange {
                override fun onSuccess(result: String?) {
                    //提交成功之后改游戏音乐状态
                    if (needChange){
                        // The stored state flips only after the game accepts the change. On
                        // failure both the state and the icon stay as they were.
                        RoomManager.getInstance(this@ActiveChatRoomActivity).changeGameMusicState()
                        // Passing false only redraws the icon, so the game is not notified a
                        // second time.
                        showGameMusicState(false)
                    }
                }
                override fun onFailure(errCode: Int, errMsg: String?) {
                }
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 通知游戏自己结束
     */
    private fun notifyGameClose(){
        try {
            val data = JSONObject()
            // The payload has no fields, and with no listener the result is not observed.
            mISudFSTAPP!!.notifyStateChange("app_common_self_end", data.toString(), null)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


}
