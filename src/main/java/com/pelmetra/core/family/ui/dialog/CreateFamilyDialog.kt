/*
 * Shows a dialog listing the conditions for creating a family and lets the user go on to create
 * one or recharge. When the view is set up, it wires the close and create buttons, attaches the
 * condition adapter and registers FamilyConditionManager with this dialog as its listener, then
 * builds the list. The list is filled asynchronously: user info is fetched, then balance, and only
 * then are both conditions added and the create button enabled or dimmed. Pressing create fetches
 * user info again and either opens CreateFamilyActivity or asks the user to bind a phone. clickBtn
 * asks the event handler to recharge.
 */
package com.pelmetra.core.family.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.adapter.FamilyConditionManager
import com.pelmetra.core.family.bean.FamilyConditionEntity
import com.pelmetra.core.family.listener.OnFamilyConditionListener
import com.pelmetra.core.family.ui.activity.CreateFamilyActivity
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class CreateFamilyDialog : BaseLDialog<CreateFamilyDialog>(), OnFamilyConditionListener {

    companion object {
        /**
         * Only stores the manager on the new instance. The same fragmentManager is later passed to
         * the bind-phone confirm dialog, so an instance built without it shows no prompt.
         */
        fun init(fragmentManager: FragmentManager) = CreateFamilyDialog().apply {
            this.fragmentManager = fragmentManager
        }
    }

    private var createBtn: TextView? =null
    private var conditionRv: RecyclerView? = null
    /**
     * One list instance is reused across rebuilds; generateConditionList clears it before
     * refilling.
     */
    private val conditionList: ArrayList<FamilyConditionEntity> by lazy { arrayListOf() }
    private val conditionAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    override fun layoutRes(): Int = R.layout.sl_dialog_createfamily

    override fun layoutView() :  View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Both ids share this one listener, and onClick tells them apart by view id.
                holder.setOnClickListener(this, R.id.sl_closebtn_cf, R.id.sl_createbtn_cf)
                createBtn = holder.getView(R.id.sl_createbtn_cf)
                conditionRv = holder.getView(R.id.sl_conditionrv_cf)
                conditionRv?.apply {
                    adapter = conditionAdapter
                    layoutManager = LinearLayoutManager(mContext)
                }
                // FamilyConditionManager renders each FamilyConditionEntity and is given this
                // dialog as its OnFamilyConditionListener.
                conditionAdapter.register(
                    FamilyConditionEntity::class.java,
                    FamilyConditionManager(this@CreateFamilyDialog)
                )
                // Returns before any data arrives, so the list starts empty and the button keeps
                // its layout state until both fetches finish.
                generateConditionList()

            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_closebtn_cf -> dismiss()
                    R.id.sl_createbtn_cf -> {
                        // dismiss below runs right after this call without waiting for the
                        // callback, so the activity launch or prompt can happen after the dialog
                        // has closed.
                        UserManager.fetchUserInfo {
                            it.isBandPhone.let { isBind ->
                                when (isBind) {
                                    true -> LauncherHelper.startActivity(
                                        mContext, CreateFamilyActivity::class.java,
                                        Bundle().apply {
                                            // The "bundle_bean" key is present but holds null.
                                            putSerializable("bundle_bean", null)
                                        })
                                    false -> {
                                        // A bound phone number is required before creating a family
                                        fragmentManager?.let {
                                            // The confirm prompt is shown only while the dialog has
                                            // a fragmentManager. Otherwise nothing happens for an
                                            // unbound user.
                                            DialogManager.showSLConfirmDialog(
                                                null,
                                                "进行此操作需要绑定手机号",
                                                "去绑定",
                                                "忽略",
                                                object :
                                                    DialogManager.OnDialogListener {
                                                    override fun onConfirm() {
                                                        // The jump to the bind-phone page happens only when
                                                        // an event handler is set.
                                                        SoloLive.getInstance().soloEventHandler?.apply {
                                                            doJump2Page(JumpPageType.BIND_PHONE)
                                                        }
                                                    }
                                                },
                                                it
                                            )
                                        }
                                    }
                                }

                            }
                        }
                        dismiss()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun generateConditionList() {
        // Clearing here keeps repeated calls from stacking duplicate rows, because the adds run
        // later in the callback.
        conditionList.clear()
        UserManager.fetchUserInfo {
            // The failure lambda does nothing, so on a balance error the list stays empty and the
            // button is left as it was.
            UserManager.fetchUserBalance({ entity ->
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(entity).toString())
                // Met when the balance is at least 500, for example 500 passes and 499 fails.
                conditionList.add(
                    FamilyConditionEntity(
                        "需要500钻石", entity.jewel >= 500, true
                    )
                )
                // Met only when familyId is 0.
                conditionList.add(
                    FamilyConditionEntity(
                        "没有加入家族房间", it.familyId == 0, false
                    )
                )
                conditionAdapter.setDataItems(conditionList)
                // The create button is only usable when every condition is met
                if (conditionList.all { it.status }) {
                    createBtn?.isClickable = true
                } else {
                    createBtn?.isClickable = false
                    // Example: jewel 800 with familyId 3 fails the second condition, so the button
                    // is made unclickable and its background drops to alpha 150 out of 255. The
                    // enabled branch does not restore the alpha.
                    createBtn?.background?.alpha = 150
                }
            }, { })
        }

    }


    override fun clickBtn() {
        SoloLive.getInstance().soloEventHandler?.apply {
            doRecharge()
        }
        dismiss()
    }

    init {
        // The dialog is centred at full width and keeps that width, with a 0.4 dim behind it, the
        // bottom animation style and a transparent window background.
        setDimAmount(0.4f)

        widthScale = 1f
        setKeepWidthScale(true)

        gravity = Gravity.CENTER

        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

}
