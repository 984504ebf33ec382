/*
 * Shows a user's album as a four-column grid of picture paths, lets the owner preview, delete and
 * upload photos, and saves the album to the server when leaving. The path list comes from the
 * intent in initView and feeds both the adapter and the title count. A confirmed delete or a
 * successful picker result sets isEdited, and each finished upload adds its returned path to the
 * adapter. onBackPressed then calls doSaveModify, which sends a profile update built from the
 * current list and closes the screen only after the server accepts it. The owner checks compare
 * userID with the stored login id.
 */
package com.pelmetra.guagua.ui.my

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.PictureType
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityUserAlbumsBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.net.uploadmanager.UpLoadManager
import com.pelmetra.core.personal.adapter.UserPicListManager
import com.pelmetra.core.personal.listener.OnUserPicListener
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.pictureselect.PictureSelectorUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.my.dynamic.dialog.MediaPreviewDialog
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.user.User

class UserAlbumsActivity :
    SLSimpleActivity<SlActivityUserAlbumsBinding>(), OnUserPicListener {

    override fun titleBarID() = R.id.title_bar

    /**
     * 用户id
     */
    private var userID = 0

    /**
     * Request codes that tell picker results apart in onActivityResult; both of them lead to the
     * same upload.
     */
    val REQUEST_CHOOSE_ALBUM = 252
    val REQUEST_CAMERA_ALBUM = 253

    /**
     * item 回调
     */
    override fun onCheck(position: Int, data: String) {
        // The preview gets the whole path list and the tapped position; the last argument is true
        // only when the viewer owns the album.
        val albumPreviewDialog = MediaPreviewDialog(
            this@UserAlbumsActivity,
            stringArrayList,
            position,
            userID == SLPreference.fetchUserID()
        )
        albumPreviewDialog.setOnDeleteClickListener(object :
            MediaPreviewDialog.OnDeleteClickListener {
            // A delete from the preview goes through onDelete, so it still asks for confirmation;
            // the path is looked up by the position the dialog reports.
            override fun onDleteClick(position: Int) {
                this@UserAlbumsActivity.onDelete(position, stringArrayList!![position])
            }

        })
        albumPreviewDialog.show()
    }

    override fun onDelete(position: Int, data: String) {
        DialogManager.showSLConfirmDialog(null,
            getString(R.string.sl_delete_pic_tips),
            object : DialogManager.OnDialogListener {
                override fun onConfirm() {
                    isEdited = true
                    // The item is removed only if the path is still in the list, so a stale
                    // confirm leaves the grid alone; the title then shows the new count.
                    if (stringArrayList!!.contains(data)) {
                        albumAdapter.removeDataItem(position)
                        titleBar.title =
                            String.format(
                                getString(R.string.sl_albumnum),
                                "${(stringArrayList!!.size)}"
                            )
                    }
                }
            }, supportFragmentManager)
    }

    override fun initData() {
    }

    override fun initView() {
        // Both extras come from the caller; every later step displays, edits and saves the list
        // read here.
        userID = intent.getIntExtra("user_id", 0)
        stringArrayList = intent.getStringArrayListExtra("bean")
        binding.slReleaseDynamicRv.adapter = albumAdapter
        binding.slReleaseDynamicRv.layoutManager = GridLayoutManager(this, 4)

        // Each String item is drawn by UserPicListManager, which gets this activity as its
        // listener and the owner flag.
        albumAdapter.register(
            String::class.java, UserPicListManager(
                this,
                userID == SLPreference.fetchUserID()
            )
        )
        albumAdapter.setDataItems(stringArrayList!!)
        titleBar.title =
            String.format(
                getString(R.string.sl_albumnum),
                "${(stringArrayList!!.size)}"
            )
        // Only the owner sees the upload button, so the picker dialog can be opened only on one's
        // own album.
        binding.slUploadTv.visibility =
            if (userID == SLPreference.fetchUserID()) View.VISIBLE else View.GONE
        binding.slUploadTv.setOnClickListener {
            DialogManager.showPictureSelectDialog(
                supportFragmentManager,
                object : DialogManager.OnDialogListener {
                    override fun onConfirm(content: String?) {
                        if (content == PictureType.ALBUM.name) {
                            // The album picker is limited to the free slots out of 15; with 12
                            // photos it allows 3 more.
                            PictureSelectorUtil.openAlbum(
                                this@UserAlbumsActivity,
                                15 - stringArrayList!!.size,
                                false,
                                enableGift = false,
                                requestCode = REQUEST_CHOOSE_ALBUM
                            )
                        } else if (content == PictureType.CAMERA.name) {
                            // The camera gives one photo, so it is blocked only once the album
                            // already holds 15.
                            if (stringArrayList!!.size >= 15) {
                                ExceptionHandle.toast("最多只能上传15张照片")
                                return
                            }
                            PictureSelectorUtil.openCamera(
                                this@UserAlbumsActivity,
                                requestCode = REQUEST_CAMERA_ALBUM,
                                enableCrop = true
                            )
                        }
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed picker changes nothing, but any OK result marks the album edited,
        // even when nothing was chosen.
        when (resultCode) {
            RESULT_OK -> {
                isEdited = true
                when (requestCode) {
                    REQUEST_CHOOSE_ALBUM -> {
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        if (selectList.isNotEmpty()) {
                            doUploadImageFile(selectList)
                        }
                    }

                    REQUEST_CAMERA_ALBUM -> {
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        if (selectList.isNotEmpty()) {
                            doUploadImageFile(selectList)
                        }
                    }
                }
            }
        }
    }

    private fun doUploadImageFile(selectList: List<LocalMedia>) {
        showWait()
        if (selectList.isNotEmpty()) {
            // Each file uploads on its own. Every success appends the returned path and refreshes
            // the count on the UI thread. The wait dialog is hidden when the last upload ends.
            var pending = selectList.size
            for (index in 0 until selectList.size) {
                UpLoadManager.upLoadImageFile(
                    selectList[index],
                    xuwu.solo.enums.Enum.CommonEnum.PathType.ALBUM,
                    { source: String ->
                        runOnUiThread {
                            // With three files where two succeed and one fails, the wait dialog
                            // hides on whichever callback arrives third.
                            if (--pending == 0) hideWait()
                            albumAdapter.addDataItem(source)
                            titleBar.title =
                                String.format(
                                    getString(R.string.sl_albumnum),
                                    "${(stringArrayList!!.size)}"
                                )
                        }
                    },
                    {},
                    {
                        runOnUiThread {
                            // Failures also count down pending, so a failed upload cannot leave
                            // the wait dialog showing.
                            if (--pending == 0) hideWait()
                            ExceptionHandle.toast(getString(R.string.string_upload_failed))
                        }
                    }
                )
            }
        }
    }

    internal val albumAdapter by lazy { BaseItemAdapter() }
    /**
     * Null until initView fills it from the intent; later code reads it with !!, so it must be set
     * first.
     */
    internal var stringArrayList: ArrayList<String>? = null

    override fun onBackPressed() {
        // Unsaved edits turn Back into a save; the screen closes only when doSaveModify succeeds.
        if (isEdited) {
            doSaveModify()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Set by a confirmed delete or any OK picker result and never cleared here, so after a failed
     * save the next Back tries to save again.
     */
    private var isEdited = false
    fun doSaveModify() {
        showWait()
        // The update request needs the current profile, so nickname, gender and birthday are
        // copied from a fresh fetch and sent unchanged, and the album field is filled from the
        // edited list.
        UserManager.fetchUserInfo { t: User.InfoResponseData ->
            val request = User.UpdateInfoRequest.newBuilder().apply {
                nickname = t.nickname
                gender = t.gender
                birthday = t.birthday
                addAllAlbum(stringArrayList)
            }.build()
            SLLogger.kklog("request:" + NetWorkManager.getInstance().jsonFormat(request))
            NetWorkManager.getInstance().sentRequest(ApiUrl.USERUPDATEINFO,
                request.toByteArray(),
                {
                    // On success a user-info refresh event is sent before this screen hides its
                    // wait dialog and closes.
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_USERINFO))
                    hideWait()
                    finish()
                },
                { _: CodeOuterClass.Code.ErrorCode, errorMsg: String, _: ByteArray ->
                    hideWait()
                    // On failure the server message is shown, and the screen stays open with its
                    // edits kept.
                    ExceptionHandle.toast(errorMsg)
                })
        }
    }
}
