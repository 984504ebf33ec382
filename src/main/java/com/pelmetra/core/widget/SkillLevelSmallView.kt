/*
 * Shows a skill's level as a row of five icons, with no cover or background handling. The
 * constructor inflates the layout and gathers the five icon views in order. showLevelView then
 * lights the leading icons by the level-modulo-five rule. An on image whose URL ends in ".svga"
 * plays through the SVGA player, and every other image, on or off, is loaded with Glide.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer

import xuwu.solo.gift.Counter

class SkillLevelSmallView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr) {


    private val levelViews: ArrayList<SVGAImageView> by lazy {
        ArrayList()
    }


    private lateinit var levelView1: SVGAImageView
    private lateinit var levelView2: SVGAImageView
    private lateinit var levelView3: SVGAImageView
    private lateinit var levelView4: SVGAImageView
    private lateinit var levelView5: SVGAImageView


    init {

        val contentLayout: View =
            LayoutInflater.from(mContext).inflate(R.layout.sl_widget_skilllevelsmallview, null, false)
        levelView1 = contentLayout.findViewById(R.id.sl_level1_sl)
        levelView2 = contentLayout.findViewById(R.id.sl_level2_sl)
        levelView3 = contentLayout.findViewById(R.id.sl_level3_sl)
        levelView4 = contentLayout.findViewById(R.id.sl_level4_sl)
        levelView5 = contentLayout.findViewById(R.id.sl_level5_sl)
        // The add order fixes which view is index 0 to 4, and therefore which icons light first.
        levelViews.add(levelView1)
        levelViews.add(levelView2)
        levelViews.add(levelView3)
        levelViews.add(levelView4)
        levelViews.add(levelView5)


        addView(contentLayout)
    }

    // Icons light up in groups of five; a non-zero multiple of five lights all of them.
    fun showLevelView(data: Counter.SkillInfo?) {
        // A null skill returns without touching the views, so the icons keep whatever they last
        // displayed.
        if (data == null) return
        for (i in 0 until levelViews.size) {
            if (data?.level == 0) {
                GlideUtil.loadImageView(context, levelViews[i], data.iconOff)
            } else {
                // Example: level 3 gives remainder 3, so icons 0 to 2 take iconOn and icons 3 and
                // 4 take iconOff. Level 5 or 15 gives remainder 0, which makes this condition
                // false for every index, so all five take iconOn.
                if (i > ((data?.level ?: 0) % 5 - 1) && (data?.level ?: 0) % 5 != 0) {
                    GlideUtil.loadImageView(context, levelViews[i], data.iconOff)
                } else {

                    // The suffix check is case-sensitive, so only URLs ending in lower-case
                    // ".svga" are treated as animations.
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
