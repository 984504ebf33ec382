/*
 * Renders a skill's level as five icons, each drawn from an "on" or "off" image URL, with an
 * optional cover image beside them. The constructor reads XML attributes once to choose the
 * container background and the cover visibility, inflates the layout and collects the five icon
 * views in display order. Each showLevelView overload then walks that list and picks, per icon,
 * the off image, an SVGA animation or a Glide-loaded on image. Two of the overloads also replace
 * the background with the transparent colour resource, and no method puts the attribute-driven
 * background back afterwards.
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

/**
 * Shows an optional skill cover and five level icons in a row. Which icons light up is decided by
 * the showLevelView overloads.
 */
class SkillLevelBigView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr) {


    /**
     * Holds the five icon views in the order levelView1 to levelView5; the list index is the
     * position the lighting rule tests, so the lit icons are always the leading ones.
     */
    private val levelViews: ArrayList<SVGAImageView> by lazy {
        ArrayList()
    }

    private var isShowSkillIcon = true
    private var isShowBack = true
    private var iconWidth = 0

    private var slRootlayout: LinearLayout? = null
    private var skillCover: ImageView? = null
    private lateinit var levelView1: SVGAImageView
    private lateinit var levelView2: SVGAImageView
    private lateinit var levelView3: SVGAImageView
    private lateinit var levelView4: SVGAImageView
    private lateinit var levelView5: SVGAImageView

    init {

        // Attributes come from the SkillLevelView styleable; when the XML sets nothing, the
        // defaults keep both the cover and the shaped background shown.
        val typedArray =
            mContext.obtainStyledAttributes(attrs, R.styleable.SkillLevelView)
        iconWidth = typedArray.getInt(R.styleable.SkillLevelView_iconWidth, 0)
        isShowSkillIcon = typedArray.getBoolean(R.styleable.SkillLevelView_showSkillIcon, true)
        isShowBack = typedArray.getBoolean(R.styleable.SkillLevelView_showback, true)

        // The TypedArray must be recycled once read, and it is not used after this point.
        typedArray.recycle()

        val contentLayout: View =
            LayoutInflater.from(mContext).inflate(R.layout.sl_widget_skilllevelbigview, null, false)
        slRootlayout = contentLayout.findViewById(R.id.sl_rootlayout)
        skillCover = contentLayout.findViewById(R.id.sl_skillcover_sl)
        levelView1 = contentLayout.findViewById(R.id.sl_level1_sl)
        levelView2 = contentLayout.findViewById(R.id.sl_level2_sl)
        levelView3 = contentLayout.findViewById(R.id.sl_level3_sl)
        levelView4 = contentLayout.findViewById(R.id.sl_level4_sl)
        levelView5 = contentLayout.findViewById(R.id.sl_level5_sl)
        levelViews.add(levelView1)
        levelViews.add(levelView2)
        levelViews.add(levelView3)
        levelViews.add(levelView4)
        levelViews.add(levelView5)


        // When showback is false, the background comes from the color_transparent colour resource
        // instead of the shape drawable.
        slRootlayout?.background =
            if (isShowBack) ContextCompat.getDrawable(mContext, R.drawable.shape_black5_6) else ContextCompat.getDrawable(
                mContext, R.color.color_transparent
            )

        // GONE rather than INVISIBLE, so a hidden cover takes no space in the layout.
        skillCover?.visibility = if (isShowSkillIcon) View.VISIBLE else View.GONE


        addView(contentLayout)
    }


    // Icons light up in groups of five; a non-zero multiple of five lights all of them.
    fun showLevelView(data: User.UserSkillIconList) {
        // The cover image is loaded here, but its visibility still follows the showSkillIcon
        // attribute, so a cover hidden from XML stays hidden.
        GlideUtil.loadImageView(context, skillCover, data.image)
        for (i in 0 until levelViews.size) {
            if (data?.level == 0) {
                GlideUtil.loadImageView(context, levelViews[i], data.iconOff)
            } else {
                // Example: level 7 gives 7 % 5 = 2, so icons 0 and 1 take iconOn and icons 2 to 4
                // take iconOff. Level 10 gives remainder 0, which makes the condition false for
                // every i, so all five are on. Kotlin's % keeps the sign, so a level of -3 gives
                // remainder -3 and every icon takes iconOff.
                if (i > ((data?.level ?: 0) % 5 - 1) && (data?.level ?: 0) % 5 != 0) {
                    GlideUtil.loadImageView(context, levelViews[i], data.iconOff)
                } else {
                    // Only the on image can be an animation: a URL ending in ".svga" goes to the
                    // SVGA player, and anything else, including every off image, goes through
                    // Glide. The suffix check is case-sensitive.
                    if (data.iconOn.endsWith(".svga")) {
                        SvgaPlaer.getInstance(context)
                            .loadSvgaImage(levelViews[i], data.iconOn)
                    } else {
                        GlideUtil.loadImageView(context, levelViews[i], data.iconOn)
                    }

                }
            }
        }
    }


    /**
     * For this data the widget always drops the container background and hides the cover, whatever
     * the XML attributes requested.
     */
    fun showLevelView(data: User.UpSkillDetailResponseData) {
        slRootlayout?.background =
            ContextCompat.getDrawable(
                context, R.color.color_transparent
            )

        skillCover?.visibility = View.GONE

        for (i in 0 until levelViews.size) {
            if (data?.level == 0) {
                GlideUtil.loadImageView(context, levelViews[i], data.iconOff)
            } else {
                if (i > ((data?.level ?: 0) % 5 - 1) && (data?.level ?: 0) % 5 != 0) {
                    GlideUtil.loadImageView(context, levelViews[i], data.iconOff)
                } else {
                    // Logs the on URL and whether it was routed to the SVGA player, once for each
                    // lit icon.
                    SLLogger.kklog("showLevelView1:${data.iconOn}")
                    SLLogger.kklog("showLevelView2:${data.iconOn.endsWith(".svga")}")
                    if (data.iconOn.endsWith(".svga")) {
                        SvgaPlaer.getInstance(context)
                            .loadSvgaImage(levelViews[i], data.iconOn)
                    } else {
                        GlideUtil.loadImageView(context, levelViews[i], data.iconOn)
                    }

                }
            }
        }
    }


    /**
     * Loads skillImage into the cover and clears the background, but leaves the cover's visibility
     * as the showSkillIcon attribute set it.
     */
    fun showLevelView(data: UserChatRoom.SkillInfoResponseData) {
        GlideUtil.loadImageView(context, skillCover, data.skillImage)
        slRootlayout?.background =
            ContextCompat.getDrawable(
                context, R.color.color_transparent
            )
        for (i in 0 until levelViews.size) {
            if (data?.level == 0) {
                GlideUtil.loadImageView(context, levelViews[i], data.iconOff)
            } else {
                if (i > ((data?.level ?: 0) % 5 - 1) && (data?.level ?: 0) % 5 != 0) {
                    GlideUtil.loadImageView(context, levelViews[i], data.iconOff)
                } else {
                    SLLogger.kklog("showLevelView1:${data.iconOn}")
                    SLLogger.kklog("showLevelView2:${data.iconOn.endsWith(".svga")}")
                    if (data.iconOn.endsWith(".svga")) {
                        SvgaPlaer.getInstance(context)
                            .loadSvgaImage(levelViews[i], data.iconOn)
                    } else {
                        GlideUtil.loadImageView(context, levelViews[i], data.iconOn)
                    }

                }
            }
        }
    }


}
