/*
 * Factory returning a new BaseItemAdapter on each call, so no adapter instance is shared.
 */
package com.pelmetra.core.widget.dialog

import com.solvimex.multiitem.adapter.BaseItemAdapter

internal object SkillAdapterFactory : () -> BaseItemAdapter {
  override fun invoke(): BaseItemAdapter {
    return BaseItemAdapter()
  }
}
