/*
 * Lets the user propose to another user by choosing a ring and sending an apply request. The
 * partner's id and avatar come from the launching intent. The ring list is fetched from the server
 * and shown in a three-column grid, and a preview area shows whichever ring is selected. The
 * go-marry button opens a declaration dialog, and confirming it sends the partner id, the selected
 * ring id and the typed text. On success the screen broadcasts a refresh event and closes.
 */
package com.pelmetra.core.common.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.ProposalRingsManager
import com.pelmetra.core.common.listener.ProposalRingListener
import com.pelmetra.core.common.ui.bean.ProposalRingBean
import com.pelmetra.core.common.ui.dialog.ProposalDeclarationDialog
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityProposalBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.relation.Lover

/**
 * Implements ProposalRingListener so that taps on ring cells, reported by ProposalRingsManager,
 * arrive in clickItemView.
 */
class ProposalActivity : SLSimpleActivity<SlActivityProposalBinding>(), View.OnClickListener,
    ProposalRingListener {


    private val ringAdapter by lazy { BaseItemAdapter() }

    /**
     * Read from the "user_id" extra in initData, falling back to 0, and later sent as toUserId.
     */
    private var cpUserID: Int = 0

    /**
     * Read from the "user_avatar" extra and used only for the partner avatar view.
     */
    private var cpAvatar: String? = ""

    override fun titleBarID(): Int = R.id.title_bar

    /**
     * Runs the ARouter injection, binds the button click, and sets up the ring grid with 20dp
     * spacing converted to pixels for the current screen.
     */
    override fun initView() {
        ARouter.getInstance().inject(this)
        setViewClick(
            this, this,
            binding.goMarryTv
        )
        binding.ringsRv.apply {
            adapter = ringAdapter
            layoutManager = GridLayoutManager(this@ProposalActivity, 3)
            addItemDecoration(GridItemDecoration(dp2px(this@ProposalActivity, 20f)))
        }
        // Passing this as the manager's listener links cell taps back to clickItemView.
        ringAdapter.register(ProposalRingBean::class.java, ProposalRingsManager(this))

    }

    override fun initData() {

        intent.apply {
            cpUserID = getIntExtra("user_id", 0)
            cpAvatar = getStringExtra("user_avatar")
        }
        getMarryRing()
        // The partner avatar loads at once, while the current user's avatar waits for
        // fetchUserInfo.
        GlideUtil.loadAvatar(this, binding.slCpavatarPi, cpAvatar!!)
        // The two borders always get opposite colours: a male current user gets 90BFFF on their
        // own avatar and FF9CC1 on the partner's, and any other gender gets the reverse.
        UserManager.fetchUserInfo {
            binding.slAvatarPi.apply {
                GlideUtil.loadAvatar(this@ProposalActivity, this, it.avatar)
                setBorderColor(
                    if (it.gender == GenderType.MALE) ContextCompat.getColor(
                        this@ProposalActivity, R.color.color_90BFFF
                    ) else ContextCompat.getColor(this@ProposalActivity, R.color.color_FF9CC1)
                )
            }
            binding.slCpavatarPi.setBorderColor(
                if (it.gender == GenderType.MALE) ContextCompat.getColor(
                    this@ProposalActivity, R.color.color_FF9CC1
                ) else ContextCompat.getColor(this@ProposalActivity, R.color.color_90BFFF)
            )
        }
    }


    override fun statusBarDarkFont(): Boolean = true

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.go_marry_tv -> {
                goProposal()
            }
        }
    }


    private fun getMarryRing() {
        NetWorkManager.getInstance().apply {
            // Sends an empty body, so the same full ring list is requested every time.
            sentRequest(ApiUrl.RELATION_RING_LIST, ByteArray(0), { bytes ->
                val data = Lover.RingListResponse.parseFrom(bytes).data
                SLLogger.kklog("getMarryRing:${jsonFormat(data)}")
                val ringFromList = ArrayList<ProposalRingBean>()
                // The first ring starts out selected
                for (i in 0 until data.listCount) {
                    // Marking index 0 selected matches the preview shown for the first ring below,
                    // so the selection and the preview agree from the start.
                    if (i == 0) {
                        ringFromList.add(ProposalRingBean(true, data.listList[i]))
                    } else
                        ringFromList.add(ProposalRingBean(false, data.listList[i]))
                }
                ringAdapter.setDataItems(ringFromList)
                // With an empty list nothing is marked selected and the preview stays blank.
                if (data.listCount > 0) showData(data.listList[0])
            }) { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            }
        }
    }

    private fun showData(data: Lover.RingListResponseDataList?) {
        // The media type is chosen by file suffix: "a.svga" is played as an animation and any
        // other URL is loaded as a static image.
        if (data?.svga!!.endsWith(".svga")) {
            SvgaPlaer.getInstance(this).loadSvgaImage(binding.slMiddleImg, data.svga
            )
        } else
            GlideUtil.loadImageView(this, binding.slMiddleImg, data.svga)
        GlideUtil.loadImageView(this, binding.proposalInfoImg, data.rewardImage)
    }

    private fun goProposal() {
        ProposalDeclarationDialog.init(supportFragmentManager).setListener(object : DialogManager.OnDialogListener {
            override fun onConfirm(content: String?) {
                super.onConfirm(content)
                var giftId = 0
                // giftId stays 0 if no ring is selected, and if several were marked the last one
                // in the list wins.
                ringAdapter.dataList.forEach { t ->
                    if ((t as ProposalRingBean).isSelected)
                        giftId = t.ringData?.id!!
                }
                val request = Lover.LoverApplyRequest.newBuilder()
                request.toUserId = cpUserID
                request.goodsId = giftId
                request.text = content
                NetWorkManager.getInstance().apply {
                    sentRequest(ApiUrl.RELATION_LOVER_APPLY, request.build().toByteArray(), { bytes ->
                        val data = Lover.LoverApplyResponse.parseFrom(bytes)
                        // The refresh event is sent before finish, so listening screens update
                        // while this one closes.
                        ChannelBus.getInstance()
                            .send(EventEntity(Events.EVENT_REFRESH_MARRY_INFO))
                        SLLogger.kklog("goProposal:${jsonFormat(data)}")
                        finish()
                    }) { _, errorMsg, _ ->
                        ExceptionHandle.toast(errorMsg)
                    }
                }
            }
        }).show()
    }

    /**
     * Clears every other item so that only the tapped position stays selected, then redraws the
     * whole grid.
     */
    override fun clickItemView(position: Int) {
        ringAdapter.dataList.forEachIndexed { index, t ->
            (t as ProposalRingBean).isSelected =
                position == index
        }
        ringAdapter.notifyDataSetChanged()
        // Updates the preview to match the newly selected ring.
        showData((ringAdapter.dataList[position] as ProposalRingBean).ringData)
    }
}
