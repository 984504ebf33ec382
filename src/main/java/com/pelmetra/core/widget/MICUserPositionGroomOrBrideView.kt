/*
 * A seat widget for one of two fixed roles, chosen at inflation by the groomOrBride attribute (0
 * or 1, default 0). Construction inflates the layout, sets up the ripple view, gives the avatar a
 * placeholder background and loads the frame image for that role. showUserInfo and updateUserInfo
 * draw the avatar and head frame from user data, and showUserInfo also sets the closed-mic badge.
 * setUserInfo only stores data for the userInfo getter and redraws nothing.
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

import xuwu.solo.enums.Enum.MallEnum.DressType
import xuwu.solo.room.Family
import xuwu.solo.user.User

/**
 *  指定用户的麦位View
 */
class MICUserPositionGroomOrBrideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    /**
     * Written only by setUserInfo and read back through userInfo; none of the drawing methods read
     * it.
     */
    private var infoData: Family.FamilyMicInfoResponseDataList? = null

    /**
     * A value other than 0 or 1 matches neither when branch, so no role frame is ever loaded.
     */
    private var groomOrBride=0 //0 新郎  1新娘

    private var voiceWv: WaveView? = null // 音量强度View

    private var userAvatar:NiceImageView? = null // 用户头像

    private var userFrameView :SVGAImageView? = null// 头像挂件

    private var closemicView: ImageView? = null// 闭麦状态

    init {
        // The role is read once here, and with no setter it stays fixed for the life of the view.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MICUserPositionGroomOrBrideView, 0, 0)
        groomOrBride = typedArray.getInt(R.styleable.MICUserPositionGroomOrBrideView_groomOrBride, 0);
        typedArray.recycle();
        val view = LayoutInflater.from(context).inflate(R.layout.sl_widget_micuserposition,null,false)
        voiceWv = view.findViewById(R.id.sl_voicewv_mup)
        userAvatar = view.findViewById(R.id.sl_useravatar_mup)
        userFrameView = view.findViewById(R.id.sl_frame_mup)
        closemicView = view.findViewById(R.id.sl_closemic_mup)

        voiceWv?.setStroke(true)
        voiceWv?.setColor(Color.WHITE)
        voiceWv?.setDuration(1800) // 持续时间
        voiceWv?.setInitialRadius(20F) // 波纹初始半径
        voiceWv?.setSpeed(1200) // 速度

        addView(view)

        initUI()
    }


    private fun initUI() {
        userAvatar?.let {
            it.setBorderColor(ContextCompat.getColor(it.context, R.color.color_white50))
            // The drawable is set as the background, so it shows behind the avatar as a
            // placeholder seat image.
            it.setBackground(ContextCompat.getDrawable(it.context, R.mipmap.sl_activeroomseat_default))

        }
        when(groomOrBride){
            0 -> GlideUtil.loadImageView(context,userFrameView,R.mipmap.sl_marry_groom_mic_bg)
            1 -> GlideUtil.loadImageView(context,userFrameView,R.mipmap.sl_marry_bride_mic_bg)
        }


    }

    /**
     * 设置头像
     */
    fun showUserInfo(infoData: Family.FamilyMicInfoResponseDataList){
        SLLogger.kklog("=-=-=:showUserInfo===")
        // When huYanNum is above zero, a fixed icon replaces the avatar and the avatar URL is
        // ignored.
        if (infoData.userInfo.huYanNum > 0){
            userAvatar?.setImageResource(R.mipmap.sl_skillpigicon)
        }else{
            GlideUtil.loadAvatar(context, userAvatar, infoData.userInfo.avatar)
        }

        // A userId of 0 is treated as an empty seat, which gets the role frame back and no
        // closed-mic badge. For any other user with no head item in the dress list, the frame is
        // made visible but keeps whatever image it already had.
        if (!infoData.userInfo.userId.equals(0)){
            userFrameView?.visibility = View.VISIBLE
            UserManager.getDressUpByType(infoData.userInfo.dressInfoList.asArrayList(), DressType.HEAD)?.let {
                // A value ending in ".svga" is played through SvgaPlaer.loadHeadFrame; any other
                // value is loaded by Glide as an ordinary image.
                if (it.svga.endsWith(".svga")){
                    SvgaPlaer.getInstance(context).loadHeadFrame(userFrameView, it.svga)
                }else{
                    GlideUtil.loadImageView(context,userFrameView,it.svga)
                }
            }
        }else{
            when(groomOrBride){
                0 -> GlideUtil.loadImageView(context,userFrameView,R.mipmap.sl_marry_groom_mic_bg)
                1 -> GlideUtil.loadImageView(context,userFrameView,R.mipmap.sl_marry_bride_mic_bg)
            }
        }
        // The badge appears only for an occupied seat whose familyMicStatus is false.
        closemicView?.visibility = if (infoData.userInfo.userId.equals(0)||infoData.familyMicStatus) View.GONE else View.VISIBLE
    }
    /**
     * 更新头像
     */
    fun updateUserInfo(userInfo: User.InfoResponseData.Builder){
        SLLogger.kklog("=-=-=:updateUserInfo===")
        // The old picture is cleared first, so it does not linger while the new avatar loads
        // asynchronously.
        userAvatar?.setImageResource(R.color.color_transparent)
        if (userInfo.huYanNum > 0){
            userAvatar?.setImageResource(R.mipmap.sl_skillpigicon)
        }else{
            GlideUtil.loadAvatar(context, userAvatar, userInfo.avatar)
        }
        // INVISIBLE keeps the frame's layout space, and the frame is shown again only if a head
        // item is found. Unlike showUserInfo, this method has no role-frame fallback, uses
        // loadSvgaImage rather than loadHeadFrame and leaves the badge alone.
        userFrameView?.visibility = View.INVISIBLE
        UserManager.getDressUpByType(userInfo.dressInfoList.asArrayList(), DressType.HEAD)?.let {
            userFrameView?.visibility = View.VISIBLE
            SLLogger.kklog("headData:$it")
            if (it.svga.endsWith(".svga")){
                SvgaPlaer.getInstance(context).loadSvgaImage(userFrameView, it.svga)
            }else{
                GlideUtil.loadImageView(context,userFrameView,it.svga)
            }
        }


    }
    /**
     * 音量强度
     */
    fun showAudioVolumeIndication(){
        // Each call starts one more ripple circle.
        voiceWv?.newCircle()
    }

    /**
     * 设置用户信息
     */
    fun setUserInfo(infoData: Family.FamilyMicInfoResponseDataList){
        // Stores the data only, so showUserInfo must still be called to draw it.
        this.infoData = infoData
    }

    /**
     * Null until setUserInfo has been called.
     */
    val userInfo get() = infoData

}
