/*
 * Popup that shows a skill image from the system config and offers two actions for the user set
 * with setUserId. "Fight first" opens the family skill shelves dialog for that user and is hidden
 * when that user is the signed-in one. "Practice first" launches the caller's own skill screen.
 * Both actions dismiss the popup. Create it via init and chain setUserId, because convertView
 * reads userID while binding the views.
 */
package com.pelmetra.core.common.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType

class SkillDescDialog : BaseLDialog<SkillDescDialog>() {

    /**
     * Defaults to 0, so the views still bind without setUserId. A null, possible only by assigning
     * the property directly, leaves the layout unbound.
     */
    var userID: Int? = 0

    init {
        this.setDimAmount(0.5f)
        this.setWidthScale(1f)
        this.setKeepWidthScale(true)
        this.setKeepHeightScale(true)
        this.setGravity(Gravity.CENTER)
        this.setAnimStyle(R.style.LDialogScaleAnimation)
        this.setBackgroundDrawableRes(R.color.color_transparent)
    }

    private var listener: DialogManager.OnDialogListener? = null

    fun setOnDialogListener(listener: DialogManager.OnDialogListener): SkillDescDialog {
        this.listener = listener
        return this
    }

    fun setUserId(userID: Int): SkillDescDialog {
        this.userID = userID
        return this
    }

    companion object {
        fun init(fragmentManager: FragmentManager): SkillDescDialog = SkillDescDialog().apply {
            this.setFragmentManager(fragmentManager)
        }
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_skill_desc
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // With a null context nothing is bound and the dialog is not dismissed. Only a
                // detached dialog is dismissed here.
                if (this@SkillDescDialog.userID != null) {
                    if (this@SkillDescDialog.context != null) {
                        if (!this@SkillDescDialog.isDetached) {
                            val dialogInfo = SLConstant.sysConfigData
                            val skillDecImg = holder.getView<ImageView>(R.id.sl_skilldesc_img)
                            skillDecImg?.let {
                                // A missing system config passes a null image source to GlideUtil.
                                GlideUtil.loadImageView(mContext,it,dialogInfo?.jinengAlter)
                            }

                            // No "fight first" option when viewing one's own skills
                            if (this@SkillDescDialog.userID == UserManager.getUserInfo()?.userId) {
                                holder.getView<TextView>(R.id.sl_fightfirst_tv)?.visibility = View.GONE
                            }
                            // The listener is attached even when the button is hidden, so in
                            // practice it only fires when viewing another user.
                            holder.getView<TextView>(R.id.sl_fightfirst_tv)?.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // Without a hosting activity the shelves dialog is skipped,
                                    // but the popup still dismisses.
                                    activity?.supportFragmentManager?.let {
                                        DialogManager.showFamilySkillShelvesDialog(it, CounterGoodsType.SKILL_TYPE, this@SkillDescDialog.userID)
                                    }
                                    this@SkillDescDialog.dismiss()
                                }
                            })
                            holder.getView<TextView>(R.id.sl_practicefirst_tv)?.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    SoloLive.getInstance().launcherMySkillActivity(mContext)
                                    this@SkillDescDialog.dismiss()
                                }
                            })
                        } else {
                            this@SkillDescDialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun layoutView(): View? {
        return null
    }

}
