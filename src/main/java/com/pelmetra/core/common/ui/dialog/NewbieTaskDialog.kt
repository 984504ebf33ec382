package com.pelmetra.core.common.ui.dialog

import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.animation.SlideInBottomAnimation
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.BlessingManager
import com.pelmetra.core.common.adapter.NewbieTaskDialogManager
import com.pelmetra.core.common.listener.NewbieTaskListener
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import java.io.InputStream

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.user.Task

class NewbieTaskDialog : BaseLDialog<NewbieTaskDialog>(), NewbieTaskListener{

    private var listener: DialogManager.OnDialogListener? = null

    private val taskAdapter by lazy { BaseItemAdapter() }

    var isShowBlessing = false

    val blessingResultAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    val blessingResultList: ArrayList<Task.RewardList> by lazy {
        arrayListOf<Task.RewardList>()
    }

    val blessingBagList: ArrayList<Task.RewardList> by lazy {
        arrayListOf<Task.RewardList>()
    }

    val HANDLER_HOME_SHOWBLESSING = 1538
    val HANDLER_HOME_ADDBLESSING= 1539

    // Moves received rewards one by one into the result list, then clears it after a delay
    private val homeHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == HANDLER_HOME_SHOWBLESSING) {
                if (!isShowBlessing){
                    isShowBlessing = !isShowBlessing
                    if (blessingResultList.isNotEmpty()){
                        val remove = blessingResultList.removeAt(0)
                        blessingBagList.clear()
                        blessingBagList.add(remove)
                        sendEmptyMessage(HANDLER_HOME_ADDBLESSING)
                    }
                }
            }else if (msg.what == HANDLER_HOME_ADDBLESSING){
                if (blessingBagList.isNotEmpty()){
                    val removeAt = blessingBagList.removeAt(0)
                    blessingResultAdapter.addDataItem(removeAt)
                    sendEmptyMessageDelayed(HANDLER_HOME_ADDBLESSING, 0)
                }else{
                    this.postDelayed({
                        isShowBlessing = false
                        if (blessingResultList.isNotEmpty()) {
                            sendEmptyMessage(HANDLER_HOME_SHOWBLESSING)
                        }else{
                            blessingResultAdapter.setDataItems(arrayListOf<Any>())
                            removeMessages(HANDLER_HOME_SHOWBLESSING)
                            removeMessages(HANDLER_HOME_ADDBLESSING)
                        }
                    }, 1000)

                }
            }
        }
    }

    init {
        dimAmount = 0.5f
        widthScale = 1.0f
        heightScale = 1.0f
        keepWidthScale = true
        keepHeightScale = true
        setCancelableOutside(true)
        gravity = Gravity.CENTER
        animStyle = R.style.LDialogScaleAnimation
        backgroundDrawableRes= R.color.color_transparent
    }

    companion object {
        fun init(fragmentManager: FragmentManager): NewbieTaskDialog {
            val dialog = NewbieTaskDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_newbie_task
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(this, R.id.sl_close_img)

                holder.getView<RecyclerView>(R.id.sl_blessingrv_fcr).apply {
                    layoutManager = LinearLayoutManager(mContext)
                    adapter = blessingResultAdapter
                    blessingResultAdapter.apply {
                        register(Task.RewardList::class.java, BlessingManager())
                        enableAnimation(SlideInBottomAnimation(), false)
                    }
                }
                holder.getView<RecyclerView>(R.id.sl_newbie_rv).apply {
                    adapter = taskAdapter
                    layoutManager = LinearLayoutManager(mContext)
                    taskAdapter.register(
                        Task.DailyTaskListResponseDataList.Builder::class.java,
                        NewbieTaskDialogManager(mContext, this@NewbieTaskDialog)
                    )
                }
                getTaskList()

            }

            override fun onClick(v: View?) {
                val id = v?.id
                when (id) {
                    R.id.sl_close_img -> {
                        listener?.onCancel()
                        dismiss()
                    }
                }
            }
        }
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener): NewbieTaskDialog {
        this.listener = listener
        return this
    }

    private fun getTaskList() {
        val builder = Task.DailyTaskListRequest.newBuilder()
        builder.userId = SLPreference.fetchUserID()
        builder.taskType = CommonEnum.UserTaskListType.NEW_USER_TASK
        val req = builder.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST ,req.toByteArray(),  { inputStream: InputStream ->
            if (isDetached) return@sentRequest
            val response = Task.DailyTaskListResponse.parseFrom(inputStream)
            val data = response.data
            SLLogger.kklog("task:" + NetWorkManager.getInstance().jsonFormat(data))
            val result = arrayListOf<Task.DailyTaskListResponseDataList.Builder>()
            data?.let {
                for (i in 0 until it.listCount) {
                    result.add((it.getListList()[i] as Task.DailyTaskListResponseDataList).toBuilder())
                }
                taskAdapter.setDataItems(result)
                isShowRed()
            }


        }, { _: CodeOuterClass.Code.ErrorCode, errorMsg: String, _: ByteArray ->
            ExceptionHandle.toast(errorMsg)
        })
    }

    override fun clickItemView(appRoute: String, name: String) {
        val map = hashMapOf<String, Any>()
        map["type"] = "去完成"
        map["name"] = name
        MobclickAgent.onEventObject(mContext, "task_new", map)
        SoloLive.getInstance().dealwithBannerAction(mContext, appRoute, parentFragmentManager)
        listener?.onConfirm()
        dismiss()
    }

    override fun receive(
        taskId: Int,
        position: Int,
        taskDesc: String,
        rewardListList: List<Task.RewardList>
    ) {
        val map = hashMapOf<String, Any>()
        map["type"] = "领取"
        map["name"] = taskDesc
        MobclickAgent.onEventObject(mContext, "task_new", map)
        receiveTask(taskId, position, rewardListList)
    }


    private fun receiveTask(
        taskId: Int,
        position: Int,
        rewardListList: List<Task.RewardList>
    ) {
        val builder = Task.DailyTaskRewardRequest.newBuilder()
        builder.userId = SLPreference.fetchUserID()
        builder.id = taskId
        val req = builder.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_REWARD, req.toByteArray(),  { inputStream: InputStream ->
            if (isDetached) return@sentRequest
            blessingResultList.addAll(rewardListList.asArrayList())
            if (blessingResultList.isNotEmpty()) {
                homeHandler.sendEmptyMessage(HANDLER_HOME_SHOWBLESSING)
            }

            getTaskList()
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SHOW_NEWBIE_TASK_FLOAT))
        }, { _: CodeOuterClass.Code.ErrorCode, errorMsg: String, _: ByteArray ->
            ExceptionHandle.toast(errorMsg)
        })
    }

    override fun layoutView(): View? {
        return null
    }


    private fun isShowRed() {
        var isClearUnreadMsg = true
        for (task in taskAdapter.dataList as ArrayList<Task.DailyTaskListResponseDataList.Builder>) {
            if (task.isArrive && !task.isReceive){
                isClearUnreadMsg = false
                break
            }
        }
        if (isClearUnreadMsg){
            RongYunManager.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, SLConstant.newbieTaskService, object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SHOW_NEWBIE_TASK_RED_POINT))
                }

                override fun onError(e: RongIMClient.ErrorCode?) {

                }
            })
        }
    }
}
