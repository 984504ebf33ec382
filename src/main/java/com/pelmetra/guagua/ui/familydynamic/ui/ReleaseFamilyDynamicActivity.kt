/*
 * Lets the user compose a family dynamic post made of text plus either pictures (up to nine) or a
 * single video, then publishes it. Picker results arrive in onActivityResult and fill the adapter,
 * with a trailing "add" string acting as the add tile; delete callbacks shrink the list back. The
 * flags isChoosePic and isChooseVideo are shared state that pick the list layout, the picker
 * button looks and the upload branch. Submitting from the title bar sends text directly, or first
 * compresses media through GlideUtil, uploads it through UpLoadUtli and then publishes the
 * returned URLs.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityReleaseDynamicBinding
import com.pelmetra.core.family.adapter.DynamicPicListManager
import com.pelmetra.core.family.adapter.DynamicVideoManager
import com.pelmetra.core.family.bean.ReleaseVideoBean
import com.pelmetra.core.family.listener.OnFamilyDynamicReleaseListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.pictureselect.PictureSelectorUtil
import com.pelmetra.guagua.R
import com.pelmetra.guagua.callback.CompleteListener
import com.pelmetra.guagua.ui.my.dynamic.dialog.MediaPreviewDialog
import com.pelmetra.guagua.util.file.UpLoadUtli
import com.pelmetra.guagua.util.img.GlideUtil
import com.pelmetra.lib_common.utils.ToastUtil
import xuwu.solo.dynamic.Dynamic
import xuwu.solo.enums.Enum.CommonEnum

/**
 * Acts as the click listener for the two picker buttons and as the OnFamilyDynamicReleaseListener
 * that the item managers call for taps and deletes.
 */
class ReleaseFamilyDynamicActivity : SLSimpleActivity<SlActivityReleaseDynamicBinding>(),
    View.OnClickListener, OnFamilyDynamicReleaseListener {

    /**
     * Request codes handed to the picker and matched in onActivityResult; they only need to differ
     * from each other.
     */
    val REQUEST_CHOOSE_ALBUM = 0x01
    val REQUEST_CHOOSE_VIDEO = 0x02

    /**
     * The shown code sets these two together so at most one is true; both false means no media
     * mode is active.
     */
    var isChoosePic: Boolean = false // 是否是选择图片
    var isChooseVideo : Boolean = false // 是否是选择视频
    /**
     * Selected entries plus possibly the "add" sentinel; its size drives the picker limits, the
     * add tile and the submit state.
     */
    private val albumEdt by lazy { ArrayList<String>() }
    /**
     * One adapter serves both modes: String items go to the picture manager and ReleaseVideoBean
     * items to the video manager.
     */
    private val albumAdapter by lazy { BaseItemAdapter() }

    override fun titleBarID(): Int {
        return R.id.title_bar
    }

    /**
     * A non-blank "path" extra starts the screen in picture mode with that one image, followed by
     * the add tile, in a four-column grid.
     */
    override fun initView() {
        // 初始化数据
        val intentStrPath = intent.getStringExtra("path")

        // 设置点击
        setViewClick(this, binding.slPicImg, binding.slVideoImg)
        // Starts with the disabled submit icon; showSubmitBtnStatus swaps it once there is
        // content.
        titleBar.setRightIcon(R.mipmap.sl_cant_submit_icon)

        // 初始化
        albumAdapter.register(String::class.java, DynamicPicListManager(this))
        albumAdapter.register(ReleaseVideoBean::class.java, DynamicVideoManager(this))

        // 判断是否有数据
        if (null != intentStrPath && intentStrPath.isNotEmptyOrBlank()) {
            // 设置RV
            binding.slReleaseDynamicRv.apply {
                adapter = albumAdapter
                layoutManager = GridLayoutManager(this@ReleaseFamilyDynamicActivity, 4)
            }
            isChoosePic = true
            isChooseVideo = false
            albumEdt.add(intentStrPath)
            albumAdapter.setDataItems(albumEdt)
            // The sentinel is a plain String, so it is drawn by the picture manager, and onCheck
            // and showPicList find it by value.
            albumAdapter.addDataItem("add")

            // 选择图片和视频的入口根据状态控制
            showPicOrVideoBtnStatus(albumAdapter.dataList.size)
            // 判断提交按钮状态
            showSubmitBtnStatus()
        } else {
            // Without the extra the RecyclerView gets no adapter or layout manager here; those are
            // attached when a pick returns.
            albumAdapter.setDataItems(albumEdt)
        }
    }

    override fun initData() {
        // 输入框监听
        binding.slContentEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 150, e.g. 37 characters gives "37/150"; nothing
                // here stops typing past 150.
                s?.let {
                    val numStr = "${it.length}/150"
                    binding.slNumTv.text = numStr
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // 控制提交按钮状态
                showSubmitBtnStatus()
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, leaving list and flags unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CHOOSE_ALBUM) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    isChoosePic = true
                    isChooseVideo = false
                    // 选择图片和视频的入口根据状态控制
                    showPicOrVideoBtnStatus(selectList.size)
                    showPicList(selectList, true)
                }
                // 设置RV
                binding.slReleaseDynamicRv.apply {
                    adapter = albumAdapter
                    layoutManager = GridLayoutManager(this@ReleaseFamilyDynamicActivity, 4)
                }
            }else if (requestCode == REQUEST_CHOOSE_VIDEO) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    val model = selectList[0]
                    // 视频限时60秒
                    if (model.duration >= 60999) {
                        ToastUtil.initToast("只能上传最多60秒的视频~")
                        return
                    }
                    // 设置RV
                    binding.slReleaseDynamicRv.apply {
                        adapter = albumAdapter
                        // A video is shown as a single full-width row instead of the picture grid.
                        layoutManager = LinearLayoutManager(this@ReleaseFamilyDynamicActivity)
                    }
                    isChooseVideo = true
                    isChoosePic = false
                    // 选择图片和视频的入口根据状态控制
                    showPicOrVideoBtnStatus(selectList.size)
                    showPicList(selectList, false)
                }
            }
        }
    }



    // 展示图片/视频列表
    private fun showPicList(selectList: List<LocalMedia>, isPic: Boolean) {
        val data = selectList.map {
            it.path
        }
        if (isChooseVideo) {
            val path = selectList[0].realPath
            val model = ReleaseVideoBean(path)
            albumAdapter.dataList.add(model)
        }else {
            albumAdapter.dataList.addAll(data)
        }
        // 判断是否有添加按钮
        if (albumAdapter.dataList.contains("add")) {
            val indexOf = albumAdapter.dataList.indexOf("add")
            albumAdapter.removeDataItem(indexOf)
        }
        albumAdapter.notifyDataSetChanged()
        // 如果选择的图片少于9个，则展示一个添加按钮
        if (albumEdt.size < 9 && isPic) {
            albumAdapter.addDataItem("add")
        }
        // 判断提交按钮状态
        showSubmitBtnStatus()
    }

    /**
     * Upload and network callbacks may not run on the main thread, so hiding the wait dialog is
     * posted there.
     */
    fun closeLoadingDialog() {
        runOnUiThread {
            hideWait()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_pic_img -> {
                // 选择图片
                PictureSelectorUtil.openAlbum(this, 9 - albumEdt.size, false, false, REQUEST_CHOOSE_ALBUM)
            }

            R.id.sl_video_img -> {
                // 选择视频
                PictureSelectorUtil.openVideo(this, 1, REQUEST_CHOOSE_VIDEO)
            }
        }
    }

    override fun onRightClick(v: View?) {
        // 提交按钮点击
        if (albumEdt.size > 0) {
            // 判断是否提交了图片和文字
            submitPicOrVideo()
        } else {
            // 判断输入框是否写了值
            if (binding.slContentEt.text.toString().isNotEmptyOrBlank()) {
                // 提交文字
                submitText()
            }
        }
    }

    /**
     * Text-only post: trimmed content is set only when non-empty. Success hides the wait dialog,
     * broadcasts the family-dynamic refresh event, toasts and closes the screen; failure toasts
     * the returned message and keeps the screen open.
     */
    private fun submitText() {
        showWait()
        // 获取输入内容
        val content = binding.slContentEt.text.toString().trim()
        val request = Dynamic.PublishRequest.newBuilder().apply {
            if (content.isNotEmpty()) {
                setContent(content)
            }
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.DYNAMIC_PUBLISH, request.toByteArray(),
            {
                closeLoadingDialog()
                // 刷新
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_REFRESH_FAMILY_DYNAMIC))
                ExceptionHandle.toast("发布成功")
                finish()
            },
            { _, errorMsg, _ ->
                closeLoadingDialog()
                ExceptionHandle.toast(errorMsg)
            }
        )
    }

    /**
     * The two branches are separate ifs, but because the flags are never both true at most one
     * runs. Every upload entry is collected into paths, whose order getPublish later relies on.
     */
    private fun submitPicOrVideo() {
        // 收集图片/视频
        val paths = ArrayList<UpLoadUtli.UpLoadFile>()

        // 根据选择的是什么来区分走什么方法
        if (isChoosePic) {
            showWait()
            val selectedList = mutableListOf<String>()
            // Stripping the sentinel keeps the "add" string out of the compression and upload
            // list.
            if (albumEdt.contains("add")) {
                albumEdt.remove("add")
            }
            // Copies the entries so the compressor gets its own list rather than albumEdt.
            albumEdt.forEach {
                selectedList.add(it)
            }
            // Each compressed path becomes a jpg image entry of the album path type, and
            // publishing starts only after compression reports complete.
            GlideUtil.ImgToBitMap(this@ReleaseFamilyDynamicActivity, selectedList, object : CompleteListener<List<String>>(){
                override fun complete(strings: List<String>?) {
                    SLLogger.kklog("submitPicOrVideo:isChoosePic压缩成功")
                    strings!!.forEach { path ->
                        paths.add(UpLoadUtli.UpLoadFile(path, CommonEnum.FileType.TYPE_IMAGE, CommonEnum.PathType.ALBUM, "jpg"))
                    }
                    // 调用文件上传接口
                    getPublish(paths)
                }

                override fun error(code: Int, msg: String?) {
                    SLLogger.kklog("submitPicOrVideo:isChoosePic压缩失败")
                    super.error(code, msg)
                    ExceptionHandle.toast(msg!!)
                    closeLoadingDialog()
                }
            })
        }
        if(isChooseVideo) {
            showWait()
            // 0是视频，1是封面
            val data = albumEdt[0] as ReleaseVideoBean
            paths.add(UpLoadUtli.UpLoadFile(data.data, CommonEnum.FileType.TYPE_VIDEO, CommonEnum.PathType.TRENDS, "mp4"))
            // The cover is taken from the video itself, with a target size of 136 by 180 dp
            // converted to pixels.
            val videoPic = data.data.videoThumbnailFromPath(this.dp2px(136f), this.dp2px(180f))
            GlideUtil.ImgToBitMap(this@ReleaseFamilyDynamicActivity, videoPic, object : CompleteListener<List<String>>(){
                override fun complete(strings: List<String>) {
                    SLLogger.kklog("submitPicOrVideo:isChooseVideo压缩完成")
                    // The cover is added after the video entry, so the video comes first in paths.
                    paths.add(UpLoadUtli.UpLoadFile(strings[0], CommonEnum.FileType.TYPE_IMAGE, CommonEnum.PathType.ALBUM, "jpg"))
                    // 调用文件上传接口
                    getPublish(paths)
                }

                override fun error(code: Int, msg: String?) {
                    super.error(code, msg)
                    SLLogger.kklog("submitPicOrVideo:isChooseVideo压缩失败")
                    ExceptionHandle.toast(msg!!)
                    closeLoadingDialog()
                }

            })
        }
    }

    /**
     * Uploads the collected files and builds the publish request from the returned URLs. Picture
     * mode adds every URL to the image list; video mode sets video and cover only when exactly two
     * URLs return, first video then cover, and any other count publishes without media. The
     * publish request then follows the same success and failure handling as submitText.
     */
    private fun getPublish(paths: ArrayList<UpLoadUtli.UpLoadFile>) {
        UpLoadUtli.uploadFile(this, paths, object : CompleteListener<List<String>>() {
            override fun complete(strings: List<String>?) {
                SLLogger.kklog("getPublish:上传图片成功")
                val content = binding.slContentEt.text.toString().trim()
                val request = Dynamic.PublishRequest.newBuilder().apply {
                    if (content.isNotEmpty()) {
                        setContent(content)
                    }
                    if (strings!!.isNotEmpty()) {
                        if (isChoosePic) {
                            addAllImgList(strings)
                        }else {
                            if (strings.size == 2) {
                                setVideo(strings[0])
                                setCover(strings[1])
                            }
                        }
                    }
                }.build()
                NetWorkManager.getInstance().sentRequest(ApiUrl.DYNAMIC_PUBLISH, request.toByteArray(),
                    {
                        closeLoadingDialog()
                        // 刷新
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_REFRESH_FAMILY_DYNAMIC))
                        ExceptionHandle.toast("发布成功")
                        finish()
                    },
                    { _, errorMsg, _ ->
                        closeLoadingDialog()
                        ExceptionHandle.toast(errorMsg)
                    }
                )
            }

            override fun error(code: Int, msg: String?) {
                super.error(code, msg)
                SLLogger.kklog("getPublish:上传失败")
                // A failed upload can report from OkHttp's thread; the toast needs the UI thread.
                runOnUiThread { msg?.let { ExceptionHandle.toast(it) } }
                closeLoadingDialog()
            }
        })
    }

    /**
     * The add tile itself is counted in albumEdt, so the limit subtracts one: three photos plus
     * the tile give size 4 and allow 9 - 3 = 6 more.
     */
    override fun onCheck(position: Int, data: String) {
        // 判断是否是添加按钮
        if (data == "add") {
            // 打开相册，可选数量为剩余的数量
            PictureSelectorUtil.openAlbum(this, 9 - (albumEdt.size - 1), false, false, REQUEST_CHOOSE_ALBUM)
        } else {
            // 判断点击的是照片还是视频
            if (isChoosePic) {
                // 点击图片展示整张图片
                showMediaPreview(position)
            }else {
                // 点击视频直接播放
                showMediaPreview(data)
            }
        }
    }

    /**
     * Removes the first entry equal to data, makes sure an add tile exists, and when the tile is
     * all that remains clears it and leaves media mode. Example: one photo plus tile, delete the
     * photo, only "add" remains, it is removed and both flags reset so both pickers can be enabled
     * again.
     */
    override fun onDelete(position: Int, data: String) {
        // 删除数据的时候再次判断数据中有没有
        if (albumEdt.contains(data)) {
            albumEdt.remove(data)
            albumAdapter.apply {
                notifyDataSetChanged()
                // 判断是否有添加按钮
                if (!albumEdt.contains("add")) {
                    albumEdt.add("add")
                }
                if (albumEdt.size == 1) {
                    albumEdt.remove("add")
                    isChoosePic = false
                    isChooseVideo = false
                    // 选择图片和视频的入口根据状态控制
                    showPicOrVideoBtnStatus(dataList.size)
                }
                notifyDataSetChanged()
            }
        }
        // 判断提交按钮状态
        showSubmitBtnStatus()
    }

    /**
     * Positional delete used by the video preview; removing the only item also resets both mode
     * flags.
     */
    override fun onDelete(position: Int) {
        // 删除数据
        albumAdapter.removeDataItem(position)
        isChoosePic = false
        isChooseVideo = false
        // 选择图片和视频的入口根据状态控制
        showPicOrVideoBtnStatus(albumAdapter.dataList.size)
        // 判断提交按钮状态
        showSubmitBtnStatus()
    }

    // 展示图片、视频按钮状态
    private fun showPicOrVideoBtnStatus(size: Int) {
        // 图片
        binding.slPicImg.apply {
            isEnabled = size <= 0
            if (!isChooseVideo) {
                setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.mipmap.sl_release_pic_icon), null, null)
            }else {
                setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.mipmap.sl_no_release_pic_icon), null, null)
            }
        }
        // 视频
        binding.slVideoImg.apply {
            isEnabled = size <= 0
            if (!isChoosePic) {
                setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.mipmap.sl_release_video_icon), null, null)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.mipmap.sl_no_release_video_icon), null, null)
            }
        }
    }

    // 展示提交按钮状态
    private fun showSubmitBtnStatus() {
        // Submission is blocked by making the right view unclickable, not only by changing its
        // icon.
        if (albumEdt.size > 0 || binding.slContentEt.text.toString().isNotEmptyOrBlank()) {
            titleBar.rightView.isClickable = true
            titleBar.setRightIcon(R.mipmap.sl_can_submit_icon)
        } else {
            titleBar.rightView.isClickable = false
            titleBar.setRightIcon(R.mipmap.sl_cant_submit_icon)
        }
    }

    // 显示放大图片视频的弹窗
    private fun showMediaPreview(position: Int) {
        val mediaPreviewDialog = MediaPreviewDialog(this@ReleaseFamilyDynamicActivity, albumEdt, position)
        mediaPreviewDialog.setOnDeleteClickListener(object : MediaPreviewDialog.OnDeleteClickListener{
            override fun onDleteClick(position: Int) {
                onDelete(position, albumEdt[position])
            }
        })
        mediaPreviewDialog.show()
    }

    // 显示预览视频
    private fun showMediaPreview(pathUri: String) {
        val mediaPreviewDialog = MediaPreviewDialog(this@ReleaseFamilyDynamicActivity, pathUri)
        mediaPreviewDialog.setOnDeleteClickListener(object : MediaPreviewDialog.OnDeleteClickListener{
            override fun onDleteClick(position: Int) {
                onDelete(position)
            }
        })
        mediaPreviewDialog.show()
    }

    /**
     * 获取视频截图
     *
     * @receiver 视频地址
     * @param width  缩略图的宽度
     * @param height 缩略图的高度
     */
    private fun String.videoThumbnailFromPath(width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(this)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    bitmap = retriever.getScaledFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 512, 384)
                }
            } finally {
                retriever.release()
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        if (bitmap == null) {
            return null
        }
        val ret = bitmap.resizeForThumbnail(width, height, null)
        // The original is recycled only when resizing produced a new bitmap; a square frame comes
        // back as the same object and must stay usable.
        if (ret !== bitmap) {
            bitmap.recycle()
        }
        return ret
    }
    /**
     * Center-crops to a square of the shorter side, e.g. 512x384 starts at x = (512 - 384) / 2 =
     * 64 and keeps 384x384; a null matrix means no extra transform, and a square bitmap is
     * returned as is.
     */
    private fun Bitmap.resizeForThumbnail(newWidth: Int, newHeight: Int, matrix: Matrix?): Bitmap {
        //原始bitmap的宽高
        val width = width
        val height = height
        return if (width > height) {
            Bitmap.createBitmap(
                this,
                (width - height) / 2,
                0,
                height,
                height,
                matrix,
                false
            )
        } else if (width < height) {
            Bitmap.createBitmap(
                this,
                0,
                (height - width) / 2,
                width,
                width,
                matrix,
                false
            )
        } else {
            this
        }
    }

}
