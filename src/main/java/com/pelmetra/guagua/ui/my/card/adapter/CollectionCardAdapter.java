/*
 * Binds card items into rows of item_collection_card_layout by setting the front and back
 * ImageViews from each item's two image resource ids. It also turns on item clicks so the host
 * screen can react to a tapped card.
 */
package com.pelmetra.guagua.ui.my.card.adapter;

import com.pelmetra.guagua.R;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

public class CollectionCardAdapter extends BaseRecyclerAdapter<CollectionCardAdapter.ItemData> {

    /**
     * Immutable pair of image resource ids, one for each face of a card. Both values go straight
     * to setImageResource, so they must be drawable or mipmap ids.
     */
    public static class ItemData {
        private final int frontImg;
        private final int backImg;

        public ItemData(int frontImg, int backImg) {
            this.frontImg = frontImg;
            this.backImg = backImg;
        }

        public int getFrontImg() {
            return frontImg;
        }

        public int getBackImg() {
            return backImg;
        }
    }


    public CollectionCardAdapter() {
        super(R.layout.item_collection_card_layout);
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        //条目点击事件触发
        holder.addItemOnClickListener();
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData data, int pos) {
        holder.setImageResource(R.id.front, data.getFrontImg());
        holder.setImageResource(R.id.back, data.getBackImg());
    }

}
