/*
 * Shows a centered dialog that loads a user's play task list over the network and pages it in a
 * ViewPager of child fragments. When the view is bound, convertView wires the pager to an adapter
 * and starts getTaskList. The protobuf reply is turned into one or two page fragments, depending
 * on the list size, and pushed to the adapter. The page fragments receive this dialog as an
 * OnPlaymateVpListener, so they can switch pages, ask for a reload, or close the dialog. The
 * request sends targetId as the userId; it is 0 unless setTargetId was called.
 */
package com.pelmetra.core.common.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.OnPlaymateVpListener
import com.pelmetra.core.common.ui.fragment.PlaymateTaskOneFragment
import com.pelmetra.core.common.ui.fragment.PlaymateTaskTwoFragment
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import xuwu.solo.play.Play

/**
 *    desc   :  陪玩任务
 */
class PlaymateTaskDialog : BaseLDialog<PlaymateTaskDialog>(),
    OnPlaymateVpListener {

    private var listener: DialogManager.OnDialogListener? = null

    private var viewPager: ViewPager? = null
    private var baseFragmentPagerAdapter: BaseFragmentPagerAdapter? = null

    /**
     * A single list instance is filled by getTaskList, emptied by refresh, and handed to the
     * adapter on each load.
     */
    private val fragments by lazy { arrayListOf<Fragment>() }
    private var targetId: Int? = 0
    private var data: Play.PlayTaskListResponseData? = null

    companion object {
        fun init(fragmentManager: FragmentManager): PlaymateTaskDialog {
            return PlaymateTaskDialog().setFragmentManager(fragmentManager)
        }
    }

    /**
     * Full width at 60% height, dimmed behind by 0.5, centered with a scale animation, and closed
     * by a touch outside.
     */
    init {
        setDimAmount(0.5f)
        setWidthScale(1f)
        setHeightScale(0.6f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setCancelableOutside(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_playmate_task
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                viewPager = holder.getView(R.id.viewpager)
                // The adapter uses childFragmentManager, so the page fragments are owned by this
                // dialog fragment rather than by its host.
                baseFragmentPagerAdapter = BaseFragmentPagerAdapter(childFragmentManager)
                viewPager?.let { viewPager ->
                    viewPager.adapter = baseFragmentPagerAdapter
                    // At most two pages are ever added, so a limit of 2 keeps both alive while the
                    // user swipes.
                    viewPager.offscreenPageLimit = 2
                }
                getTaskList()
            }
        }
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener): PlaymateTaskDialog {
        this.listener = listener
        return this
    }


    fun setTargetId(targetId: Int): PlaymateTaskDialog {
        this.targetId = targetId
        return this
    }

    /**
     * Called by a page fragment to switch the visible page.
     */
    override fun scrollToPosition(position: Int) {
        viewPager?.currentItem = position
    }

    override fun refresh() {
        // Clearing first makes the reload replace the pages; without it a three-item list would
        // grow to four fragments after one refresh.
        fragments.clear()
        getTaskList()
    }

    override fun dismissDialog() {
        dismiss()
    }

    /**
     * Only the success callback does work; the error callback ignores failures, so the pager keeps
     * whatever pages it had.
     */
    fun getTaskList() {
        val params = Play.PlayTaskListRequest.newBuilder().apply {
            userId = targetId!!
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_PLAY_TASK_LIST,
            params.toByteArray(),
            {
                val baseProto = Play.PlayTaskListResponse.parseFrom(it)
                val data = baseProto.data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())
                // The reply can arrive after the dialog is gone. If it was never added or has been
                // removed, the result is dropped; if it is detached, it is also dismissed.
                if (!isAdded) {
                    return@sentRequest
                }
                if (isDetached) {
                    dismiss()
                    return@sentRequest
                }
                // One task list shows a single page, three show two pages
                when (data.listList.size) {
                    1 -> {
                        fragments.add(PlaymateTaskOneFragment(data.listList, this))
                    }
                    3 -> {
                        fragments.add(PlaymateTaskOneFragment(data.listList, this))
                        fragments.add(PlaymateTaskTwoFragment(data.listList, this))
                    }
                }
                baseFragmentPagerAdapter?.upFragments(fragments)
                // listCount is the size of the same list. With three items the dialog opens on the
                // second page; with one it stays on page 0.
                if (data.listCount > 1) {
                    viewPager?.currentItem = 1
                }
            }, { _, _, _ -> })
    }

    override fun layoutView(): View? {
        return null
    }
}
