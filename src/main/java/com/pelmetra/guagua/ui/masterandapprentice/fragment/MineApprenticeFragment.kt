/*
 * Shows one user's teacher details (avatar, nickname, pupil count) and a paged list of pupils,
 * with pull-to-refresh and load-more on a SmartRefreshLayout. The type argument picks which item
 * manager draws the pupils, and what the bottom button does: type 0 opens the list activity, any
 * other value sends a teacher apply request for the shown user. Refresh and load-more share one
 * page counter, `fPage`. Refresh resets it to 0, and each successful page moves it forward. An app
 * event, a removal, or the first `initData` call each trigger `autoRefresh`, which reaches
 * `onRefresh` through the listener set in `initView`.
 */
package com.pelmetra.guagua.ui.masterandapprentice.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentApprenticeBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.constants.Constants
import com.pelmetra.guagua.ui.masterandapprentice.adapter.ApprenticeListManager
import com.pelmetra.guagua.ui.masterandapprentice.adapter.ApprenticeOtherListManager
import com.pelmetra.guagua.ui.masterandapprentice.listener.GotoApplyTeacherOrApprenticeListListener
import com.pelmetra.guagua.ui.masterandapprentice.ui.GotoTeacherOrApprenticeListActivity

import java.util.HashMap

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum.RelationType
import xuwu.solo.relation.Teacher

/**
 * 我-我的徒弟/徒弟的师傅
 */
class MineApprenticeFragment(mType: Int? = 0 , userID: Int? = 0
) : SLSimpleFragment<SlFragmentApprenticeBinding>() , OnRefreshListener ,OnLoadMoreListener,
    GotoApplyTeacherOrApprenticeListListener ,View.OnClickListener {

    // Kept in the arguments, so a fragment the system recreates gets them back.
    init { arguments = bundleOf("mType" to mType, "userID" to userID) }
    /**
     * `getInt` returns 0 when the key is missing or was stored as null, so these getters never
     * yield null despite the `Int?` type; a null constructor argument behaves as 0.
     */
    private val mType: Int? get() = requireArguments().getInt("mType")
    private val userID: Int? get() = requireArguments().getInt("userID")

    /**
     * Index of the next page to request. Example: a refresh loads page 0 and leaves 1 here, so the
     * next load-more asks for page 1.
     */
    private var fPage = 0

    /**
     * Created once and shared by the RecyclerView; its item manager is registered in `initView`,
     * keyed by the pupil item class.
     */
    private val playmateAdapter : BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * A manager is registered only for type 0 or 1; with any other type, no manager exists for the
     * pupil item class.
     */
    override fun initView() {
        activity?.apply { setViewClick(this@MineApprenticeFragment,binding.gotoBondCl) }
        binding.slRefreshlayout.setOnRefreshListener(this@MineApprenticeFragment)
        binding.slRefreshlayout.setOnLoadMoreListener(this@MineApprenticeFragment)
        binding.slRefreshheader.setColorSchemeResources(R.color.color_272729,R.color.color_272729,R.color.color_272729)
        binding.slRefreshrv.apply {
            adapter = playmateAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        if (mType == 0 ){
            playmateAdapter.register(Teacher.TeacherApplyListResponseDataList::class.java,
                ApprenticeListManager(mContext,this))
        }else if (mType == 1){
            playmateAdapter.register(Teacher.TeacherApplyListResponseDataList::class.java,
                ApprenticeOtherListManager(mContext,this))
        }

        // The button label and its trailing diamond icon depend on type; the else branch covers
        // every type other than 0.
        binding.slGotoTv.apply {
            if (mType == 0 ){
                this.text = "收徒"
                this.setCompoundDrawables(null, null, null, null)
            }else{
                this.text = "拜师200"
                this.setCompoundDrawables(null, null,
                    generateDrawable(R.mipmap.sl_currency_diamondicon_small), null)
            }
        }
    }

    /**
     * The first load goes through `onRefresh`, so it starts at page 0 like a manual pull.
     */
    override fun initData() {
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onEventWithMain(events: EventEntity) {
        when(events.code){
            Events.EVENT_REFRESH_TEACHER_APPRENTICE_INFO -> {
                // An app-wide refresh event reloads the header and list from the first page.
                binding.slRefreshlayout.autoRefresh()
            }
            else -> {
            }
        }
    }

    /**
     * `isAdd` chooses between appending a page (load-more) and replacing the list (refresh). Each
     * call asks for 10 pupils at page `fPage` for `userID`.
     */
    private fun getApprenticeInfo(refreshLayout: RefreshLayout,isAdd: Boolean){
        val result = Teacher.TeacherPDetailRequest.newBuilder().run {
            userId = userID!!
            page = fPage
            limit = 10
            build()
        }
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_TEACHER_P_DETAIL,result
            .toByteArray() ,
            {ins->
                val teacherPDetailResponse = Teacher.TeacherPDetailResponse.parseFrom(ins).run{
                    this.data
                }
                // Any exception while binding is printed and swallowed, so `fPage` only advances
                // when this whole block completes.
                try {
                    // The empty-state label is shown whenever the count is zero or less.
                    if (teacherPDetailResponse.pupilNum > 0){
                        binding.slNoapprenticeTv.visibility = View.GONE
                    }else{
                        binding.slNoapprenticeTv.visibility = View.VISIBLE
                    }
                    GlideUtil.loadAvatar(mContext,binding.slAvatarImg,teacherPDetailResponse.teacherInfo.avatar)
                    binding.slTeachernameTv.text = teacherPDetailResponse.teacherInfo.nickname
                    binding.slApprenticenumTv.text = "收徒数量: ${teacherPDetailResponse.pupilNum}"
                    // The finish call matches the gesture that started the request, so the header
                    // or footer stops spinning.
                    if (isAdd){
                        playmateAdapter.addDataItems(teacherPDetailResponse
                            .pupilListList.asArrayList())
                        refreshLayout.finishLoadMore()
                    }else{
                        playmateAdapter.setDataItems(teacherPDetailResponse
                            .pupilListList.asArrayList())
                        refreshLayout.finishRefresh()
                    }
                    fPage ++
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }, { _, msg, _ ->
                if (isAdd){
                    // On failure the gesture is finished as unsuccessful, and `fPage` is left as
                    // it was, so a retry asks for the same page.
                    refreshLayout.finishLoadMore(false)
                }else{
                    refreshLayout.finishRefresh(false)
                }
                ExceptionHandle.toast(msg)
            })
    }

    override
    fun onRefresh(refreshLayout: RefreshLayout) {
        // The counter is reset before the request, so the reply replaces the list with page 0.
        fPage = 0
        getApprenticeInfo(binding.slRefreshlayout,false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The current `fPage` is used as is; it was already advanced past the last page that
        // loaded.
        getApprenticeInfo(binding.slRefreshlayout,true)
    }

    override fun clickItemView(name: String, uid: Int) {
        // Opens the profile screen for the tapped pupil's uid.
        SoloLive.getInstance().launcherPersonalInfoActivity(mContext,uid)
    }

    /**
     * Asks for confirmation; the removal runs from `onCancel`, the only dialog callback overridden
     * here.
     */
    override fun removeApprentice(name: String, userID: Int) {
        val message = "你确定要将${name}逐出师门吗？"
        DialogManager.showSLConfirmDialog(null,message,getString(R.string.sl_think_later),
            getString(R.string.sl_sure),
            object : DialogManager.OnDialogListener {
                override fun onCancel() {
                    removeUser(userID)
                }

            },childFragmentManager)
    }

    /**
     * Sends a quit request for the given user. On success the list is reloaded from page 0 through
     * `autoRefresh`.
     */
    private fun removeUser(userID: Int) {
        val result = Teacher.TeacherQuitRequest.newBuilder().run {
            userId = userID
            build()
        }
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_TEACHER_QUIT, result.toByteArray(),
            { _ ->
                ExceptionHandle.toast("已逐出师门")
                binding.slRefreshlayout.autoRefresh()
            }, { code, msg, bin ->
                if (code != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                    // Errors are toasted except the not-enough-diamonds code, which gets no toast
                    // here.
                    ExceptionHandle.toast(msg)
                }
            })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.goto_bond_cl -> {
                // Debounces repeated taps so one press starts a single action.
                if (OnClickUtils.doPreventDoubleClick()){
                    val map: MutableMap<String, Any> = HashMap()
                    map["type"] ="收徒"
                    MobclickAgent.onEventObject(mContext, "teacher_action", map)
                    // For type 0, the list activity is opened with TYPE 1. Otherwise an apply
                    // request of type TEACHER is sent for the displayed user.
                    if (mType == 0 ){
                        val intent = Intent()
                        intent.setClass(mContext,GotoTeacherOrApprenticeListActivity::class.java)
                        intent.putExtra(Constants.TYPE,1)
                        startActivity(intent)
                    }else{
                        //发送拜师请求
                        val teacherApplyRequest = Teacher.TeacherApplyRequest.newBuilder().run {
                            userId = userID!!
                            type = RelationType.TEACHER
                            build()
                        }
                        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_TEACHER_APPLY,
                            teacherApplyRequest.toByteArray(),
                            { _ ->
                                ExceptionHandle.toast("请求已发送")
                                // After a successful request the button shows a sent state, loses
                                // its icon, dims to half opacity and is disabled, so this view
                                // cannot send the request again.
                                binding.slGotoTv.text = "已发送"
                                binding.slGotoTv.setCompoundDrawables(null, null, null, null)
                                binding.gotoBondCl.alpha = 0.5f
                                binding.gotoBondCl.isEnabled = false
                            }, { code, msg, bin ->
                                if (code != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                                    ExceptionHandle.toast(msg)
                                }
                            })
                    }
                }
            }
        }
    }

    // setCompoundDrawables needs the bounds set on the drawable
    private fun generateDrawable(resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(mContext, resID)
        // `getDrawable` may return null; then no bounds are set and null is returned, which leaves
        // the text without an icon.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    /**
     * This overload, keyed by position, does nothing; item taps are handled by the overload that
     * takes a name.
     */
    override fun clickItemView(position: Int, userID: Int) {}
}
