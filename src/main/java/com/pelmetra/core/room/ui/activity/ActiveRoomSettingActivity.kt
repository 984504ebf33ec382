/*
 * Room settings screen with two buttons. One opens ModifyRoomInfoActivity and the other opens
 * SetWelcomeSpeechActivity for the current room. The activity registers itself as the click
 * listener in initView, and onClick chooses the action by view id.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Bundle
import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityActiveroomsettingBinding
import com.pelmetra.core.family.ui.activity.SetWelcomeSpeechActivity
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.setViewClick

/**
 * 房间设置
 */
class ActiveRoomSettingActivity : SLSimpleActivity<SlActivityActiveroomsettingBinding>(),
    View.OnClickListener {
    override fun titleBarID(): Int = R.id.sl_titlebar_ars

    override fun initView() {
        setViewClick(this, binding.slRoominfobtnRs, binding.slRoomwelcombtnRs)
    }

    override fun initData() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_roominfobtn_rs -> {
                LauncherHelper.startActivity(this, ModifyRoomInfoActivity::class.java)
            }
            R.id.sl_roomwelcombtn_rs -> {
                // When RoomManager returns no room info, the tap does nothing. Otherwise the room
                // id and its current welcome-message flag are passed under bundle_id and
                // bundle_status.
                RoomManager.getInstance(this).fetchRoomInfo()?.let {
                    // 设置欢迎语言
                    LauncherHelper.startActivity(this, SetWelcomeSpeechActivity::class.java, Bundle().apply {
                        putInt("bundle_id", it.roomId)
                        putBoolean("bundle_status", it.imMsgWelcome)
                    })
                }
            }
            else -> {}
        }
    }
}
