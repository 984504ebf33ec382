/*
 * Declares a dialog that inflates the date picker layout through the base dialog. Its view handler
 * is empty, so no view in that layout is bound or given a listener here.
 */
package com.pelmetra.core.personal.ui.dialog

import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder

class DatePickerDialog: BaseLDialog<DatePickerDialog>() {

    override fun layoutRes(): Int = R.layout.sl_dialog_datepicker

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            }

        }
    }

}
