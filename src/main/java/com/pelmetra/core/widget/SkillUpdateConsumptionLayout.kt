/*
 * Shows one upgrade cost option: a currency icon, an amount written as xN and an optional success
 * rate, all inside a CheckedLayout that holds the selected state. The icon is fixed at
 * construction from the currencycover attribute. initInfo fills in the texts afterwards, and
 * setChecked and isChecked pass straight through to the CheckedLayout.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.pelmetra.core.R

class SkillUpdateConsumptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var checkedLayout: CheckedLayout? = null
    private var currencyCover: ImageView? = null
    private var consumptionNum: TextView? = null
    private var successrate: TextView? = null //成功率

    private var consumptionType: Int = 0
    private var currencyResId: Int = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SkillConsumptionLayout);
        consumptionType =
            array.getInt(R.styleable.SkillConsumptionLayout_consumptionStyle, 0)
        // Falls back to the crystal currency mipmap when no currencycover attribute is given.
        currencyResId = array.getResourceId(
            R.styleable.SkillConsumptionLayout_currencycover,
            R.mipmap.sl_currency_crystalicon
        )
        array.recycle()

        val view =
            LayoutInflater.from(context).inflate(R.layout.sl_widget_skillupdateconsumption, null, false)
        checkedLayout = view.findViewById(R.id.sl_checkedlayout_suc)
        currencyCover = view.findViewById(R.id.sl_consumptionicon_suc)
        consumptionNum = view.findViewById(R.id.sl_consumptionnum_suc)
        successrate = view.findViewById(R.id.sl_successrate_suc) //成功率
        currencyCover?.setImageResource(currencyResId)
        addView(view)
    }

    /**
     * Sets the amount and rate texts; call it after construction whenever the cost changes.
     */
    fun initInfo(num: Int, rate: Int?) {
        // The amount gets an x prefix, so num 3 shows as x3.
        consumptionNum?.text = "x${num}"
        successrate?.let {
            // A null rate hides the text with INVISIBLE instead of GONE, so the view keeps its
            // space and the row does not shift.
            it.visibility = if (rate == null) View.INVISIBLE else View.VISIBLE
            val sucrate = it.context.getString(R.string.sl_successrate)
            val format = String.format(sucrate, rate)
            it.text = format
        }
    }

    fun setChecked(check:Boolean){
        checkedLayout?.setChecked(check)
    }

    fun isChecked():Boolean{
        // Returns false when no checked layout was found in the inflated view.
        return checkedLayout?.isChecked() ?: false
    }

}
