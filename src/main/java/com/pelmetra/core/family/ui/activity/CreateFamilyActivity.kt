/*
 * Lets the user create a family or edit one. Edit mode applies when a serialized
 * Family.FamilyInfoResponseData arrives under "bundle_bean" inside the "bundle" extra. initData
 * fills the form in edit mode. The cover view opens a picture dialog, and the album or camera
 * result comes back through onActivityResult into localMedias. The button calls doCreateMyFamily,
 * which uploads the first picked image if there is one. It then sends a create request, or an
 * update request through doModifyFamilyInfo. On success both paths post EVENT_SDK_NOTIFY_MYFAMILY
 * on ChannelBus and finish.
 */
package com.pelmetra.core.family.ui.activity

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
import com.pelmetra.core.databinding.SlActivityCreatefamilyBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.net.uploadmanager.UpLoadManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.pictureselect.PictureSelectorUtil
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum.CommonEnum.PathType
import xuwu.solo.room.Config
import xuwu.solo.room.Family
import xuwu.solo.room.Room

/**
 * 创建家族
 */
class CreateFamilyActivity : SLSimpleActivity<SlActivityCreatefamilyBinding>(), View.OnClickListener {

    /**
     * Holds the picked cover, and only index 0 is read. addReportPic replaces its contents. Empty
     * means no new cover: edit mode then keeps the old image URL, and create mode refuses to
     * submit.
     */
    private var localMedias = ArrayList<LocalMedia>()

    /**
     * Null means create mode, non-null means edit mode. Only initData sets it, and
     * doCreateMyFamily branches on it.
     */
    private var familyData: Family.FamilyInfoResponseData? = null

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_cf
    }

    override fun initView() {
        setViewClick(this, binding.slCreatebtnCf, binding.slFamilycoverCf)
    }

    override fun initData() {
        val bundle = intent.getBundleExtra("bundle")
        // With no bundle or no entry this is null, so the let block below is skipped and the
        // screen stays in create mode.
        familyData = bundle?.getSerializable("bundle_bean") as Family.FamilyInfoResponseData?
        familyData?.let { entry ->
            titleBar.setTitle(getString(R.string.sl_editinfo))
            binding.slCreatebtnCf.text = getString(R.string.sl_submit)
            GlideUtil.loadCornerImage(
                this,
                binding.slFamilycoverCf,
                entry.detailInfo.image,
                resources.getDimensionPixelSize(R.dimen.sl_dimen_size_5)
            )
            // The space and newline watcher is attached only inside this edit-mode block.
            binding.slFamilynameedtCf.apply {
                // Newlines are stripped here because this setText runs before the watcher is
                // added, so the watcher never sees the initial value.
                setText(entry.detailInfo.name.replace("\n", ""))
                setSelection(length())
                // 名称中不允许空格和换行，输入时去除
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Splitting on " " and joining the pieces removes every space, e.g. "ab c
                        // d" becomes "abcd". The inner setText fires onTextChanged again, but the
                        // new text has no spaces, so the check stops there. Typing a space after
                        // "ab" gives start 2, and the result "ab" has length 2, so the cursor
                        // lands at 2.
                        if (s.toString().contains(" ")) {
                            val strings = s?.toString()?.split(" ")?.toTypedArray()

                            val str = StringBuffer()
                            for (i in strings!!.indices) {
                                str.append(strings[i])
                            }
                            setText(str.toString())
                            setSelection(start.coerceAtMost(length()))
                        }

                        // Newlines are removed the same way, so pasting "a\nb" leaves "ab", and
                        // start is clamped to the shorter length.
                        if (s.toString().contains("\n")) {
                            val strings = s?.toString()?.split("\n")?.toTypedArray()
                            val str = StringBuffer()
                            for (i in strings!!.indices) {
                                str.append(strings[i])
                            }
                            setText(str.toString())
                            setSelection(start.coerceAtMost(length()))
                        }


                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                })
            }
            binding.slFamilyintroduceedtCf.apply {
                setText(entry.detailInfo.introduction)
                setSelection(length())
            }
        }
    }

    /**
     * Only the two views registered in initView reach this listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_createbtn_cf -> {
                doCreateMyFamily()
            }
            R.id.sl_familycover_cf -> {
                DialogManager.showPictureSelectDialog(
                    supportFragmentManager,
                    object : DialogManager.OnDialogListener {
                        override fun onConfirm(content: String?) {
                            // The dialog's content is matched against the enum names, and any
                            // other value does nothing. The album opens with a limit of 1 and the
                            // current selection.
                            when (content) {
                                PictureType.ALBUM.name -> {
                                    PictureSelectorUtil.openAlbum(
                                        this@CreateFamilyActivity,
                                        1,
                                        localMedias.asArrayList()
                                    )
                                }
                                PictureType.CAMERA.name -> {
                                    PictureSelectorUtil.openCamera(this@CreateFamilyActivity)
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * 确认创建家族
     */
    private fun doCreateMyFamily() {
        // Both fields are trimmed, and a blank name stops here with a toast before any upload.
        val familyName = binding.slFamilynameedtCf.text.toString().trim()
        val familyIntroduce = binding.slFamilyintroduceedtCf.text.toString().trim()
        if (familyName.isNullOrEmptyOrBlank()) {
            toast(getString(R.string.sl_input_familyinfo))
            return
        }

        // In edit mode with no new picture, the existing image URL is reused. Otherwise the
        // upload's result URL becomes the cover. The upload failure callback here is empty. The
        // return keeps edit mode out of the create path below.
        familyData?.let { entry ->
            if (localMedias.isEmpty()) {
                doModifyFamilyInfo(entry.detailInfo.roomId, familyName, familyIntroduce, entry.detailInfo.image)
            } else {
                UpLoadManager.upLoadImageFile(
                    localMedias[0],
                    PathType.ROOM,
                    {
                        doModifyFamilyInfo(
                            familyData!!.detailInfo.roomId,
                            familyName,
                            familyIntroduce,
                            it
                        )
                    },
                    {

                    })
            }
            return
        }

        // Creating requires a cover, and a missing one gets the same toast as a missing name.
        if (localMedias.isEmpty()) {
            toast(getString(R.string.sl_input_familyinfo))
            return
        }
        hideWait()
        // The wait dialog stays up until the upload's success or failure callback hides it.
        showWait()
        UpLoadManager.upLoadImageFile(
            localMedias[0],
            PathType.ROOM,
            {
                // hideWait is posted with runOnUiThread, so it runs on the main thread whichever
                // thread calls back.
                runOnUiThread {
                    hideWait()
                }
                // it is the URL returned by the upload and becomes the family image.
                val requestPb = Room.CreateFamilyRequest.newBuilder().apply {
                    image = it
                    name = familyName
                    introduction = familyIntroduce
                }.build()
                // On success, listeners of my-family data are notified and the screen closes. On
                // error, ExceptionHandle shows the message and the form stays open for another
                // try.
                NetWorkManager.getInstance()
                    .sentRequest(ApiUrl.ROOM_FAMILY_CREATE, requestPb.toByteArray(), {
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
                        finish()
                    }, { _, errormsg, _ ->
                        ExceptionHandle.toast(errormsg)
                    })
            },
            {

            },
            {
                // The third callback handles upload failure: it hides the wait dialog and reports
                // the failure. The middle callback is empty.
                runOnUiThread {
                    hideWait()
                    toast(getString(R.string.string_upload_failed))
                }
            })
    }

    /**
     * 修改家族信息
     */
    private fun doModifyFamilyInfo(
        roomID: Int,
        familyName: String,
        familyIntroduce: String,
        familyCover: String
    ) {
        // All three fields go with the room id, so unchanged values are sent again as they are.
        val requestPb = Config.UpdateRequest.newBuilder().apply {
            roomId = roomID
            name = familyName
            intro = familyIntroduce
            image = familyCover
        }.build()
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.ROOMCONFIGUPDATE, requestPb.toByteArray(), {
                //刷新我的家族信息
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
                toast(getString(R.string.sl_settingsuccess))
                finish()
            }, { _, errormsg, _ ->
                ExceptionHandle.toast(errormsg)
            })
    }

    /**
     * Album and camera results are handled alike. Results other than RESULT_OK leave the current
     * selection and preview unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // onResult Callback
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    addReportPic(selectList)
                }
                PictureConfig.REQUEST_CAMERA -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    addReportPic(selectList)
                }
            }
        }
    }

    /**
     * 添加照片
     */
    private fun addReportPic(selectList: List<LocalMedia>) {
        // Clearing first makes a new pick replace the old one. An empty result clears the
        // selection but leaves the preview showing. The preview loads cutPath, while the whole
        // LocalMedia is what gets uploaded.
        localMedias.clear()
        localMedias.addAll(selectList.asArrayList())
        if (localMedias.isNotEmpty()) {
            SLLogger.kklog(localMedias[0].toString())
            GlideUtil.loadCornerImage(
                this,
                binding.slFamilycoverCf,
                localMedias[0].cutPath,
                resources.getDimensionPixelSize(R.dimen.sl_dimen_size_5)
            )
        }
    }
}
