/*
 * Lets the user edit a room's welcome message and switch it on or off. On start it reads the room
 * id and the current on/off state from the intent's "bundle" extra. It then fetches the room's
 * welcome messages and puts the newest one in the text field. The switch sends a status request as
 * soon as it is turned on, but turning it off first asks for confirmation. Saving sends the
 * trimmed text along with the loaded message's id. If the room id is missing, every request falls
 * back to room 0.
 */
package com.pelmetra.core.family.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivitySetwelcomespeechBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.SwitchView
import com.pelmetra.core.widget.dialog.DialogManager

import xuwu.solo.enums.Enum.CommonEnum.ImMsgType
import xuwu.solo.enums.Enum.CommonEnum.SetType
import xuwu.solo.room.Room

class SetWelcomeSpeechActivity :
    SLSimpleActivity<SlActivitySetwelcomespeechBinding>(),
    View.OnClickListener {

    /**
     * Last welcome message returned by the fetch in initData; it stays null until that request
     * succeeds, and its id is reused when saving.
     */
    private var msgdata : Room.MsgDetailListResponseDataList ?= null
    /**
     * Stays null only if the intent has no "bundle" extra; Bundle.getInt gives 0 for a missing
     * key.
     */
    private var roomID: Int ?= null
    /**
     * Initial switch state; Bundle.getBoolean gives false when "bundle_status" is absent.
     */
    private var isOpen: Boolean ?= false;
    override fun titleBarID(): Int = R.id.sl_titlebar_sws

    override fun initView() {
        setViewClick(this, binding.slSavebtnSws)
    }

    override fun initData() {
        intent.getBundleExtra("bundle")?.apply {
            roomID  = getInt("bundle_id")
        }
        intent.getBundleExtra("bundle")?.apply {
            isOpen  = getBoolean("bundle_status")
        }
        // This runs before the state-change listener is attached further down, so setting the
        // initial state cannot reach doEnableMessage through that listener.
        binding.slSwitchSws.setOpened(isOpen?:false)

        //获取已设置的欢迎语
        val builderget = Room.MsgDetailListRequest.newBuilder()
        builderget.type = ImMsgType.WELCOME_TYPE
        builderget.roomId = roomID ?: 0
        val requestget = builderget.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_MSG_DETAIL_LIST,
            requestget.toByteArray(),
            success = {
                val response: Room.MsgDetailListResponse = Room.MsgDetailListResponse.parseFrom(it)
                val data = response.data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())
                if (data.listList.isNotEmpty()) {
                    // Takes the final entry as the current message; with three entries it reads
                    // index 2 and ignores the others.
                    msgdata = data.listList[data.listCount-1]
                    msgdata?.let {
                        // setText fires the TextWatcher added below only if it is already
                        // attached; the listener is added after the request is sent, so the
                        // counter normally catches up when the response arrives.
                        binding.slThankcontentSws.setText(it.msg)
                    }
                }
            },
            error = { _, msg, _ ->
                ExceptionHandle.toast(msg)
            }
        )
        binding.slThankcontentSws.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Counts the raw text, including spaces that saving later trims; for example, "Hi
            // there " shows "9/30".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    val sws = s.length
                    binding.slLimitSws.text = "$sws/30"
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.slSwitchSws.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) {
                doEnableMessage(true)
            }

            // Turning off waits for the dialog; only confirming sends the request.
            override fun toggleToOff(view: SwitchView) {
                DialogManager.showSLConfirmDialog(
                    null,
                    getString(R.string.sl_confirm_close_enter_thank),
                    getString(R.string.sl_confirm),
                    getString(R.string.sl_cancel),
                    object : DialogManager.OnDialogListener {
                        override fun onConfirm() {
                            doEnableMessage(false)
                        }

                        override fun onCancel() {
                            // Cancelling sets the switch back on so it matches the state the
                            // server still holds.
                            binding.slSwitchSws.setOpened(true)
                        }
                    },
                    supportFragmentManager
                )

            }
        })

    }


    /**
     * 设置进入提示是否开启
     */
    fun doEnableMessage(isEnable: Boolean) {
        // The switch, the family-notify event and the room info update only after the server
        // succeeds; on error only a non-empty message is shown.
        val builder = Room.SetMsgStatusRequest.newBuilder()
        builder.type = ImMsgType.WELCOME_TYPE
        builder.status = isEnable
        builder.roomId = roomID?:0
        val requestici = builder.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_SET_MSG_STATUS,
            requestici.toByteArray(),
            success = {
                toast(this, getString(R.string.sl_tip_setbackground))
                binding.slSwitchSws.setOpened(isEnable)
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
                //刷新房间信息
                RoomManager.getInstance(this).updateRoomInfo(isEnable)
            },
            error = { _, msg, _ ->
                if (msg.isNotEmpty()) toast(this, msg)
            }
        )
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.sl_savebtn_sws) {
            // The text is trimmed, so a message made only of spaces is rejected here before any
            // request is made.
            val sws = binding.slThankcontentSws.text.toString().trim()
            if (sws.isNullOrEmptyOrBlank()) {
                toast(this, getString(R.string.sl_content_emptytip))
                return
            }
            val builder = Room.MsgUpdateCreateRequest.newBuilder()
            // An id of -1 and a missing loaded message both send 0; a loaded id of 7 is sent as 7.
            builder.id = if(msgdata?.id == -1) 0 else msgdata?.id ?: 0
            builder.type = ImMsgType.WELCOME_TYPE
            builder.msg = sws
            builder.roomId = roomID ?: 0
            builder.status = SetType.TO_SET
            val request = builder.build()
            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(request).toString())

            // On success the screen closes; on error it stays open with the text kept, so the user
            // can try again.
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOM_MSG_UPDATE_CREATE,
                request.toByteArray(),
                success = {
                    toast(this, getString(R.string.sl_tip_setbackground))
                    finish()
                },
                error = { _, msg, _ ->
                    if (msg.isNotEmpty()) toast(this, msg)
                }
            )
        }
    }

}
