/*
 * Shows a centered dialog in which the user edits a short text and sends it from the current room
 * as either a family recruit declaration or a world call. Callers build it with init, choose the
 * mode with setParameter, and then show it; when the view is built, the mode decides the title,
 * the default text and the confirm label, which shows the configured jewel cost per send. A
 * character counter follows every edit. On confirm, the trimmed text and the room id go into a
 * FamilyRecruitRequest, which is posted to the recruit or the world call endpoint depending on the
 * mode.
 */
package com.pelmetra.core.family.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.room.Family

class FamilyRecruitAndWorldCallDialog : BaseLDialog<FamilyRecruitAndWorldCallDialog>(),
    View.OnClickListener {
    private var slTitle: TextView? = null
    private var slContentedt: EditText? = null
    private var slLimit: TextView? = null
    private var slConfirmbtn: TextView? = null
    /**
     * This is the mode used if setParameter is not called before the view is built.
     */
    private var dialogType = DialogType.SUMMON_FAMILY

    /**
     * The dialog dims the background by half, keeps 80% of the screen width, and sits centered on
     * a rounded white background.
     */
    init {
        setDimAmount(0.5f)
        setWidthScale(0.8f)
        setKeepWidthScale(true)
        setGravity(Gravity.CENTER)
        setBackgroundDrawableRes(R.drawable.shape_white_16)

    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_familyrecruitandworldcall
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {

            override fun convertView(
                holder: ViewHolder, dialog: BaseLDialog<*>
            ) {
                // Both buttons are routed to this dialog's onClick, which tells them apart by view
                // id.
                holder.setOnClickListener(
                    this@FamilyRecruitAndWorldCallDialog,
                    R.id.sl_cancelbtn_frw,
                    R.id.sl_confirmbtn_frw
                )

                slTitle = holder.getView(R.id.sl_title_frw)
                slContentedt = holder.getView(R.id.sl_contentedt_frw)
                slLimit = holder.getView(R.id.sl_limit_frw)
                slConfirmbtn = holder.getView(R.id.sl_confirmbtn_frw)
                // The mode is read only here while the view is built, so a later setParameter call
                // does not change the texts already shown.
                when (dialogType) {
                    DialogType.RECRUIT -> {
                        slTitle?.text = getString(R.string.sl_familyrecruit_declaration)
                        slContentedt?.let {
                            it.setText(getString(R.string.sl_familyrecruit_declaration_default))
                            // This puts the cursor after the prefilled text so the user can append
                            // to it straight away.
                            it.setSelection(it.length())
                        }

                        slConfirmbtn?.let {
                            // The jewel cost comes from the system config; if the config has not
                            // been loaded, the safe call yields null, and its toString puts the
                            // word null in the label.
                            it.text =
                                String.format(
                                    getString(R.string.sl_recruit__everytime),
                                    SLConstant.sysConfigData?.callJewel.toString()
                                )
                        }
                    }

                    // Both summon modes share the world call title and the summon label; they
                    // differ only in their prefilled text.
                    DialogType.SUMMON_ACTIVE -> {
                        slTitle?.text = getString(R.string.sl_worldcall)
                        slContentedt?.let {
                            it.setText(getString(R.string.sl_activesummon_default))
                            it.setSelection(it.length())
                        }

                        slConfirmbtn?.let {
                            it.text =
                                String.format(
                                    getString(R.string.sl_summon__everytime),
                                    SLConstant.sysConfigData?.callJewel.toString()
                                )
                        }
                    }
                    DialogType.SUMMON_FAMILY -> {
                        slTitle?.text = getString(R.string.sl_worldcall)
                        slContentedt?.let {
                            it.setText(getString(R.string.sl_familysummon_default))
                            it.setSelection(it.length())
                        }

                        slConfirmbtn?.let {
                            it.text =
                                String.format(
                                    getString(R.string.sl_summon__everytime),
                                    SLConstant.sysConfigData?.callJewel.toString()
                                )
                        }
                    }
                }

                // The counter starts from the length of the prefilled text, so a 12-character
                // default shows 12/30 before any edit.
                slLimit?.text = "${slContentedt?.length()}/30"
                slContentedt?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        //不实现。
                    }

                    // The counter is refreshed on every change, and it counts characters rather
                    // than bytes.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        s?.let {
                            slLimit?.text = "${it.length}/30"
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                        //不实现。
                    }

                })

            }
        }
    }

    companion object {
        /**
         * This binds the fragment manager the base dialog uses and returns the instance so
         * setParameter can be chained before showing.
         */
        fun init(fragmentManager: FragmentManager): FamilyRecruitAndWorldCallDialog {
            return FamilyRecruitAndWorldCallDialog().apply {
                this.setFragmentManager(fragmentManager)
            }
        }
    }

    enum class DialogType {
        RECRUIT,
        SUMMON_FAMILY,
        SUMMON_ACTIVE
    }

    /**
     * This returns the same instance so it can be chained after init.
     */
    fun setParameter(recruit: DialogType): FamilyRecruitAndWorldCallDialog {
        dialogType = recruit
        return this
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.sl_cancelbtn_frw -> {
                dismiss()
            }
            R.id.sl_confirmbtn_frw -> {
                val content = slContentedt?.text.toString().trim()

                // Empty or whitespace-only input is rejected with a toast and never reaches the
                // network.
                if (content.isNullOrEmptyOrBlank()) {
                    toast(mContext, getString(R.string.sl_not_send_empty_message))
                } else {
                    // If the room manager has no room id, the click does nothing and the dialog
                    // stays open.
                    RoomManager.getInstance(mContext).getRoomID()?.let { roomID ->
                        val request = Family.FamilyRecruitRequest.newBuilder().apply {
                            this.roomId = roomID
                            this.text = content
                        }.build()

                        NetWorkManager.getInstance().sentRequest(
                            if (dialogType == DialogType.RECRUIT) {
                                ApiUrl.ROOM_FAMILY_RECRUIT
                            } else {
                                val eventValue = mutableMapOf<String?, Any?>(
                                    "type" to "房间"
                                )
                                MobclickAgent.onEventObject(
                                    mContext,
                                    "world_send",
                                    eventValue
                                )
                                ApiUrl.ROOM_FAMILY_WORLD_CALL
                            }, request.toByteArray(),
                            {
                                // The success callback can arrive after the dialog has been
                                // detached, and getString needs an attached fragment, so the toast
                                // is skipped in that case but dismiss still runs.
                                if (isAdded) {
                                    toast(mContext, getString(R.string.sl_send_success))
                                }
                                dismiss()
                            },
                            { errorCode, errorMsg, _ ->
                                if (errorCode == CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                                    dismiss()
                                } else {
                                    toast(mContext, errorMsg)
                                }

                            }
                        )
                    }
                }
            }

        }
    }
}
