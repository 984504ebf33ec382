/*
 * Placeholder item for a list with no data. It inflates sl_item_defaultempty, and its bind step
 * leaves the inflated layout exactly as it is.
 */
package com.pelmetra.core.common.adapter

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.item.BaseItemState
import com.pelmetra.core.R

/**
 * 默认无数据的空占位
 */
class EmptyItemState : BaseItemState<EmptyItemState>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_defaultempty
    override fun onBindViewHolder(holder: BaseViewHolder, item: EmptyItemState) {
    }
}
