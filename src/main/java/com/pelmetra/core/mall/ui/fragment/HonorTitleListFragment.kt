/*
 * Shows a three-column grid of dress items from the mall dress list endpoint and loads the avatar
 * for userID at the same time. initData and onRefresh both request page 0 and replace the
 * adapter's items, while onLoadMore requests page tPage and appends to them. tPage is the only
 * paging state the three share, and it advances only when a page comes back non-empty. onRefresh
 * and onLoadMore are driven from outside with a RefreshLayout, and each success or error path ends
 * that layout's refresh or load-more state.
 */
package com.pelmetra.core.mall.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlFragmentHonortitlelistBinding
import com.pelmetra.core.mall.adapter.TitleListManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum
import xuwu.solo.mall.Dress
import xuwu.solo.user.User

class HonorTitleListFragment (var reqestType:Enum.MallEnum.ListType? = null,var dressType:Enum.MallEnum.DressType? = null,
                              var partType:Enum.MallEnum.ActiveType? = null, var userID:Int,var type:Int = 0) :
    SLSimpleFragment<SlFragmentHonortitlelistBinding>(){
    /**
     * Index of the next page to request, e.g. 0 → first page has items → 1, so the next load-more
     * asks for page 1.
     */
    private var tPage: Int = 0
    private val titleAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    /**
     * No-arg form passes null filters, userID 0 and type 0.
     */
    constructor() : this(null, null, null, 0)

    override fun initView() {
        (binding.slRecyclerview.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // A 70dp bottom margin applies only for type 1 when userID differs from the stored
            // user ID; otherwise the margin is reset to zero.
            if (type == 1 && userID!=SLPreference.fetchUserID()){
                bottomMargin = dp2px(mContext,70f)
            }else{
                bottomMargin = dp2px(mContext,0f)
            }
        }
        binding.slRecyclerview.layoutManager = GridLayoutManager(mContext, 3)
        binding.slRecyclerview.adapter = titleAdapter
        // The adapter binds Dress.DressListResponseDataList items through TitleListManager, so
        // this registration must come before any items are set.
        titleAdapter.register(Dress.DressListResponseDataList::class.java, TitleListManager())
        // The mine header is shown only for the MY list type, and the count texts are likewise
        // filled only in that case.
        if (reqestType == Enum.MallEnum.ListType.MY){
            binding.slMinetitleCl.visibility = View.VISIBLE
        }else{
            binding.slMinetitleCl.visibility = View.GONE
        }
    }

    override fun initData() {
        getUserInfo()
        titleAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                // Clicks with no holder or no item data are ignored; otherwise the item and type
                // are passed to the preview dialog.
                val data = viewHolder?.itemData ?: return
                DialogManager.showTitlePreviewDialog(data as Dress.DressListResponseDataList,childFragmentManager,type)
            }
        })
        // Starting from page 0 means a repeated initData reloads the list from the top.
        tPage = 0
        Dress.DressListRequest.newBuilder().apply {
            listType = reqestType
            type = dressType
            activeType = partType
            page = tPage
            // 27 items fill nine full rows of the three-column grid.
            limit = 27
            userId = this@HonorTitleListFragment.userID
        }.build()
            .let { request ->
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.MALL_DRESS_LIST,request.toByteArray(),
                    success = { inputStream ->
                        val result = Dress.DressListResponse.parseFrom(inputStream).data
                        SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(result).toString())
                        titleAdapter.setDataItems(result.listList.asArrayList())
                        try {
                            // The adapter already holds the result before this check, so an empty
                            // page leaves the list empty, shows the empty view and keeps tPage at
                            // 0.
                            if (result.listList.isEmpty()){
                                binding.slEmptyDu.visibility = View.VISIBLE
                            }else{
                                binding.slEmptyDu.visibility = View.GONE
                                tPage++
                            }
                            if (reqestType == Enum.MallEnum.ListType.MY){
                                binding.slMinenumTv.text = result.numData.total.toString()
                                binding.slAttrnumTv.text = result.numData.attributeNum.toString()
                            }
                        }catch (e:Exception){
                            // Any exception from these view updates is printed and not rethrown,
                            // so the items set above remain.
                            e.printStackTrace()
                        }

                    },
                    error = { _, _, _ ->
                    }
                )
            }
    }

    /**
     * Loads the avatar for userID into slAvatarImg; a failed request leaves the image unchanged.
     */
    private fun getUserInfo() {
        User.InfoRequest.newBuilder().apply {
            userId = this@HonorTitleListFragment.userID
        }.build()
            .let { request ->
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.USERINFO, request.toByteArray(),
                    success = { inputStream ->
                        val result = User.InfoResponse.parseFrom(inputStream).data
                        GlideUtil.loadAvatar(mContext,binding.slAvatarImg,result.avatar)
                    },
                    error = { _, _, _ ->
                    }
                )
            }
    }

    /**
     * Repeats the first-page load of initData but ends the layout's refresh state; on a request
     * error it finishes with no more data instead.
     */
    fun onRefresh(refreshLayout: RefreshLayout) {
        tPage = 0
        Dress.DressListRequest.newBuilder().apply {
            listType = reqestType
            type = dressType
            activeType = partType
            page = tPage
            limit = 27
            userId = this@HonorTitleListFragment.userID
        }.build()
            .let { request ->
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.MALL_DRESS_LIST,request.toByteArray(),
                    success = { inputStream ->
                        val result = Dress.DressListResponse.parseFrom(inputStream).data
                        SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(result).toString())
                        titleAdapter.setDataItems(result.listList.asArrayList())
                        try {
                            // finishRefresh is called in both branches so the refresh spinner
                            // stops whether or not items came back.
                            if (result.listList.isEmpty()){
                                binding.slEmptyDu.visibility = View.VISIBLE
                                refreshLayout.finishRefresh()
                            }else{
                                binding.slEmptyDu.visibility = View.GONE
                                tPage++
                                refreshLayout.finishRefresh()
                            }
                            if (reqestType == Enum.MallEnum.ListType.MY){
                                binding.slMinenumTv.text = result.numData.total.toString()
                                binding.slAttrnumTv.text = result.numData.attributeNum.toString()
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                    },
                    error = { _, _, _ ->
                        refreshLayout.finishRefreshWithNoMoreData()
                    }
                )
            }
    }

    /**
     * Requests page tPage without resetting it and appends the results, so it depends on initData
     * or onRefresh having already loaded the earlier pages.
     */
    fun onLoadMore(refreshLayout: RefreshLayout) {
        Dress.DressListRequest.newBuilder().apply {
            listType = reqestType
            type = dressType
            activeType = partType
            page = tPage
            // Later pages request 27 items, the same as the first page and refresh.
            limit = 27
            userId = this@HonorTitleListFragment.userID
        }.build()
            .let { request ->
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.MALL_DRESS_LIST,request.toByteArray(),
                    success = { inputStream ->
                        val result = Dress.DressListResponse.parseFrom(inputStream).data
                        SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(result).toString())
                        if (result.listList.isEmpty()){
                            // An empty page ends loading for good and leaves tPage as is.
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }else{
                            // tPage is advanced before the append, so the next call asks for the
                            // following page, e.g. page 1 loaded → tPage 2.
                            tPage++
                            titleAdapter.addDataItems(result.listList.asArrayList())
                            // On a request error, finishLoadMore(false) reports failure and tPage
                            // is left unchanged, so a retry asks for the same page.
                            refreshLayout.finishLoadMore()
                        }
                    },
                    error = { _, _, _ ->
                        refreshLayout.finishLoadMore(false)
                    }
                )
            }
    }

}
