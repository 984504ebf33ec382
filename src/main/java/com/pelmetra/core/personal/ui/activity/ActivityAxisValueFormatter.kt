/*
 * Turns a chart axis value into one of five fixed labels by truncating it to an int and taking it
 * modulo five; for example, 7.0 gives 7 % 5 = 2, the third label.
 */
package com.pelmetra.core.personal.ui.activity

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class ActivityAxisValueFormatter : IAxisValueFormatter {
    private val mActivities = arrayOf("攻击", "防御", "敏捷", "生命力", "魔法")
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        return mActivities[value.toInt() % mActivities.size]
    }
}
