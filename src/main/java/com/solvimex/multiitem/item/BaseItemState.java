package com.solvimex.multiitem.item;

import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager;

/**
 * A state row (e.g. the empty placeholder) that the adapter shows, bound with itself, while it
 * holds no data items.
 */
public abstract class BaseItemState<T extends BaseItemState<T>> extends BaseViewHolderManager<T> {
}
