/*
 * Shows a small mic seat with an avatar, a close-mic icon and a white wave indicator, but no
 * head-frame decoration. The constructor reads seatStyle, inflates the layout, caches the three
 * child views and styles the avatar for seat types 0 to 2. showUserInfo and updateUserInfo load
 * the avatar from seat data or a user profile, hideUserInfo empties the seat, and the
 * audio-indication pair toggles the wave. Seat data passed to setUserInfo is only kept for the
 * userInfo property.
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

import com.pelmetra.core.R
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.room.Family
import xuwu.solo.user.User

class MICUserPositionSmallView : FrameLayout {


    private var userAvatar: NiceImageView? = null
    private var voiceWv: WaveView? = null
    private var closemicView: ImageView? = null



    private var infoData: Family.FamilyMicInfoResponseDataList.Builder? = null

    /**
     * 0 when seatStyle is absent; initUI styles types 0, 1 and 2, and type 2 differs from type 1
     * only in its color_FF6262 border.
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
        // The TypedArray must be recycled after use, so seatType is read out before recycle().
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MICUserPositionView, 0, 0)
        seatType = typedArray.getInt(R.styleable.MICUserPositionView_seatStyle, 0)
        typedArray.recycle()
        // Inflated with no parent, so the root's layout params come from addView's FrameLayout
        // defaults rather than the XML.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.sl_widget_micuserposition_small, null, false)

        voiceWv = root.findViewById(R.id.sl_voicewv_mup)
        userAvatar = root.findViewById(R.id.sl_useravatar_mup)
        closemicView = root.findViewById(R.id.sl_closemic_mup)


        voiceWv?.run {
            setStroke(true)
            setColor(Color.WHITE)
            setDuration(1800)
            setInitialRadius(20f)
            setSpeed(1200)
        }

        addView(root)
        // Must follow the findViewById calls, since it styles userAvatar.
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

            2 -> {
                userAvatar?.run {
                    setBorderColor(ContextCompat.getColor(context, R.color.color_FF6262))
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


        // A positive huYanNum shows the bundled sl_skillpigicon instead of loading the avatar URL.
        if (infoData.userInfo.huYanNum > 0) {

            userAvatar?.setImageResource(R.mipmap.sl_skillpigicon)

        } else {

            GlideUtil.loadAvatar(
                context, userAvatar, infoData.userInfo.avatar
            )
        }

        // The icon shows only for an occupied seat whose familyMicStatus is not true; userId 0
        // hides it whatever the status. The avatar is still loaded for userId 0 and only then set
        // INVISIBLE, while an occupied seat undoes a GONE left by hideUserInfo.
        closemicView?.setVisibility(if (infoData.userInfo.userId == 0 || infoData.familyMicStatus == true) GONE else VISIBLE)
        // An empty seat shows the layout's empty-seat word beneath the avatar.
        userAvatar?.visibility = if (infoData.userInfo.userId == 0) INVISIBLE else VISIBLE
    }

    /**
     * 用户不存在了
     */
    fun hideUserInfo() {
        // The wave is not touched here.
        closemicView?.setVisibility(GONE)
        userAvatar?.visibility = View.GONE
    }

    /**
     * Never changes the avatar's visibility, so after hideUserInfo the avatar stays GONE until
     * showUserInfo runs for a nonzero userId.
     */
    fun updateUserInfo(userInfo: User.InfoResponseData.Builder) {

        SLLogger.kklog("=-=-=:updateUserInfo===")
        // Clears the previous picture so the avatar stays transparent until the new image arrives.
        userAvatar?.setImageResource(R.color.color_transparent)


        if (userInfo.huYanNum > 0) {

            userAvatar?.setImageResource(R.mipmap.sl_skillpigicon)

        } else {
            GlideUtil.loadAvatar(
                context, userAvatar, userInfo.avatar
            )
        }
    }


    /**
     * 音频提示
     */
    fun showAudioVolumeIndication() {
        // Makes the wave view visible again and adds a circle.
        voiceWv?.setVisibility(VISIBLE)
        // Each call adds one more circle to the wave.
        voiceWv?.newCircle()
    }

    fun hideAudioVolumeIndication() {
        // Uses GONE, so the wave also gives up its layout space.
        voiceWv?.setVisibility(GONE)
    }

    /**
     * Only stores the data; nothing here redraws from it, and only userInfo reads it back.
     */
    fun setUserInfo(infoData: Family.FamilyMicInfoResponseDataList.Builder) {
        this.infoData = infoData
    }

    /**
     * Compiles to getUserInfo() on the JVM, the same accessor the larger seat view declares; null
     * until setUserInfo is called.
     */
    val userInfo: Family.FamilyMicInfoResponseDataList.Builder?
        get() = infoData
}
