/*
 * Shows a full-width bottom sheet whose ViewPager pages between a thank-message fragment and a
 * custom-message fragment, with a TabLayout naming the two pages and a close button that dismisses
 * the sheet. The companion init attaches the fragment manager. When the base dialog calls
 * convertView on the handler from viewHandler, it looks up the views, fills the title and fragment
 * lists, hands them to the pager adapter and wires the close button.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelmetra.core.R
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.room.ui.fragment.CustomMessageFragment
import com.pelmetra.core.room.ui.fragment.ThankMessageFragment
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class AutomaticMessageDialog : BaseLDialog<AutomaticMessageDialog>() {

    private var tabLayoutAm: TabLayout? = null
    private var messageVP: ViewPager? = null
    /**
     * Paired by index with fragments: titles[0] labels the thank-message page and titles[1] labels
     * the custom-message page.
     */
    private val titles: ArrayList<String> by lazy { ArrayList<String>() }
    private val fragments: ArrayList<Fragment> by lazy { ArrayList<Fragment>() }

    init {
        setDimAmount(0.4f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_automaticmessage

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                tabLayoutAm = holder.getView(R.id.sl_tablayout_am)
                messageVP = holder.getView(R.id.sl_messagevp_am)
                titles.add(getString(R.string.sl_thank_message))
                titles.add(getString(R.string.sl_custom_message))
                fragments.add(ThankMessageFragment())
                fragments.add(CustomMessageFragment())
                // The child fragment manager nests the page fragments inside this dialog fragment,
                // so they are torn down along with it.
                val adapter = BaseFragmentPagerAdapter(childFragmentManager)
                messageVP?.adapter = adapter
                // setupWithViewPager builds the tabs from the adapter's page titles, so the tab
                // labels follow the titles list passed to upFragments.
                tabLayoutAm?.setupWithViewPager(messageVP)
                adapter.upFragments(fragments, titles)
                holder.setOnClickListener(R.id.sl_closebtn_am, View.OnClickListener {
                    dismiss()
                })
            }
        }
    }

    companion object {
        fun init(fragmentManager: FragmentManager): AutomaticMessageDialog {
            val dialog = AutomaticMessageDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
