/*
 * A microphone-seat widget that shows a user's avatar, a ripple effect for voice activity, a
 * function button, a closed-mic badge and a connection-status label. Which of these are shown, and
 * which icon the button carries, is decided by asking RoomManager about the current role:
 * broadcaster, mic-connected user or neither. setUserInfo sets the initial state and
 * changeConnectionStatus refreshes the mic icons. Clicks either go to the registered
 * OnMICPositionListener or call RoomManager directly.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.pelmetra.core.R
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.user.User

/**
 *  麦位View
 */
class MICPositionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener{

    /**
     * The five child views are looked up once from the inflated layout, and any id missing from
     * the layout leaves its field null, which is why every use goes through ?.
     */
    private var slMicwaveviewMp: WaveView? = null
    private var slMicavatarMp:ImageView? = null
    private var slFunctionbuttonMp:ImageView? = null
    private var slConnectionstatusMp:TextView? = null
    private var slMicclosestatusMp:ImageView? = null

    /**
     * Holds a single listener, and addOnMICPositionListener replaces any earlier one; until one is
     * set, the clicks that need it do nothing.
     */
    private var listener:OnMICPositionListener? = null

    init {
       // The layout is inflated without a parent and attached by addView at the end of init, so
       // its root sits inside this FrameLayout.
       val view = LayoutInflater.from(context).inflate(R.layout.sl_widget_micposition,null,false)
        slMicwaveviewMp = view.findViewById(R.id.sl_micwaveview_mp)
        slMicavatarMp = view.findViewById(R.id.sl_micavatar_mp)
        slFunctionbuttonMp = view.findViewById(R.id.sl_functionbutton_mp)
        slConnectionstatusMp = view.findViewById(R.id.sl_connectionstatus_mp)
        slMicclosestatusMp = view.findViewById(R.id.sl_micclosestatus_mp)
        slMicwaveviewMp?.setStroke(true)
        slMicwaveviewMp?.setColor(Color.WHITE)
        slMicwaveviewMp?.setDuration(1800) // 持续时间
        slMicwaveviewMp?.setInitialRadius(20F) // 波纹初始半径
        slMicwaveviewMp?.setSpeed(1200) // 速度

        // Both clickable children share this view's onClick, which tells them apart by id.
        slMicavatarMp?.setOnClickListener(this)
        slFunctionbuttonMp?.setOnClickListener(this)
        // All three state views start hidden until setUserInfo or changeConnectionStatus decides
        // which to show.
        slConnectionstatusMp?.visibility = View.GONE
        slMicclosestatusMp?.visibility = View.GONE
        slFunctionbuttonMp?.visibility = View.GONE
        addView(view)
    }


    /**
     * For the mic-connected user, the badge is hidden and the button shows the enabled or disabled
     * mic icon per isMikeEnable. Otherwise the button is shown only to a broadcaster and keeps its
     * current image, and the badge appears when the mike is not enabled.
     */
    fun changeConnectionStatus(){
        if (RoomManager.getInstance(context).isCurrentMicConUser()){
            slMicclosestatusMp?.visibility = View.GONE
            slFunctionbuttonMp?.visibility = View.VISIBLE
            slFunctionbuttonMp?.setImageResource(if (RoomManager.getInstance(context).isMikeEnable())R.mipmap.sl_smallmic_enableicon else R.mipmap.sl_smallmic_unableicon)
        }else{
            slFunctionbuttonMp?.visibility = if (RoomManager.getInstance(context).isBroadcaster())View.VISIBLE else View.GONE
            slMicclosestatusMp?.visibility = if (RoomManager.getInstance(context).isMikeEnable())View.GONE else View.VISIBLE
        }
    }

    /**
     * 设置用户头像信息
     */
    fun setUserInfo(userInfo:User.InfoResponseData){
        GlideUtil.loadAvatar(context, slMicavatarMp, userInfo.avatar)
        slConnectionstatusMp?.visibility = View.GONE
        slFunctionbuttonMp?.visibility = View.GONE
        // The broadcaster check comes first, so a broadcaster who is also the mic-connected user
        // gets the hang-up icon, not a mic icon. A user who is neither sees only the connection
        // label.
        if (RoomManager.getInstance(context).isBroadcaster()){
            slFunctionbuttonMp?.visibility = View.VISIBLE
            slFunctionbuttonMp?.setImageResource(R.mipmap.sl_hangup_icon)
        }else if (RoomManager.getInstance(context).isCurrentMicConUser()){
            slFunctionbuttonMp?.visibility = View.VISIBLE
            changeConnectionStatus()
        }else{
            slConnectionstatusMp?.visibility = View.VISIBLE
        }
    }

    fun showAudioVolumeIndication(){
        // Each call starts one more ripple circle.
        slMicwaveviewMp?.newCircle()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.sl_functionbutton_mp ->{
                // A broadcaster's tap is handed to the listener. Anyone else's tap calls
                // doChangeMicStatue(false) without involving the listener.
                if (RoomManager.getInstance(context).isBroadcaster()){
                    listener?.onClickFunctionBtn()
                }else{
                    RoomManager.getInstance(context).doChangeMicStatue(false)
                }
            }
            R.id.sl_micavatar_mp ->{
                // The avatar tap is forwarded only when fetchMicConUserInfo returns a user. A null
                // result ignores the tap.
                RoomManager.getInstance(context).fetchMicConUserInfo()?.let {
                    listener?.onClickAvatar(it.userId)
                }

            }
        }
    }

    fun addOnMICPositionListener(listener: OnMICPositionListener){
        this.listener = listener
    }

    interface OnMICPositionListener{
        fun onClickFunctionBtn()
        fun onClickAvatar(userId:Int)
    }

}
