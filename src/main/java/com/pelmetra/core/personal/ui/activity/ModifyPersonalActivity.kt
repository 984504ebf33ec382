/*
 * Lets the user edit their profile (avatar, nickname, birthday, introduction and an album of up to
 * 15 images) and sends all of it in one update request. initData loads the current user into the
 * edit fields and views. Clicks, dialogs and the picture picker then change those fields; picked
 * images are uploaded first, and only the URLs they return are kept. The album is held twice:
 * albumEdt holds the URLs sent to the server, while albumAdapter shows an "add" marker followed by
 * the same URLs, so every add or remove must update both. isEdited tracks unsaved changes and
 * decides whether back asks for confirmation, and the title bar's right button runs doSaveModify.
 */
package com.pelmetra.core.personal.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.PictureType
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityModifypersonalBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.net.uploadmanager.UpLoadManager
import com.pelmetra.core.personal.adapter.AlbumListManager
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.pictureselect.PictureSelectorUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.guagua.dialog.DatePickerDialog
import com.pelmetra.core.widget.dialog.DialogManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.enums.Enum.CommonEnum.PathType
import xuwu.solo.user.User

class ModifyPersonalActivity : SLSimpleActivity<SlActivityModifypersonalBinding>(),
    View.OnClickListener {

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_mpi
    }

    /**
     * Request codes passed to the picker and matched in onActivityResult. The avatar pair leads to
     * a single avatar upload and the album pair to album uploads, so all four values must stay
     * distinct.
     */
    val REQUEST_CHOOSE_AVATAR = 250//选择头像
    val REQUEST_CAMERA_AVATAR = 251//相机拍摄

    val REQUEST_CHOOSE_ALBUM = 252//选择相册
    val REQUEST_CAMERA_ALBUM = 253//相机拍摄

    /**
     * Edit buffers filled by initData and changed by the UI. doSaveModify sends them as they are,
     * with a null avatar or nickname sent as an empty string and a null birthday sent as 0.
     */
    private var avatarEdt: String? = null//头像
    private var nicknameEdt: String? = null//昵称
    private var genderEdt: GenderType = GenderType.MALE//性别
    /**
     * Kept in the server's unit; initData multiplies it by 1000 before formatting it for display.
     */
    private var birthdayEdt: Int? = null//生日(时间戳)
    private var introductionEdt: String? = null//个人介绍
    /**
     * Album URLs in display order, without the "add" marker; the 15-image limit is checked against
     * its size before the picker opens.
     */
    internal val albumEdt by lazy { arrayListOf<String>() }//相册

    override fun initView() {
        // Routes taps on the avatar, nickname and birthday rows to onClick.
        setViewClick(this, binding.slAvatarMpi, binding.slNickname, binding.slBirthday)

        binding.slAlbumrvMpi.adapter = albumAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.slAlbumrvMpi.layoutManager = linearLayoutManager

        // Every adapter item is a String, the marker included, so a single AlbumListManager
        // renders them all.
        albumAdapter.register(String::class.java, AlbumListManager())

        // The literal "add" is a marker item that opens the picker; the click handler tells it
        // apart from image URLs by its value alone.
        albumAdapter.addDataItem("add")
        albumAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                val data = viewHolder?.itemData as String
                if (data == "add") {
                    // The limit counts only real images, e.g. with 12 URLs the picker below is
                    // allowed 15 - 12 = 3 more.
                    if (albumEdt.size >= 15) {
                        toast(this@ModifyPersonalActivity, "相册最多上传15张~")
                    } else {
                        DialogManager.showPictureSelectDialog(
                            supportFragmentManager,
                            object : DialogManager.OnDialogListener {
                                override fun onConfirm(content: String?) {
                                    if (content == PictureType.ALBUM.name) {
                                        PictureSelectorUtil.openAlbum(
                                            this@ModifyPersonalActivity,
                                            15 - albumEdt.size,
                                            true,
                                            false,
                                            REQUEST_CHOOSE_ALBUM
                                        )
                                    } else if (content == PictureType.CAMERA.name) {
                                        PictureSelectorUtil.openCamera(
                                            this@ModifyPersonalActivity,
                                            REQUEST_CAMERA_ALBUM
                                        )
                                    }
                                }
                            }
                        )
                    }
                } else {
                    // Tapping an existing image offers to remove it.
                    DialogManager.showModifyAlbumDialog(
                        supportFragmentManager,
                        object : DialogManager.OnDialogListener {
                            override fun onConfirm() {
                                // Removes the URL from albumEdt and the tapped row (by adapter
                                // position) from the list, then refreshes the counter, e.g.
                                // "11/15".
                                if (albumEdt.contains(data)) {
                                    albumEdt.remove(data)
                                    albumAdapter.removeDataItem(viewHolder!!.itemPosition)
                                    binding.slAlbumnumMpi.text =
                                        String.format(
                                            getString(R.string.sl_albumnum),
                                            albumEdt.size.toString() + "/15"
                                        )
                                }
                            }
                        }
                    )
                }
            }
        })
    }

    /**
     * Created lazily on first use, which is initView's assignment to the RecyclerView.
     */
    internal val albumAdapter by lazy { BaseItemAdapter() }

    override fun initData() {
        // The fetched user overwrites every edit buffer, so edits made before this callback runs
        // are replaced.
        UserManager.fetchUserInfo {
            nicknameEdt = it.nickname
            avatarEdt = it.avatar
            birthdayEdt = it.birthday
            genderEdt = it.gender
            introductionEdt = it.introduction


            // Replaces the album buffer rather than appending to it.
            albumEdt.clear()
            albumEdt.addAll(it.albumList.asArrayList())

            GlideUtil.loadAvatar(this, binding.slAvatarMpi, it.avatar)
            binding.slNicknameMpi.text = it.nickname
            // Any gender other than MALE or FEMALE shows an empty label.
            binding.slGenderMpi.text =
                when (it.gender) {
                    GenderType.MALE -> getString(R.string.sl_male)
                    GenderType.FEMALE -> getString(R.string.sl_female)
                    else -> ""
                }
            // Converts the stored value to milliseconds before formatting, e.g. 946684800 becomes
            // 946684800000L; the Long literal avoids Int overflow.
            binding.slBirthdayMpi.text = CalendarUtil.formatYYYYMMDD(it.birthday * 1000L)
            binding.slPersonalsignedtMpi.setText(it.introduction)
            binding.slAlbumnumMpi.text = String.format(
                getString(R.string.sl_albumnum),
                it.albumList.size.toString() + "/15"
            )

            // The URLs are appended after the "add" marker placed in initView.
            albumAdapter.addDataItems(albumEdt)
        }

        // Any change to the introduction counts as an edit; its text is read only at save time.
        binding.slPersonalsignedtMpi.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isEdited = true
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private var isEditAvatar: Boolean = true//当前编辑头像

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_avatar_mpi -> {//编辑头像
                isEditAvatar = true
                DialogManager.showPictureSelectDialog(
                    supportFragmentManager,
                    object : DialogManager.OnDialogListener {
                        override fun onConfirm(content: String?) {
                            if (content == PictureType.ALBUM.name) {
                                // Single selection, tagged so onActivityResult treats the result
                                // as the avatar.
                                PictureSelectorUtil.openAlbum(
                                    this@ModifyPersonalActivity, 1, true, true, REQUEST_CHOOSE_AVATAR
                                )
                            } else if (content == PictureType.CAMERA.name) {
                                PictureSelectorUtil.openCamera(this@ModifyPersonalActivity, REQUEST_CAMERA_AVATAR)
                            }
                        }
                    }
                )
            }
            R.id.sl_nickname -> {//编辑昵称
                DialogManager.showModifyNicknameDialog(
                    supportFragmentManager,
                    object : DialogManager.OnDialogListener {
                        override fun onConfirm(content: String?) {
                            super.onConfirm(content)
                            // The dialog's text replaces both the buffer and the label.
                            nicknameEdt = content
                            binding.slNicknameMpi.text = nicknameEdt
                            isEdited = true
                        }
                    }
                )
            }
            R.id.sl_birthday -> {//编辑生日
                showDatePickerDialog()
            }
        }
    }

    /**
     * Opens the date picker at the birthday currently shown in the label, converting that date to
     * the picker's zero-based year, month and day positions.
     */
    private fun showDatePickerDialog() {
        // Starting positions used when the label text cannot be parsed.
        var year = 45
        var month = 0
        var day = 0
        try {
            //解析已显示的生日
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // Only a ParseException is caught; if parsing fails, the defaults above stay in place.
            val date = sdf.parse(binding.slBirthdayMpi.text.toString())
            val rightNow = Calendar.getInstance()
            rightNow.time = date
            // 换算为选择器的初始位置
            year = rightNow[Calendar.YEAR] - 1950// 年份位置（自1950年起）
            month = rightNow[Calendar.MONTH]// 月份位置
            day = rightNow[Calendar.DAY_OF_MONTH] - 1// 日期位置
        } catch (e: ParseException) {
            // 解析失败时使用默认位置
        }


        DatePickerDialog.Builder(this, year, month, day)
            .setOnDateSelectedListener(object : DatePickerDialog.OnDateSelectedListener {
                override fun onDateSelected(dates: Array<String>?) {
                    if (dates != null) {
                        // Joins the three picked parts with dashes; the same string is converted
                        // to a timestamp and shown in the label.
                        val timeStr = dates[0] + "-" + dates[1] + "-" + dates[2]
                        // The result is narrowed to Int to match the birthday buffer and the
                        // request field.
                        birthdayEdt = CalendarUtil.dateToStamp(timeStr).toInt()

                        // Posts the label update to the UI thread; if the code is already on that
                        // thread, it runs at once.
                        runOnUiThread {
                            binding.slBirthdayMpi.text = timeStr
                        }
                        isEdited = true
                    }
                }

                // Required by the listener interface; nothing is done with the positions.
                override fun setCurrentItem(positionYear: Int, positionMonth: Int, positionDay: Int) {
                }
            })
            .create()
            .show()
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)

        // The title bar's right button saves the profile.
        doSaveModify()
    }

    /**
     * 保存修改
     */
    fun doSaveModify() {
        // Reads the introduction from the text field at save time, so it is never null here.
        introductionEdt = binding.slPersonalsignedtMpi.text.toString()


        // Builds one request from all buffers. The album is sent as the full URL list, without the
        // marker.
        val request = User.UpdateInfoRequest.newBuilder()
            .setAvatar(avatarEdt ?: "")
            .setNickname(nicknameEdt ?: "")
            .setGender(genderEdt)
            .setBirthday(birthdayEdt ?: 0)
            .setIntro(introductionEdt).addAllAlbum(albumEdt).build()

        SLLogger.kklog("request:" + NetWorkManager.getInstance().jsonFormat(request))

        // Sends the serialized request. On success the screen closes and
        // EVENT_SDK_REFRESH_USERINFO is broadcast so other views reload the user; on failure the
        // error message is shown and the screen stays open.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USERUPDATEINFO,
            request.toByteArray(),
            {
                finish()
                //刷新我的界面
                ChannelBus.getInstance()
                    .send(EventEntity(Events.EVENT_SDK_REFRESH_USERINFO))
            },
            { _, errMessage, _ ->
                ExceptionHandle.toast(errMessage)
            }
        )
    }

    /**
     * Set by typing in the introduction, confirming a nickname, picking a birthday and starting
     * any image upload.
     */
    private var isEdited = false
    override fun onBackPressed() {
        // With unsaved edits, asks first; confirming finishes without saving, while cancelling
        // keeps the screen.
        if (isEdited) {
            DialogManager.showSLConfirmDialog(
                null, "是否放弃修改？",
                getString(R.string.sl_confirm), getString(R.string.sl_cancel),
                object : DialogManager.OnDialogListener {
                    override fun onConfirm() {
                        finish()
                    }
                }, supportFragmentManager
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results are ignored.
        if (resultCode == RESULT_OK) {
            // Both avatar codes upload with isMaster true and both album codes with false; an
            // empty selection uploads nothing.
            if (requestCode == REQUEST_CHOOSE_AVATAR) {//选择头像（单选）
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    doUploadImageFile(selectList, true)
                }
            } else if (requestCode == REQUEST_CAMERA_AVATAR) {//相机头像（单选）
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    doUploadImageFile(selectList, true)
                }
            } else if (requestCode == REQUEST_CHOOSE_ALBUM) {//相册（多选）
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    doUploadImageFile(selectList, false)
                }
            } else if (requestCode == REQUEST_CAMERA_ALBUM) {//相机（相册）
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    doUploadImageFile(selectList, false)
                }
            }
        }
    }


    /**
     * 上传图片
     * @param selectList List<LocalMedia>
     * @param isMaster Boolean 是否为头像
     */
    private fun doUploadImageFile(selectList: List<LocalMedia>, isMaster: Boolean) {
        // Marks the screen edited as soon as an upload starts, whatever its outcome.
        isEdited = true
        // The second callback passed to each upload closes this dialog.
        DialogManager.showLoadingDialog(supportFragmentManager)
        //上传图片
        if (selectList.isNotEmpty()) {
            if (isMaster) {
                // Only the first picked item is used for the avatar.
                val localMedia = selectList[0]
                UpLoadManager.upLoadImageFile(
                    localMedia,
                    PathType.ALBUM,
                    { imgUrl ->
                        avatarEdt = imgUrl
                        updateAvatar()
                    },
                    {
                        closeLoadingDialog()
                    }
                )
            } else {
                // Starts one upload per image. Each success adds its URL to both albumEdt and the
                // adapter and refreshes the counter, so the album order follows the order in which
                // the callbacks run.
                for (localMedia in selectList) {
                    UpLoadManager.upLoadImageFile(
                        localMedia,
                        PathType.ALBUM,
                        { imgUrl ->
                            runOnUiThread {
                                albumEdt.add(imgUrl)
                                albumAdapter.addDataItem(imgUrl)

                                binding.slAlbumnumMpi.text =
                                    String.format(
                                        getString(R.string.sl_albumnum),
                                        albumEdt.size.toString() + "/15"
                                    )
                            }
                        },
                        {
                            closeLoadingDialog()
                        }
                    )
                }
            }
        }
    }

    /**
     * Reloads the avatar from the buffer, using an empty string when it is null; the work is
     * posted to the UI thread so upload callbacks can call it.
     */
    private fun updateAvatar() {
        runOnUiThread {
            GlideUtil.loadAvatar(this, binding.slAvatarMpi, avatarEdt ?: "")
        }
    }

    /**
     * Posts the dialog close to the UI thread so upload callbacks can call it.
     */
    fun closeLoadingDialog() {
        runOnUiThread {
            DialogManager.closeLoadingDialog()
        }
    }

}
