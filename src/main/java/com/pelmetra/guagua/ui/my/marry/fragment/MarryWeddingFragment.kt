/*
 * Shows one user's marriage certificate card and wedding details, and lets the owner share the
 * card as an image. The first load comes from `initData`, which starts the refresh layout; that
 * calls `onRefresh`, and `onRefresh` sends a protobuf wedding-info request through
 * `getWeddingInfo`. Both the success and the `MARRY_NOT_HOLD` error paths call `showCard`, which
 * draws the card from the `lover` value given earlier through `setLoverData`. A later
 * `setLoverData` takes effect only on the next response. Sharing first checks storage permission,
 * then captures `shareCl` through the drawing cache and passes the bitmap to a bottom dialog.
 */
package com.pelmetra.guagua.ui.my.marry.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.databinding.FragmentMarryWeddingBinding
import io.rong.imkit.utils.PermissionCheckUtil
import io.rong.imlib.model.Conversation
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.RelationEnum
import xuwu.solo.relation.Lover

class MarryWeddingFragment(userID: Int = 0, self: Boolean = false) : SLSimpleFragment<FragmentMarryWeddingBinding>(), OnRefreshListener, View.OnClickListener {
    // Kept in the arguments, so a fragment the system recreates gets them back.
    init { arguments = bundleOf("userID" to userID, "self" to self) }
    /**
     * Read from the arguments on every access; `requireArguments` would throw without them, but
     * the `init` block always sets both keys.
     */
    private val userID get() = requireArguments().getInt("userID")
    private val self get() = requireArguments().getBoolean("self")
    /**
     * Supplied from outside; while null, `showCard` only sets the share button and leaves the card
     * views untouched.
     */
    private var lover: Lover.RelationInfoDataLover? = null
    override fun initView() {
        activity?.let {
            // Both images send their clicks to this fragment's `onClick`, which tells them apart
            // by view id.
            it.setViewClick(this, binding.holdWeddingImg, binding.shareImg)
        }
        binding.slRefreshlayout.setOnRefreshListener(this)
        // Only pull-down refresh is used; the request has no paging.
        binding.slRefreshlayout.setEnableLoadMore(false)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
    }

    override fun initData() {
        // Triggers `onRefresh`, so the first load and later pull-to-refresh share one request
        // path.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getWeddingInfo(refreshLayout)
    }

    /**
     * Only stores the value; nothing is redrawn until `showCard` runs after the next wedding-info
     * response.
     */
    fun setLoverData(lover: Lover.RelationInfoDataLover?) {
        this.lover = lover
    }

    fun showCard() {
        // The share button appears only on the user's own profile.
        if (self) {
            binding.shareImg.visibility = View.VISIBLE
        } else {
            binding.shareImg.visibility = View.GONE
        }
        lover?.apply {
            binding.apply {
                weddingBgImg.visibility = View.VISIBLE
                // The ring type picks the certificate background; any other type sets it to null,
                // leaving no background.
                weddingBgImg.background = when (ringType) {
                    RelationEnum.RingType.RING_TH -> {
                        ContextCompat.getDrawable(mContext, R.mipmap.sl_th_marriage_certificate_bg)
                    }

                    RelationEnum.RingType.RING_SJ -> {
                        ContextCompat.getDrawable(mContext, R.mipmap.sl_sj_marriage_certificate_bg)
                    }

                    RelationEnum.RingType.RING_YH -> {
                        ContextCompat.getDrawable(mContext, R.mipmap.sl_yh_marriage_certificate_bg)
                    }

                    else -> {
                        null
                    }
                }
                weddingDeclarationtitleTv.visibility = View.VISIBLE
                slAvatarPi.visibility = View.VISIBLE
                slCpavatarPi.visibility = View.VISIBLE
                GlideUtil.loadAvatar(mContext, slAvatarPi, currUserInfo.avatar)
                GlideUtil.loadAvatar(mContext, slCpavatarPi, otherUserInfo.avatar)
                // Removes newlines, then spaces, from the declaration, e.g. "a b\nc" becomes
                // "abc".
                val replace1 = text.replace("\n", "")
                val replace = replace1.replace(" ", "")
                weddingDeclarationinfoTv.text = replace
                numTv.text = "证书编号：${loverSn}"
                // `updatedAt` is in seconds and is converted to milliseconds as a Long. For
                // example, 1700000000 times 1000 is beyond the Int range.
                dateTv.text = CalendarUtil.formatYYYYMMDDPoint(updatedAt.toLong() * 1000)
                slLeftidTv.text = currUserInfo.uid.toString()
                slRightidTv.text = otherUserInfo.uid.toString()
                slLeftcpTv.text = currUserInfo.nickname
                slRightcpTv.text = otherUserInfo.nickname
                GlideUtil.loadImageView(mContext,slMiddleImg,ringImagePng)
            }
        }

    }

    private fun getWeddingInfo(refreshLayout: RefreshLayout) {
        val builder = Lover.WeddingInfoRequest.newBuilder()
        builder.userId = userID
        val request = builder.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_WEDDING_INFO,
            request.toByteArray(),
            { data ->
                if (isDetached) {
                    return@sentRequest
                }
                val byteArray = data
                // The card is drawn before the response is parsed, so it appears even if the
                // wedding fields below are never set.
                showCard()
                val weddingInfoResponse = Lover.WeddingInfoResponse.parseFrom(byteArray)
                val weddingInfoData = weddingInfoResponse.data
                SLLogger.kklog(
                    NetWorkManager.getInstance().jsonFormat(weddingInfoData).toString()
                )
                // A held wedding replaces the hold button with the info group.
                binding.holdWeddingImg.visibility = View.GONE
                binding.infoGroup.visibility = View.VISIBLE
                GlideUtil.loadImageView(
                    mContext,
                    binding.weddingScaleinfoImg,
                    weddingInfoData.ringImage
                )
                binding.weddingScaleinfoTv.setText(
                    when (weddingInfoData.scale) {
                        RelationEnum.ScaleType.SCALE_TH -> {
                            "水晶婚礼"
                        }

                        RelationEnum.ScaleType.SCALE_SJ -> {
                            "水晶婚礼"
                        }

                        RelationEnum.ScaleType.SCALE_YH -> {
                            "水晶婚礼"
                        }

                        else -> {
                            ""
                        }
                    }
                )

                // `holdTime` is also in seconds and gets the same Long-then-milliseconds
                // conversion as `updatedAt`.
                binding.weddingDateinfoTv.setText(CalendarUtil.formatYYYYMMDDPoint(weddingInfoData.holdTime.toLong() * 1000))
                binding.weddingDurationinfoTv.setText("2小时")
                // Hidden only when a room exists and `onVideo` is false; in every other case,
                // including no room, the button shows.
                binding.enterWeddingroomTv.visibility =
                    if (weddingInfoData.roomId > 0 && !weddingInfoData.onVideo) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // The listener keeps this response's data; a later refresh installs a new listener
                // with fresh data. The join callback shows `msg` whatever `bizCode` is.
                binding.enterWeddingroomTv.setOnClickListener {
                    if (weddingInfoData.roomId > 0) {
                        SoloLive.getInstance()
                            .joinRoom(
                                mContext,
                                weddingInfoData.roomId
                            ) { bizCode, msg, playType ->
                                ExceptionHandle.toast(msg)
                            }
                    } else {
                        ExceptionHandle.toast("婚房暂未开启")
                    }
                }
                // A value of zero or less shows placeholder text and hides the icon; a positive
                // value is shown as its number.
                val cashGift = weddingInfoData.cashGift
                cashGift?.let {
                    if (it <= 0) {
                        binding.weddingIncomeinfoTv.setText("暂无")
                        binding.weddingIncomeinfoImg.visibility = View.GONE
                    } else {
                        binding.weddingIncomeinfoTv.setText(cashGift.toString() + "")
                        binding.weddingIncomeinfoImg.visibility = View.VISIBLE

                    }
                }
                // Stops the refresh spinner once all success fields are filled.
                binding.slRefreshlayout.finishRefresh()
            }) { code, msg, byteArray ->
            if (isDetached) {
                return@sentRequest
            }
            // Only `MARRY_NOT_HOLD` changes the layout; other error codes just end the refresh.
            if (code == CodeOuterClass.Code.ErrorCode.MARRY_NOT_HOLD) {
                if (self) {
                    binding.holdWeddingImg.visibility = View.VISIBLE
                    // Shrinks the top area to 100dp while the hold button is shown.
                    binding.topCl.layoutParams.height = mContext.dp2px(100f)
                    // For the owner the info group stays INVISIBLE, keeping its space. Other users
                    // get GONE, so nothing is reserved.
                    binding.infoGroup.visibility = View.INVISIBLE
                } else {
                    binding.holdWeddingImg.visibility = View.GONE
                    binding.infoGroup.visibility = View.GONE
                }
                showCard()
            }
            binding.slRefreshlayout.finishRefresh()

        }
    }


    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.hold_wedding_img -> {
                // Opens a private chat with the service account, presumably so the user can
                // arrange a wedding.
                SoloLive.getInstance().startConversation(
                    mContext, SLConstant.guaGuaService, getString(R.string.sl_guagua_service),
                    Conversation.ConversationType.PRIVATE
                )
            }

            R.id.share_img -> {
                //申请权限
                if (!PermissionCheckUtil.checkPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    )
                ) {
                    // Request code 24577 is matched in `onRequestPermissionsResult`, which shows
                    // the share dialog once permission is granted.
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        24577
                    )
                } else {
                    // `getViewBitmap` can return null, and that value is passed to the dialog
                    // unchanged.
                    val bitmapByView = getViewBitmap(binding.shareCl)
                    DialogManager.showShareMarryCardBottomDialog(
                        bitmapByView,
                        childFragmentManager
                    )
                }
            }
        }
    }

    private fun getBitmapByView(constraintLayout: ConstraintLayout): Bitmap {
        var h = 0
        var bitmap: Bitmap
        // 获取高度
        for (i in 0 until constraintLayout.childCount) {
            h += constraintLayout.getChildAt(i).height
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(
            constraintLayout.width, h,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        constraintLayout.draw(canvas)
        return bitmap
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 24577) { // 存储卡权限, 授权成功就弹出分享结婚证弹窗
            // Only the first result is checked, since exactly one permission is requested. An
            // empty array, as on a cancelled request, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val bitmapByView = getViewBitmap(binding.shareCl)
                DialogManager.showShareMarryCardBottomDialog(bitmapByView, childFragmentManager)
            } else {
                ExceptionHandle.toast("需要打开写入权限")
            }
        }
    }

    private fun getViewBitmap(v: View): Bitmap? {
        // Clears focus and the pressed state so the captured image carries no highlight states.
        v.clearFocus()
        v.isPressed = false
        // The original cache flag is saved here and restored on both return paths.
        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)
        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        val color = v.drawingCacheBackgroundColor
        // A colour of 0 makes the cache background transparent. If the old colour was not 0, the
        // existing cache was built with it and is destroyed so it gets rebuilt.
        v.drawingCacheBackgroundColor = 0
        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        val cacheBitmap = v.drawingCache
        if (cacheBitmap != null) {
            // Copies the cache bitmap so the returned image stays independent of the cache
            // destroyed on the next line.
            val bitmap = Bitmap.createBitmap(cacheBitmap)
            v.destroyDrawingCache()
            v.setWillNotCacheDrawing(willNotCache)
            v.drawingCacheBackgroundColor = color
            return bitmap
        }
        // With no cache bitmap, the view's settings are still restored before returning null.
        v.setWillNotCacheDrawing(willNotCache)
        v.drawingCacheBackgroundColor = color
        return null
    }

}
