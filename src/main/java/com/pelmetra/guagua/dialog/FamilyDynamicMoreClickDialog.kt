/*
 * A bottom-anchored action menu with follow, report, delete and cancel entries. Callers build it
 * with init and chained setters for follow status, ownership, follow visibility and the listener.
 * convertView reads those flags once when binding, so they must be set before the views are bound.
 * One shared onClick handles every entry; each one except cancel passes a
 * FamilyDynamicMoreClickType name to onConfirm and then dismisses.
 */
package com.pelmetra.guagua.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.common.FamilyDynamicMoreClickType
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R

class FamilyDynamicMoreClickDialog : BaseLDialog<FamilyDynamicMoreClickDialog>() {

    /**
     *  eventListener
     **/
    private var listener: DialogManager.OnDialogListener? = null

    /**
     *  关注状态
     **/
    private var followStatus: Boolean = true

    /**
     *  是否显示关注按钮
     **/
    private var isShowFollow: Boolean = true

    /**
     *  是否是 userSelf
     **/
    private var isUserSelf: Boolean = false

    init {
        this.setDimAmount(0.4f)
        this.setWidthScale(1.0f)
        this.setKeepWidthScale(true)
        this.setGravity(Gravity.BOTTOM)
        this.setAnimStyle(R.style.LDialogBottomAnimation)
        this.setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutView(): View? = null

    override fun layoutRes(): Int = R.layout.sl_dialog_family_dynimic_click

    override fun viewHandler(): ViewHandlerListener = object : ViewHandlerListener(), View.OnClickListener {

        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            // All four ids go to the single onClick below, which tells them apart by view id.
            holder.setOnClickListener(
                this,
                R.id.sl_cancelbtn_ps,
                R.id.sl_follow_tv,
                R.id.sl_report_tv,
                R.id.sl_delete_tv
            )
            holder.getView<TextView>(R.id.sl_follow_tv).run {
                // followStatus defaults to true, so the label reads 已关注 unless
                // setFollowStatus(false) was called.
                text = if (followStatus) "已关注" else "关注"
                // The follow entry and its divider appear only for someone else's item with
                // isShowFollow true. For example, isUserSelf=false with isShowFollow=false hides
                // both.
                visibility = if (!isUserSelf && isShowFollow) View.VISIBLE else View.GONE
            }
            holder.getView<View>(R.id.sl_follow_v).run {
                visibility = if (!isUserSelf && isShowFollow) View.VISIBLE else View.GONE
            }
            // Report and delete exclude each other: the user's own item shows delete, and anyone
            // else's shows report with its divider.
            holder.getView<TextView>(R.id.sl_report_tv).apply {
                visibility = if (isUserSelf) View.GONE else View.VISIBLE
            }
            holder.getView<View>(R.id.sl_report_v).apply {
                visibility = if (isUserSelf) View.GONE else View.VISIBLE
            }
            holder.getView<TextView>(R.id.sl_delete_tv).apply {
                visibility = if (isUserSelf) View.VISIBLE else View.GONE
            }
        }

        override fun onClick(v: View?) {
            // v may be null; a null or unmatched id falls through and nothing happens.
            when (v?.id) {
                R.id.sl_cancelbtn_ps -> this@FamilyDynamicMoreClickDialog.dismiss()
                // also is not behind the safe call, so dismiss runs even when listener is null and
                // the call yields null.
                R.id.sl_follow_tv -> listener?.onConfirm(FamilyDynamicMoreClickType.FOLLOW.name).also {
                    this@FamilyDynamicMoreClickDialog.dismiss()
                }
                R.id.sl_report_tv -> listener?.onConfirm(FamilyDynamicMoreClickType.REPORT.name).also {
                    this@FamilyDynamicMoreClickDialog.dismiss()
                }
                R.id.sl_delete_tv -> listener?.onConfirm(FamilyDynamicMoreClickType.DELETE.name).also {
                    this@FamilyDynamicMoreClickDialog.dismiss()
                }
            }
        }

    }

    fun setFollowStatus(followStatus: Boolean) = apply {
        this.followStatus = followStatus
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener) = apply {
        this.listener = listener
    }

    /**
     * Defaults to false, so without this call the viewer is treated as not the owner, and report
     * shows instead of delete.
     */
    fun isUserSelf(isUserSelf: Boolean) = apply {
        this.isUserSelf = isUserSelf
    }

    fun isShowFollow(isShowFollow: Boolean) = apply {
        this.isShowFollow = isShowFollow
    }

    companion object {

        fun init(fragmentManager: FragmentManager): FamilyDynamicMoreClickDialog = FamilyDynamicMoreClickDialog().apply {
            setFragmentManager(fragmentManager)
        }

    }

}
