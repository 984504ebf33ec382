/*
 * Shows the notice after the user is kicked from a live room: the kick details arrive as a
 * serializable Rc.ActionKick in the intent bundle, initData turns its expiry type into text, and
 * the confirm button quits the room and closes the screen. onNewIntent reloads the details and
 * redraws, so a later kick delivered to the same instance replaces the earlier one.
 */
package com.pelmetra.core.room.ui.activity

import android.content.Intent
import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityKickresultBinding
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.util.setViewClick
import xuwu.solo.enums.Enum.CommonEnum.ExpireSecondType
import xuwu.solo.im.Rc

/**
 * 被踢出直播间之后
 */
class KickDialogActivity : SLSimpleActivity<SlActivityKickresultBinding>(), View.OnClickListener {


    private var data: Rc.ActionKick? = null

    override fun initView() {

        setViewClick(this, this,binding.slConfirmbtnTip)

        data = intent.getBundleExtra("bundle")?.getSerializable("bundle_bean") as Rc.ActionKick?
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        data = intent?.getBundleExtra("bundle")?.getSerializable("bundle_bean") as Rc.ActionKick?
        initData()
    }


    override fun initData() {
        var text = ""
        // Null data or an unlisted expiry type leaves the prefix empty, so the message only says
        // the room can't be entered.
        when (data?.expireType) {
            ExpireSecondType.ONE_DAY -> {
                text = this.getString(R.string.sl_oneday)+"内"
            }
            ExpireSecondType.THIRD_DAY -> {
                text = this.getString(R.string.sl_threeday)+"内"
            }
            ExpireSecondType.FOREVER -> {
                text = this.getString(R.string.sl_forever)
            }
            else -> {}
        }
        binding.slContentTip.text = getFromHtml("<font>你已被踢出直播间，<br></br>" + text + "无法进入房间。</font>")

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_confirmbtn_tip -> {
                // Falls back to room id 0 when no kick data arrived.
                RoomManager.getInstance(this).quitRoom(data?.roomId ?: 0, false, true)
                finish()
            }
        }
    }


}
