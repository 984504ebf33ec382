package com.ralrano.recyclerviewadapter.base;

/** Implemented by items of a {@link BaseRecyclerAdapter} with several layouts: picks the item's layout type. */
public interface ItemType {
    int getItemType(int position);
}
