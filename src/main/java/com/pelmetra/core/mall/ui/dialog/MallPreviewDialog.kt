/*
 * Shows a full-screen preview of one mall dress item and sends the user on from it. The caller
 * creates the dialog through the companion init with a FragmentManager, then passes the item
 * through setParameter before the views are bound, because convertView reads data once when it
 * fills the layout. convertView looks up the views, sets the button label and picks a preview by
 * dress type: avatar frame, car entry animation, bubble, light or home float. The shared isActive
 * flag, set during binding, later decides in onClick whether the buy button opens the item's web
 * page or the price selection dialog.
 */
package com.pelmetra.core.mall.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.widget.svga.OnSvgaPlayListener
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.MallEnum
import xuwu.solo.mall.Dress

/**
 * Description：商城装扮预览弹窗
 */
class MallPreviewDialog : BaseLDialog<MallPreviewDialog>() {
    /**
     * View references stay null until convertView assigns them from the holder; each use goes
     * through a safe call except the playAnim target in the home float branch.
     */
    var slAvatarframe: SVGAImageView? = null
    var slAvatar: ImageView? = null
    var slDressname: TextView? = null
    var slBuyBtn: TextView? = null
    var slSvgacontainer: FrameLayout? = null
    var slCarcontainer: FrameLayout? = null
    var slLightpreview: ImageView? = null
    var slBubblepreview: ImageView? = null
    /**
     * Item to preview; if it is still null at bind time no view is filled, and a buy tap only
     * dismisses the dialog.
     */
    var data: Dress.DressListResponseDataList? = null
    /**
     * Holds true when the item's isActive equals MallEnum.IsActive.ACTIVE_NOT, the same case that
     * gives the button the sl_buy_right_now label.
     */
    var isActive = false;

    /**
     * Fills the whole window at full scale, dims what lies behind by half and turns cancelling
     * off, so the dialog is closed by the dismiss calls in onClick.
     */
    init {
        setDimAmount(0.5f)
        setWidthScale(1f)
        setHeightScale(1f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent);
        setCancelableAll(false)
    }

    /**
     * Returns the dialog itself so the call can be chained after init.
     */
    fun setParameter(data: Dress.DressListResponseDataList): MallPreviewDialog {
        this.data = data
        return this;
    }

    /**
     * 获取视图layoutRes
     */
    override fun layoutRes(): Int {
        return R.layout.sl_dialog_mallpreview
    }

    /**
     * Returning null leaves the layout to come from layoutRes.
     */
    override fun layoutView(): View? {
        return null
    }

    /**
     * 视图绑定交给用户强制使用Viewholder
     */
    override fun viewHandler(): ViewHandlerListener {
        // One anonymous object both binds the views and handles clicks, so onClick sees the fields
        // that convertView assigned.
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Only the close and buy views get this object as click listener; taps elsewhere
                // in the layout reach no handler here.
                setOnClickListener(holder, this, R.id.sl_closebtn_mp, R.id.sl_buybtn_mp)
                slAvatarframe = holder.getView(R.id.sl_avatarframe_mp);
                slAvatar = holder.getView(R.id.sl_avatar_mp);
                slDressname = holder.getView(R.id.sl_dressname_mp);
                slBuyBtn = holder.getView(R.id.sl_buybtn_mp)
                slSvgacontainer=holder.getView(R.id.sl_svgacontainer_mp)
                slLightpreview = holder.getView<ImageView>(R.id.sl_lightpreview_mp) as ImageView
                slCarcontainer=holder.getView(R.id.sl_carcontainer_mp)
                slBubblepreview = holder.getView<ImageView>(R.id.sl_bubblepreview_mp) as ImageView
                data?.let {
                    isActive = it.isActive == MallEnum.IsActive.ACTIVE_NOT
                    slBuyBtn?.text =
                        if (it.isActive == MallEnum.IsActive.ACTIVE_NOT) getString(R.string.sl_buy_right_now)
                        else getString(
                            R.string.sl_fetch_right_now
                        )
                    slDressname?.text = it.desc
                    // Dress types other than the five listed show no preview, though the name and
                    // button label are already set.
                    when (it.type) {
                        MallEnum.DressType.HEAD -> {   //头像框
                            // The avatar is loaded inside the callback passed to fetchUserInfo, so
                            // it appears only after the user info arrives.
                            UserManager.fetchUserInfo { userInfo ->
                                GlideUtil.loadAvatar(
                                    mContext,
                                    slAvatar,
                                    userInfo.avatar
                                )
                            }
                            SLLogger.kklog("it.svga:" + it.svga)
                            // The file suffix picks the renderer: a value such as "frame.svga" is
                            // played by SvgaPlaer, provided the SoloLive context is not null,
                            // while "frame.png" is loaded into the same view by Glide.
                            if (it.svga.endsWith(".svga"))
                                SoloLive.getInstance().sLContext?.let { context ->
                                    SvgaPlaer.getInstance(context).loadSvgaImage(
                                        slAvatarframe,
                                        it.svga
                                    )
                                }
                            else
                                GlideUtil.loadImageView(
                                    mContext,
                                    slAvatarframe,
                                    it.svga
                                )
                        }
                        MallEnum.DressType.CAR -> {    //座驾
                            // Both car animations wait for the user info, since their dynamic
                            // entity is built from the nickname and the wealthSmallImage of its
                            // attribute list.
                            UserManager.fetchUserInfo { userInfo ->
                                SoloLive.getInstance().sLContext?.let { context ->
                                    SvgaPlaer.getInstance(context).playEntry(true,it.svga, SvgaPlaer.getInstance(context).generateSVGADynamicEntity(userInfo.nickname,userInfo.attrList.wealthSmallImage),
                                        slSvgacontainer, null)
                                    // This second playEntry passes false as its first argument and
                                    // targets the car container, with a listener that clears that
                                    // container once playback finishes.
                                    SvgaPlaer.getInstance(context)
                                        .playEntry(false,
                                            it.svga,
                                            SvgaPlaer.getInstance(context).generateSVGADynamicEntity(userInfo.nickname,userInfo.attrList.wealthSmallImage),
                                            slCarcontainer
                                        , object : OnSvgaPlayListener{
                                                override fun onFinished() {
                                                    slCarcontainer?.removeAllViews()
                                                }

                                            })
                                }


                            }
                        }
                        // The bubble preview loads the image field, while the light branch below
                        // loads the svga field through Glide.
                        MallEnum.DressType.BUBBLE -> {
                            GlideUtil.loadImageView(mContext,slBubblepreview,it.image)
                        }
                        MallEnum.DressType.LIGHT -> {
                            GlideUtil.loadImageView(mContext,slLightpreview,it.svga)
                        }
                        // Only values ending in ".svga" are shown here; any other value leaves
                        // both containers empty.
                        MallEnum.DressType.HOME_FLOAT -> {   //家园气泡
                            if (it.svga.endsWith(".svga"))
                                SoloLive.getInstance().sLContext?.let { context ->
                                    SvgaPlaer.getInstance(context).playEntry(true,it.svga, SVGADynamicEntity(),slSvgacontainer, null)
                                    // slCarcontainer is dereferenced with !!, so this throws if
                                    // the view was not found in the layout.
                                    SvgaPlaer.getInstance(context).playAnim(
                                        it.svga,
                                        slCarcontainer!!
                                    ,object : SVGACallback{
                                            // Clearing the container on finish removes the played
                                            // animation from it; the other callbacks do nothing.
                                            override fun onFinished() {
                                                slCarcontainer?.removeAllViews()
                                            }

                                            override fun onPause() {
                                        }

                                        override fun onRepeat() {
                                        }

                                        override fun onStep(frame: Int, percentage: Double) {
                                        }
                                    })
                                }


                        }
                        else -> {}
                    }
                }


            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_closebtn_mp -> {
                        dismiss()
                    }
                    // Every path of the buy tap ends by dismissing the dialog, after any
                    // navigation has been started.
                    R.id.sl_buybtn_mp -> {
                        // When isActive is false the item goes to its web page: a null or blank
                        // h5Url shows a toast instead, and a non-blank one opens through
                        // SoloLive's web view launcher with an empty third argument.
                        if(!isActive){
                            data?.let {
                                if (it.h5Url.isNullOrBlank()) {
                                    toast(mContext, "活动暂未开启，敬请期待")
                                } else{
                                    SoloLive.getInstance().launcherWebViewActivity(mContext,it.h5Url,"")
                                }
                            }
                            dismiss()
                            return
                        }
                        // Otherwise the price selection dialog opens on the host activity's
                        // fragment manager; with no attached activity nothing opens, but the
                        // dialog is still dismissed.
                        activity?.let {
                            it.supportFragmentManager?.let { fragmentManager ->
                                DialogManager.showMallPriceSelectDialog(data, fragmentManager);
                            }

                        }
                        dismiss();
                    }
                }
            }
        }

    }

    companion object {
        /**
         * 创建弹窗
         */
        fun init(fragmentManager: FragmentManager): MallPreviewDialog {
            // The fragment manager is stored on the dialog for showing it later; data is still
            // unset at this point.
            val dialog = MallPreviewDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
