/*
 * Error callback that discards the code, message and payload, so failures go by silently.
 */
package com.pelmetra.core.personal.ui.fragment

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

val GetRelationshipErrorIgnore = { _: ErrorCode, _: String, _: ByteArray -> }
