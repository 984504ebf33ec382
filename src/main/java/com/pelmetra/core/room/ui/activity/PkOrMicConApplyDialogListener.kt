/*
 * Dialog confirm handler that reads a PKAndMicconEntity from a shared Ref and, by its isPkmode
 * flag, sends either a PK apply or a mic-connection apply request for its userID. Both branches
 * pass no-op callbacks, so nothing happens locally afterwards.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.entity.PKAndMicconEntity
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum.MicPkEnum
import xuwu.solo.micpk.Pk
import kotlin.jvm.internal.Ref

/**
 * [VoiceChatRoomActivity]的Lambda类
 */
class PkOrMicConApplyDialogListener(private val entity: Ref.ObjectRef<*>) : DialogManager.OnDialogListener {

    /** 执行点击 */
    override fun onConfirm() {
        // The Ref is read at click time, so whatever entity it holds then is used; a null element
        // or another type makes the cast throw.
        if ((entity.element as PKAndMicconEntity).isPkmode) {
            val pkApplyReqBuilder = Pk.ApplyPkRequest.newBuilder()
            // userID 0 selects RANDOM and any other value SOME_ONE; for example 0 gives RANDOM
            // with userId 0, and 42 gives SOME_ONE with userId 42.
            pkApplyReqBuilder.type = if ((entity.element as PKAndMicconEntity).userID == 0) /*RANDOM*/
                MicPkEnum.PkType.RANDOM else /*SOME_ONE*/ MicPkEnum.PkType.SOME_ONE
            pkApplyReqBuilder.userId = (entity.element as PKAndMicconEntity).userID
            val mApplyPkReq = pkApplyReqBuilder.build()
            // The request is serialized to bytes; PkApplyStreamIgnorer handles success and
            // PkApplyIgnoredResult handles errors.
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.PK_APPLY,
                mApplyPkReq.toByteArray(),
                PkApplyStreamIgnorer,
                PkApplyIgnoredResult
            )
        } else {
            // The mic-connection request carries only the user ID, with no type.
            val mApplyMicConReqBuilder = Pk.ApplyMicConRequest.newBuilder()
            mApplyMicConReqBuilder.userId = (entity.element as PKAndMicconEntity).userID
            val mApplyMicConReq = mApplyMicConReqBuilder.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.PK_APPLY_MIC_CON,
                mApplyMicConReq.toByteArray(),
                ApplyMicConStreamIgnorer,
                ApplyMicConIgnoredResult
            )
        }
    }

}
