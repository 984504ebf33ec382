/*
 * A frame view showing one side gift bar entry, with the giver's name, the first recipient's name,
 * the gift count and the gift image, all taken from an inflated layout. updateNum either fills the
 * bar from a new gift message or, when a later message carries the same gift from the same sender,
 * adds to the shown count. Its return value tells the caller whether the message was merged into
 * this bar.
 */
package com.pelmetra.core.widget.sidegiftbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelmetra.core.R
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.im.Rc

class SideGiftbarItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var giftNumView: TextView? = null
    private var giverNameView: TextView? = null
    private var acceptNameView: TextView? = null
    private var giftcoverView: ImageView? = null
    init {
          // The layout is inflated without a parent and then added as this frame's child, so the
          // child views are looked up on the inflated root.
          LayoutInflater.from(context).inflate(R.layout.sl_widget_sidegiftbaritam, null).run {
            giftNumView = findViewById(R.id.giftnum_sgb)
            giverNameView = findViewById(R.id.givername_sgb)
            acceptNameView = findViewById(R.id.acceptname_sgb)
            giftcoverView = findViewById(R.id.giftcover_sgb)
            addView(this)
        }
    }

    /**
     * The message now shown; on a merge its giftNum is overwritten in place with the running
     * total.
     */
    private var currentBean: Rc.RoomSendGift.Builder? = null
    /**
     * Returns true only on a merge. For example, with current giftNum 3 and an incoming giftNum 2
     * for the same gift and sender, it shows "x5", stores 5 and returns true. If isInit is true or
     * nothing is shown yet, the bar is refilled and it returns false. A different gift or sender
     * with isInit false changes nothing and returns false.
     */
    fun updateNum(isInit: Boolean, giftBean: Rc.RoomSendGift.Builder): Boolean {
        //非初始化且已有礼物时：同一礼物且同一个人则累加数量，否则不做处理
        if (!isInit && currentBean != null) {
            // A shown message with no userInfo is never merged.
            if ((currentBean?.giftId == giftBean.giftId) && currentBean?.userInfo != null && currentBean?.userInfo!!.userId == giftBean.userInfo.userId) {
                val num = currentBean!!.giftNum + giftBean.giftNum
                giftNumView?.text = "x$num"
                currentBean?.giftNum =num
                AnimationHelper.showBounceAni(giftNumView)
                return true
            }
            return false
        }
        currentBean = giftBean
        giverNameView?.text = giftBean.userInfo?.nickname
        // Only the first entry of the give-user list is shown as the recipient.
        acceptNameView?.text = currentBean?.getGiveUserList(0)?.nickname
        giftNumView?.text = "x${currentBean?.giftNum}"
        // The bounce on a fresh bar starts 1000 ms later, after the bar has appeared.
        giftNumView?.postDelayed({ AnimationHelper.showBounceAni(giftNumView) }, 1000)
        GlideUtil.loadImageView(context, giftcoverView, currentBean?.image)
        return false
    }



}
