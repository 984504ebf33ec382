/*
 * Shows one compact mic seat: an avatar, a close-mic icon, an optional head-frame decoration and a
 * white wave indicator. The constructor reads the seatStyle attribute, inflates the layout, caches
 * the child views and styles the avatar by seat type. Callers fill the seat with showUserInfo from
 * seat data or updateUserInfo from a user profile, empty it with hideUserInfo, and toggle the wave
 * with the audio-indication pair. setUserInfo stores the seat data that showUserInfo compares
 * against, and both show paths share oldHeadSvga to avoid restarting a frame that is already
 * animating.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer

import xuwu.solo.room.Family
import xuwu.solo.user.User

class MICUserPositionSmallNewView : FrameLayout {


    private var userAvatar: NiceImageView? = null
    private var voiceWv: WaveView? = null
    private var closemicView: ImageView? = null
    private var userFrameView: SVGAImageView? = null


    private var infoData: Family.FamilyMicInfoResponseDataList.Builder? = null

    /**
     * Seat style from the seatStyle attribute, 0 when absent; initUI styles types 0 and 1 and
     * leaves the avatar unstyled for any other value.
     */
    private var seatType: Int = 0

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The TypedArray is read once and recycled right away; reading it after recycle() is not
        // allowed, so seatType is copied out first.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MICUserPositionView, 0, 0)
        seatType = typedArray.getInt(R.styleable.MICUserPositionView_seatStyle, 0)
        typedArray.recycle()
        // Inflated without a parent, so the layout root's own layout params are dropped; addView
        // then gives it this FrameLayout's default params.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.sl_widget_micuserposition_small_new, null, false)

        voiceWv = root.findViewById(R.id.sl_voicewv_mup)
        userAvatar = root.findViewById(R.id.sl_useravatar_mup)
        userFrameView = root.findViewById(R.id.sl_frame_mup)
        closemicView = root.findViewById(R.id.sl_closemic_mup)


        // The wave is configured once here, so the audio-indication methods only toggle its
        // visibility and add circles.
        voiceWv?.run {
            setStroke(true)
            setColor(Color.WHITE)
            setDuration(1800)
            setInitialRadius(20f)
            setSpeed(1200)
        }

        addView(root)
        // Runs last because it needs both seatType and the userAvatar found above.
        initUI()
    }


    private fun initUI() {
        when (seatType) {
            0 -> {
                userAvatar?.run {
                    setBorderColor(ContextCompat.getColor(context, R.color.color_5E69C9))
                    background =
                        ContextCompat.getDrawable(context, R.mipmap.sl_f_micposition_defaulticon)
                }
            }
            1 -> {
                userAvatar?.run {
                    setBorderColor(ContextCompat.getColor(context, R.color.color_white50))
                    background =
                        ContextCompat.getDrawable(context, R.mipmap.sl_activeroomseat_default)
                }

            }
        }
    }


    /**
     * 用户存在
     */
    fun showUserInfo(infoData: Family.FamilyMicInfoResponseDataList.Builder) {

        SLLogger.kklog("=-=-=:showUserInfo===")
        // Made visible again because hideUserInfo sets the avatar GONE.
        userAvatar?.visibility = View.VISIBLE


        // A positive huYanNum replaces the remote avatar with a bundled icon; for example,
        // huYanNum 2 shows sl_skillpigicon and no Glide request is made.
        if (infoData.userInfo.huYanNum > 0) {

            userAvatar?.setImageResource(R.mipmap.sl_skillpigicon)

        } else {

            GlideUtil.loadAvatar(
                context, userAvatar, infoData.userInfo.avatar
            )
        }

        // The avatar above is reloaded on every call; only the close-mic and frame updates are
        // skipped when the data equals the stored infoData. showUserInfo never stores that value
        // itself, so the skip happens only when callers also pass the same data to setUserInfo.
        if (infoData == this.infoData) return

        // Hidden for an empty seat (userId 0) or when familyMicStatus is true; for example, userId
        // 42 with familyMicStatus false shows the icon.
        closemicView?.setVisibility(if (infoData.userInfo.userId == 0 || infoData.familyMicStatus == true) GONE else VISIBLE)

        // Reset first so that the frame stays hidden, while keeping its space, when no HEAD dress
        // is found below.
        userFrameView?.setVisibility(INVISIBLE)

        val headData =
            UserManager.getDressUpByType(
                infoData.userInfo.dressInfoList.asArrayList(),
                xuwu.solo.enums.Enum.MallEnum.DressType.HEAD
            )

        headData?.apply {
            userFrameView?.setVisibility(VISIBLE)
            // Reloads only when the frame is not animating or its URL differs from oldHeadSvga, so
            // a running animation of the same frame is not restarted.
            if (!userFrameView?.isAnimating!! || oldHeadSvga != headData.svga) {
                // URLs ending in .svga go to the SVGA player; any other URL is loaded by Glide as
                // a plain image.
                if (headData.svga.endsWith(".svga")) {
                    SvgaPlaer.getInstance(context).loadHeadFrame(userFrameView, headData.svga)
                } else {
                    GlideUtil.loadImageView(context, userFrameView, headData.svga)
                }
                // The frame URL is recorded here and in updateUserInfo after each load.
                oldHeadSvga = headData.svga
            }
        }
    }

    // svga 保存上一张图片
    private var oldHeadSvga = ""

    /**
     * 用户不存在了
     */
    fun hideUserInfo() {
        // The wave indicator is left as it is; hideAudioVolumeIndication controls it separately.
        closemicView?.setVisibility(GONE)
        userFrameView?.setVisibility(GONE)
        userAvatar?.visibility = View.GONE
    }

    /**
     * Refreshes the avatar and head frame from a user profile instead of seat data; unlike
     * showUserInfo, it has no equality check and leaves the close-mic icon alone.
     */
    fun updateUserInfo(userInfo: User.InfoResponseData.Builder) {

        SLLogger.kklog("=-=-=:updateUserInfo===")
        userAvatar?.visibility = View.VISIBLE
        // Clears the old picture so the avatar is blank until Glide delivers the new one.
        userAvatar?.setImageResource(R.color.color_transparent)


        if (userInfo.huYanNum > 0) {

            userAvatar?.setImageResource(R.mipmap.sl_skillpigicon)

        } else {
            GlideUtil.loadAvatar(
                context, userAvatar, userInfo.avatar
            )
        }

        userFrameView?.setVisibility(INVISIBLE)

        val headData =
            UserManager.getDressUpByType(
                userInfo.dressInfoList.asArrayList(),
                xuwu.solo.enums.Enum.MallEnum.DressType.HEAD
            )

        // With no HEAD dress, the frame stays INVISIBLE from the step above.
        if (headData == null) return
        userFrameView?.setVisibility(VISIBLE)
        if (!userFrameView?.isAnimating!! || oldHeadSvga != headData.svga) {
            SLLogger.kklog("headData:$headData")
            if (headData.svga.endsWith(".svga")) {
                // Uses loadSvgaImage here, whereas showUserInfo uses loadHeadFrame.
                SvgaPlaer.getInstance(context).loadSvgaImage(userFrameView, headData.svga)
            } else {
                GlideUtil.loadImageView(context, userFrameView, headData.svga)
            }
            oldHeadSvga = headData.svga
        }
    }


    /**
     * 音频提示
     */
    fun showAudioVolumeIndication() {
        voiceWv?.run {
            setVisibility(VISIBLE)
        }
        // Each call adds one more circle to the wave.
        voiceWv?.newCircle()
    }

    fun hideAudioVolumeIndication() {
        voiceWv?.setVisibility(GONE)
    }

    /**
     * Stores the value that showUserInfo compares against to skip the close-mic and frame refresh.
     */
    fun setUserInfo(infoData: Family.FamilyMicInfoResponseDataList.Builder) {
        this.infoData = infoData
    }

    /**
     * Null until setUserInfo has been called.
     */
    fun getUserInfo(): Family.FamilyMicInfoResponseDataList.Builder? {
        return infoData
    }
}
