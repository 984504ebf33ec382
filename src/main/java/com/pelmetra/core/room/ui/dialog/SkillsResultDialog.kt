/*
 * Shows the outcome of a skill another user used on the current user, and lets the user either
 * tolerate it or strike back. The message from setParameter drives everything. Its image is played
 * as an SVGA animation or loaded as a still picture, and its text fills the description.
 * Tolerating sends a fixed private text message to the message's rcUid and closes the dialog.
 * Counterattacking sends a UsedSkillRequest through doLaunchSkills. If the server answers that a
 * jewel is needed, a confirm dialog offers to resend the request with isJewel set. Callers must
 * call setParameter before showing, or the dialog closes itself at once.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.CustomTextView
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.widget.svga.SvgaPlaer
import io.rong.imlib.model.Conversation
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.im.Rc
import xuwu.solo.user.User

class SkillsResultDialog : BaseLDialog<SkillsResultDialog>() {

    /**
     * Stays null until setParameter; convertView reads it with !! only after its null check.
     */
    private var data: Rc.PbPrivateUserMsg? = null
    private var slSkillcover: SVGAImageView? = null
    private var slSkilldes: CustomTextView? = null

    init {
        // The dialog takes 70% of the window width and keeps that ratio when the window is
        // re-measured.
        setWidthScale(0.7f)
        setKeepWidthScale(true)
        gravity = Gravity.CENTER
        setDimAmount(0.4f)
        animStyle = R.style.LDialogBottomAnimation
        setBackgroundDrawableRes(R.drawable.shape_white_16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_activity_skillsresult
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * Runs once the layout is inflated; the same object also serves as click listener for both
     * buttons.
     */
    override fun viewHandler(): ViewHandlerListener = object : ViewHandlerListener(), View.OnClickListener {
        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            // With no message there is nothing to render, so the dialog closes instead of showing
            // empty views.
            if (data == null) {
                dismiss()
                return
            }
            holder.setOnClickListener(this, R.id.sl_toleratingbtn_sr, R.id.sl_counterattackbtn_sr)
            slSkillcover = holder.getView(R.id.sl_skillcover_sr)
            slSkilldes = holder.getView(R.id.sl_skilldes_sr)
            // Only a path ending in ".svga" goes to the SVGA player, e.g. "x.svga"; any other
            // path, such as "x.png", goes through Glide.
            if (data!!.image.endsWith(".svga")) {
                // svga动态贴纸
                SvgaPlaer.getInstance(mContext).loadSvgaImage(slSkillcover, data!!.image)
            } else {
                // 图片贴纸
                GlideUtil.loadImageView(mContext, slSkillcover, data!!.image)
            }
            // The server text carries the two characters backslash and n, not a newline;
            // "Hit!\\nOuch" becomes two lines here.
            slSkilldes?.text = data?.contentTo?.replace("\\n", "\n")
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.sl_toleratingbtn_sr -> {
                    data?.let {
                        RongYunManager.getInstance().sendTextMessage(
                            Conversation.ConversationType.PRIVATE,
                            it.rcUid?:"",
                            getString(R.string.sl_tolerating_tip)
                        )
                    }
                    dismiss()
                }
                R.id.sl_counterattackbtn_sr -> {
                    // 发起复仇技能
                    doLaunchSkills(data?.currUserId?:0)
                }
            }
        }
    }

    fun setParameter(data: Rc.PbPrivateUserMsg?): SkillsResultDialog {
        this.data = data
        return this
    }
    /**
     * 发起技能
     */
    fun doLaunchSkills(toUserID: Int, userJewel: Boolean? = false) {
        val builder = User.UsedSkillRequest.newBuilder()
        // Skill id 1 with isRandom set is the fixed skill sent for every counterattack.
        builder.skillId = 1
        builder.userId = toUserID
        // A null room id is sent as 0.
        builder.roomId = RoomManager.getInstance(mContext).roomID ?: 0
        builder.isRandom = true
        // The first call passes false; only the jewel confirmation below retries with true.
        builder.isJewel = userJewel ?: false
        val request = builder.build()
        SLLogger.kklog("request:" + NetWorkManager.getInstance().jsonFormat(request))
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_SKILL_USED,
            request.toByteArray(),
            {
                // success
                if (isAdded) toast(mContext, getString(R.string.sl_launchskills_success))
                dismiss()
            } ) { error, msg, _ ->
                // error
                if (error == CodeOuterClass.Code.ErrorCode.USED_SKILL_IS_JEWEL_MSG) {
                    if (!isAdded) return@sentRequest
                    DialogManager.showSLConfirmDialog(
                        null,
                        msg,
                        getString(R.string.sl_startskill),
                        getString(R.string.sl_cancel),
                        object : DialogManager.OnDialogListener {
                            override fun onConfirm() {
                                super.onConfirm()
                                // Confirming repeats the same request with isJewel true, and its
                                // result comes back through this same callback.
                                doLaunchSkills(toUserID, true)
                            }

                            override fun onCancel() {
                                super.onCancel()
                                dismiss()
                            }

                        },
                        childFragmentManager
                    )
                } else {
                    // Any other error shows the server message when it has text and closes the
                    // dialog either way.
                    if (msg.isNotEmptyOrBlank()) toast(mContext, msg)
                    dismiss()
                }
            }
    }

    companion object {
        /**
         * Only attaches the fragment manager; callers still chain setParameter before showing.
         */
        fun init(fragmentManager: FragmentManager): SkillsResultDialog {
            val skillsResultDialog = SkillsResultDialog()
            skillsResultDialog.setFragmentManager(fragmentManager)
            return skillsResultDialog
        }
    }
}
