package com.pelmetra.core.widget.itemoptions

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** Builds the row of options shown over a chat message, one text button per entry of [items]. */
class ChatPromptViewManager(private val activity: Activity, private val items: Array<String>, val location: Location) {

    /** The option row; [onClick] gets the index of the tapped option. */
    fun createView(onClick: (Int) -> Unit): View {
        val density = activity.resources.displayMetrics.density
        return LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 6 * density
            }
            items.forEachIndexed { index, item ->
                addView(TextView(activity).apply {
                    text = item
                    setTextColor(Color.WHITE)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    gravity = Gravity.CENTER
                    val h = (12 * density).toInt()
                    val v = (6 * density).toInt()
                    setPadding(h, v, h, v)
                    setOnClickListener { onClick(index) }
                })
            }
        }
    }
}
