/*
 * Builds a user's profile honor page with four grids: received gifts, skills, an album preview and
 * the top contributors. initView gives each grid its own BaseItemAdapter, registers the item
 * manager for one data type and wires clicks. initData then sends three protobuf requests: user
 * info for albums, received gifts, and contribution rank. Each callback parses its response, fills
 * the matching adapter and shows or hides the section. albumsList is shared between the user-info
 * callback and both album click paths, and userID must be set before initData, since several
 * requests force-unwrap it.
 */
package com.pelmetra.core.personal.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.ui.dialog.SkillDescDialog
import com.pelmetra.core.databinding.SlFragmentPersonalhonorBinding
import com.pelmetra.core.gift.adapter.GiftWallManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.personal.adapter.PersonalInfoPicManager
import com.pelmetra.core.personal.adapter.SkillListManager
import com.pelmetra.core.personal.adapter.UserContributionAvatarManager
import com.pelmetra.core.personal.bean.UserAlbumsBean
import com.pelmetra.core.personal.ui.activity.UserContributionRankListActivity
import com.pelmetra.core.room.adapter.TopEmptyItemState
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.pictureselect.PictureSelectorUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import xuwu.solo.gift.Gift
import xuwu.solo.rank.Rank
import xuwu.solo.user.User

/**
 * userID is the profile owner whose data is loaded; it is compared with the stored login ID to
 * decide whether the upload prompt appears.
 */
class PersonalHonorFragment(
    var userID: Int? = null
) : SLSimpleFragment<SlFragmentPersonalhonorBinding>(), View.OnClickListener {

    /**
     * Request code passed to the picture selector so the chosen-photo result can be matched to
     * this upload action.
     */
    private val REQUEST_CHOOSE_ALBUM = 252
    private val giftWallAdapter by lazy { BaseItemAdapter() }
    private val skillAdapter by lazy { BaseItemAdapter() }
    private val albumsAdapter by lazy { BaseItemAdapter() }
    private val contributionAdapter by lazy { BaseItemAdapter() }
    /**
     * Full album URL list from the last user-info response; stays null until that response
     * arrives, and the album click handlers read it.
     */
    private var albumsList: ArrayList<String>? = null

    /**
     * Fires all three requests at once with no ordering between them, so the sections can fill in
     * any order as responses return.
     */
    override fun initData() {
        // 相册
        getAlbums()
        // 礼物墙
        val giftRequest = Gift.GiftReceivedListRequest.newBuilder().setUserId(userID!!).build()
        // The empty error callback ignores failures here, so on error the gift wall keeps its
        // initial visibility.
        NetWorkManager.instance.sentRequest(ApiUrl.GIFTRECEIVEDLIST, giftRequest.toByteArray(), { stream ->
            if (isDetached) {
                return@sentRequest
            }
            val response = Gift.GiftReceivedListResponse.parseFrom(stream)
            // listList is passed to the adapter even when empty, so the adapter's empty-state
            // helper can react before visibility is switched.
            response.data.run {
                giftWallAdapter.setDataItems(listList)
                // runCatching guards the binding access, which can throw if the view is gone when
                // a late response arrives.
                runCatching {
                    if (listList.isEmpty()) {
                        binding.slEmpty.visibility = View.VISIBLE
                        binding.slRefreshrv.visibility = View.GONE
                    } else {
                        binding.slEmpty.visibility = View.GONE
                        binding.slRefreshrv.visibility = View.VISIBLE
                    }
                }.onFailure { it.printStackTrace() }
            }
        }, { _, _, _ -> })
        // 贡献值
        val rankContributeRequest = Rank.RankContributeRequest.newBuilder().run {
            // Asks for the first page (page 0) with a limit of 5, which fits one row of the
            // five-column contribution grid.
            setUserId(userID ?: 0)
            setPage(0)
            setLimit(5)
            build()
        }
        NetWorkManager.instance.sentRequest(
            ApiUrl.RANK_USER_CONTRIBUTE,
            rankContributeRequest.toByteArray(),
            { stream ->
                if (isDetached) {
                    return@sentRequest
                }
                // The response data is logged as formatted JSON before use.
                Rank.RankContributeResponse.parseFrom(stream).run {
                    SLLogger.kklog("rankContributeRequest:" + NetWorkManager.instance.jsonFormat(this.data))
                    runCatching {
                        // An empty contributor list hides the whole contribution block instead of
                        // showing an empty grid.
                        if (this.data.listList.isNotEmpty()) {
                            binding.slContributionCl.visibility = View.VISIBLE
                            contributionAdapter.setDataItems(this.data.listList.asArrayList())
                        } else {
                            binding.slContributionCl.visibility = View.GONE
                        }
                    }.onFailure { it.printStackTrace() }
                }
            },
            { _, msg, _ ->
                ExceptionHandle.toast(msg)
            })
    }

    override fun initView() {
        activity?.let {
            // Registers this fragment as the click listener for the contribution header, skill
            // info icon, upload button and album title; onClick routes them by view ID.
            setViewClick(
                it,
                this,
                binding.slContribution,
                binding.slSkilldescImg,
                binding.slUploadpicImg,
                binding.slAlbumstitleTv
            )
        }

        // 技能
        binding.slSkillrv.run {
            // Two skill cards per row.
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = skillAdapter
            addItemDecoration(GridItemDecoration(context.dp2px(15f)))
        }
        skillAdapter.run {
            // Only UserSkillIconList items are bound by this adapter; the items come from
            // setSkillInfo, not from initData.
            register(User.UserSkillIconList::class.java, SkillListManager())
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: BaseViewHolder?) {
                    if (OnClickUtils.doPreventDoubleClick()) {
                        // Any skill tap opens the same description dialog for the whole user, not
                        // one for the tapped skill, and only when doPreventDoubleClick returns
                        // true.
                        DialogManager.showSkillDescDialog(childFragmentManager, userID)
                    }
                }
            })
        }

        // 相册
        binding.slAlbumsRv.run {
            adapter = albumsAdapter
            layoutManager = GridLayoutManager(mContext, 5)
            addItemDecoration(GridItemDecoration(requireContext().dp2px(15f)))
        }
        albumsAdapter.run {
            register(String::class.java, PersonalInfoPicManager())
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: BaseViewHolder?) {
                    if (OnClickUtils.doPreventDoubleClick()) {
                        MobclickAgent.onEventObject(mContext, "userhome_action", hashMapOf<String, Any>("type" to "相册"))
                        // Passes the full albumsList, not the five shown thumbnails, so the album
                        // page gets every photo.
                        val json = Gson().toJson(UserAlbumsBean(userID ?: 0, albumsList!!))
                        SoloLive.instance.soloEventHandler?.doJump2Page(
                            JumpPageType.USER_ALBUMS, json
                        )
                    }
                }
            })
        }

        // 礼物墙
        binding.slRefreshrv.run {
            adapter = giftWallAdapter
            layoutManager = GridLayoutManager(requireContext(), 4)
            addItemDecoration(GridItemDecoration(requireContext().dp2px(20f)))
        }
        giftWallAdapter.run {
            register(
                Gift.GiftReceivedListResponseDataList::class.java, GiftWallManager()
            )
            // Empty-list state view with the gift icon and the generic empty text, used when the
            // gift wall has no items.
            showStateViewHelper(
                binding.slRefreshrv, TopEmptyItemState(
                    R.mipmap.sl_giftbg_emptyicon,
                    getString(R.string.sl_tip_list_empty),
                    R.color.color_b9babb
                )
            )
        }

        binding.slContributionrankrv.run {
            adapter = contributionAdapter
            layoutManager = GridLayoutManager(mContext, 5)
        }
        contributionAdapter.run {
            register(
                Rank.LastWeekResponseDataListFans::class.java, UserContributionAvatarManager()
            )
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: BaseViewHolder?) {
                    // The tapped avatar's item is read as a fans entry, and that contributor's
                    // personal info page is opened.
                    val data = holder?.itemData as Rank.LastWeekResponseDataListFans
                    data?.run {
                        SoloLive.instance.launcherPersonalInfoActivity(mContext, data.userId)
                    }
                }
            })
        }
    }

    /**
     * Loads the user's info only to get the album list; the rest of the response is not used here.
     */
    private fun getAlbums() {
        val setReq = User.InfoRequest.newBuilder().run {
            setUserId(userID!!)
            build()
        }
        NetWorkManager.instance.sentRequest(ApiUrl.USERINFO, setReq.toByteArray(), {
            if (isDetached)
                return@sentRequest
            runCatching {
                val response = User.InfoResponse.parseFrom(it)
                val data = response.data
                // Saved before any view update so the click handlers can build the album JSON from
                // it.
                albumsList = data.albumList.asArrayList()
                if (albumsList!!.isEmpty()) {
                    albumsAdapter.setDataItems(albumsList!!)
                    // With no photos, the section is hidden on other users' profiles; on the
                    // logged-in user's own profile it stays visible with the no-photo tip and
                    // upload button.
                    if (userID == null || userID != SLPreference.fetchUserID()) {
                        binding.slAlbumsCl.visibility = View.GONE
                    } else {
                        binding.slAlbumsCl.visibility = View.VISIBLE
                        binding.slNopictipsTv.visibility = View.VISIBLE
                        binding.slUploadpicImg.visibility = View.VISIBLE
                    }
                } else {
                    binding.slAlbumsCl.visibility = View.VISIBLE
                    binding.slNopictipsTv.visibility = View.GONE
                    binding.slUploadpicImg.visibility = View.GONE
                    val showList = ArrayList<String>()
                    // Only the first five photos are shown, matching the five-column grid: with 8
                    // photos, indices 0 to 4 are added to showList and the title reads 相册 (8).
                    if (albumsList!!.size > 5) {
                        for (count in 0..4) {
                            showList.add(albumsList!![count])
                        }
                        albumsAdapter.setDataItems(showList)
                    } else {
                        albumsAdapter.setDataItems(albumsList!!)
                    }
                }
                // The count in the title is the full album size, not the number of thumbnails
                // shown.
                binding.slAlbumstitleTv.text = "相册 (${albumsList!!.size})"
            }.onFailure { it.printStackTrace() }
        }, { _, _, _ -> })
    }

    /**
     * Replaces the skill grid items with the list supplied by the caller; this is the only place
     * skill data enters the fragment.
     */
    fun setSkillInfo(skillList: MutableList<User.UserSkillIconList>) {
        skillAdapter.setDataItems(skillList.asArrayList())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_albumstitle_tv -> {
                MobclickAgent.onEventObject(mContext, "userhome_action", hashMapOf<String, Any>("type" to "相册"))
                // If the albums have not loaded yet, the elvis return ends the click without
                // jumping.
                val json = Gson().toJson(UserAlbumsBean(userID ?: 0, albumsList ?: return))
                SoloLive.instance.soloEventHandler?.doJump2Page(
                    JumpPageType.USER_ALBUMS, json
                )
            }
            R.id.sl_uploadpic_img -> {
                MobclickAgent.onEventObject(mContext, "userhome_action", hashMapOf<String, Any>("type" to "上传照片"))
                // The host context is cast to AppCompatActivity, so this fragment must sit in one
                // for the upload button to work.
                val activity = mContext as AppCompatActivity
                PictureSelectorUtil.openAlbum(activity, 15, false, false, REQUEST_CHOOSE_ALBUM)
            }
            // Opens the full contribution ranking and passes the user ID under bundle_id, with 0
            // when userID is null.
            R.id.sl_contribution, R.id.sl_contributionrankrv -> {
                LauncherHelper.startActivity(mContext, UserContributionRankListActivity::class.java, Bundle().apply {
                    putInt("bundle_id", userID ?: 0)
                })
            }

            R.id.sl_skilldesc_img -> {
                // Opens the skill description dialog through its builder for the current user;
                // userID must be non-null here.
                SkillDescDialog.init(childFragmentManager).setUserId(userID!!).show()
            }
        }
    }
}
