/*
 * Shows the current user's sworn-brotherhood group and lets them build, complete, rename, dismiss,
 * leave or remove members from it. initData reads the group id from the launching intent and calls
 * getSwornInfo, which fetches the group detail and switches the screen between a no-group layout
 * and a group layout filled by showSwornInfo. showSwornInfo stores the group status in type, which
 * the member-grid click handler later reads to decide what a tap does. Each successful action
 * request (complete, dismiss, remove) and each EVENT_CHANGE_SWORN_STATUS event calls getSwornInfo
 * again, so the screen is always redrawn from fresh server data.
 */
package com.pelmetra.guagua.ui.sworn.ui

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SwornHeadClickType
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivitySwornBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.core.personal.ui.dialog.SwornBuildDialog
import com.pelmetra.guagua.R
import com.pelmetra.guagua.dialog.SwornChangeNameDialog
import com.pelmetra.guagua.dialog.SwornHeadClickDialog
import com.pelmetra.guagua.ui.sworn.adapter.SwornListLastManager
import com.pelmetra.guagua.ui.sworn.adapter.SwornListManager
import com.pelmetra.guagua.ui.sworn.entity.SwornLastItemBean
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.RelationEnum.SwornStatus
import xuwu.solo.mall.Dress
import xuwu.solo.relation.Sworn
import xuwu.solo.user.User

class SwornActivity : SLSimpleActivity<SlActivitySwornBinding>(), View.OnClickListener {
    /**
     * Group id from the "id" intent extra, read in initData and sent in every detail request; it
     * stays 0 when the extra is missing.
     */
    private var ID = 0
    /**
     * Lazily created so the same adapter instance is attached in initView and populated later by
     * showSwornInfo.
     */
    private val swornAdapter by lazy { BaseItemAdapter() }                                          //结拜成员列表适配器


    /**
     * Updated only by showSwornInfo; the grid click handler checks it against SWORN_STATUS_DONE
     * before offering the remove-member dialog.
     */
    private var type: SwornStatus = SwornStatus.NULL_STATUS_SWORN                                                              //当前处于哪个状态


    override fun titleBarID(): Int {
        return R.id.title_bar
    }

    override fun onRightLeftClick(v: View?) {
        // When doPreventDoubleClick returns false the tap is treated as a repeat and dropped; the
        // same guard is used on the other tap handlers here.
        if(!OnClickUtils.doPreventDoubleClick()) return
        // The right-left title icon is set to the message icon only in the no-group branch of
        // getSwornInfo and cleared in both group states, so this jump to the sworn message list is
        // reachable mainly from the no-group screen.
        SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.SWORN_MSG_LIST)
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        // Does nothing if sysConfigData has not been loaded yet.
        SoloLive.getInstance().launcherWebViewActivity(this, SLConstant.sysConfigData?.swornRule ?: return, "结拜团说明")
    }


    override fun initView() {
        setViewClick(this, binding.gotoBondTv)
        // Four-column grid; members fill cells in list order, with the optional add-member cell
        // last.
        binding.slSwornRv.layoutManager = GridLayoutManager(this, 4)
        binding.slSwornRv.adapter = swornAdapter
        swornAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                if(!OnClickUtils.doPreventDoubleClick()) return
                // View type 0 is handled as a member cell (its data is cast to RcInfoResponseData)
                // and type 1 as the trailing add-member cell.
                if (viewHolder?.itemViewType == 0) {
                    val data = viewHolder.itemData as User.RcInfoResponseData
                    // Head status is judged from the adapter's own list, whose first entry is the
                    // head, so the first entry must be a member cell.
                    val isSwornHead =
                        isSwornHead((viewHolder.bindingAdapter as BaseItemAdapter).dataList as List<User.RcInfoResponseData>)
                    // Only a head of a completed group gets the go-to-profile or remove choice;
                    // every other tap on a member opens that member's profile.
                    if (type == SwornStatus.SWORN_STATUS_DONE && isSwornHead) {
                        //结拜状态结束，是结拜团长身份
                        //如果点击是的自己
                        if (data.userId == UserManager.getUserInfo()?.userId) {
                            // A head tapping their own cell skips the choice dialog, so a head can
                            // never pick themselves for removal.
                            SoloLive.getInstance().launcherPersonalInfoActivity(this@SwornActivity,data.userId)
                        } else {
                            //弹窗选择，前往资料还是移除该成员
                            SwornHeadClickDialog.init(supportFragmentManager)
                                .setOnDialogListener(object :
                                    DialogManager.OnDialogListener {
                                    override fun onConfirm(content: String?) {
                                        // The choice dialog reports the picked option as the name
                                        // of a SwornHeadClickType constant in content.
                                        if (content == SwornHeadClickType.GOTOINFO.name) {
                                            SoloLive.getInstance().launcherPersonalInfoActivity(this@SwornActivity,data.userId)
                                        } else if (content == SwornHeadClickType.REMOVE.name) {
                                            DialogManager.showSLConfirmDialog(
                                                null, "你确定花费200钻移除此成员吗？",
                                                getString(R.string.sl_sure),
                                                getString(R.string.sl_cancel), object : DialogManager.OnDialogListener {
                                                    override fun onConfirm() {
                                                        // Passes isSwornHead, which is true on this path, so
                                                        // removeSworn shows the member-removed toast.
                                                        removeSworn(isSwornHead, data.userId)
                                                    }
                                                }, supportFragmentManager
                                            )
                                        }
                                    }
                                }).show()
                        }
                    } else {
                        SoloLive.getInstance().launcherPersonalInfoActivity(this@SwornActivity,data.userId)
                    }


                } else if (viewHolder?.itemViewType == 1) {
                    val intent = Intent()
                    // The add-member cell opens SwornObjectListActivity to pick someone to invite.
                    intent.setClass( this@SwornActivity, SwornObjectListActivity::class.java)
                    startActivity(intent)
                }
            }
        })
    }

    override fun initData() {
        ID = intent.getIntExtra("id", 0)
        // ID must be read before getSwornInfo because the request is built from it.
        getSwornInfo()
    }

    //------------------------------ override -----------------------------------
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.goto_bond_tv -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                //结拜组队
                SwornBuildDialog.init(supportFragmentManager).show()
            }
        }
    }



    //------------------------------ 结拜网络请求 -----------------------------------

    override fun onEventWithMain(events: EventEntity) {
        when (events.code) {
            // Refetches the whole detail rather than patching the view, keeping grid, buttons and
            // status in step with the server.
            Events.EVENT_CHANGE_SWORN_STATUS -> {  //结拜状态变化，刷新结拜信息
                getSwornInfo()
            }
            else -> {
            }
        }
    }

    /**
     * 获取结拜信息
     */
    private fun getSwornInfo() {
        // The wait indicator is hidden in both the success and the error callback.
        showWait()
        val request = Sworn.SwornDetailRequest.newBuilder()
            .setId(ID)
            .build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_SWORN_DETAIL, request.toByteArray(), {
            hideWait()
            val response = Sworn.SwornDetailResponse.parseFrom(it)
            val data = response.data
            // An id above 0 in the response means the user has a group; any other value selects
            // the no-group layout.
            if (data.id > 0) { //已经拥有结拜团，则显示结拜团内容
                binding.slNoswornGroup.visibility = View.GONE
                binding.slSworningGroup.visibility = View.VISIBLE
                binding.slAllCl.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_f4f5f6
                    )
                )

                // Background and group visibility are switched before filling in content, so
                // showSwornInfo only handles the per-status parts.
                showSwornInfo(data)

            } else {
                binding.slAllCl.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorWhite
                    )
                )
                titleBar.setRightLeftIcon(R.mipmap.sl_sworn_msg_icon)
                //没拥有结拜团，则显示邀请结拜
                binding.slNoswornGroup.visibility = View.VISIBLE
                binding.slSworningGroup.visibility = View.GONE
                // Hides the group-only widgets as well, since they may still be visible from an
                // earlier group state on this same screen.
                binding.slGotoswornTv.visibility = View.GONE
                binding.slBottomInfo.visibility = View.GONE
                binding.slBgView.visibility = View.GONE
            }
        }, { _, errorStr: String, _: ByteArray ->
            hideWait()
            ExceptionHandle.toast(errorStr)
        })

    }

    private fun showSwornInfo(data: Sworn.SwornDetailResponseData) {

        // Header decoration is drawn first, independent of status.
        showSvga(data.dress)

        type = data.status
        // Maps member data to SwornListManager and add-slot data to SwornListLastManager; the
        // manager also receives the first member's userId, i.e. the head.
        swornAdapter.register(
            User.RcInfoResponseData::class.java,
            SwornListManager(this,data.listList[0].userId)
        )
        swornAdapter.register(SwornLastItemBean::class.java, SwornListLastManager(this))

        // For any status other than CREATED or DONE nothing below runs, so grid and buttons are
        // left as they were.
        if (data.status != null)
            when (data.status) {
                SwornStatus.SWORN_STATUS_CREATED -> {


                    titleBar.setRightLeftIcon(null)
                    // Head in the created state: the sworn button is enabled only when someone
                    // besides the head has joined.
                    if (isSwornHead(data.listList)) {
                        //创建状态 ，结拜团长身份
                        if (data.listCount > 1) {//不止一个成员
                            binding.slGotoswornTv.alpha = 1f
                            binding.slSwornonlyoneTv.visibility = View.GONE
                            binding.slGotoswornTv.setOnClickListener {
                                // With fewer than 10 members a warning that empty slots remain is
                                // shown first; at 10 or more swornDone runs directly. Example:
                                // listCount 4 shows the warning, listCount 10 does not.
                                if (data.listCount < 10) {
                                    // The action is wired to onCancel, not onConfirm; the labels
                                    // are passed as think-later first, then sure.
                                    DialogManager.showSLConfirmDialog(
                                        null, "当前还有剩余团位，结拜后无法添加成员。确定现在结拜吗？",
                                        getString(R.string.sl_think_later),
                                        getString(R.string.sl_sure), object : DialogManager.OnDialogListener {
                                            override fun onCancel() {
                                                swornDone()  //完成结拜,设置结拜成功状态
                                            }
                                        }, supportFragmentManager
                                    )

                                } else {
                                    swornDone()
                                }

                            }
                        } else {//只有一个团长，无成员
                            // A lone head gets a half-transparent button with a no-op listener,
                            // replacing any listener set earlier, plus the only-one hint.
                            binding.slGotoswornTv.alpha = 0.5f
                            binding.slGotoswornTv.setOnClickListener { }
                            binding.slSwornonlyoneTv.visibility = View.VISIBLE
                        }
                        binding.slGotoswornTv.visibility = View.VISIBLE
                        binding.slGotoswornTv.text = "结拜"
                        swornAdapter.setDataItems(data.listList.asArrayList())
                        // The add-member cell is appended only below 10 members. Example: 3
                        // members give 3 member cells and one add cell, 4 cells in one grid row.
                        if (data.listCount < 10)
                            swornAdapter.addDataItem(SwornLastItemBean(true))
                    } else {
                        //不是团长
                        binding.slGotoswornTv.visibility = View.VISIBLE
                        // Non-heads in the created state just see a dimmed waiting label and the
                        // member list with no add cell; their button keeps no listener from this
                        // branch.
                        binding.slGotoswornTv.text = "等待结拜中"
                        binding.slGotoswornTv.alpha = 0.5f
                        swornAdapter.setDataItems(data.listList.asArrayList())
                        binding.slSwornonlyoneTv.visibility = View.GONE
                    }
                    binding.slBottomInfo.visibility = View.GONE
                    binding.slBgView.visibility = View.GONE
                }
                SwornStatus.SWORN_STATUS_DONE -> {

                    // In the completed state the title bar and its parts are made transparent so
                    // the background view shows through.
                    titleBar.leftView.setBackgroundResource(R.color.transparent_bg)
                    titleBar.rightView.setBackgroundResource(R.color.transparent_bg)
                    titleBar.lineView.setBackgroundResource(R.color.transparent_bg)
                    titleBar.setBackgroundResource(R.color.transparent_bg)

                    //完成状态
                    titleBar.setRightLeftIcon(null)
                    // Bottom info with the dismiss or leave button appears only if the current
                    // user's id is in the member list.
                    if (data.listList.map { it.userId }.contains(UserManager.getUserInfo()?.userId))
                        binding.slBottomInfo.visibility = View.VISIBLE
                    else binding.slBottomInfo.visibility = View.GONE
                    binding.slSwornonlyoneTv.visibility = View.GONE
                    binding.slBgView.visibility = View.VISIBLE
                    binding.slGotoswornTv.visibility = View.GONE
                    swornAdapter.setDataItems(data.listList.asArrayList())
                    binding.slSwornnameInfo.text = data.name
                    // updatedAt is in seconds and is multiplied by 1000 for a millisecond
                    // timestamp; the Long literal keeps the product from overflowing Int.
                    binding.slSworndateInfo.text = CalendarUtil.formatYYYYMMDDPoint(data.updatedAt * 1000L)

                    if (isSwornHead(data.listList)) {
                        //结拜完成 是结拜团长身份
                        binding.slDissolutionSworn.text = "解散结拜团"

                        binding.slSwornnameChange.visibility = View.VISIBLE
                        binding.slSwornnameChange.setOnClickListener {
                            SwornChangeNameDialog.init(supportFragmentManager).show()
                        }
                        // For the head the bottom button dismisses the whole group after a confirm
                        // dialog; again the action is wired to onCancel.
                        binding.slSignoutSworn.setOnClickListener {
                            DialogManager.showSLConfirmDialog(
                                null, "解散结拜团将收回团队称号，且清空团队情义值。确定解散吗？",
                                getString(R.string.sl_think_later),
                                getString(R.string.sl_sure), object : DialogManager.OnDialogListener {
                                    override fun onCancel() {
                                        dismissSworn()
                                    }
                                }, supportFragmentManager
                            )
                        }
                    } else {
                        binding.slSwornnameChange.visibility = View.GONE
                        binding.slDissolutionSworn.text = "退出结拜团"
                        // For a member the bottom button leaves the group through removeSworn with
                        // their own id.
                        binding.slSignoutSworn.setOnClickListener {
                            //结拜完成 是结拜团员身份
                            DialogManager.showSLConfirmDialog(
                                null, "退出结拜团将花费200钻，并将收回团队称号，确定退出吗？",
                                getString(R.string.sl_think_later),
                                getString(R.string.sl_sure), object : DialogManager.OnDialogListener {
                                    override fun onCancel() {
                                        // isSwornHead is false on this path, so the left-group
                                        // toast is shown; the !! assumes user info is loaded.
                                        removeSworn(isSwornHead(data.listList), UserManager.getUserInfo()!!.userId)
                                    }
                                }, supportFragmentManager
                            )
                        }
                    }
                }
                else -> {
                }
            }
    }

    /**
     * The head is taken to be the first entry of the list; an empty list throws, and a missing
     * user info makes the result false.
     */
    fun isSwornHead(data: List<User.RcInfoResponseData>): Boolean {
        return data[0].userId == UserManager.getUserInfo()?.userId
    }

    /**
     * ------------------------------ 展示结拜头部信息（logo，svga） -----------------------------------
     */
    private fun showSvga(dress: Dress.UserDressInfo) {
        // The server size is used in dp when both sides are positive; otherwise a 120×38 dp
        // default is applied.
        if (dress.width > 0 && dress.height > 0) {
            binding.slSwornSvga.layoutParams.let {
                it.height = this.dp2px(dress.height.toFloat())
                it.width = this.dp2px(dress.width.toFloat())
            }
        } else {
            binding.slSwornSvga.layoutParams.let {
                it.height = this.dp2px(38f)
                it.width = this.dp2px(120f)
            }
        }
        // A path ending in ".svga" is played as an animation, any other value is loaded as a plain
        // image through Glide.
        if (dress.svga.endsWith(".svga")) {
            // Text-bearing animations get a dynamic entity built from the dress font and text, so
            // the text is drawn inside the animation.
            if (dress.isText) {
                SvgaPlaer.getInstance(this).loadSVGAFrameWithName(
                    binding.slSwornSvga,
                    dress.svga,
                    SvgaPlaer.getInstance(this).generateSVGADynamicEntity(
                        dress.font,
                        dress.text
                    )
                )
            } else
                SvgaPlaer.getInstance(this).loadSkillFrame(binding.slSwornSvga, dress.svga)
        } else {
            GlideUtil.loadImageView(this, binding.slSwornSvga, dress.svga)
        }
    }

    /**
     * ------------------------------ 完成结拜 网络接口 -----------------------------------
     */
    fun swornDone() {
        // Sends an empty body; the server works out which group from the session. No wait
        // indicator is shown for this call.
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_SWORN_DONE, "".toByteArray(), {
            ExceptionHandle.toast("结拜成功")
            // Refetching moves the screen into the completed-state layout once the server reports
            // the new status.
            getSwornInfo()
        }, { _, errorStr: String, _: ByteArray ->
            ExceptionHandle.toast(errorStr)
        })
    }

    /**
     * ------------------------------  解散结拜 网络接口 -----------------------------------
     */
    fun dismissSworn() {
        // Also sends an empty body; after success the refetch normally shows the no-group layout.
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_SWORN_DISMISS, "".toByteArray(), {
            ExceptionHandle.toast("结拜团已解散")
            getSwornInfo()
        }, { _, errorStr: String, _: ByteArray ->
            ExceptionHandle.toast(errorStr)
        })
    }

    /**
     * ------------------------------ 移除成员/退出结拜 网络接口 -----------------------------------
     */
    fun removeSworn(isSwornHead: Boolean, userID: Int) {
        // The same endpoint serves both a head removing a member and a member leaving; only the
        // userId differs, and isSwornHead only picks the toast.
        val request = Sworn.SwornRemoveRequest.newBuilder()
            .setUserId(userID)
            .build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_SWORN_REMOVE, request.toByteArray(), {
            if (isSwornHead) {
                ExceptionHandle.toast("已成功移除此团员")
            } else {
                ExceptionHandle.toast("已退出结拜团")
            }
            getSwornInfo()
        }, { errCode: CodeOuterClass.Code.ErrorCode, errorStr: String, _: ByteArray ->
            if (errCode != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH)
                ExceptionHandle.toast(errorStr)
        })


    }


}
