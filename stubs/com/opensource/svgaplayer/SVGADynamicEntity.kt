// Stand-in for the SVGA player's dynamic layer content (com.opensource.svgaplayer): keeps the texts set per layer.
package com.opensource.svgaplayer

import android.text.TextPaint

class SVGADynamicEntity {
    internal val dynamicText = HashMap<String, String>()
    internal val dynamicTextPaint = HashMap<String, TextPaint>()

    fun setDynamicText(text: String, textPaint: TextPaint, forKey: String) {
        dynamicText[forKey] = text
        dynamicTextPaint[forKey] = textPaint
    }
}
