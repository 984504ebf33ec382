/*
 * Reads a lover-relation response from a stream and updates the personal-info screen from it: the
 * ring image, either the partner avatar or the empty-partner image, and click handlers on both.
 * Each view is looked up through the activity's binding at the moment it is used. A click on the
 * empty-partner image branches on lover status. A signed couple does nothing. An applying or
 * registering status logs an analytics event and shows a toast. Any other status logs the event,
 * then opens the proposal page if the record's current user is the signed-in user, and otherwise
 * asks the activity whether a lover application is allowed.
 */
package com.pelmetra.core.personal.ui.activity

import android.view.View
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlActivityPersonalinfoBinding
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer
import java.io.InputStream
import java.util.HashMap
import xuwu.solo.enums.Enum.RelationEnum
import xuwu.solo.relation.Lover

class RelationshipResponseHandler(val activity: SlPersonalInfoActivity) :
    (InputStream) -> Unit {
    /**
     * Read on every access, so each use reads the activity's current binding.
     */
    private val binding: SlActivityPersonalinfoBinding
        get() = activity.binding

    override fun invoke(inputStream: InputStream) {
        // Returns before parsing if the activity is finishing, so a late response never writes to
        // a closing screen's views.
        if (activity.isFinishing) return
        val response = Lover.RelationInfoResponse.parseFrom(inputStream)
        val lover = response.data.lover
        // handleRing writes only the ring view and handleCpInfo writes only the avatar and
        // empty-partner views, so the two calls don't overlap.
        this.handleRing(lover)
        this.handleCpInfo(lover)
        binding.slCpavatarPi.setOnClickListener(RelationshipClickListener(this, lover))
        binding.slNocpImg.setOnClickListener {
            // The click is dropped when doPreventDoubleClick returns false.
            if (!OnClickUtils.doPreventDoubleClick()) return@setOnClickListener
            // Each of the three listed statuses ends the click inside its branch; any other status
            // falls through to the proposal logic below.
            when (lover.loverStatus) {
                RelationEnum.LoverStatusType.STATUS_LOVER_AGREE_SIGN -> { //情侣身份
                    return@setOnClickListener
                }
                RelationEnum.LoverStatusType.STATUS_LOVER_APPLY -> { //申请中
                    val arrayMap = HashMap<String, Any>()
                    arrayMap["type"] = "情侣"
                    MobclickAgent.onEventObject(activity, "userhome_action", arrayMap)
                    ExceptionHandle.toast("求婚中")
                    return@setOnClickListener
                }
                RelationEnum.LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN -> { //登记
                    // Compares the record's current-user id with the stored signed-in id to choose
                    // which of the two toasts to show.
                    val isMine = lover.currUserInfo.userId == SLPreference.fetchUserID()
                    if (isMine) {
                        val arrayMap = HashMap<String, Any>()
                        arrayMap["type"] = "情侣"
                        MobclickAgent.onEventObject(activity, "userhome_action", arrayMap)
                        ExceptionHandle.toast("已在登记状态，无法求婚")
                    } else {
                        val arrayMap = HashMap<String, Any>()
                        arrayMap["type"] = "情侣"
                        MobclickAgent.onEventObject(activity, "userhome_action", arrayMap)
                        ExceptionHandle.toast("对方已在登记状态，无法求婚")
                    }
                    return@setOnClickListener
                }
                else -> {
                }
            }
            // Reached only for statuses other than the three above. The same id check chooses
            // between opening the proposal page and passing the other user's id and avatar to the
            // activity.
            val isMine =
                lover.currUserInfo.userId == SLPreference.fetchUserID()
            if (isMine) {
                val arrayMap = HashMap<String, Any>()
                arrayMap["type"] = "情侣"
                MobclickAgent.onEventObject(activity, "userhome_action", arrayMap)
                // If soloEventHandler is null, no page opens, but the analytics event above has
                // still been sent.
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.PROPOSAL_MARRY)
            } else {
                val arrayMap = HashMap<String, Any>()
                arrayMap["type"] = "情侣"
                MobclickAgent.onEventObject(activity, "userhome_action", arrayMap)
                val userId = lover.currUserInfo.userId
                val avatar = lover.currUserInfo.avatar
                activity.isCanApplyLover(userId, avatar)
            }
        }

    }

    /**
     * Shows the ring only when the status is signed or agreed-but-not-signed and the ring type is
     * RING_SJ, RING_TH or RING_YH. For example, AGREE_NOT_SIGN with RING_TH and an image ending in
     * ".svga" plays an SVGA animation, while any other image goes to Glide.
     */
    private fun handleRing(lover: Lover.RelationInfoDataLover) {
        //显示戒指
        when (lover.loverStatus) {
            RelationEnum.LoverStatusType.STATUS_LOVER_AGREE_SIGN,
            RelationEnum.LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN -> {
                when (lover.ringType) {
                    RelationEnum.RingType.RING_SJ,
                    RelationEnum.RingType.RING_TH,
                    RelationEnum.RingType.RING_YH -> {
                        binding.slRingImg.visibility = View.VISIBLE
                        val ringImage = lover.ringImage
                        // The choice depends only on the string suffix, so a URL that has anything
                        // after ".svga" is loaded by Glide.
                        if (ringImage.endsWith(".svga")) {
                            SvgaPlaer.getInstance(activity)
                                .loadSvgaImage(binding.slRingImg, lover.ringImage)
                        } else {
                            GlideUtil.loadImageView(activity, binding.slRingImg, lover.ringImage)
                        }
                    }
                    else -> {
                        binding.slRingImg.visibility = View.GONE
                        GlideUtil.loadImageView(activity, binding.slRingImg, lover.ringImage)
                    }
                }
            }
            else -> {
                binding.slRingImg.visibility = View.GONE
            }
        }
    }

    /**
     * Only a signed relationship shows the partner avatar and its frame, loaded from the other
     * user's avatar. Every other status shows the empty-partner image instead, which is the view
     * whose click handler drives the proposal flow.
     */
    private fun handleCpInfo(lover: Lover.RelationInfoDataLover) {
        //显示伴侣
        when (lover.loverStatus) {
            RelationEnum.LoverStatusType.STATUS_LOVER_AGREE_SIGN -> {
                binding.slCpavatarPi.visibility = View.VISIBLE
                binding.slCpavatarSl.visibility = View.VISIBLE
                binding.slNocpImg.visibility = View.GONE
                GlideUtil.loadAvatar(activity, binding.slCpavatarPi, lover.otherUserInfo.avatar)
            }
            else -> {
                binding.slCpavatarPi.visibility = View.GONE
                binding.slCpavatarSl.visibility = View.GONE
                binding.slNocpImg.visibility = View.VISIBLE
            }
        }
    }

}
