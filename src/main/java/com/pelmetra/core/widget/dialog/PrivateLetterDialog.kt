/*
 * Bottom sheet that embeds the instant-messaging library's ConversationListFragment. When its view
 * is bound it keeps a reference to the sl_container_pl frame and then places a new conversation
 * list into it through the dialog's childFragmentManager. The sheet has no dim, is full width, and
 * slides in from the bottom.
 */
package com.pelmetra.core.widget.dialog

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import io.rong.imkit.conversationlist.ConversationListFragment

class PrivateLetterDialog : BaseLDialog<PrivateLetterDialog>() {

    override fun layoutRes(): Int = R.layout.sl_dialog_privateletter

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // The container is looked up before the fragment is added, because the add
                // transaction targets this same view id.
                containerLayout = holder.getView(R.id.sl_container_pl)
                if (childFragmentManager == null) return
                initConversationFragment(childFragmentManager)
            }
        }
    }

    private var containerLayout: FrameLayout? = null

    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutView(): View? = null

    companion object {
        /**
         * Only creates the dialog and stores the FragmentManager; showing it is left to the
         * caller.
         */
        fun init(fragmentManager: FragmentManager): PrivateLetterDialog = PrivateLetterDialog().apply {
            setFragmentManager(fragmentManager)
        }
    }

    /**
     * 加载会话列表的Fragment
     */
    private fun initConversationFragment(fragmentManager: FragmentManager) {
        try {
            // A new ConversationListFragment is created on every call rather than reusing an
            // earlier one.
            val fragment = ConversationListFragment()
            if (fragment.isAdded) {
                fragmentManager.beginTransaction().show(fragment).commit()
            } else {
                fragmentManager.beginTransaction().remove(fragment).commit()
                // commitAllowingStateLoss lets this add go through even after the host's state has
                // been saved, where a plain commit would throw.
                fragmentManager.beginTransaction().add(R.id.sl_container_pl, fragment).show(fragment).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            // Any failure in the transactions is printed and swallowed, so the dialog stays open
            // without the list instead of crashing.
            e.printStackTrace()
        }
    }

}
