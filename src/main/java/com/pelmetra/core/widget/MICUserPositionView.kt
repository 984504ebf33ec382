/*
 * Renders one mic seat as a FrameLayout that inflates a layout holding a wave animation, an
 * avatar, a head-frame view and a muted-mic icon, then styles the avatar from the seatStyle
 * attribute. showUserInfo and updateUserInfo both choose the avatar image from huYanNum and show
 * the user's HEAD dress entry, if any, as an SVGA animation or a still image.
 * showAudioVolumeIndication drives the wave view, while setUserInfo and getUserInfo only hold a
 * seat record that showUserInfo neither reads nor writes.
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

import xuwu.solo.enums.Enum
import xuwu.solo.mall.Dress
import xuwu.solo.room.Family
import xuwu.solo.user.User

class MICUserPositionView: FrameLayout {
    private var voiceWv: WaveView? = null
    private var userAvatar: NiceImageView? = null
    private var userFrameView: SVGAImageView?=null
    private var closemicView: ImageView?=null

    /**
     * Read once in the constructor; 0 and 1 pick a seat style in initUI, and any other value
     * leaves the avatar with the layout's own look.
     */
    private var seatType:Int = 0

    private var infoData: Family.FamilyMicInfoResponseDataList? = null

    constructor(context: Context):this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context,attrs,defStyleAttr){
        // The TypedArray is recycled as soon as seatStyle is read, so no attribute may be read
        // from it after that.
        val viewAttr = context.obtainStyledAttributes(attrs,  R.styleable.MICUserPositionView, 0, 0)
        seatType = viewAttr.getInt(R.styleable.MICUserPositionView_seatStyle,0)
        viewAttr.recycle()


        // Inflated with no parent, so the layout root's layout_ attributes are ignored and addView
        // gives it this FrameLayout's default params.
        val mInflaterView = LayoutInflater.from(context).inflate(R.layout.sl_widget_micuserposition, null, false)
        voiceWv = mInflaterView.findViewById(R.id.sl_voicewv_mup)
        userAvatar = mInflaterView.findViewById(R.id.sl_useravatar_mup)
        userFrameView = mInflaterView.findViewById(R.id.sl_frame_mup)
        closemicView = mInflaterView.findViewById(R.id.sl_closemic_mup)
        voiceWv?.setStroke(true)
        voiceWv?.setColor(Color.WHITE)
        voiceWv?.setDuration(1800L)
        voiceWv?.setInitialRadius(20f)
        voiceWv?.setSpeed(1200)
        this.addView(mInflaterView)
        // Must run after the findViewById calls, because initUI styles userAvatar and does nothing
        // while it is null.
        initUI()
    }


    private fun initUI(){
        //设置麦位背景
        when(seatType){
            0 -> {
                if (userAvatar!=null){
                    userAvatar?.setBorderColor(ContextCompat.getColor(userAvatar!!.context,R.color.color_5E69C9))
                    userAvatar?.background = ContextCompat.getDrawable(userAvatar!!.context,R.mipmap.sl_f_micposition_defaulticon)
                }
            }
            1 ->{
                if (userAvatar!=null){
                    userAvatar?.setBorderColor(ContextCompat.getColor(userAvatar!!.context,R.color.color_white50))
                    userAvatar?.background = ContextCompat.getDrawable(userAvatar!!.context,R.mipmap.sl_activeroomseat_default)
                }
            }
        }

    }

    fun showUserInfo(infoData:Family.FamilyMicInfoResponseDataList){
        SLLogger.kklog("=-=-=:showUserInfo===")
        // A huYanNum above zero shows a fixed local icon in place of the remote avatar.
        if (infoData.userInfo.huYanNum>0){//如果护眼值>0则直接显示
            userAvatar?.setImageResource(R.mipmap.sl_skillpigicon)
        }else{
            GlideUtil.loadAvatar(context, userAvatar, infoData.userInfo.avatar)
        }
        //显示头饰
        userFrameView?.visibility = View.INVISIBLE
        val headData: Dress.UserDressInfo? = UserManager.getDressUpByType( infoData.userInfo.dressInfoList.asArrayList(),  Enum.MallEnum.DressType.HEAD)
        if (headData!=null){
            userFrameView?.visibility = View.VISIBLE
            // Chosen by suffix only: a value ending in ".svga" goes to the SVGA player, anything
            // else is loaded by Glide as a still image.
            if (headData.svga.endsWith(".svga")){
                SvgaPlaer.getInstance(context).loadHeadFrame(userFrameView,headData.svga)
            }else{
                GlideUtil.loadImageView(context, userFrameView,headData.svga)
            }
        }

        // Hidden when userId is 0 or familyMicStatus is true; for example userId 42 with
        // familyMicStatus false shows the icon.
        closemicView?.visibility = if (infoData.userInfo.userId == 0 || infoData.familyMicStatus) View.GONE else View.VISIBLE

    }

    /**
     * Unlike showUserInfo, it takes a builder, clears the avatar to transparent first, plays SVGA
     * through loadSvgaImage and leaves the mic icon unchanged.
     */
    fun updateUserInfo(userInfo: User.InfoResponseData.Builder){
        SLLogger.kklog("=-=-=:updateUserInfo===")
        userAvatar?.setImageResource(R.color.color_transparent)
        if (userInfo.huYanNum>0){///直接显示护眼值
            userAvatar?.setImageResource(R.mipmap.sl_skillpigicon)
        }else{
            GlideUtil.loadAvatar(context, userAvatar, userInfo.avatar)
        }

        //显示头饰
        userFrameView?.visibility = View.INVISIBLE
        val dressInfoList = userInfo.dressInfoList
        val headData: Dress.UserDressInfo? = UserManager.getDressUpByType( dressInfoList.asArrayList(),  Enum.MallEnum.DressType.HEAD)
        if (headData!=null){
            userFrameView?.visibility = View.VISIBLE
            SLLogger.kklog("headData:${headData}")
            if (headData.svga.endsWith(".svga")){
                SvgaPlaer.getInstance(context).loadSvgaImage(userFrameView,headData.svga)
            }else{
                GlideUtil.loadImageView(context, userFrameView,headData.svga)
            }
        }
        
    }

    fun showAudioVolumeIndication() {
        // Each call starts one more expanding circle, so it is meant to be called on every volume
        // report.
        this.voiceWv?.newCircle()
    }

    /**
     * Only stores the record; nothing on screen changes until showUserInfo is called.
     */
    fun setUserInfo(infoData:Family.FamilyMicInfoResponseDataList){
        this.infoData = infoData
    }

    fun getUserInfo() = infoData

}
