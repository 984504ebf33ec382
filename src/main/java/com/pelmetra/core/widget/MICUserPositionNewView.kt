/*
 * A FrameLayout for one mic seat that inflates a child layout holding a wave animation, an avatar,
 * a head frame, a mute icon and a name. The seatStyle attribute picks the avatar border and
 * placeholder. showUserInfo fills the seat from seat data, and updateUserInfo refreshes it from a
 * user profile. Both methods load the HEAD dress item into the frame view and share oldHeadSvga,
 * so an identical frame that is still animating is not reloaded. setUserInfo and getUserInfo only
 * hold a builder and never touch the views.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer

import xuwu.solo.enums.Enum.MallEnum
import xuwu.solo.mall.Dress
import xuwu.solo.room.Family
import xuwu.solo.user.User

class MICUserPositionNewView : FrameLayout {
    /**
     * Read from the seatStyle attribute, defaulting to 0; initUI only styles the values 0 and 1,
     * and any other value keeps the layout's own avatar look.
     */
    private var seatType: Int = 0

    private var voiceWv: WaveView? = null
    private var userAvatar: NiceImageView? = null
    private var userFrameView: SVGAImageView? = null
    private var closemicView: ImageView? = null
    private var userNameView: TextView? = null

    private var mInfoData: Family.FamilyMicInfoResponseDataList.Builder? = null
    /**
     * Path of the head frame last loaded by either showUserInfo or updateUserInfo. It starts empty
     * and is never reset, even by hideUserInfo.
     */
    private var oldHeadSvga = ""

    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MICUserPositionView, 0, 0)

        seatType = typedArray.getInt(R.styleable.MICUserPositionView_seatStyle, 0)

        typedArray.recycle()

        // The layout is inflated with no parent, so its root has no layout params. addView then
        // gives it FrameLayout's default params, which are match_parent in both directions.
        LayoutInflater.from(context).inflate(R.layout.sl_widget_micuserposition_new, null, false)
            .let {
                voiceWv = it.findViewById(R.id.sl_voicewv_mup)
                userAvatar = it.findViewById(R.id.sl_useravatar_mup)
                userFrameView = it.findViewById(R.id.sl_frame_mup)
                closemicView = it.findViewById(R.id.sl_closemic_mup)
                userNameView = it.findViewById(R.id.sl_username_mup)
                voiceWv?.apply {
                    setStroke(true)
                    // -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                    setColor(-0x1)
                    setDuration(1800)
                    setInitialRadius(20f)
                    setSpeed(1200)
                }

                addView(it)
            }

        // Runs last because it needs both seatType and the avatar view found above.
        initUI()
    }

    private fun initUI() {
        when (seatType) {
            0 -> {
                userAvatar?.apply {
                    setBorderColor(ContextCompat.getColor(context, R.color.color_5E69C9))
                    setBackground(
                        ContextCompat.getDrawable(
                            context,
                            R.mipmap.sl_f_micposition_defaulticon
                        )
                    )
                }
            }

            1 -> {
                userAvatar?.apply {
                    setBorderColor(ContextCompat.getColor(context, R.color.color_white50))
                    setBackground(
                        ContextCompat.getDrawable(
                            context,
                            R.mipmap.sl_activeroomseat_default
                        )
                    )
                }
            }

        }
    }

    fun showUserInfo(infoData: Family.FamilyMicInfoResponseDataList.Builder) {

        SLLogger.let {
            it.kklog("=-=-=:showUserInfo===")
        }

        val userInfo = infoData.userInfo
        userNameView?.text = userInfo.nickname
        userAvatar?.visibility = VISIBLE

        // Any positive huYanNum shows the fixed sl_skillpigicon drawable in place of the user's
        // avatar URL.
        if (userInfo.huYanNum > 0) {
            userAvatar?.apply {
                setImageResource(R.mipmap.sl_skillpigicon)
            }

        } else {
            GlideUtil.loadAvatar(
                this.context,
                userAvatar,
                userInfo.avatar
            )
        }

        // The mute icon is hidden when userId is 0 or familyMicStatus is true. For example, userId
        // 42 with familyMicStatus false shows it.
        closemicView?.visibility = if (userInfo.userId == 0 || infoData.familyMicStatus) {
            GONE
        } else {
            VISIBLE
        }

        // INVISIBLE keeps the frame's layout space. The frame stays hidden unless a HEAD dress
        // item is found below.
        userFrameView?.visibility = INVISIBLE


        val headData = UserManager.getDressUpByType(userInfo.dressInfoList.asArrayList(), MallEnum.DressType.HEAD)

        headData?.let {
            userFrameView?.visibility = VISIBLE

            // The same head frame is already playing, no need to reload it
            if (userFrameView?.isAnimating!! && it.svga == oldHeadSvga) {
                return@let
            }

            when {
                // A path ending in .svga is played as an animation through
                // SvgaPlaer.loadHeadFrame. Any other path is loaded as a plain image through
                // Glide.
                it.svga.endsWith(".svga") -> {
                    SvgaPlaer.getInstance(context)
                        .loadHeadFrame(userFrameView, it.svga)
                }

                else -> {
                    GlideUtil.loadImageView(this.context, userFrameView, it.svga)
                }
            }

            // This method and updateUserInfo both record the last loaded frame, so the skip check
            // compares against whichever frame was last loaded.
            oldHeadSvga = it.svga
        }


    }

    /**
     * Only the views' visibility changes here. The name text and oldHeadSvga are kept, so a later
     * call with the same frame may skip reloading it while the frame is still animating.
     */
    fun hideUserInfo() {
        closemicView?.visibility = GONE
        userFrameView?.visibility = GONE
        userAvatar?.visibility = GONE
    }

    fun updateUserInfo(userInfo: User.InfoResponseData.Builder) {
        SLLogger.let {
            it.kklog("=-=-=:updateUserInfo===")
        }
        // The avatar is cleared to transparent first, so the previous picture is not left showing
        // while the new image loads.
        userAvatar?.setImageResource(R.color.color_transparent)
        userAvatar?.visibility = VISIBLE
        if (userInfo.huYanNum > 0) {

            GlideUtil.loadImageView(this.context, userAvatar, R.mipmap.sl_skillpigicon)
            userAvatar?.apply {
                setImageResource(R.mipmap.sl_skillpigicon)
            }

        } else {
            GlideUtil.loadAvatar(
                this.context,
                userAvatar,
                userInfo.avatar
            )
        }

        userFrameView?.visibility = INVISIBLE

        val headData = UserManager.getDressUpByType(userInfo.dressInfoList.asArrayList(), MallEnum.DressType.HEAD)

        // This block follows the same steps as in showUserInfo, apart from the extra log line and
        // the SVGA loader it calls.
        headData?.let {
            userFrameView?.visibility = VISIBLE

            // The same head frame is already playing, no need to reload it
            if (userFrameView?.isAnimating!! && it.svga == oldHeadSvga) {
                return@let
            }
            SLLogger.let { logger ->
                logger.kklog("headData:${it}")
            }
            when {
                it.svga.endsWith(".svga") -> {
                    // Unlike showUserInfo, this branch calls loadSvgaImage rather than
                    // loadHeadFrame.
                    SvgaPlaer.getInstance(context).loadSvgaImage(userFrameView, it.svga)
                }

                else -> GlideUtil.loadImageView(this.context, userFrameView, it.svga)
            }
            oldHeadSvga = it.svga
        }
    }

    fun showAudioVolumeIndication() {
        voiceWv?.visibility = VISIBLE
        // Each call adds one more expanding circle, using the stroke, color, duration, radius and
        // speed set in the constructor.
        voiceWv?.newCircle()
    }

    fun hideAudioVolumeIndication() {
        voiceWv?.visibility = GONE
    }

    fun setUserInfo(infoData: Family.FamilyMicInfoResponseDataList.Builder) {
        // Only stores the builder and does not redraw anything; the views change only when
        // showUserInfo is called.
        this.mInfoData = infoData
    }

    fun getUserInfo() : Family.FamilyMicInfoResponseDataList.Builder? {
        // Returns null until setUserInfo has been called.
        return this.mInfoData
    }
}
