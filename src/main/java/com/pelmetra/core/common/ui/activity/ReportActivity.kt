/*
 * Collects a report on a target whose id and type arrive in the launching intent's "bundle" extra.
 * The user ticks reason checkboxes, types an explanation and picks up to three pictures from the
 * album or camera. Pictures are held in localMedias together with a placeholder item whose path is
 * "add", which serves as the tap target in a horizontal list. Picked results come back through
 * onActivityResult and are merged in, and removals come back through delete. On submit the input
 * is checked, the pictures are uploaded one at a time, and only after the last upload is a single
 * report request sent, which closes the screen on success.
 */
package com.pelmetra.core.common.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.OnClickListener
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.PictureType
import com.pelmetra.core.common.adapter.ReportPicManager
import com.pelmetra.core.common.listener.OnDeleteListener
import com.pelmetra.core.databinding.SlActivityReportBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.uploadmanager.UpLoadManager
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.pictureselect.PictureSelectorUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.user.User

class ReportActivity : SLSimpleActivity<SlActivityReportBinding>(), OnClickListener, OnDeleteListener,
    CompoundButton.OnCheckedChangeListener {

    //举报原因
    private var reportTypes = arrayListOf<CommonEnum.ReportReasonType>()

    //举报图片集合
    private val reportPicUrls by lazy { ArrayList<String>() }

    //图片集合
    private var localMedias = arrayListOf<LocalMedia>()

    //已选总张数，最多3张
    private var totalCount = 0

    //举报说明
    private var reportExplain: String = ""

    //当前图片
    private var imageMedia: LocalMedia? = null

    //举报ID
    private var reportID: Int? = null
    /**
     * Holds a default only until initData overwrites it with the type from the intent.
     */
    private var reportTypeChose: CommonEnum.ReportType = CommonEnum.ReportType.REPORT_USER

    //当前索引
    private var currentIndex = 0

    /**
     * Created lazily and set up in initView, before initData feeds it items.
     */
    private val reportPicAdapter by lazy {
        BaseItemAdapter()
    }

    override fun initView() {
        setViewClick(this, binding.slReportbtnR)
        // Hands this activity, which implements OnDeleteListener, to the item manager for
        // LocalMedia rows.
        reportPicAdapter.register(LocalMedia::class.java, ReportPicManager(this))
        binding.slReportrvR.adapter = reportPicAdapter
        val linearLayoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.slReportrvR.layoutManager = linearLayoutManager
        // The placeholder goes in first so it sits at index 0; delete and addReportPic both depend
        // on it being at the head while fewer than three pictures are chosen.
        localMedias.add(LocalMedia().apply { path = "add" })
        binding.slReportexplainR.text = getString(R.string.sl_chose_reportexplain) + "(0/200)"
        binding.slReportpicR.text = getString(R.string.sl_uploadpicture) + "(0/3)"
    }

    override fun initData() {
        reportTypeChose = intent.getBundleExtra("bundle")?.getSerializable("bundle_type") as CommonEnum.ReportType
        // Bundle.getInt returns 0 for a missing key, so reportID is null only when the whole
        // "bundle" extra is absent.
        reportID = intent.getBundleExtra("bundle")?.getInt("bundle_id")
        if (null == reportID) {
            toast(this, getString(R.string.sl_unknown_source))
            // finish() does not end this method, so the listeners below are still attached.
            finish()
        }
        binding.slReportsexR.setOnCheckedChangeListener(this)
        binding.slReportadR.setOnCheckedChangeListener(this)
        binding.slReportfraudR.setOnCheckedChangeListener(this)
        binding.slReportslanderR.setOnCheckedChangeListener(this)
        binding.slReportotherR.setOnCheckedChangeListener(this)
        binding.slReportreasonedtR.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against the 200 limit, e.g. 12 typed characters give
                // "(12/200)".
                binding.slReportexplainR.text = getString(R.string.sl_chose_reportexplain) + "(${s?.length}/200)"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // The adapter starts with the list that holds only the placeholder.
        reportPicAdapter.setDataItems(localMedias)
        reportPicAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                val localMedia = viewHolder?.itemData as LocalMedia
                //选择图片
                if (localMedia.path == "add") {
                    DialogManager.showPictureSelectDialog(
                        supportFragmentManager,
                        object : DialogManager.OnDialogListener {
                            override fun onConfirm(content: String?) {
                                if (content == PictureType.ALBUM.name) {
                                    // Allows up to 3 pictures and passes in the pictures already
                                    // chosen, without the placeholder.
                                    PictureSelectorUtil.openAlbum(
                                        this@ReportActivity,
                                        3,
                                        localMedias.filter { it.path != "add" }.asArrayList()
                                    )
                                } else if (content == PictureType.CAMERA.name) {
                                    PictureSelectorUtil.openCamera(this@ReportActivity)
                                }
                            }
                        })
                }
            }
        })
    }

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_r
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_reportbtn_r -> {
                // Checks run in order: at least one reason, then a non-blank explanation, then at
                // least one picture.
                if (reportTypes.isEmpty()){
                    toast(this, getString(R.string.sl_chose_reportreason))
                    return
                }
                reportExplain = binding.slReportreasonedtR.text.toString().trim()
                if (isNullOrEmptyOrBlank(reportExplain)){
                    toast(this,getString(R.string.sl_hint_input_reportreason))
                    return
                }
                // A size of 1 or less means the list holds at most the placeholder, so no real
                // picture has been chosen.
                if (localMedias.size<=1){
                    toast(this,getString(R.string.sl_tip_reportpic))
                    return
                }
                // Resets progress and collected URLs so that resubmitting after a failed upload
                // starts again from the first item and does not send duplicate URLs.
                currentIndex = 0
                reportPicUrls.clear()
                showWait()
                doUploadImageFile()
            }
        }
    }

    /**
     * Each call handles localMedias[currentIndex]. The placeholder is skipped, and a real picture
     * is uploaded, with the next call made from its success callback. Once the index passes the
     * end, the request is sent. For [add, a, b], index 0 is skipped, a and b are uploaded at 1 and
     * 2, and index 3 sends the request with two URLs.
     */
    private fun doUploadImageFile() {
        if (localMedias.isEmpty()) {
            return
        }
        // Reached only after every item has been skipped or uploaded, so reportPicUrls follows the
        // list order of the pictures.
        if (currentIndex >= localMedias.size) {
            val reportRequest = User.ReportRequest.newBuilder()
                .setReportId(reportID!!)
                .setType(reportTypeChose)
                .setExplain(reportExplain)
                .addAllImage(reportPicUrls)
                .addAllReasonType(reportTypes)
                .build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.USERREPORT, reportRequest.toByteArray(),
                {
                    // On success the wait indicator is hidden and the screen closes.
                    toast(this, getString(R.string.sl_report_success))
                    hideWait()
                    finish()
                },
                { _, errorMsg, _ ->
                    toast(this, errorMsg)
                    // On error the screen stays open so the user can submit again.
                    hideWait()
                }
            )
            return
        }
        imageMedia = localMedias[currentIndex]
        if (imageMedia!!.path == "add") {
            currentIndex += 1
            doUploadImageFile()
        } else {
            // The first callback receives the uploaded image URL and moves on to the next item;
            // the second callback is left empty; the third handles failure.
            UpLoadManager.upLoadImageFile(imageMedia!!, CommonEnum.PathType.REPORT,
                { imageUrl ->
                    reportPicUrls.add(imageUrl)
                    currentIndex += 1
                    doUploadImageFile()
                }, {
                }, {
                    // A failure stops the chain. No request is sent, and the wait indicator is
                    // hidden on the UI thread.
                    runOnUiThread {
                        hideWait()
                        toast(this, getString(R.string.string_upload_failed))
                    }
                })
        }
    }

    /**
     * Removes the picture, rebinds the adapter and recounts the real pictures. If the list was
     * full, the placeholder was removed earlier, so it is put back at the head. For example,
     * deleting b from [a, b, c] leaves [a, c] with a count of 2, and since index 0 is not "add",
     * the placeholder is inserted at position 0.
     */
    override fun delete(media: LocalMedia, itemPosition: Int) {
        if (localMedias.contains(media)) {
            localMedias.remove(media)
            reportPicAdapter.setDataItems(localMedias)
            totalCount = localMedias.filter { it.path != "add" }.size
            if (totalCount < 3 && localMedias[0].path != "add") {
                reportPicAdapter.addDataItem(0, LocalMedia().apply { path = "add" })
            }
            // Updates the counter label, e.g. "(2/3)".
            binding.slReportpicR.text = getString(R.string.sl_uploadpicture) + "(${totalCount}/3)"
        }
    }


    /**
     * Appends the picked items, then drops repeated paths, keeping the first occurrence. This
     * keeps the placeholder at index 0 and stops a picture from appearing twice when the album
     * returns pictures that were already chosen. Example: [add, a] plus [a, b, c] gives [add, a,
     * b, c], a count of 3, and then the placeholder is removed from the adapter.
     */
    private fun addReportPic(selectList: List<LocalMedia>) {
        localMedias.addAll(selectList.asArrayList())
        // distinctBy builds a new list, so localMedias now points to a different object and the
        // adapter is rebound with it.
        localMedias = localMedias
            .distinctBy { it.path }
            .asArrayList()
        reportPicAdapter.setDataItems(localMedias)
        totalCount = localMedias.filter { it.path != "add" }.size
        binding.slReportpicR.text = getString(R.string.sl_uploadpicture) + "(${totalCount}/3)"
        // At three pictures the head item, the placeholder, is dropped so no further pictures can
        // be added.
        if (totalCount >= 3) {
            reportPicAdapter.removeDataItem(0)
        }
    }

    /**
     * Each checkbox maps to one reason type. Checking it adds that reason to reportTypes, and
     * unchecking it removes it, so the list mirrors the ticked boxes.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == binding.slReportsexR) {
            if (isChecked && !reportTypes.contains(CommonEnum.ReportReasonType.REPORT_SALACITY)) {
                reportTypes.add(CommonEnum.ReportReasonType.REPORT_SALACITY)
            } else {
                reportTypes.remove(CommonEnum.ReportReasonType.REPORT_SALACITY)
            }
        } else if (buttonView == binding.slReportadR) {
            if (isChecked && !reportTypes.contains(CommonEnum.ReportReasonType.REPORT_AD)) {
                reportTypes.add(CommonEnum.ReportReasonType.REPORT_AD)
            } else {
                reportTypes.remove(CommonEnum.ReportReasonType.REPORT_AD)
            }
        } else if (buttonView == binding.slReportfraudR) {
            if (isChecked && !reportTypes.contains(CommonEnum.ReportReasonType.REPORT_FRAUD)) {
                reportTypes.add(CommonEnum.ReportReasonType.REPORT_FRAUD)
            } else {
                reportTypes.remove(CommonEnum.ReportReasonType.REPORT_FRAUD)
            }
        } else if (buttonView == binding.slReportslanderR) {
            if (isChecked && !reportTypes.contains(CommonEnum.ReportReasonType.REPORT_INSULT)) {
                reportTypes.add(CommonEnum.ReportReasonType.REPORT_INSULT)
            } else {
                reportTypes.remove(CommonEnum.ReportReasonType.REPORT_INSULT)
            }
        } else if (buttonView == binding.slReportotherR) {
            if (isChecked && !reportTypes.contains(CommonEnum.ReportReasonType.REPORT_OTHER)) {
                reportTypes.add(CommonEnum.ReportReasonType.REPORT_OTHER)
            } else {
                reportTypes.remove(CommonEnum.ReportReasonType.REPORT_OTHER)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // CHOOSE_REQUEST: album selection, REQUEST_CAMERA: camera capture
            when (requestCode) {
                // Album and camera results are merged the same way.
                PictureConfig.CHOOSE_REQUEST -> addReportPic(PictureSelector.obtainMultipleResult(data))
                PictureConfig.REQUEST_CAMERA -> addReportPic(PictureSelector.obtainMultipleResult(data))
            }
        }
    }
}
