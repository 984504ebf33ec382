/*
 * Stateless singleton callback that receives an error code and leaves it unused.
 */
package com.pelmetra.core.widget.dialog

internal object FamilyMicActionErrorListener : (xuwu.solo.common.CodeOuterClass.Code.ErrorCode) -> Unit {
  override fun invoke(p1: xuwu.solo.common.CodeOuterClass.Code.ErrorCode) {
  }
}
