/*
 * Makes a RecyclerView fade its top and bottom content over a 30 dp band and stops the overscroll
 * glow from drawing at its ends. All setup runs once in init, so no further calls are needed.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.util.dp2px

class FadingEdgeRecyclerView(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    init {
        //边缘渐变
        isVerticalFadingEdgeEnabled = true
        //渐变长度
        setFadingEdgeLength(dp2px(context, 30f))
        //取消边缘到底的阴影效果
        edgeEffectFactory = object : EdgeEffectFactory() {
            override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {

                // Each edge gets an EdgeEffect whose draw paints nothing and returns false, which
                // tells RecyclerView that no further frame is needed, so the glow never appears.
                return object : EdgeEffect(context) {
                    override fun draw(canvas: Canvas): Boolean {
                        return false // 禁用触底阴影
                    }
                }
            }
        }
    }

    override fun getTopFadingEdgeStrength(): Float {
        return super.getTopFadingEdgeStrength()
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return super.getBottomFadingEdgeStrength()
    }
}
