/*
 * Full-width, centered loading indicator with no dim and a transparent background. When its view
 * is bound it starts a rotation animator on the sl_loading image, and dismiss cancels that
 * animator.
 */
package com.pelmetra.core.widget.dialog

import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder

class LoadingDialog : BaseLDialog<LoadingDialog>() {

    private var loadingAni: ObjectAnimator? = null

    override fun layoutRes(): Int = R.layout.sl_dialog_loading

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // A detached fragment gets no animator, so nothing is left running for a view that
                // is not on screen.
                if (isDetached) return
                val loading = holder.getView<ImageView>(R.id.sl_loading)
                loadingAni = AnimationHelper.generateRotationAin(loading)
                loadingAni?.start()
            }
        }
    }

    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.CENTER)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutView(): View? = null

    companion object {
        /**
         * Only creates the dialog and stores the FragmentManager; showing it is left to the
         * caller.
         */
        fun init(fragmentManager: FragmentManager): LoadingDialog = LoadingDialog().apply {
            setFragmentManager(fragmentManager)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cancels and clears the animator so it does not keep rotating after the dialog closes;
        // the next bind creates a new one.
        if (null != loadingAni) loadingAni?.cancel()
        loadingAni = null
    }

}
