/*
 * Shows a full-width, centered dialog with a spinning circle image, the current user's avatar and
 * up to five more avatars taken from a play apply list response. Callers create it through init,
 * then pass the response with setParameter and an optional confirm listener with setListener; each
 * call returns the same dialog so the calls can be chained. The data is read when the view handler
 * builds the layout, so setParameter must be called before that. The go-to-look button notifies
 * the listener and dismisses the dialog, and onDismiss stops the rotation.
 */
package com.pelmetra.guagua.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.guagua.R
import xuwu.solo.play.Play

class OldTakeNewDialog : BaseLDialog<OldTakeNewDialog>() {

    /**
     * Kept so that onDismiss can clear the rotation started in convertView.
     */
    private var imgCircle: ImageView? = null
    private var listener: DialogManager.OnDialogListener? = null
    private var data: Play.PlayApplyListResponseData? = null

    init {
        setDimAmount(0.5f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setCancelableOutside(false)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {

                val circleView = holder.getView<ImageView>(R.id.img_circle)
                imgCircle = circleView
                // The rotation loaded from rotate_anim gets a linear interpolator, so it turns at
                // a constant speed instead of easing in and out.
                val animationSet: Animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim)
                animationSet.interpolator = LinearInterpolator()
                animationSet?.let { circleView.startAnimation(animationSet) } ?: run {
                    circleView.animation = animationSet
                    circleView.startAnimation(animationSet)
                }

                holder.getView<TextView>(R.id.tv_go_to_look).setOnClickListener {
                    // The listener may be absent. When it is set, the confirm callback runs before
                    // the dialog is dismissed.
                    listener?.onConfirm()
                    dismiss()
                }
                val slAvatarMe = holder.getView<NiceImageView>(R.id.sl_avatar_me)
                // The user's own avatar is loaded only when the user info callback delivers it.
                UserManager.fetchUserInfo {
                    GlideUtil.loadAvatar(
                        mContext,
                        slAvatarMe,
                        it.avatar
                    )
                }

                val avatar1 = holder.getView<NiceImageView>(R.id.sl_avatar_1)
                val avatar2 = holder.getView<NiceImageView>(R.id.sl_avatar_2)
                val avatar3 = holder.getView<NiceImageView>(R.id.sl_avatar_3)
                val avatar4 = holder.getView<NiceImageView>(R.id.sl_avatar_4)
                val avatar5 = holder.getView<NiceImageView>(R.id.sl_avatar_5)

                val avatarArray = mutableListOf<NiceImageView>()
                avatarArray.add(avatar1)
                avatarArray.add(avatar2)
                avatarArray.add(avatar3)
                avatarArray.add(avatar4)
                avatarArray.add(avatar5)

                val listCount = data?.listCount!!
                // Only the first listCount slots are made visible and filled. For example, a count
                // of 3 shows avatars 1 to 3, using listList entries 0 to 2. Slots 4 and 5 keep the
                // visibility set in the layout.
                for (i in 0 until listCount) {
                    avatarArray[i].visibility = View.VISIBLE
                    GlideUtil.loadAvatar(
                        mContext,
                        avatarArray[i],
                        data?.listList!![i].avatar
                    )
                }

            }
        }
    }

    override fun layoutRes(): Int = R.layout.dialog_old_take_new
    override fun layoutView(): View? = null

    /**
     * The animation is cleared before the base dismissal runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        imgCircle?.clearAnimation()
        super.onDismiss(dialog)
    }

    companion object {
        fun init(fragmentManager: FragmentManager): OldTakeNewDialog {
            return OldTakeNewDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }

    fun setParameter(data: Play.PlayApplyListResponseData): OldTakeNewDialog {
        this.data = data
        return this
    }

    fun setListener(listener: DialogManager.OnDialogListener): OldTakeNewDialog {
        this.listener = listener
        return this
    }

}
