/*
 * Error callback that shows a tip dialog only for FAMILY_HAS_BEEN_DISSOLVED, using the server's
 * errorMsg as the text. Every other error code produces nothing.
 */
package com.pelmetra.core.solosdk

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.widget.dialog.DialogManager

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal class FamilyDetailErrorHandler(
    private val context: Context,
    private val fragmentManager: FragmentManager
) : (ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(errorCode: ErrorCode, errorMsg: String, bytes: ByteArray) {
        if (errorCode == ErrorCode.FAMILY_HAS_BEEN_DISSOLVED) {
            // The single button label comes from the sl_i_know string resource, and the dialog is
            // shown through the stored fragmentManager.
            DialogManager.showSLTipDialog(
                errorMsg, context.getString(R.string.sl_i_know),
                fragmentManager
            )
        }
    }
}
