/*
 * Shows the user's own fan group: its name, which can be edited and saved, and a paged,
 * pull-to-refresh list of its members. initView wires the two buttons, the refresh and load-more
 * listeners, the list adapter and the input filters; initData then fetches the current name and
 * review flag, starts the first refresh and keeps slFanlevelMfg in step with the text field.
 * onRefresh and onLoadMore share the fPage counter. Refresh resets it and replaces the list,
 * load-more appends the next page, and each successful page advances it. Saving sends the trimmed
 * name and, on success, shows the under-review tip.
 */
package com.pelmetra.core.fangroup.ui.fragment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlFragmentMyfangroupBinding
import com.pelmetra.core.fangroup.adapter.MyFansListManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.EmojiFilter
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.pagelayoutmanager.ListItemDecoration
import xuwu.solo.fans.Fans

/**
 * 铁粉团
 */
class MyFangroupFragment : SLSimpleFragment<SlFragmentMyfangroupBinding>(),
    OnRefreshListener, OnLoadMoreListener, View.OnClickListener {


    /**
     * Created on first use in initView, where it gets its item manager and empty-state view before
     * any data arrives.
     */
    private val fansAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    /**
     * Index of the next page to request. For example, a refresh asks for page 0 and leaves 1 on
     * success, so the next load-more asks for page 1. A failed request leaves it unchanged, so a
     * retry asks for the same page.
     */
    private var fPage = 0

    /**
     * Stays null until the info response arrives; a null name leaves the edit field and
     * slFanlevelMfg untouched.
     */
    private var fangroupName: String? = null

    override fun initView() {
        // Both buttons report to this fragment, and onClick tells them apart by view id.
        activity?.setViewClick(this, binding.slClosebtnMfg, binding.slSavebtnMfg)

        binding.refresh.slRefreshlayout.setOnRefreshListener(this)
        binding.refresh.slRefreshlayout.setOnLoadMoreListener(this)

        binding.refresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )

        // Items are spaced by a transparent 15dp vertical divider rather than a visible line.
        binding.refresh.slRefreshrv.run {
            adapter = fansAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                ListItemDecoration(
                    context, DividerItemDecoration.VERTICAL,
                    context.dp2px(15f),
                    R.color.color_transparent
                )
            )
        }

        fansAdapter.apply {
            register(Fans.FansUserInfoModel::class.java, MyFansListManager())
            // The empty-state view appears while the adapter holds no items, for example when the
            // first page comes back empty.
            showStateViewHelper(binding.refresh.slRefreshrv, EmptyItemState())
        }

        //输入框Emoji包不允许输入，最多设置3个字
        binding.slFangroupedtMfg.filters =
            arrayOf(EmojiFilter(), InputFilter.LengthFilter(3))

    }

    override fun initData() {

        // The info request carries an empty body. Its error callback does nothing, so on failure
        // the tip and name keep their layout defaults.
        NetWorkManager.getInstance().sentRequest(
            apiUrl = ApiUrl.FANSMYINFO,
            ByteArray(0),
            success = {
                val fansMyInfoResponse = Fans.FansMyInfoResponse.parseFrom(it)
                val fansMyInfoInfo = fansMyInfoResponse.data

                //提示文本
                binding.slTipgroup.visibility =
                    if (fansMyInfoInfo.contentCheck) View.VISIBLE else View.GONE

                this@MyFangroupFragment.fangroupName = fansMyInfoInfo.name

                this@MyFangroupFragment.fangroupName?.let {
                    // The name goes both to slFanlevelMfg and into the field, so the field opens
                    // with the current name ready to edit.
                    binding.slFanlevelMfg.updateUI(it)
                    binding.slFangroupedtMfg.setText(it)
                }
            },
            error = { _, _, _ ->

            }
        )

        // Triggers onRefresh through the listener set in initView, which loads page 0 without a
        // user pull.
        binding.refresh.slRefreshlayout.autoRefresh()


        // Only afterTextChanged does work: every edit, including setText from the info response,
        // passes the new text to slFanlevelMfg.
        binding.slFangroupedtMfg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int, before: Int, count: Int
            ) {

            }

            override fun afterTextChanged(edit: Editable?) {
                edit?.let {
                    binding.slFanlevelMfg.updateUI(it.toString())
                }
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Restarting at page 0 keeps a refresh from continuing where a previous load-more stopped.
        fPage = 0
        val data = Fans.FansMyListRequest.newBuilder().run {
            page = fPage
            limit = 10
            build()
        }
        NetWorkManager.getInstance().sentRequest(
            apiUrl = ApiUrl.FANSMYLIST,
            data.toByteArray(),
            success = {
                val fansListResponse = Fans.FansMyListResponse.parseFrom(it)
                fansListResponse.data.run {
                    SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(this).toString())
                    // Replaces every item, so rows from earlier pages are dropped; on failure the
                    // header ends with no-more-data instead.
                    fansAdapter.setDataItems(asArrayList(listList))
                    fPage++
                    binding.refresh.slRefreshlayout.finishRefresh()
                }
            },
            error = { _, _, _ ->
                binding.refresh.slRefreshlayout.finishRefreshWithNoMoreData()

            }
        )
    }

    /**
     * Uses fPage as it stands, the page after the last one that loaded successfully, and appends
     * the results.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val data = Fans.FansMyListRequest.newBuilder().run {
            page = fPage
            limit = 10
            build()
        }
        NetWorkManager.getInstance().sentRequest(
            apiUrl = ApiUrl.FANSMYLIST,
            data.toByteArray(),
            success = {
                val fansListResponse = Fans.FansMyListResponse.parseFrom(it)
                fansListResponse.data.run {
                    // Failure calls finishLoadMore(false), which ends the footer animation as a
                    // failed load and keeps fPage for a retry.
                    fansAdapter.addDataItems(asArrayList(listList))
                    fPage++
                    binding.refresh.slRefreshlayout.finishLoadMore()
                }
            },
            error = { _, _, _ ->
                binding.refresh.slRefreshlayout.finishLoadMore(false)
            }
        )
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_closebtn_mfg -> {
                // Hides the tip on screen only; nothing is sent to the server.
                binding.slTipgroup.visibility = View.GONE
            }
            R.id.sl_savebtn_mfg -> {
                val newFansGroupName = binding.slFangroupedtMfg.text.toString().trim()
                // Trimming first means a name of spaces alone counts as empty, and the request is
                // skipped.
                if (newFansGroupName.isNullOrEmptyOrBlank()) {
                    toast(requireContext(), getString(R.string.sl_fangroupname_emptytip))
                    return
                }
                val data = Fans.FansNameRequest.newBuilder().run {
                    name = newFansGroupName
                    build()
                }
                // The success callback ignores the response body. The try catches errors raised
                // while touching views and the context after the reply arrives, for instance
                // requireContext throwing once the fragment is detached.
                NetWorkManager.getInstance().sentRequest(
                    apiUrl = ApiUrl.FANSNAME,
                    data.toByteArray(),
                    success = {
                        try {
                            // Showing the tip here reflects that the new name waits for review
                            // rather than applying at once.
                            binding.slTipgroup.visibility = View.VISIBLE
                            toast(
                                requireContext(),
                                getString(R.string.sl_modifysuccess_underreview)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    },

                    error = { _, errMsg, _ ->
                        toast(requireContext(), errMsg)
                    }
                )
            }
        }
    }

}
