/*
 * Shows one marquee line announcing a gift event from a SuperGiftBean and lets the user jump to
 * the room where it happened. setConten stores the bean's broadcast flag and room id, then picks
 * the text by message type. onClick later reads those two stored fields, so a tap before any
 * setConten call only runs the null room check.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.pelmetra.core.R
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.entity.SuperGiftBean
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.util.subString

class SuperGiftFloatBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
  /**
   * Set by setConten; when true, a go-watch tap only shows a toast and never switches rooms.
   */
  private var isBroadCast = false
  /**
   * Stays null until setConten runs with a giftBean; onClick treats null like 0 and skips the room
   * change.
   */
  private var roomID: Int? = null
  private var contetn: MarqueeTextView? = null
  private var gowatchbtn: TextView? = null

  init {
    // Inflated without a parent, then added as the only child, so the layout's root becomes a
    // child of this FrameLayout.
    val view = LayoutInflater.from(context).inflate(
        R.layout.sl_widget_supergiftfloatbar, null)
    contetn = view.findViewById<MarqueeTextView>(R.id.sl_content)
    gowatchbtn = view.findViewById(R.id.sl_gowatchbtn)
    gowatchbtn?.setOnClickListener(this@SuperGiftFloatBar)
    addView(view)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.sl_gowatchbtn -> {
        if (isBroadCast) {
          ExceptionHandle.toast(context.getString(R.string.sl_marry_isbroadcast_super_gift_tips))
        } else {
          // Parsed as (roomID ?: 0) > 0, so a null, zero or negative id does nothing.
          if (roomID ?: 0 > 0) {
            SoloLive.getInstance().changeRoomByID(context, roomID ?: 0, false)
          }
        }
      }
    }
  }

  fun setConten(superGiftBean: SuperGiftBean) {
    // Logging uses the same null check as the update below; a bean with no giftBean only changes
    // isBroadCast and leaves the old text and room id.
    superGiftBean.giftBean?.let { SLLogger.kklog("message:setConten" + NetWorkManager.getInstance().jsonFormat(it.build())) }
    isBroadCast = superGiftBean.isBroadCast
    superGiftBean.giftBean?.let { it ->
      roomID = it.roomId
      // Reward messages show the bean's name text directly, with no HTML formatting.
      if (it.type == xuwu.solo.enums.Enum.GiftEnum.AllMsgType.REWARD_MSG) {
        contetn?.apply {
          text = it.name
          setMarqueeEnable(true, 1)
        }
      } else {
        contetn?.apply {
          text = when (it.type) {
            // Box and egg openings build colored HTML with user and room names passed through
            // subString with 4, prefixed by twelve &nbsp entities.
            xuwu.solo.enums.Enum.GiftEnum.AllMsgType.OPEN_BOX, xuwu.solo.enums.Enum.GiftEnum.AllMsgType.OPEN_EGG -> {
              getFromHtml(
                  "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp" +
                      "<font color=#98F8FF>${subString(it.userName, 4)}</font>人品爆发，" +
                      "在<font color=#98F8FF>${subString(it.roomName, 4)}</font>直播间" +
                      "打开了<font color=#98F8FF>${it.eggName}</font>" +
                      "，获得了<font color=#98F8FF>${it.name}</font>")
            }
            xuwu.solo.enums.Enum.GiftEnum.AllMsgType.SEND_GIFT -> {
              getFromHtml(
                  "<font color=#98F8FF>${subString(it.userName, 4)}" +
                      "</font>给" +
                      "<font color=#98F8FF>${subString(it.toUserName, 4)}</font>" +
                      "送" +
                      "出了<font color=#98F8FF>${it.name}x${it.giftNum}</font>"
              )
            }
            else -> ""
          }
          setMarqueeEnable(true, 1)
        }
      }
    }
  }

  fun showContentAni() {
  }
}
