/*
 * A bottom sheet dialog where the user picks one dress item from a two-column grid loaded from the
 * server, types a group name, and submits both to create a sworn group. When the view is bound,
 * convertView wires the create button, starts the dress-list request and sets up the grid. The
 * response fills groupAdapter with the first item already selected, and each item tap moves that
 * single selection. The create button logs an analytics event and calls createSworn, which reads
 * the name field and the selected item's id. On success it dismisses the dialog and posts a
 * sworn-status event on ChannelBus.
 */
package com.pelmetra.core.personal.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.ui.bean.ProposalRingBean
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.personal.adapter.SwornCreateItemManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import java.io.IOException
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.relation.Sworn

class SwornBuildDialog : BaseLDialog<SwornBuildDialog>() {

    private var listener: DialogManager.OnDialogListener? = null

    /**
     * Stays null until convertView binds the layout, and createSworn dereferences it with !!, so
     * createSworn must only run after the view is bound.
     */
    var swornName: EditText? = null

    init {
        // Sets a half-dimmed backdrop and full screen width, anchors the dialog to the bottom and
        // uses a transparent background so the layout draws its own shape.
        setDimAmount(0.5f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_build_bond_group
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * The same instance is shared by the grid, the item click listener, the dress-list callback
     * and createSworn. Each ProposalRingBean's isSelected flag drives both the highlight and the
     * dress id that gets sent.
     */
    val groupAdapter : BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // If the fragment is already detached, the dialog is dismissed and nothing is
                // bound.
                if (isDetached) {
                    dismiss()
                    return
                }
                setOnClickListener(holder, this, R.id.goto_bond_cl)

                // Starts the dress-list request, whose success callback fills groupAdapter through
                // setDataItems.
                getSwornDress()
                val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
                recyclerView.adapter = groupAdapter
                recyclerView.layoutManager = GridLayoutManager(mContext,2)
                recyclerView.addItemDecoration(GridItemDecoration(BaseLDialog.dp2px(mContext,20f)))
                groupAdapter.register(ProposalRingBean::class.java, SwornCreateItemManager())
                groupAdapter.onItemClickListener = object : OnItemClickListener{
                    override fun onItemClick(viewHolder: BaseViewHolder?) {
                        val dataList : List<ProposalRingBean> = groupAdapter.dataList as List<ProposalRingBean>
                        val size: Int = dataList.size
                        for (i in 0 until size) {
                            // Exactly one flag ends up true. For example, tapping position 2 of
                            // four items gives false, false, true, false. A null holder clears
                            // every flag, and createSworn then sends dress id 0.
                            dataList[i].isSelected = viewHolder != null && viewHolder.itemPosition == i
                        }
                        groupAdapter.notifyDataSetChanged()
                    }

                }

                swornName = holder.getView<EditText>(R.id.sl_nicknameedt_mn)

                swornName?.addTextChangedListener(object :TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    //对输入框的输入进行过滤
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Strips spaces by splitting and rejoining, so "ab c" becomes "ab".
                        // setText fires this watcher again, but the cleaned text has no spaces, so
                        // the second call changes nothing. The cursor returns to start, where the
                        // edit began.
                        if ("$s".contains(" ")){
                            val list = s.toString().split(" ")
                            val sb = StringBuffer()
                            for(str in list) {
                                sb.append(str)
                            }

                            swornName!!.setText(sb.toString())
                            swornName!!.setSelection(start)
                        }

                        // Line breaks are removed the same way, which keeps the name on one line.
                        if ("$s".contains("\n")){
                            val list = s.toString().split("\n")
                            val sb = StringBuffer()
                            for(str in list) {
                                sb.append(str)
                            }

                            swornName!!.setText(sb.toString())
                            swornName!!.setSelection(start)
                        }

                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })

            }

            override fun onClick(v: View?) {
                when(v?.id){
                    R.id.goto_bond_cl ->{
                        v?.run {
                            // Goes ahead only when doPreventDoubleClick returns true, so quick
                            // repeated taps do not send duplicate create requests.
                            if (OnClickUtils.doPreventDoubleClick()) {
                                val map = HashMap<String, Any>()
                                map["type"] = "建立结拜团"
                                // Records a "team_action" analytics event whose "type" attribute
                                // marks this as the create action.
                                MobclickAgent.onEventObject(mContext, "team_action", map)
                                createSworn()
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Sends an empty list request and parses the reply as SwornDressListResponse. The first item
     * is preselected, so three items arrive flagged true, false, false. A parse IOException and
     * any network error both appear as a toast, and the grid stays unchanged.
     */
    fun getSwornDress(){
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_SWORN_DRESS_LIST, Sworn.SwornDressListRequest.newBuilder().build().toByteArray(),
            {
                try {
                    val decode = Sworn.SwornDressListResponse.parseFrom(it)
                    val ringListList = decode.data.listList


                    val ringList  = ArrayList<ProposalRingBean>()
                    for (index in 0 until ringListList.size) {
                        if (index == 0){
                            ringList.add(ProposalRingBean(true,ringListList[index]))
                        }else{
                            ringList.add(ProposalRingBean(false,ringListList[index]))
                        }
                    }


                    groupAdapter.setDataItems(ringList)

                }catch (e:IOException){
                    e.printStackTrace()
                    ExceptionHandle.toast(e.message ?: e.toString())
                }
            },

            { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            },
        )
    }


    /**
     * An empty name shows a toast and sends no request. Spaces and line breaks have already been
     * removed by the watcher, so a name typed only as spaces arrives here as empty.
     */
    fun createSworn(){
        var swornNameStr = swornName!!.text.toString()
        if(swornNameStr.isEmpty()){
            ExceptionHandle.toast("团名不能为空")
        }else{

            // Takes the id of the first selected item. If no item is selected, including when the
            // list is empty, the id stays 0.
            val dressId = (groupAdapter.dataList as List<ProposalRingBean>).let {

                var id = 0
                for (item:ProposalRingBean in it){

                    if (item.isSelected){
                        id = item.ringData?.id!!
                        break
                    }
                }
                id
            }

            val request = Sworn.SwornCreateRequest.newBuilder().apply {
                name = swornNameStr
                id = dressId
            }.build()

            // On success it shows a toast, closes the dialog, and then sends
            // EVENT_CHANGE_SWORN_STATUS so that ChannelBus subscribers can refresh.
            NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_SWORN_CREATE,request.toByteArray(),{

                ExceptionHandle.toast("创建成功")
                dismiss()
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_CHANGE_SWORN_STATUS))
            },{ errorCode, errorMsg, _ ->

                if (errorCode== CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH){
                    // A not-enough-diamonds error closes the dialog without a toast. Every other
                    // error shows its message and leaves the dialog open for another try.
                    dismiss()
                }else{
                    ExceptionHandle.toast(errorMsg)
                }
            })
        }
    }


    /**
     * Returns this so the call can be chained after init.
     */
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): SwornBuildDialog {
        this.listener = listener
        return this
    }


    companion object {
        /**
         * Creates the dialog and attaches the given FragmentManager so that it can be shown later.
         */
        fun init(fragmentManager: FragmentManager): SwornBuildDialog {
            val dialog = SwornBuildDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

}
