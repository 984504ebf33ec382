/*
 * Displays a server-wide notice as a marquee over a loaded background image, with an optional
 * go-watch button. setConten fills the text, image and button from a FullScreen builder and wires
 * the click to the listener plus either a toast or the banner action for the stored url.
 */
package com.pelmetra.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.OnFullScreenDialogListener
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.fromHtml
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.im.Rc

/**
 * 全服通知上方跑马灯.
 *
 */
class FullScreenFloatBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  private var contetn: MarqueeTextView? = null
  private var gowatchbtn: TextView? = null
  private var bg: ImageView? = null//背景图片
  private var isActiveBroadCast = false
  private var url = ""//去观看的地址

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.sl_widget_supergiftfloatbar, null)
    contetn = view.findViewById(R.id.sl_content)
    gowatchbtn = view.findViewById(R.id.sl_gowatchbtn)
    bg = view.findViewById(R.id.bg)
    addView(view)
  }

  @SuppressLint("SetTextI18n")
  fun setConten(fullScreen: Rc.FullScreen.Builder, listener: OnFullScreenDialogListener) {
    // Evaluated once when content is set, so the click branch uses the room state at that moment.
    isActiveBroadCast =
      SoloLive.instance.userIsInRoom(context) &&
              RoomManager.getInstance(context).isBroadcaster() &&
              RoomManager.getInstance(context).isActiveRoom()
    var txt = ""
    // Each text segment becomes an HTML font tag in its own color, e.g. color #FF0000 and txt Hi
    // give <font color=#FF0000>Hi</font>, parsed by fromHtml below.
    fullScreen.textList.forEach { textBean ->
      txt += "<font color=${textBean.color}>${textBean.txt}</font>"
    }
    bg?.let { GlideUtil.loadImageView(it.context, it, fullScreen.backImg) }
    contetn?.run {
      setText(txt.fromHtml)
      setMarqueeEnable(true, 1)
    }
    if (fullScreen.toUrl.isNotEmptyOrBlank()) {
      url = fullScreen.toUrl
      gowatchbtn?.visibility = VISIBLE
    }else{
      // INVISIBLE keeps the button's space in the layout; url keeps any earlier value.
      gowatchbtn?.visibility = INVISIBLE
    }

    gowatchbtn?.setOnClickListener {
      // The listener is notified before either branch, even when only the toast is shown.
      listener.clickItemView()
      when {
        isActiveBroadCast -> ExceptionHandle.toast(context.getString(R.string.sl_marry_isbroadcast_super_gift_tips))
        else->{
          SoloLive.instance.dealwithBannerAction(context, url , null)
        }

      }
    }

  }

  fun showContentAni() {

  }
}
