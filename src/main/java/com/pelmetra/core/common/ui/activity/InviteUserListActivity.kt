/*
 * Shows a screen listing followed users who can be invited, above fixed WeChat and QQ share rows.
 * A refresh loads the first page from the friend list endpoint. Load-more then pulls further pages
 * from the follow list endpoint, and both handlers share one page counter. The bundle's type value
 * picks the mode: type 0 shares the room and sends room invites, while type 1 shares a user invite
 * and sends a box seed egg apply message for the tapped user.
 */
package com.pelmetra.core.common.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.SharePlatform
import com.pelmetra.core.common.adapter.InviteUserListManager
import com.pelmetra.core.common.listener.OnInviteClickListener
import com.pelmetra.core.common.ui.bean.ShareBean
import com.pelmetra.core.databinding.SlActivityInviteuserlistBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.setViewClick
import xuwu.solo.BoxSeed.Box
import xuwu.solo.enums.Enum
import xuwu.solo.friend.Friend
import xuwu.solo.room.RoomUser

/**
 * 邀请用户列表
 */
class InviteUserListActivity : SLSimpleActivity<SlActivityInviteuserlistBinding>(),
    OnLoadMoreListener,
    View.OnClickListener,
    OnRefreshListener,
    OnInviteClickListener {

    /**
     * Created on first use. Its rows for FollowListUserInfo items are registered at the end of
     * initView.
     */
    private val followAdapter by lazy { BaseItemAdapter() }
    /**
     * Index of the next page to request. It is reset to 0 on refresh and goes up by one after each
     * non-empty response, so after a non-empty refresh the first load-more asks for page 1.
     */
    private var IPage = 0

    /**
     * Mode read from the launch bundle. It picks the title, the share type and the invite request.
     */
    private var mType = 0

    /**
     * Room ID from the launch bundle. In mode 0, an invite tap sends nothing while this is null.
     */
    private var targetID : Int? = null

    override fun titleBarID() = R.id.sl_titlebar_iu

    override fun initView() {
        setViewClick(this, binding.slWechatbtnIu, binding.slQqbtnIu)

        binding.slRefreshlayoutIu.setOnRefreshListener(this)
        binding.slRefreshlayoutIu.setOnLoadMoreListener(this)
        // Load-more stays off until a refresh returns at least one user, so paging cannot start
        // before the first page has loaded.
        binding.slRefreshlayoutIu.setEnableLoadMore(false)

        binding.slRefreshheader
            .setColorSchemeResources(
                R.color.color_272729, R.color.color_272729, R.color.color_272729
            )

        binding.slWechat.slUseravatarIul.setImageResource(R.mipmap.sl_f_wechatbtnicon)
        binding.slWechat.slDesIul.text = getString(R.string.sl_invite_wechat)
        binding.slWechat.slUsernameIul.text = getString(R.string.sl_wechat_friend)

        binding.slQq.slUseravatarIul.setImageResource(R.mipmap.sl_f_qqbtnicon)
        binding.slQq.slDesIul.text = getString(R.string.sl_invite_qq)
        binding.slQq.slUsernameIul.text = getString(R.string.sl_qq_friend)

        binding.slFolloervIu.adapter = followAdapter
        binding.slFolloervIu.layoutManager = LinearLayoutManager(this)
        // The row manager is given this activity, which implements OnInviteClickListener.
        followAdapter.register(Friend.FollowListUserInfo::class.java,
            InviteUserListManager(this, this))
    }

    override fun initData() {
        targetID = intent.getBundleExtra("bundle")?.getInt("bundle_id")
        // The `!!` throws if the launch intent has no bundle. If the bundle exists but lacks the
        // key, getInt returns 0, so the screen falls back to mode 0.
        mType = intent.getBundleExtra("bundle")?.getInt("bundle_type")!!

        if (mType == 0) {
            titleBar.setTitle(getString(R.string.sl_invite_talk))
        } else {
            titleBar.setTitle(getString(R.string.sl_invite))
        }
        // autoRefresh ends up in onRefresh, so the first load takes the same path as
        // pull-to-refresh.
        binding.slRefreshlayoutIu?.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        IPage = 0
        // This request sets no fields, unlike the load-more request, which sets act, page and a
        // limit of 20.
        val req = Friend.FollowListRequest.newBuilder()
            .build()

        // On failure the header closes in the no-more-data state and load-more stays in whatever
        // state it was in.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.FRIEND_LIST, req.toByteArray(),
            {
                val res = Friend.FollowListResponse.parseFrom(it)
                val data = res.data
                // Replaces the whole list rather than appending to it.
                followAdapter.dataItems = data.listList.asArrayList()

                // An empty first page marks no more data and leaves load-more disabled.
                if (data.listList.isEmpty()) {
                    binding.slRefreshlayoutIu.finishRefreshWithNoMoreData()
                } else {
                    IPage += 1
                    binding.slRefreshlayoutIu.setEnableLoadMore(true)
                    binding.slRefreshlayoutIu.finishRefresh()
                }
            },
            { _, _, _ ->
                binding.slRefreshlayoutIu.finishRefreshWithNoMoreData()
            }
        )

    }

    /**
     * Appends the next page of followed users to the list.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val req = Friend.FollowListRequest.newBuilder().apply {
            this.act = Enum.FriendEnum.FollowListAct.ACT_FOLLOW
            this.page = IPage
            this.limit = 20
        }.build()

        NetWorkManager.getInstance().sentRequest(
            ApiUrl.FRIENDFOLLOWLIST,
            req.toByteArray(),
            {
                val res = Friend.FollowListResponse.parseFrom(it)
                val data = res.data

                // An empty page ends paging, and both the page counter and the list stay
                // unchanged. On failure the footer closes as unsuccessful and the counter is not
                // advanced, so the next attempt retries the same page.
                if (data.listList.isEmpty()) {
                    binding.slRefreshlayoutIu.finishLoadMoreWithNoMoreData()
                } else {
                    IPage += 1
                    followAdapter.addDataItems(data.listList.asArrayList())
                    binding.slRefreshlayoutIu.finishLoadMore()
                }
            },
            { _, _, _ ->
                binding.slRefreshlayoutIu.finishLoadMore(false)
            })
    }

    /**
     * Only the WeChat and QQ buttons are wired to this listener; other IDs are ignored.
     */
    override fun onClick(v: View?) {


        when (v?.id) {
            R.id.sl_wechatbtn_iu -> {
                doShareInfo(SharePlatform.WECHAT)
            }
            R.id.sl_qqbtn_iu -> {
                doShareInfo(SharePlatform.QQ)
            }
            else -> {}
        }
    }

    /**
     * Mode 1 fetches the invite-user share message keyed by the current user ID. Other modes fetch
     * the room share message keyed by the current room ID, or 0 when there is none. Missing title,
     * message or URL fields become empty strings, and the same bean is logged and then passed to
     * the event handler for the chosen platform.
     */
    private fun doShareInfo(spf: SharePlatform) {
        if (mType == 1) {
            SoloLive.getInstance().fetchShareMsg(
                Enum.CommonEnum.ShareType.SHARE_INVITE_USER, SLPreference.fetchUserID()
            ) {

                SLLogger.kklog(
                    ShareBean(
                        true, it?.title ?: "", it?.msg ?: "", it?.url ?: "", ""
                    ).toString()
                )

                SoloLive.getInstance().soloEventHandler?.doShareAction(
                    spf,
                    ShareBean(
                        true, it?.title ?: "", it?.msg ?: "", it?.url ?: "", ""
                    )
                )

            }
        } else {
            // When sLContext is null, no share message is fetched and nothing happens.
            SoloLive.getInstance().sLContext?.let { slContext ->
                SoloLive.getInstance().fetchShareMsg(
                    Enum.CommonEnum.ShareType.SHARE_ROOM, RoomManager.getInstance(slContext).roomID ?: 0
                ) {
                    SLLogger.kklog(
                        ShareBean(
                            true, it?.title ?: "", it?.msg ?: "", it?.url ?: "", ""
                        ).toString()
                    )

                    SoloLive.getInstance().soloEventHandler?.doShareAction(
                        spf,
                        ShareBean(
                            true, it?.title ?: "", it?.msg ?: "", it?.url ?: "", ""
                        )
                    )

                }
            }
        }
    }

    /**
     * Both branches send fire-and-forget requests, with empty success and failure callbacks, so no
     * result reaches the screen.
     */
    override fun onClickInviteBtn(userID: Int) {

        if(mType == 0) {
            targetID?.let { roomID ->
                RoomUser.UserInviteRequest.newBuilder().apply {
                    this.userId = userID
                    this.roomId = roomID
                }.build().also {
                    NetWorkManager.getInstance().sentRequest(
                        ApiUrl.ROOM_USER_INVITE, it.toByteArray(), { _ -> }, { _, _, _ -> }
                    )
                }
            }
        }else{
            // Modes other than 0 send the box seed egg apply message carrying only the user ID,
            // with no room ID.
            Box.BoxSeedEggApplyMsgRequest
                .newBuilder()
                .apply {
                    this.userId = userID
                }
                .build()
                .let {
                    NetWorkManager.getInstance().sentRequest(
                        ApiUrl.BOX_SEED_EGG_APPLY_MSG,it.toByteArray(),{_->},{ _, _, _->  }
                    )
                }

        }
    }


}
