package com.ralrano.recyclerviewadapter.base;

/** One layout of a {@link BaseRecyclerAdapter} and the item type it is used for. */
public class ItemLayoutType {

    private final int layoutId;
    private final int itemType;

    public ItemLayoutType(int layoutId, int itemType) {
        this.layoutId = layoutId;
        this.itemType = itemType;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getItemType() {
        return itemType;
    }
}
