/*
 * Shows a fan group nameplate: a level image beside a name, inflated once and added as this
 * frame's only child.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil

class FangroupNameplate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var fangroupLevelImg: ImageView? = null
    private var fangroupName: TextView? = null
    init {
        // With no parent passed, the inflated root's own layout attributes are dropped.
        val view=LayoutInflater.from(context).inflate(R.layout.sl_widget_fangroupnameplate,null, false)
        fangroupLevelImg = view.findViewById(R.id.sl_fanlevel_fgnp)
        fangroupName=view.findViewById(R.id.sl_fangroupname_fgnp)
        addView(view)
    }

    /**
     * Loads the level image through GlideUtil from the given string, then sets the name text.
     */
    fun updateUI(fangroupLevel: String, fansName: String) {
        GlideUtil.loadImageView(context, fangroupLevelImg, fangroupLevel)
        fansName?.let { fangroupName?.text = fansName }
    }

    /**
     * Sets only the name, leaving any level image already loaded.
     */
    fun updateUI(fansName: String){
        fansName?.let { fangroupName?.text = fansName }
    }
}
