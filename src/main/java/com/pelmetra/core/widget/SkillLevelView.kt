/*
 * Shows a skill cover image next to a row of five level stars, each filled from remote icons. The
 * constructor reads the styleable flags, inflates the layout and gathers the five star views into
 * levelViews in left-to-right order. Each showLevelView overload then walks that list once and
 * picks the lit or unlit icon for each star from the level number. Lit icons whose URL ends in
 * .svga go through SvgaPlaer and all other icons go through GlideUtil. The overloads differ only
 * in which data type they read and how they set the cover and the background.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer

import xuwu.solo.user.User
import xuwu.solo.user.UserChatRoom

class SkillLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both defaults match the defaults used when the attributes are read in init.
     */
    private var isShowSkillIcon = true
    private var isShowBack = true

    /**
     * Holds the five star views in display order; a star's index in this list is the position
     * compared against the level in showLevelView.
     */
    private val levelViews: ArrayList<SVGAImageView?> by lazy {
        ArrayList<SVGAImageView?>()
    }

    private var iconWidth: Int = 0

    private var slRootlayout: LinearLayout? = null
    private var skillCover: ImageView? = null
    private var levelView1: SVGAImageView? = null
    private var levelView2: SVGAImageView? = null
    private var levelView3: SVGAImageView? = null
    private var levelView4: SVGAImageView? = null
    private var levelView5: SVGAImageView? = null

    init {
        // The attributes are read and the TypedArray recycled before inflation, so both flags are
        // set when the background and cover visibility are applied below.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SkillLevelView);
        iconWidth = array.getInt(R.styleable.SkillLevelView_iconWidth, 0)
        isShowSkillIcon = array.getBoolean(R.styleable.SkillLevelView_showSkillIcon, true)
        isShowBack = array.getBoolean(R.styleable.SkillLevelView_showback, true)
        array.recycle()

        // The layout is inflated without a parent and then attached with addView, so its root
        // becomes the only child of this FrameLayout.
        val view =
            LayoutInflater.from(context).inflate(R.layout.sl_widget_skilllevelview, null, false)
        slRootlayout = view.findViewById(R.id.sl_rootlayout)
        skillCover = view.findViewById(R.id.sl_skillcover_sl) //技能覆盖图
        levelView1 = view.findViewById(R.id.sl_level1_sl)
        levelView2 = view.findViewById(R.id.sl_level2_sl)
        levelView3 = view.findViewById(R.id.sl_level3_sl)
        levelView4 = view.findViewById(R.id.sl_level4_sl)
        levelView5 = view.findViewById(R.id.sl_level5_sl)
        // The order of these adds decides which star lights first: levelView1 is index 0.
        levelViews.add(levelView1)
        levelViews.add(levelView2)
        levelViews.add(levelView3)
        levelViews.add(levelView4)
        levelViews.add(levelView5)
        // With showback false, the root gets a transparent color drawable in place of the
        // shape_black5_6 background.
        slRootlayout?.setBackground(
            if (isShowBack) ContextCompat.getDrawable(
                context,
                R.drawable.shape_black5_6
            )
            else ContextCompat.getDrawable(context, R.color.color_transparent)
        )
        skillCover?.visibility = if (isShowSkillIcon) View.VISIBLE else View.GONE
        addView(view)
    }

    /**
     * The number of lit stars is level % 5, except that a nonzero multiple of five lights all
     * five, and level 0 leaves them all unlit. For example, level 7 gives 7 % 5 = 2, so indices 0
     * and 1 take iconOn and indices 2 to 4 take iconOff; level 10 gives remainder 0, so every star
     * is lit. This overload also loads the cover from data.image and keeps the background that
     * init set.
     */
    fun showLevelView(data: User.UserSkillIconList) {
        GlideUtil.loadImageView(context, skillCover, data.image)
        for (index in 0 until levelViews.size) {
            if (data.level == 0) {
                GlideUtil.loadImageView(context, levelViews[index], data.iconOff)
            } else {
                // The remainder check keeps a full multiple of five from dimming every star, since
                // level % 5 - 1 would be -1 there.
                if (index > (data.level % 5 - 1) && (data.level % 5 != 0)) { //超出当前等级的星星显示未点亮
                    GlideUtil.loadImageView(context, levelViews[index], data.iconOff)
                } else {
                    // The player is chosen by URL suffix alone: SVGA files go to the SVGA player
                    // and anything else is loaded by Glide as a plain image.
                    if (data.iconOn.endsWith(".svga")) {
                        SvgaPlaer.getInstance(context).loadSvgaImage(
                            levelViews[index],
                            data.iconOn
                        )
                    } else
                        GlideUtil.loadImageView(context, levelViews[index], data.iconOn)
                }
            }
        }
    }

    /**
     * Uses the same star rule as the other overloads, but always makes the background transparent
     * and hides the cover, whatever the attributes said.
     */
    fun showLevelView(data: User.UpSkillDetailResponseData) {
        slRootlayout?.setBackground(
            ContextCompat.getDrawable(
                context,
                R.color.color_transparent
            )
        )
        skillCover?.visibility = View.GONE
        for (index in 0 until levelViews.size) {
            if (data.level == 0) {
                GlideUtil.loadImageView(context, levelViews[index], data.iconOff)
            } else {
                if (index > (data.level % 5 - 1) && (data.level % 5 != 0)) { //超出当前等级的星星显示未点亮
                    GlideUtil.loadImageView(context, levelViews[index], data.iconOff)
                } else {
                    SLLogger.kklog("showLevelView1:${data.iconOn}")
                    SLLogger.kklog("showLevelView2:${data.iconOn.endsWith(".svga")}")
                    if (data.iconOn.endsWith(".svga")) {
                        SvgaPlaer.getInstance(context).loadSvgaImage(
                            levelViews[index],
                            data.iconOn
                        )
                    } else
                        GlideUtil.loadImageView(context, levelViews[index], data.iconOn)
                }
            }
        }
    }

    /**
     * Uses the same star rule, loads the cover from skillImage and makes the background
     * transparent, but leaves the cover visibility as init set it.
     */
    fun showLevelView(data: UserChatRoom.SkillInfoResponseData) {
        GlideUtil.loadImageView(context, skillCover, data.skillImage)
        slRootlayout?.setBackground(
            ContextCompat.getDrawable(
                context,
                R.color.color_transparent
            )
        )
        for (index in 0 until levelViews.size) {
            if (data.level == 0) {
                GlideUtil.loadImageView(context, levelViews[index], data.iconOff)
            } else {
                if (index > (data.level % 5 - 1) && (data.level % 5 != 0)) { //超出当前等级的星星显示未点亮
                    GlideUtil.loadImageView(context, levelViews[index], data.iconOff)
                } else {
                    SLLogger.kklog("showLevelView1:${data.iconOn}")
                    SLLogger.kklog("showLevelView2:${data.iconOn.endsWith(".svga")}")
                    if (data.iconOn.endsWith(".svga")) {
                        SvgaPlaer.getInstance(context).loadSvgaImage(
                            levelViews[index],
                            data.iconOn
                        )
                    } else
                        GlideUtil.loadImageView(context, levelViews[index], data.iconOn)
                }
            }
        }
    }

}
