/*
 * Handles clicks inside comment list rows, choosing an action by the id of the child view that was
 * clicked. The whole-row area opens a more-options dialog for reporting or deleting, and deleting
 * asks for a second confirmation. The avatar opens the author's profile, the collapse and expand
 * views flip the item's isOpen flag and redraw the list, and any other view opens a reply input
 * dialog. Each action reads the item from the adapter at position i and calls back into the owning
 * FamilyDynamicInfoActivity with that same position. Most actions first log a
 * "dynamic_detail_action" analytics event whose type label names the action.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import android.content.Context
import android.view.View
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.common.FamilyDynamicMoreClickType
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.dialog.FamilyDynamicMoreClickDialog
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyDynamicInfoCommentAdapter
import com.pelmetra.guagua.ui.my.dynamic.dialog.ReplyCommentInputDialog
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter
import com.ralrano.recyclerviewadapter.base.OnItemClickListener
import com.ralrano.recyclerviewadapter.base.ViewHolder
import xuwu.solo.enums.Enum.CommonEnum

/**
 * Keeps the activity so it can host dialogs, launch screens and receive the delete and reply
 * calls.
 */
internal class CommentItemClickListener<T>(private val activity: FamilyDynamicInfoActivity) :
    OnItemClickListener<FamilyDynamicInfoCommentAdapter.ItemData> {
    override fun onItemClick(
        adapter: BaseRecyclerAdapter<FamilyDynamicInfoCommentAdapter.ItemData>,
        holder: ViewHolder,
        view: View,
        i: Int
    ) {
        // Any id other than the four listed falls through to the reply branch, so a new clickable
        // child view needs its own branch or a tap on it will open a reply dialog.
        when (view.id) {
            R.id.cl_all -> {
                val data = adapter.getData(i)
                // Passes whether the comment's author matches the current user id stored in
                // SLPreference. The follow option is hidden because this dialog acts on a comment,
                // not on a dynamic.
                FamilyDynamicMoreClickDialog.init(activity.supportFragmentManager)
                    .isShowFollow(false)
                    .isUserSelf(data!!.user_id == SLPreference.fetchUserID())
                    .setOnDialogListener(object : DialogManager.OnDialogListener {
                        override fun onConfirm(content: String?) {
                            // The dialog reports the chosen action as the name of a
                            // FamilyDynamicMoreClickType constant, so the match uses the .name
                            // strings.
                            when (content) {
                                FamilyDynamicMoreClickType.FOLLOW.name -> {
                                }
                                FamilyDynamicMoreClickType.REPORT.name -> {
                                    val map: MutableMap<String, Any> = HashMap()
                                    map["type"] = "呱圈详情-举报评论"
                                    MobclickAgent.onEventObject(
                                        activity as Context,
                                        "dynamic_detail_action",
                                        map
                                    )
                                    // Opens the report screen for this comment, identified by its
                                    // id, with the comment report type.
                                    SoloLive.getInstance().launcherReportActivity(
                                        activity,
                                        CommonEnum.ReportType.REPORT_COMMENT,
                                        data.id!!
                                    )
                                }
                                FamilyDynamicMoreClickType.DELETE.name -> {
                                    val map: MutableMap<String, Any> = HashMap()
                                    map["type"] = "呱圈详情-删除评论"
                                    MobclickAgent.onEventObject(
                                        activity as Context,
                                        "dynamic_detail_action",
                                        map
                                    )
                                    // Deleting requires this confirm dialog. Only its confirm
                                    // callback calls activity.deleteComment, passing the item and
                                    // the position i captured when the row was tapped.
                                    DialogManager.showSLConfirmDialog(
                                        null,
                                        activity.getString(R.string.sl_confirm_delete_comment),
                                        activity.getString(R.string.sl_confirm),
                                        activity.getString(R.string.sl_cancel),
                                        object : DialogManager.OnDialogListener {
                                            override fun onConfirm() {
                                                activity.deleteComment(data, i)
                                            }
                                        },
                                        activity.supportFragmentManager
                                    )
                                }
                            }
                        }
                    })
                    .show()
            }
            R.id.iv_head -> {
                val data = adapter.getData(i)
                SoloLive.getInstance().launcherPersonalInfoActivity(
                    activity,
                    data!!.user_id
                )
            }
            R.id.sl_close_cl -> {
                val map: MutableMap<String, Any> = HashMap()
                map["type"] = "呱圈详情-收起回复"
                MobclickAgent.onEventObject(activity as Context, "dynamic_detail_action", map)
                val closeItemData = adapter.getData(i)
                // Collapsing only clears isOpen on the item. notifyDataSetChanged then rebinds
                // every row so the new state becomes visible.
                closeItemData!!.isOpen = false
                adapter.notifyDataSetChanged()
            }
            R.id.sl_open_cl -> {
                val map: MutableMap<String, Any> = HashMap()
                map["type"] = "呱圈详情-展开回复"
                MobclickAgent.onEventObject(activity as Context, "dynamic_detail_action", map)
                val openItemData = adapter.getData(i)
                // Mirrors the collapse branch and sets isOpen to true before rebinding all rows.
                openItemData!!.isOpen = true
                adapter.notifyDataSetChanged()
            }
            else -> {
                val map: MutableMap<String, Any> = HashMap()
                map["type"] = "呱圈详情-回复"
                MobclickAgent.onEventObject(activity as Context, "dynamic_detail_action", map)
                val data = adapter.getData(i)
                // The input dialog is built with the nickname of the comment being replied to.
                val replyComment =
                    ReplyCommentInputDialog(activity as Context, data!!.nickname)
                // The dialog is stored in the activity's mInputDialog, and the listener and show
                // call both go through that field, so the activity holds a reference to the dialog
                // that is currently open.
                activity.mInputDialog = replyComment
                activity.mInputDialog?.setOnCommitListener(object :
                    ReplyCommentInputDialog.OnCommitListener {
                    override fun onCommit(text: String) {}
                    // Only the two-argument commit triggers work. It sends activity.doComment the
                    // item, its position, the typed text, the target user id, the reply nickname,
                    // and the item's own parentData and position.
                    override fun onCommit(text: String, replyNickname: String) {
                        activity.doComment(
                            data,
                            i,
                            text,
                            data.user_id,
                            replyNickname,
                            data.parentData,
                            data.position
                        )
                    }
                })

                activity.mInputDialog?.show()
            }
        }
    }
}
