/*
 * Shows a full-width bottom dialog where an anchor picks a recommended anchor to PK or mic-connect
 * with, asks for a random PK, or changes whether they accept PK and mic-connection requests. All
 * setup runs in convertView: it subscribes to ChannelBus, wires the click handler, fills the list
 * from PK_RECOMMEND_LIST, and builds the two popups. List rows call back through onAvatarClick,
 * onMicConClick and onPkClick. The popup checkboxes send MIC_STATUS and keep RoomManager's accept
 * flags matched to what the server last confirmed. Both popup fields stay null until convertView
 * has run, so click handling reaches them through safe calls.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.RecommendAnchorManager
import com.pelmetra.core.room.listener.OnRecommendAnchorListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import kotlinx.coroutines.Dispatchers
import xuwu.solo.enums.Enum.MicPkEnum
import xuwu.solo.micpk.Mic
import xuwu.solo.micpk.Pk

class PKAndAnchorMicConListDialog :
    BaseLDialog<PKAndAnchorMicConListDialog>() ,
    OnRecommendAnchorListener{

    companion object {

        /**
         * Returns a new dialog that already has the given FragmentManager set on it.
         */
        fun init(fragmentManager: FragmentManager): PKAndAnchorMicConListDialog {
            return PKAndAnchorMicConListDialog().apply { setFragmentManager(fragmentManager) }
        }
    }

    /**
     * Assigned in convertView from the layout and null before then, hence the safe-call use.
     */
    private var recommendAnchorRv:RecyclerView? = null

    /**
     * Lazy, so the adapter that convertView registers the row manager on is the same one the
     * network callback later fills.
     */
    private val recommendAnchorAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * Popup holding the accept-PK and accept-mic-connection checkboxes, opened from the expand
     * button; built in convertView.
     */
    private var invalidPopupWindow: PopupWindowBuilder? = null

    /**
     * Popup with the PK rules text, opened by tapping the title; built in convertView.
     */
    private var explainPopupWindow: PopupWindowBuilder? = null


    override fun layoutRes(): Int {
        return R.layout.sl_dialog_pkandanchormicconlist
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {

            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // The subscription is tied to this dialog and delivered on the main thread; it
                // closes the dialog when a PK starts or stops or a PK apply is cancelled, and
                // every other event code is ignored.
                ChannelBus.getInstance().receive(this@PKAndAnchorMicConListDialog,Dispatchers.Main){
                    when(it.code){
                        Events.EVENT_SDK_PKSTARTORSTOP,
                        Events.EVENT_SDK_CANCEL_PKAPPLY -> {
                            dismiss()
                        }
                        else -> {}
                    }
                }
                // One handler serves all three views; onClick below tells them apart by id.
                holder.setOnClickListener(this, R.id.sl_randommatchingbtn_pac,R.id.sl_expandbtn_pac,R.id.sl_title)
                recommendAnchorRv = holder.getView(R.id.sl_recommendanchorrv_pac)
                recommendAnchorRv?.let {
                    it.adapter = recommendAnchorAdapter
                    it.layoutManager = LinearLayoutManager(mContext)
                }
                RoomManager.getInstance(mContext).fetchMicConUserInfo()

                //pk连麦推荐列表
                recommendAnchorAdapter.register(Pk.RecommendListResponseDataList::class.java,RecommendAnchorManager(this@PKAndAnchorMicConListDialog))
                // Gives the adapter an EmptyItemState for the recycler view before any data has
                // arrived.
                recommendAnchorAdapter.showStateViewHelper(recommendAnchorRv, EmptyItemState())

                // Asks only for anchors of type CAN_CONNECT_PK.
                Pk.RecommendListRequest.newBuilder().apply {
                    type = MicPkEnum.PkConnectType.CAN_CONNECT_PK
                }.build().apply {
                    // On success the whole list is replaced with data.listList; the error callback
                    // ignores all three arguments, so a failed load leaves the list as it was with
                    // no message.
                    NetWorkManager.getInstance().sentRequest(ApiUrl.PK_RECOMMEND_LIST,this.toByteArray(),{
                        Pk.RecommendListResponse.parseFrom(it).data.let { data ->
                            recommendAnchorAdapter.setDataItems(data.listList.asArrayList())
                        }
                    },{ _, _, _ -> })
                }
                //接受PK、连麦开关的气泡
                initfangroupPopuoWindow()
                //PK说明
                initExplainPopupWindow()
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_expandbtn_pac -> {
                        // Opens the toggle popup at the top-right, offset 15dp in from the right
                        // and 42dp down; if the popup is not built yet, nothing happens.
                        invalidPopupWindow?.showAtLocation(v,Gravity.TOP or Gravity.RIGHT,
                            dp2px(mContext, 15f),
                            dp2px(mContext, 42f))
                    }
                    // A random-match PK request carries only the type and no target user; the
                    // dialog closes whether the request succeeds or fails.
                    R.id.sl_randommatchingbtn_pac -> {
                        Pk.ApplyPkRequest.newBuilder().apply {
                            type = MicPkEnum.PkType.RANDOM
                        }.build().apply {
                            NetWorkManager.getInstance().sentRequest(ApiUrl.PK_APPLY,this.toByteArray(),{
                                dismiss()
                            },{ _, _, _ ->
                                dismiss()
                            })
                        }
                    }
                    //规则说明
                    R.id.sl_title ->{
                        // Opens the rules popup centred horizontally, 42dp from the top, with no
                        // horizontal offset.
                        explainPopupWindow?.showAtLocation(v,Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                            dp2px(mContext, 0f),
                            dp2px(mContext, 42f))
                    }
                }
            }
        }
    }

    private fun initExplainPopupWindow() {
        // Fixed 310dp width and wrap-content height.
        explainPopupWindow = PopupWindowBuilder.Builder(requireContext()).apply {
            setContentView(R.layout.sl_popwind_pkmicconexplain)
            setwidth(dp2px(requireContext(), 310f))
            setheight(WRAP_CONTENT)
        }.build()
    }

    private fun initfangroupPopuoWindow() {
        // The popup has to be built before its checkboxes can be looked up through getItemView.
        invalidPopupWindow = PopupWindowBuilder.Builder(requireContext()).apply {
            setContentView(R.layout.sl_popwind_anchorpkandmiccon)
            setwidth(dp2px(requireContext(), 126f))
            setheight(WRAP_CONTENT)
        }.build()
        val pkcb = invalidPopupWindow?.getItemView(R.id.sl_pkcb) as CheckBox
        val conmicb = invalidPopupWindow?.getItemView(R.id.sl_micconcb) as CheckBox
        // Initial states come from RoomManager and are set before any listener is attached, so
        // filling them in sends no request.
        pkcb.isChecked = RoomManager.getInstance(mContext).isAccpetPK()
        conmicb.isChecked = RoomManager.getInstance(mContext).isAccpetMicCon()
        pkcb.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(
                buttonView: CompoundButton,
                isChecked: Boolean
            ) {
                // Kept so the same listener can be attached again after the box is reverted on
                // failure.
                val listener = this
                Mic.MicStatusRequest.newBuilder().apply {
                    isAnchor = true
                    userId = SLPreference.fetchUserID()
                    // Only pkStatus is set here; the mic-connection box sets pkConStatus instead,
                    // so each request changes one switch.
                    pkStatus = if(isChecked) MicPkEnum.SetStatus.TRUE else MicPkEnum.SetStatus.FALSE
                }.build().apply {
                    NetWorkManager.getInstance().sentRequest(ApiUrl.MIC_STATUS,this.toByteArray(),{
                        // The local flag is updated only after the server accepts the change.
                        RoomManager.getInstance(mContext).setAccpetPK(isChecked)
                    }, { _, _, _ ->
                        RoomManager.getInstance(mContext).setAccpetPK(!isChecked)
                        // The listener is detached while the box is reverted, so no second
                        // MIC_STATUS request goes out.
                        pkcb.setOnCheckedChangeListener(null)
                        pkcb.isChecked = !isChecked
                        pkcb.setOnCheckedChangeListener(listener)
                    })
                }
            }
        })
        conmicb.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(
                buttonView: CompoundButton,
                isChecked: Boolean
            ) {
                // Kept so the same listener can be attached again after the box is reverted on
                // failure.
                val listener = this
                Mic.MicStatusRequest.newBuilder().apply {
                    isAnchor = true
                    userId = SLPreference.fetchUserID()
                    // Uses pkConStatus, the mic-connection switch, rather than pkStatus.
                    pkConStatus = if(isChecked) MicPkEnum.SetStatus.TRUE else MicPkEnum.SetStatus.FALSE
                }.build().apply {
                    NetWorkManager.getInstance().sentRequest(ApiUrl.MIC_STATUS,this.toByteArray(),{
                        // The local flag changes only once the server confirms the new state.
                        RoomManager.getInstance(mContext).setAccpetMicCon(isChecked)
                    }, { _, _, _ ->
                        RoomManager.getInstance(mContext).setAccpetMicCon(!isChecked)
                        // The listener is detached while the box is reverted, so no second
                        // MIC_STATUS request goes out.
                        conmicb.setOnCheckedChangeListener(null)
                        conmicb.isChecked = !isChecked
                        conmicb.setOnCheckedChangeListener(listener)
                    })
                }
            }
        })

    }

    /**
     * The user card opens only when the activity is present and RoomManager knows the room ID; the
     * dialog closes in every case, even when no card is shown.
     */
    override fun onAvatarClick(userID: Int) {
        activity?.supportFragmentManager?.let {
            var roomID = RoomManager.getInstance(mContext).getRoomID()
            if (roomID != null) {
                DialogManager.showUserInfoCardDialog(userID,roomID,it)
            }
        }
        dismiss()
    }

    override fun onMicConClick(data: Pk.RecommendListResponseDataList) {
        // The nested lets only fetch the four strings; the confirm dialog goes on the child
        // fragment manager, and since only onConfirm is overridden, cancelling sends nothing and
        // keeps this dialog open.
        getString(R.string.sl_startmiccon).let { title ->
            getString(R.string.sl_isstartmiccon).let { content ->
                getString(R.string.sl_confirm).let { confirm ->
                    getString(R.string.sl_cancel).let { cancel ->
                        DialogManager.showSLConfirmDialog(title, content, confirm, cancel, object :
                            DialogManager.OnDialogListener {
                            override fun onConfirm() {
                                // The mic-connection request names only the chosen row's user; the
                                // dialog closes on success or failure.
                                Pk.ApplyMicConRequest.newBuilder().apply {
                                    userId = data.userId
                                }.build().apply {
                                    NetWorkManager.getInstance().sentRequest(ApiUrl.PK_APPLY_MIC_CON, this.toByteArray(),{
                                        dismiss()
                                    },{ _, _, _ ->
                                        dismiss()
                                    })
                                }
                            }
                        }, childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Same confirm flow as onMicConClick, but confirming sends a targeted PK request instead.
     */
    override fun onPkClick(data: Pk.RecommendListResponseDataList) {
        getString(R.string.sl_startpk).let { title ->
            getString(R.string.sl_isstartpk).let { content ->
                getString(R.string.sl_confirm).let { confirm ->
                    getString(R.string.sl_cancel).let { cancel ->
                        DialogManager.showSLConfirmDialog(
                            title,
                            content,
                            confirm,
                            cancel,
                            object :
                                DialogManager.OnDialogListener {
                                override fun onConfirm() {
                                    Pk.ApplyPkRequest.newBuilder()
                                        .apply {
                                            // SOME_ONE plus the row's userId targets one anchor,
                                            // unlike the RANDOM request from the matching button,
                                            // which names no user.
                                            type = MicPkEnum.PkType.SOME_ONE
                                            this.userId = data.userId
                                        }.build().apply {
                                            NetWorkManager.getInstance().sentRequest(
                                                ApiUrl.PK_APPLY,
                                                this.toByteArray(),
                                                {
                                                    // Closes the dialog on both success and failure, as
                                                    // the other request handlers do.
                                                    dismiss()
                                                }, { _, _, _ ->
                                                    dismiss()
                                                })
                                        }
                                }

                            }, childFragmentManager
                        )
                    }
                }
            }
        }
    }

    init {
        // Runs at construction, before any view exists: no background dimming, full width kept,
        // anchored to the bottom with the bottom animation style and the given background
        // drawable.
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

}
