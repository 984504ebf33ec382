/*
 * Shows the current user's own dynamic posts in a pull-to-refresh list with paging, picks one of
 * four row layouts per post, auto-plays the video nearest the screen center, and handles like,
 * comment, delete and preview actions from the rows. Refresh and load-more both go through
 * getDynamicList, which asks for page fPage of 10 posts and hands the parsed entries to
 * initDateList; that method wraps each entry's protobuf builder in a bean and appends it to the
 * adapter list. Likes, comments and bus events change those shared builders in place and then
 * rebind one row with the "1" payload. Video playback follows the fragment lifecycle, and room
 * voice is switched around list video play.
 */
package com.pelmetra.guagua.ui.familydynamic.fragment

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.FamilyDynamicMoreClickType
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.family.bean.FamilyActiveBean
import com.pelmetra.core.family.bean.FamilyActiveFourPicBean
import com.pelmetra.core.family.bean.FamilyActiveOnePicBean
import com.pelmetra.core.family.bean.FamilyActiveVideoBean
import com.pelmetra.core.family.listener.OnFamilyDynamicListListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.widget.SLPLPlayerManager
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.dialog.FamilyDynamicMoreClickDialog
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyActiveFourPicManager
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyActiveManager
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyActiveOnePicManager
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyActiveOneVideoManager
import com.pelmetra.guagua.ui.familydynamic.bean.DynamicListCommentBean
import com.pelmetra.guagua.ui.familydynamic.bean.DynamicListLikeBean
import com.pelmetra.guagua.ui.familydynamic.ui.FamilyDynamicInfoActivity
import com.pelmetra.guagua.ui.my.dynamic.dialog.FamilyDynamicInputDialog
import com.pelmetra.guagua.ui.my.dynamic.dialog.MediaPreviewDialog
import com.pelmetra.guagua.util.ScrollCalculatorHelper
import xuwu.solo.dynamic.Dynamic
import xuwu.solo.enums.Enum.DynamicEnum

class MineGuaCircleFragment : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(),
    OnFamilyDynamicListListener,
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Zero-based index of the next page to request: onRefresh resets it to 0 and each successful
     * response adds 1, so load-more asks for the page after the last one loaded.
     */
    private var fPage = 0
    private val familyActiveAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    /**
     * Captured once in initData from the room volume; while true, openVideo and closeVideo leave
     * the room voice alone.
     */
    private var isRoomVoiceMute = false
    /**
     * True while the device is in landscape; onScrolled then stops recomputing which video should
     * play.
     */
    private var mFull = false

    /**
     * List handed to the adapter as its dataItems in initView.
     */
    private val dataList: ArrayList<FamilyActiveBean> by lazy { arrayListOf<FamilyActiveBean>() }

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(mContext)
    }
    /**
     * Built in initView; the scroll listener dereferences it with !!, so initView must run before
     * any scroll callback.
     */
    private var scrollCalculatorHelper: ScrollCalculatorHelper? = null

    /**
     * Pauses every list player when the fragment stops being visible to the user; becoming visible
     * again restarts nothing here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            SLPLPlayerManager.playPaueAll()
        }
    }


    /**
     * Wires the refresh layout callbacks to this fragment, attaches adapter and layout manager,
     * computes the auto-play band, registers one row manager per bean class and installs the
     * scroll listener.
     */
    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshrv.adapter = familyActiveAdapter
        binding.slRefreshrv.layoutManager = linearLayoutManager

        // Auto-play area: 180dp above and below the screen center
        val visibleTopSpace = CommonUtil.getScreenHeight(mContext) / 2 - CommonUtil.dip2px(
            mContext,
            180f

        )
        val visibleBottomSpace = CommonUtil.getScreenHeight(mContext) / 2 + CommonUtil.dip2px(
            mContext,
            180f

        )
        // The helper watches the view with id play_video inside rows and uses the band between the
        // two offsets. Example: a 1920px-high screen at density 3 gives 180dp = 540px, so the band
        // runs from 960 - 540 = 420px to 960 + 540 = 1500px.
        scrollCalculatorHelper =
            ScrollCalculatorHelper(R.id.play_video, visibleTopSpace, visibleBottomSpace)
        // The adapter chooses a row manager by the item's class, so the bean type picked in
        // initDateList decides the layout; each manager gets this fragment as its
        // OnFamilyDynamicListListener.
        familyActiveAdapter.register(
            FamilyActiveBean::class.java,
            FamilyActiveManager(this, 0, true)
        )
        familyActiveAdapter.register(
            FamilyActiveOnePicBean::class.java,
            FamilyActiveOnePicManager(this, 0, true)
        )
        familyActiveAdapter.register(
            FamilyActiveFourPicBean::class.java,
            FamilyActiveFourPicManager(this, 0, true)
        )
        familyActiveAdapter.register(
            FamilyActiveVideoBean::class.java,
            FamilyActiveOneVideoManager(this, 0, true)
        )
        familyActiveAdapter.dataItems = dataList

        // Forwards scroll state changes to the helper and, on every scroll step, passes it the
        // current visible range.
        binding.slRefreshrv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var firstVisibleItem = 0
            var lastVisibleItem = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollCalculatorHelper!!.onScrollStateChanged(
                    recyclerView,
                    newState
                )
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The last argument is last minus first, one less than the number of visible rows:
                // rows 2 to 5 on screen give 3.
                if (!mFull) {
                    scrollCalculatorHelper!!.onScroll(
                        recyclerView,
                        firstVisibleItem,
                        lastVisibleItem,
                        lastVisibleItem - firstVisibleItem
                    )
                }
            }
        })
    }

    /**
     * Landscape sets mFull and portrait clears it, which gates the auto-play recalculation in
     * onScrolled.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mFull = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Reads the room volume once for isRoomVoiceMute, then starts a refresh that reaches onRefresh
     * through the listener set in initView.
     */
    override fun initData() {
        isRoomVoiceMute = RoomManager.getInstance(mContext).fetchVolume() <= 0
        binding.slRefreshlayout.autoRefresh()
    }

    /**
     * Bus events from other screens: a full refresh, or a comment or like change for the row at
     * the event's position, which must still index the same post in the adapter list.
     */
    override fun onEventWithMain(event: EventEntity) {
        when (event.code) {
            Events.EVENT_REFRESH_FAMILY_DYNAMIC -> {
                binding.slRefreshlayout.autoRefresh()
            }
            Events.EVENT_CHANGE_DYNAMIC_LIST_COMMENT -> {
                val bean = event.data as DynamicListCommentBean
                val position = bean.position
                val familyDate = familyActiveAdapter.dataList[position]
                // All four bean types carry the same data builder, so each branch does the same
                // work; the comment count is replaced by the event's value, not incremented.
                when (familyDate) {
                    is FamilyActiveBean -> {
                        familyDate.data.commentNum = bean.commentNum
                    }
                    is FamilyActiveFourPicBean -> {
                        familyDate.data.commentNum = bean.commentNum
                    }
                    is FamilyActiveOnePicBean -> {
                        familyDate.data.commentNum = bean.commentNum
                    }
                    is FamilyActiveVideoBean -> {
                        familyDate.data.commentNum = bean.commentNum
                    }
                }
                // Rebinds only this row with the "1" payload instead of redrawing the whole list.
                familyActiveAdapter.notifyItemChanged(position, "1")
            }
            Events.EVENT_CHANGE_DYNAMIC_LIST_LIKE -> {
                val bean = event.data as DynamicListLikeBean
                val position = bean.position
                val familyActiveBean = familyActiveAdapter.dataList[position]
                // Sets isLike from the event and moves likeNum by one in the matching direction;
                // the count is always adjusted, so a repeated event with the same isLike shifts it
                // again.
                if (bean.isLike) {
                    when (familyActiveBean) {
                        is FamilyActiveBean -> {
                            familyActiveBean.data.isLike = bean.isLike
                            familyActiveBean.data.likeNum = familyActiveBean.data.likeNum + 1
                        }
                        is FamilyActiveFourPicBean -> {
                            familyActiveBean.data.isLike = bean.isLike
                            familyActiveBean.data.likeNum = familyActiveBean.data.likeNum + 1
                        }
                        is FamilyActiveOnePicBean -> {
                            familyActiveBean.data.isLike = bean.isLike
                            familyActiveBean.data.likeNum = familyActiveBean.data.likeNum + 1
                        }
                        is FamilyActiveVideoBean -> {
                            familyActiveBean.data.isLike = bean.isLike
                            familyActiveBean.data.likeNum = familyActiveBean.data.likeNum + 1
                        }
                    }
                } else {
                    when (familyActiveBean) {
                        is FamilyActiveBean -> {
                            familyActiveBean.data.isLike = bean.isLike
                            familyActiveBean.data.likeNum = familyActiveBean.data.likeNum - 1
                        }
                        is FamilyActiveFourPicBean -> {
                            familyActiveBean.data.isLike = bean.isLike
                            familyActiveBean.data.likeNum = familyActiveBean.data.likeNum - 1
                        }
                        is FamilyActiveOnePicBean -> {
                            familyActiveBean.data.isLike = bean.isLike
                            familyActiveBean.data.likeNum = familyActiveBean.data.likeNum - 1
                        }
                        is FamilyActiveVideoBean -> {
                            familyActiveBean.data.isLike = bean.isLike
                            familyActiveBean.data.likeNum = familyActiveBean.data.likeNum - 1
                        }
                    }
                }
                familyActiveAdapter.notifyItemChanged(position, "1")
            }
            else -> {
            }
        }
    }

    /**
     * Restarts paging from page 0; the list is cleared only once the response arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fPage = 0
        getDynamicList(refreshLayout, false)
    }

    /**
     * Builds a SOME_ONE request for the user id stored in preferences, 10 posts per page at the
     * current fPage. With isAdd true the results are appended; with false the adapter list is
     * cleared first and then filled.
     */
    private fun getDynamicList(refreshLayout: RefreshLayout, isAdd: Boolean) {
        val dynamicRequestBuilder = Dynamic.DynamicRequest.newBuilder()
        dynamicRequestBuilder.type = DynamicEnum.SearchWhere.SOME_ONE
        dynamicRequestBuilder.userId = SLPreference.fetchUserID()
        dynamicRequestBuilder.page = fPage
        dynamicRequestBuilder.limit = 10
        val dynamicRequest = dynamicRequestBuilder.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.DYNAMIC_LIST, dynamicRequest.toByteArray(),
            {
                val responseData = Dynamic.DynamicResponse.parseFrom(it)
                val responsegDataData = responseData.data
                if (isAdd) {
                    initDateList(responsegDataData)
                    refreshLayout.finishLoadMore()
                } else {
                    familyActiveAdapter.dataList.clear()
                    initDateList(responsegDataData)
                    refreshLayout.finishRefresh()
                }
                // Runs only on success, so a failed load-more leaves fPage unchanged and the next
                // attempt asks for the same page again.
                fPage += 1
                // The empty view shows exactly when the adapter list holds no posts after the
                // response.
                if (familyActiveAdapter.dataList.size > 0) {
                    binding.slEmpty.visibility = View.GONE
                } else {
                    binding.slEmpty.visibility = View.VISIBLE
                }
            }, { _, errorMsg, _ ->
                if (isAdd) {
                    // Ends load-more as failed; a failed refresh is ended by the call after
                    // sentRequest.
                    refreshLayout.finishLoadMore(false)
                }
                ExceptionHandle.toast(errorMsg)
            })
        // Runs right after sentRequest returns, on both refresh and load-more, so the refresh
        // indicator is also ended when the request fails.
        refreshLayout.finishRefresh()
    }

    /**
     * Picks the bean type per entry: any non-blank video gives a video row, whatever the image
     * count; otherwise exactly 1 image gives the one-picture row, exactly 4 the four-picture row,
     * and 0, 2, 3 or 5 or more the generic row. Each bean holds a builder from toBuilder, and
     * later like and comment changes are made on that builder.
     */
    private fun initDateList(responsegDataData: Dynamic.DynamicResponseData) {
        responsegDataData.listList.forEach {
            val responsegDataDataList = it
            val responsegDataDataListBuilder = it.toBuilder()
            when {
                responsegDataDataList.video.isNullOrBlank().not() -> {
                    familyActiveAdapter.dataList.add(
                        FamilyActiveVideoBean(
                            responsegDataDataListBuilder
                        )
                    )
                }
                else -> {
                    when (responsegDataDataList.imgListCount) {
                        1 -> {
                            familyActiveAdapter.dataList.add(
                                FamilyActiveOnePicBean(
                                    responsegDataDataListBuilder

                                )
                            )
                        }
                        4 -> {
                            familyActiveAdapter.dataList.add(
                                FamilyActiveFourPicBean(
                                    responsegDataDataListBuilder
                                )
                            )
                        }
                        else -> {
                            familyActiveAdapter.dataList.add(
                                FamilyActiveBean(
                                    responsegDataDataListBuilder
                                )
                            )
                        }
                    }
                }
            }
        }
        // Redraws the whole list once after all entries of the page are appended.
        familyActiveAdapter.notifyDataSetChanged()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getDynamicList(refreshLayout, true)
    }

    /**
     * Opens the comment input dialog; null, empty or blank text only shows a toast, any other text
     * is posted through doComment.
     */
    override fun onComment(
        position: Int,
        data: Dynamic.DynamicResponseDataList.Builder
    ) {
        FamilyDynamicInputDialog.init(childFragmentManager)
            .setOnDialogListener(object : DialogManager.OnDialogListener {
                override fun onConfirm(content: String?) {
                    if (content == null || !content.isNotEmptyOrBlank()) {
                        ExceptionHandle.toast(getString(R.string.sl_tip_roomtextnotempty))
                    } else {
                        doComment(data, position, content)
                    }

                }
            })
            .setUserSpan(null)
            .show()
    }

    /**
     * Sends the post's id as both id and oneContentId with the post author as replyUserId. On
     * success it adds 1 to the row's commentNum, rebinds that row and shows a success toast; on
     * failure only the error toast appears and the count stays.
     */
    private fun doComment(
        responsegDataDataListBuilder: Dynamic.DynamicResponseDataList.Builder,
        position: Int,
        commontDes: String
    ) {
        val postCommentRequestBuilder = Dynamic.PostCommentRequest.newBuilder()
        postCommentRequestBuilder.id = responsegDataDataListBuilder.id
        postCommentRequestBuilder.type = DynamicEnum.ContentType.DYNAMIC
        postCommentRequestBuilder.text = commontDes
        postCommentRequestBuilder.oneContentId = responsegDataDataListBuilder.id
        postCommentRequestBuilder.replyUserId = responsegDataDataListBuilder.userId
        val postCommentRequest = postCommentRequestBuilder.build()
        NetWorkManager.getInstance()
            .sentRequest(
                ApiUrl.DYNAMIC_POST_COMMENT,
                postCommentRequest.toByteArray(),
                {
                    responsegDataDataListBuilder.commentNum =
                        responsegDataDataListBuilder.commentNum + 1
                    familyActiveAdapter.notifyItemChanged(position, "1")
                    ExceptionHandle.toast("评论成功")
                },
                { _, errorMsg, _ ->
                    ExceptionHandle.toast(errorMsg)
                })
    }

    /**
     * Flips isLike before the request and picks LIKE or CANCEL_LIKE from the new value. Example:
     * isLike false with likeNum 5 becomes true and sends LIKE; success makes likeNum 6, failure
     * flips isLike back to false and leaves 5. The row is rebound in both cases.
     */
    private fun doLike(responsegDataDataListBuilder: Dynamic.DynamicResponseDataList.Builder, position: Int) {
        responsegDataDataListBuilder.isLike = responsegDataDataListBuilder.isLike.not()
        val likeRequestBuild = Dynamic.LikeRequest.newBuilder()
        likeRequestBuild.id = responsegDataDataListBuilder.id
        likeRequestBuild.type = if (responsegDataDataListBuilder.isLike) {
            DynamicEnum.LikeType.LIKE
        } else {
            DynamicEnum.LikeType.CANCEL_LIKE
        }
        likeRequestBuild.contentType = DynamicEnum.ContentType.DYNAMIC
        val likeRequest = likeRequestBuild.build()
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.DYNAMIC_LIKE, likeRequest.toByteArray(), {
                if (responsegDataDataListBuilder.isLike) {
                    responsegDataDataListBuilder.likeNum =
                        responsegDataDataListBuilder.likeNum + 1
                } else {
                    responsegDataDataListBuilder.likeNum =
                        responsegDataDataListBuilder.likeNum - 1
                }
                familyActiveAdapter.notifyItemChanged(position, "1")
            }, { _, errorMsg, _ ->
                responsegDataDataListBuilder.isLike = responsegDataDataListBuilder.isLike.not()
                familyActiveAdapter.notifyItemChanged(position, "1")
                ExceptionHandle.toast(errorMsg)
            })
    }

    override fun onLike(position: Int, data: Dynamic.DynamicResponseDataList.Builder) {
        doLike(data, position)
    }

    /**
     * Opens the profile screen of the post's author.
     */
    override fun onCheckUserInfo(data: Dynamic.DynamicResponseDataList) {
        SoloLive.getInstance().launcherPersonalInfoActivity(mContext, data.userId)
    }

    /**
     * Opens the image preview with the post's image list and the position received from the row.
     */
    override fun onCheckPic(position: Int, data: Dynamic.DynamicResponseDataList) {
        MediaPreviewDialog(mContext, data.imgListList, position, false).show()
    }

    /**
     * Pauses all list players while the full video preview is open and restarts them when the
     * dialog is dismissed.
     */
    override fun onCheckVideo(data: Dynamic.DynamicResponseDataList) {
        SLPLPlayerManager.playPaueAll()
        val dialog = MediaPreviewDialog(mContext, data.video, false)
        dialog.setOnDismissListener {
            SLPLPlayerManager.playReStartAll()
        }
        dialog.show()
    }

    /**
     * Opens the detail screen, passing the post id under the "id" extra.
     */
    override fun onCheckInfo(position: Int, data: Dynamic.DynamicResponseDataList) {
        val intent = Intent()
        intent.setClass(mContext, FamilyDynamicInfoActivity::class.java)
        intent.putExtra("id", data.id)
        startActivity(intent)
    }

    /**
     * Opens the more-actions menu in self mode; FOLLOW and REPORT do nothing here, while DELETE
     * asks for confirmation and then calls delete with the row position and post id captured when
     * the menu opened.
     */
    override fun onMore(position: Int, data: Dynamic.DynamicResponseDataList.Builder) {
        FamilyDynamicMoreClickDialog.init(childFragmentManager).isUserSelf(true)
            .setOnDialogListener(object : DialogManager.OnDialogListener {
                override fun onConfirm(content: String?) {
                    when (content) {
                        FamilyDynamicMoreClickType.FOLLOW.name -> {

                        }
                        FamilyDynamicMoreClickType.REPORT.name -> {

                        }
                        FamilyDynamicMoreClickType.DELETE.name -> {
                            DialogManager.showSLConfirmDialog(null,
                                getString(R.string.sl_confirm_delete_gua_dynamic),
                                getString(R.string.sl_confirm),
                                getString(R.string.sl_cancel),
                                object : DialogManager.OnDialogListener {
                                    override fun onConfirm() {
                                        delete(position, data.id)
                                    }
                                },
                                childFragmentManager
                            )
                        }
                    }
                }
            }).show()
    }

    /**
     * Calls changeVOICE only when the room was not muted at load and its current volume is above
     * zero; otherwise nothing happens.
     */
    override fun openVideo() {
        SoloLive.getInstance().sLContext?.let {
            if (isRoomVoiceMute || RoomManager.getInstance(it).fetchVolume() <= 0) {
            } else {
                RoomManager.getInstance(it).changeVOICE {

                }
            }
        }
    }

    /**
     * Calls changeVOICE only when the room was not muted at load and its current volume is zero or
     * below, the opposite volume condition to openVideo.
     */
    override fun closeVideo() {
        SoloLive.getInstance().sLContext?.let {
            if (isRoomVoiceMute || RoomManager.getInstance(it).fetchVolume() > 0) {

            } else {
                RoomManager.getInstance(it).changeVOICE {

                }
            }
        }
    }

    /**
     * On success shows a toast and removes the adapter item at the given position; on failure the
     * row stays and the error is shown.
     */
    private fun delete(position: Int, dynamicId: Int) {
        val dynamicRequest = Dynamic.DeleteRequest
            .newBuilder()
            .setId(dynamicId)
            .build()
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.DYNAMIC_DELETE, dynamicRequest.toByteArray(),
                {
                    ExceptionHandle.toast("删除成功")
                    familyActiveAdapter.removeDataItem(position)
                }, { _, errorMsg, _ ->
                    ExceptionHandle.toast(errorMsg)
                })
    }

    override fun onFollow(position: Int, data: Dynamic.DynamicResponseDataList) {
    }

    override fun onDelete(position: Int, data: Dynamic.DynamicResponseDataList) {
    }

    override fun onReport(position: Int, data: Dynamic.DynamicResponseDataList) {
    }

    /**
     * Returns true when GSYVideoManager left a full-screen video window, letting the caller skip
     * its own back handling.
     */
    fun onBackPressed(): Boolean {
        return GSYVideoManager.backFromWindowFull(mContext)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the player together with the fragment; onResume resumes it.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every GSY player when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos()
    }
}
