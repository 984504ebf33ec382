/*
 * Shows the result of a skill used on this user, read from a PbPrivateUserMsg in the launch
 * intent's bundle, as an image or an SVGA animation with a description. Backing down sends a fixed
 * text to the sender in a RongYun private conversation and closes. Counter-attacking sends a
 * UsedSkillRequest back at currUserId. If the server says jewels are needed, a dialog asks for
 * confirmation and the request is retried with isJewel set. finish is overridden to leave the room
 * named in the message when it is the current room.
 */
package com.pelmetra.core.personal.ui.activity

import android.content.Intent
import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivitySkillsresultBinding
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.svga.SvgaPlaer
import io.rong.imlib.model.Conversation
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.im.Rc
import xuwu.solo.user.User

/**
 * 技能结果
 */
class SkillResultDialogActivity : SLSimpleActivity<SlActivitySkillsresultBinding>(), View.OnClickListener {

    /**
     * Set in initView and replaced in onNewIntent. initData dereferences it with !!, so the intent
     * must carry "bundle_bean".
     */
    private var data: Rc.PbPrivateUserMsg? = null

    override fun initView() {
        this.setViewClick(this, binding.slCounterattackbtnSr, binding.slToleratingbtnSr, binding.slRootlayout)
        val bundle = intent.getBundleExtra("bundle")
        data = bundle?.getSerializable("bundle_bean") as Rc.PbPrivateUserMsg?
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs when the existing instance is reused, so it reads the new message and redraws right
        // away.
        data = intent?.getBundleExtra("bundle")?.getSerializable("bundle_bean") as Rc.PbPrivateUserMsg?
        initData()
    }

    override fun initData() {
        data!!.let {
            // A ".svga" suffix goes to the SVGA player and any other URL to Glide, both drawing
            // into the same cover view.
            if (it.image.endsWith(".svga")) {
                SvgaPlaer.getInstance(this).loadSvgaImage(binding.slSkillcoverSr, it.image)
            } else {
                GlideUtil.loadImageView(this, binding.slSkillcoverSr, it.image)
            }
            // Turns literal backslash-n sequences from the message text into real line breaks.
            binding.slSkilldesSr.text = data?.contentTo?.replace("\\n", "\n")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_toleratingbtn_sr -> { //认怂
                // A missing rcUid falls back to an empty target id. The screen closes whether or
                // not data exists.
                data?.let { RongYunManager.getInstance().sendTextMessage(Conversation.ConversationType.PRIVATE, it.rcUid ?: "", getString(R.string.sl_tolerating_tip)) }
                finish()
            }

            R.id.sl_counterattackbtn_sr -> {
                // Targets the user id carried in the message, or 0 when there is no message.
                doLaunchSkills(data?.currUserId ?: 0)
            }

            R.id.sl_rootlayout -> {
                finish()
            }
        }
    }

    // 发起技能
    private fun doLaunchSkills(toUserID: Int, userJewel: Boolean? = false) {
        // Reuses the received skill id and the current room, or 0 when no room is set. isRandom is
        // always true.
        val request = User.UsedSkillRequest.newBuilder().setSkillId(data?.skillId ?: 0)
            .setUserId(toUserID)
            .setRoomId(RoomManager.getInstance(this).roomID ?: 0)
            .setIsRandom(true)
            .setIsJewel(userJewel ?: false)
            .build()
        SLLogger.kklog("request:${NetWorkManager.getInstance().jsonFormat(request)}")
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_SKILL_USED, request.toByteArray(), success = {
            toast(this, getString(R.string.sl_launchskills_success))
            finish()
        }, error = { errorCode, errorMsg, _ ->
            if (errorCode == CodeOuterClass.Code.ErrorCode.USED_SKILL_IS_JEWEL_MSG) {
                // The dialog text is the server's own error message. Confirm retries the same
                // target with jewels, and cancel closes the screen.
                DialogManager.showSLConfirmDialog(
                    null,
                    errorMsg,
                    getString(R.string.sl_startskill),
                    getString(R.string.sl_cancel),
                    object : DialogManager.OnDialogListener{
                        override fun onConfirm() {
                            super.onConfirm()
                            // If the server returns the jewel code again, this same dialog appears
                            // again.
                            doLaunchSkills(toUserID, true)
                        }

                        override fun onCancel() {
                            super.onCancel()
                            finish()
                        }
                    }, supportFragmentManager
                )
            } else {
                // Blank error messages skip the toast, but the screen still closes.
                if (errorMsg.isNotEmptyOrBlank()) {
                    toast(this, errorMsg)
                }
                finish()
            }
        })
    }

    override fun finish() {
        data?.let {
            // A roomId of 0 never triggers a quit, even if it matches the current room.
            if (SoloLive.getInstance().isCurrentRoom(this, it.roomId) && it.roomId != 0)
                RoomManager.getInstance(this).quitRoom(it.roomId, false, true)
        }
        super.finish()
    }

}
