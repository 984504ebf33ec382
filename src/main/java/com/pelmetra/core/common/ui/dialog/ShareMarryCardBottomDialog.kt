/*
 * A bottom-sheet dialog that lets the user save a bitmap to storage, post it to the in-app feed
 * ("呱圈"), or share it to QQ, WeChat Moments, WeChat or QQ Zone. Callers create it through the
 * companion init, which binds a FragmentManager, and then pass the image with setParameter. Every
 * button records an analytics "share" event with its own type and the name "结婚证", then acts on the
 * bitmap behind a double-click guard. Platform sharing saves the image to the gallery, uploads it,
 * and hands the upload result to SoloLive's event handler on the UI thread.
 */
package com.pelmetra.core.common.ui.dialog

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.luck.picture.lib.entity.LocalMedia
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.SharePlatform
import com.pelmetra.core.common.ui.bean.SharePicBean
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.ui.activity.FamilyRecruitListActivity
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.net.uploadmanager.UpLoadManager
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.FileUtil
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import java.util.HashMap
import xuwu.solo.enums.Enum.CommonEnum.PathType
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus

class ShareMarryCardBottomDialog :
    BaseLDialog<ShareMarryCardBottomDialog>(){

    /**
     * Stays null until setParameter is called. Every click branch dereferences it with !!, so the
     * bitmap must be set before the user can tap any button.
     */
    private var bitmap:Bitmap? = null

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_share_marry_card_bottom
    }

    /**
     * Makes the sheet full width (scale 1.0, kept on relayout), dims the screen behind it by half,
     * and pins it to the bottom with the bottom slide animation and a white background drawable.
     */
    init {
        setDimAmount(0.5f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        animStyle = R.style.LDialogBottomAnimation
        gravity = Gravity.BOTTOM
        backgroundDrawableRes = R.drawable.shape_white_t16
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // The same anonymous object handles clicks for all six buttons, so onClick tells
                // them apart only by view id.
                holder.setOnClickListener(this,
                    R.id.sl_qqbtn_sbd,
                    R.id.sl_pyqbtn_sbd,
                    R.id.sl_wechatbtn_sbd,
                    R.id.sl_qqzonebtn_sbd,
                    R.id.sl_download_tv,
                    R.id.sl_gua_circle_tv
                )
            }

            override fun onClick(v: View?) {

                // A null view gives a null id, which matches no branch, so nothing happens.
                when (v?.id) {
                R.id.sl_download_tv -> {
                    val hashMap: HashMap<String, Any> = HashMap()
                    hashMap["type"] = "下载"
                    hashMap["name"] = "结婚证"
                    MobclickAgent.onEventObject(mContext, "share", hashMap)
                    // The analytics event above is sent before this guard, so it is recorded even
                    // when the guard blocks the action.
                    if (OnClickUtils.doPreventDoubleClick()) {
                        // Only a true result shows the success toast. A failed save shows no
                        // message.
                        if(FileUtil.saveMediaToStorage(mContext,bitmap!!)){
                            ExceptionHandle.toast("保存成功")
                        }
                    }
                }
                R.id.sl_gua_circle_tv -> {
                    val hashMap: HashMap<String, Any> = HashMap()
                    hashMap["type"] = "呱圈"
                    hashMap["name"] = "结婚证"
                    MobclickAgent.onEventObject(mContext, "share", hashMap)
                    if (OnClickUtils.doPreventDoubleClick()) {
                        // The branch is chosen from the freshly fetched user info. Only
                        // STATUS_ALREADY_JOIN can post, and every other family status falls to the
                        // else branch.
                        UserManager.fetchUserInfo {
                            when (it.familyStatus) {
                                // 已加入
                                JoinFamilyStatus.STATUS_ALREADY_JOIN -> {
                                    SLLogger.kklog("DYNAMICPUSH-------有家族")
                                    // A millisecond timestamp keeps each saved file name distinct.
                                    // The jump path below is rebuilt from FileUtil.IMAGE_PATH and
                                    // this same name, so the two must stay in step.
                                    val fileName = "kk_${System.currentTimeMillis()}.jpg"
                                    //保存到本地手机
                                    if (FileUtil.saveImageToGallery(mContext, bitmap!!, fileName)) {
                                        //跳转到发布页面
                                        val soloEventHandler = SoloLive.instance.soloEventHandler
                                        // The jump happens only when the gallery save succeeds,
                                        // and only if SoloLive currently has an event handler.
                                        // Otherwise the tap ends silently.
                                        soloEventHandler?.doJump2Page(
                                            JumpPageType.SHARE_RELEASE_DYNAMIC,
                                            FileUtil.IMAGE_PATH + "/" + fileName
                                        )
                                    }
                                }
                                else -> {
                                    SLLogger.kklog("DYNAMICPUSH-------没有家族")
                                    // Users with attr set get a toast and leave the callback
                                    // early, so they never see the join-family prompt.
                                    if (it.attr) {
                                        ExceptionHandle.toast("主持暂时无法发布呱圈")
                                        return@fetchUserInfo
                                    }
                                    DialogManager.showSLConfirmDialog(
                                        null,
                                        "你还没有家族无法发布呱圈哦",
                                        mContext.getString(R.string.sl_join_one_family),
                                        mContext.getString(R.string.sl_i_know),
                                        object : DialogManager.OnDialogListener {
                                            override fun onConfirm() {
                                                LauncherHelper.startActivity(
                                                    mContext,
                                                    FamilyRecruitListActivity::class.java
                                                )
                                            }
                                        },
                                        childFragmentManager
                                    )
                                }
                            }
                        }
                    }

                }
                R.id.sl_qqbtn_sbd -> {
                    val hashMap: HashMap<String, Any> = HashMap()
                    hashMap["type"] = "QQ"
                    hashMap["name"] = "结婚证"
                    MobclickAgent.onEventObject(mContext, "share", hashMap)
                    if (OnClickUtils.doPreventDoubleClick()) {
                        doShareInfo(SharePlatform.QQ)
                    }
                }
                R.id.sl_pyqbtn_sbd -> {
                    val hashMap: HashMap<String, Any> = HashMap()
                    hashMap["type"] = "朋友圈"
                    hashMap["name"] = "结婚证"
                    MobclickAgent.onEventObject(mContext, "share", hashMap)
                    if (OnClickUtils.doPreventDoubleClick()) {
                        doShareInfo(SharePlatform.PYQ)
                    }
                }
                R.id.sl_wechatbtn_sbd -> {
                    val hashMap: HashMap<String, Any> = HashMap()
                    hashMap["type"] = "微信"
                    hashMap["name"] = "结婚证"
                    MobclickAgent.onEventObject(mContext, "share", hashMap)
                    if (OnClickUtils.doPreventDoubleClick()) {
                        doShareInfo(SharePlatform.WECHAT)
                    }
                }
                R.id.sl_qqzonebtn_sbd -> {
                    val hashMap: HashMap<String, Any> = HashMap()
                    hashMap["type"] = "QQ空间"
                    hashMap["name"] = "结婚证"
                    MobclickAgent.onEventObject(mContext, "share", hashMap)
                    if (OnClickUtils.doPreventDoubleClick()) {
                        doShareInfo(SharePlatform.ZONE)
                    }
                }

            }
      }
        }
    }


    /**
     * Saves the bitmap under a timestamped name and wraps the resulting path in a LocalMedia for
     * the uploader. It then uploads it as an ALBUM path type. Nothing is uploaded if the gallery
     * save fails.
     */
    private fun doShareInfo(platform: SharePlatform) {
        val name = "guagua_${System.currentTimeMillis()}.jpg"
        //将图片保存到系统相册
        if(FileUtil.saveImageToGallery(mContext,bitmap!!,name)){
         val picPath =FileUtil.IMAGE_PATH + "/" + name
         val localMedia =LocalMedia()
            localMedia.path = picPath

            // The first callback passes the upload result as the last SharePicBean argument to the
            // share action. The second callback ignores its event. The third shows a failure
            // toast.
            UpLoadManager.upLoadImageFile(
                localMedia,
                PathType.ALBUM,
                {
                    // Both UI callbacks go through the hosting activity. If the dialog is no
                    // longer attached, activity is null and neither the share nor the toast runs.
                    activity?.runOnUiThread {

                        SoloLive.instance.soloEventHandler?.doShareBitmapAction(
                            platform,SharePicBean(
                                "", null, 0, it
                            )
                        )
                    }},{},{
                    activity?.runOnUiThread {
                        ExceptionHandle.toast("分享失败")
                    }
                })
        }
    }

    /**
     * No view is built in code. The content comes from layoutRes.
     */
    override fun layoutView(): View? {
        return null
    }

    companion object{
        /**
         * Returns the dialog unshown with its FragmentManager set, so callers can chain
         * setParameter before displaying it.
         */
        fun init(fragmentManager: FragmentManager):ShareMarryCardBottomDialog{
            val dialog = ShareMarryCardBottomDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }

    }

    /**
     * Returns this so it can follow init in one chain. A null here is accepted but fails at the
     * first button tap.
     */
    fun setParameter(bitmap: Bitmap?):ShareMarryCardBottomDialog{
        this.bitmap = bitmap
        return this
    }


}
