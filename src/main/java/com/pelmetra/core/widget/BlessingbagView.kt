/*
 * Shows a lucky-bag icon with a count badge and, when tapped, opens a strip with send and take
 * buttons. The popup is built once in the constructor. This view is the click listener for the
 * icon and for both popup buttons, so onClick dispatches on the view id. Either button logs an
 * analytics event, closes the popup and passes the chosen bag type to the room manager.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.ldialog.BaseLDialog

import xuwu.solo.enums.Enum

/**
 * @description: 福袋显示，发送,领取
 */
class BlessingbagView : FrameLayout, View.OnClickListener {
    private var bagNumView: TextView? = null

    /**
     * Built once during construction and reused on every tap. Its two buttons are wired to this
     * view's onClick.
     */
    private var blessingbagPopupWin: PopupWindowBuilder? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr){
        val contentView = LayoutInflater.from(context).inflate(R.layout.sl_widget_blessingbag, null, false)
        bagNumView = contentView.findViewById<TextView>(R.id.sl_bagnum_bb)
        contentView.findViewById<ConstraintLayout>(R.id.sl_bagview).setOnClickListener(this)
        addView(contentView)

        initBlessingbagPopwind()
    }

    private fun initBlessingbagPopwind() {
        // The popup is full width and 67 dp tall, converted to pixels for the screen density.
        blessingbagPopupWin = PopupWindowBuilder.Builder(context)
            .setContentView(R.layout.sl_popwind_blessingbag)
            .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setheight(BaseLDialog.dp2px(context,67f))
            .build()

        blessingbagPopupWin?.getItemView<View>(R.id.sl_sendbtn_bb)?.setOnClickListener(this)
        blessingbagPopupWin?.getItemView<View>(R.id.sl_takebtn_bb)?.setOnClickListener(this)
    }

    /**
     * Counts of 100 or more show "99+", so 99 shows "99" and 150 shows "99+". A count of zero
     * hides the badge.
     */
    fun updateBagNum(num:Int){
        bagNumView?.text = if(num>=100) "99+" else num.toString()
        bagNumView?.visibility=if(num==0) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.sl_bagview -> {
                // With NO_GRAVITY, the x and y values place the popup's top-left corner in screen
                // coordinates, taken from this view's own position.
                val location = IntArray(2)
                getLocationOnScreen(location)
                SLLogger.kklog("location0:${location[0]}")
                SLLogger.kklog("location1:${location[1]}")
                blessingbagPopupWin?.showAtLocation(v,Gravity.NO_GRAVITY,location[0],location[1])
            }
            //发福袋
            R.id.sl_sendbtn_bb -> {
                doOperateBag(Enum.CommonEnum.FuPackageType.SEND_FU)
            }
            //领福袋
            R.id.sl_takebtn_bb -> {
                doOperateBag(Enum.CommonEnum.FuPackageType.RECEIVE_FU)
            }
        }
    }

    /**
     * The type label is set only for send and take. Any other value still sends the event, with an
     * empty map. The popup is dismissed before the room manager call.
     */
    private fun doOperateBag(packageType: Enum.CommonEnum.FuPackageType) {
        val map = HashMap<String, Any>()
        when(packageType){
            Enum.CommonEnum.FuPackageType.SEND_FU-> {
                map["type"] = "发福袋"
            }
            Enum.CommonEnum.FuPackageType.RECEIVE_FU -> {
                map["type"] = "领福袋"
            }
            else -> {}
        }
        MobclickAgent.onEventObject(context, "room_luck_bag", map)
        blessingbagPopupWin?.dismiss()
        RoomManager.getInstance(context).doOperateBlessingBag(packageType)
    }

}
