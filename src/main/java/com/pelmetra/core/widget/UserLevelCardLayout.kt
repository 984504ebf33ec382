/*
 * Renders a level card in one of three styles chosen by the cardStyle XML attribute, switching
 * between a level side and an upgrade-experience side. init reads the style, inflates the layout
 * and calls initUI, which sets the background, the default title for the style and which group is
 * visible. The update methods fill the value, name, icon and experience text. flipCard plays a
 * flip animation that toggles isShowLevel and reapplies initUI.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.pelmetra.core.R
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.getFormatNumByWan
import com.pelmetra.core.util.imageutil.GlideUtil

class UserLevelCardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
  //**********************************************相关参数 ***************************************************************
  private var cardStyle = 0
  private var cardLayoutBg: ConstraintLayout? = null
  private var levelicon: ImageView? = null
  private var levelname: TextView? = null
  private var levelvalue: TextView? = null
  private var leavegroup: Group? = null
  private var upexpgroup: Group? = null
  private var upexpvalue: TextView? = null
  /**
   * True shows leavegroup and hides upexpgroup; false does the reverse, and flipCard toggles it.
   */
  private var isShowLevel = true

//**********************************************生命周期方法 **********************************************************

  init {
    context.obtainStyledAttributes(attrs, R.styleable.UserLevelCardLayout).apply {
      // A missing attribute gives 0, the user-level style.
      cardStyle = getInt(R.styleable.UserLevelCardLayout_cardStyle, 0)
      // The style value is already copied into cardStyle, so the TypedArray can be returned here.
      recycle()
    }
    val view = LayoutInflater.from(context).inflate(
        R.layout.sl_widget_userlevelcard, null)
    cardLayoutBg = view.findViewById(R.id.sl_levellayout)
    levelicon = view.findViewById(R.id.sl_levelicon)
    levelname = view.findViewById(R.id.sl_levelname)
    levelvalue = view.findViewById(R.id.sl_levelvalue)
    leavegroup = view.findViewById(R.id.sl_leavegroup)
    upexpgroup = view.findViewById(R.id.sl_upexpgroup)
    upexpvalue = view.findViewById(R.id.sl_upexpvalue)
    addView(view)
    // Runs after the views are looked up and added; with isShowLevel true the card starts on the
    // level side.
    initUI(cardStyle, isShowLevel)
  }

//**********************************************私有方法 **************************************************************

  /**
   * 初始化UI
   * * cardStyle
   * 用户等级卡：0
   * 财富等级卡：1
   * 主播等级卡：2
   * @param cardStyle Int
   */
  private fun initUI(cardStyle: Int, isShowLevel: Boolean) {
    if (isShowLevel) {
      leavegroup?.visibility = View.VISIBLE
      upexpgroup?.visibility = View.GONE
    } else {
      leavegroup?.visibility = View.GONE
      upexpgroup?.visibility = View.VISIBLE
    }

    when (cardStyle) {
      0 -> {
        cardLayoutBg?.background = ContextCompat.getDrawable(context,
            R.drawable.shape_9d73f3_f27cd2_6)
        // initUI runs again on every flip, and flipCard keeps any name set by updateLevelInfo
        // across it.
        levelname?.text = context.getString(R.string.sl_hoslevel)
      }
      1 -> {
        cardLayoutBg?.background = ContextCompat.getDrawable(context,
            R.drawable.shape_fcb695_e75355_6)
        levelname?.text = context.getString(R.string.sl_wealthlevel)
      }
      // Style 2 sets only the background and keeps whatever name text the layout or an update
      // method gave.
      2 -> {
        cardLayoutBg?.background = ContextCompat.getDrawable(context,
            R.drawable.shape_ff68ae_ffa6d0_6)
      }
    }
  }

//**********************************************公有方法 **************************************************************

  /**
   * 用户／财富 等级卡更新等级信息
   * @param levelValue Int
   */
  fun updateLevelInfo(levelIcon: String, levelValue: Int) {
    // 等级
    levelvalue?.text = String.format(
        resources.getString(R.string.sl_ranklevel),
        levelValue)
    // 图标
    GlideUtil.loadImageView(context, levelicon, levelIcon)
  }

  /**
   * 用户／财富 等级卡更新等级信息
   * @param levelValue Int
   */
  fun updateLevelInfo(levelIcon: String, levelValue: Int,
                      nameStr: String, upEXP: Int) {
    // 等级
    levelvalue?.text = String.format(
        resources.getString(R.string.sl_ranklevel),
        levelValue)
    // 等级名称
    levelname?.text = nameStr
    // 图标
    GlideUtil.loadImageView(context, levelicon, levelIcon)
    // Experience is turned into a string before getFormatNumByWan; unlike the two-argument
    // overload, this one also sets the name and the experience text.
    upexpvalue?.text = upEXP.toString().getFormatNumByWan()
  }

  /**
   * Anchor variant: the value slot shows the fan count through sl_peoplenum, passed as a string,
   * in place of a level number.
   */
  fun updateAnchorInfo(levelIcon: String, fansNum: Int, nameStr: String,
                       upEXP: Int) {
    // 粉丝数量
    levelvalue?.text = String.format(
        resources.getString(R.string.sl_peoplenum),
        fansNum.toString())
    // 粉丝等级名称
    levelname?.text = nameStr
    // 图标
    GlideUtil.loadImageView(context, levelicon, levelIcon)
    // Same experience formatting as updateLevelInfo, so both sides of an anchor card can be filled
    // before any flip.
    upexpvalue?.text = upEXP.toString().getFormatNumByWan()
  }

  /**
   * 牌子卡片翻转
   */
  fun flipCard() {
    // The 600 ms animation gets this view as both targets; the lambda holds the state change, and
    // AnimationHelper decides when it runs.
    AnimationHelper.flipAnimatorYViewShow(this, this, 600L) {
      // Toggled before initUI so that call applies the new side's group visibility.
      isShowLevel = !isShowLevel
      val currentName = levelname?.text
      initUI(cardStyle, isShowLevel)
      levelname?.text = currentName
    }
  }

}
