/*
 * Edits the current room's name, introduction and cover, then sends the changes to the server as a
 * Config.UpdateRequest. initData fills the fields from RoomManager's cached room info, and the
 * text watchers and picture results set isModify so that back presses ask before discarding. On
 * save, doUpdateRoomInfo checks the inputs. If a new picture is held in localMedias, it uploads
 * that picture first and builds the request from the returned path; otherwise it reuses the
 * existing cover. A successful request broadcasts the request on ChannelBus, shows a toast and
 * closes the screen.
 */
package com.pelmetra.core.room.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.PictureType
import com.pelmetra.core.databinding.SlActivityModifyroominfoBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.uploadmanager.UpLoadManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.limitsEditEnter
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.pictureselect.PictureSelectorUtil
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum
import xuwu.solo.room.Config

/**
 * 修改房间信息
 */
class ModifyRoomInfoActivity : SLSimpleActivity<SlActivityModifyroominfoBinding>(), View.OnClickListener {
    /**
     * Filled from the cached room info in initData; name and introduction are overwritten from the
     * inputs on each save, and the cover is sent as is when no new picture was picked.
     */
    private var roomID: Int? = null
    private var roomName: String? = null
    private var roomIntroduce: String? = null
    private var roomCover: String? = null
    /**
     * Holds at most the latest picker result, and only its first entry is previewed and uploaded.
     */
    private var localMedias = ArrayList<LocalMedia>()
    /**
     * Set by any edit or picture pick and read by onBackPressed; it is never reset.
     */
    private var isModify = false
    override fun titleBarID(): Int {
        return R.id.sl_titlebar_mri
    }

    override fun initView() {
        setViewClick(this, binding.slSavebtnMri, binding.slRoomcoverMri)
        binding.slRoomnameedtMri.limitsEditEnter()
    }

    override fun initData() {
        // When no room info is cached, the fields stay null, the inputs start empty, and a save
        // falls back to room id 0.
        RoomManager.getInstance(this).fetchRoomInfo().let {
            if (it != null) {
                roomID = it.roomId
                roomCover = it.image
                roomName = it.name
                roomIntroduce = it.notice
                GlideUtil.loadCornerImage(this, binding.slRoomcoverMri, roomCover ?: "", resources.getDimensionPixelOffset(R.dimen.sl_dimen_size_12))
                binding.slRoomnameedtMri.setText(it.name)
                binding.slRoomintroduceedtMri.setText(it.introduction)
            }
        }

        // The watchers are attached only after setText, so filling in the saved values does not
        // mark the screen as modified.
        binding.slRoomnameedtMri.addTextChangedListener(modifyTextWatcher)
        binding.slRoomintroduceedtMri.addTextChangedListener(modifyTextWatcher)
    }

    private val modifyTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            isModify = true
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_savebtn_mri -> {
                doUpdateRoomInfo()
            }

            R.id.sl_roomcover_mri -> {
                DialogManager.showPictureSelectDialog(supportFragmentManager, object : DialogManager.OnDialogListener {
                    override fun onConfirm(content: String?) {
                        if (content == PictureType.ALBUM.name) {
                            // Passes the current selection into the album picker; the result comes
                            // back through onActivityResult as CHOOSE_REQUEST.
                            PictureSelectorUtil.openAlbum(
                                this@ModifyRoomInfoActivity, 1, localMedias.asArrayList()
                            )
                        } else if (content == PictureType.CAMERA.name) {
                            // Camera results arrive in onActivityResult under REQUEST_CAMERA and
                            // take the same path as album picks.
                            PictureSelectorUtil.openCamera(this@ModifyRoomInfoActivity)
                        }
                    }
                })
            }
        }
    }

    private fun doUpdateRoomInfo() {
        roomName = binding.slRoomnameedtMri.text.toString().trim()
        roomIntroduce = binding.slRoomintroduceedtMri.text.toString().trim()
        // Trimming first means input made only of spaces is treated as missing, so nothing is
        // sent.
        if (roomName?.isNullOrEmptyOrBlank() == true || roomIntroduce?.isNullOrEmptyOrBlank() == true) {
            toast(this, getString(R.string.sl_input_roominfo))
            return
        }

        // A newly picked picture must be uploaded before the request is built, because the request
        // carries the uploaded path rather than the local file.
        if (localMedias.isNotEmpty()) {
            showWait()
            // The first callback receives the uploaded path and the last one handles upload
            // failure. The middle callback is left empty.
            UpLoadManager.upLoadImageFile(localMedias[0], Enum.CommonEnum.PathType.ROOM, { path ->
                runOnUiThread {
                    // The wait dialog is hidden on the UI thread because this callback then goes
                    // on to send the request.
                    hideWait()
                }
                val updateRequest = Config.UpdateRequest.newBuilder().setRoomId(roomID ?: 0).setName(roomName ?: "").setIntro(roomIntroduce ?: "").setImage(path).build()

                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCONFIGUPDATE, updateRequest.toByteArray(), {
                    // Sends the exact request that was sent to the server, so listeners for
                    // EVENT_SDK_NOTIFY_ROOMINFO get the new name, introduction and image.
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_ROOMINFO, updateRequest))
                    toast(this, getString(R.string.sl_settingsuccess))
                    finish()
                }, { _, _, _ -> toast(this, getString(R.string.sl_settingfail)) })
            }, {}, {
                runOnUiThread {
                    hideWait()
                    toast(this@ModifyRoomInfoActivity, getString(R.string.sl_settingfail))
                }
            })

        } else {
            // No new picture was picked, so the cover loaded in initData is sent back unchanged.
            val updateRequest = Config.UpdateRequest.newBuilder().setRoomId(roomID ?: 0).setName(roomName ?: "").setIntro(roomIntroduce ?: "").setImage(roomCover ?: "").build()
            NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCONFIGUPDATE, updateRequest.toByteArray(), {
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_ROOMINFO, updateRequest))
                toast(this, getString(R.string.sl_settingsuccess))
                finish()
            }, { _, _, _ -> toast(this, getString(R.string.sl_settingfail)) })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored, so the previous selection and preview stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            // request codes of the picture selector
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    addReportPic(selectList)
                }

                PictureConfig.REQUEST_CAMERA -> {
                    val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    addReportPic(selectList)
                }
            }
        }
    }

    private fun addReportPic(selectList: List<LocalMedia>) {
        isModify = true
        // Replacing the list, rather than adding to it, ensures localMedias[0] is always the most
        // recent pick.
        localMedias.clear()
        localMedias.addAll(selectList.asArrayList())
        if (localMedias.isNotEmpty()) {
            // Shows the picked image's cutPath at once, using the same corner radius as the
            // initial cover load.
            GlideUtil.loadCornerImage(this, binding.slRoomcoverMri, localMedias[0].cutPath, resources.getDimensionPixelOffset(R.dimen.sl_dimen_size_12))
        }
    }

    override fun onBackPressed() {
        // Once anything has changed, leaving requires confirming the dialog; choosing cancel keeps
        // the screen open.
        if (isModify) {
            DialogManager.showSLConfirmDialog(null, "是否放弃修改？", getString(R.string.sl_confirm), getString(R.string.sl_cancel), object : DialogManager.OnDialogListener {
                override fun onConfirm() {
                    this@ModifyRoomInfoActivity.finish()
                }
            }, supportFragmentManager)
        } else {
            super.onBackPressed()
        }
    }
}
