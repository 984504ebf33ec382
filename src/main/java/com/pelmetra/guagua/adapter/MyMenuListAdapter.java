/*
 * Single-layout menu list in which each clickable row shows ItemData's title and its icon drawable
 * resource id.
 */
package com.pelmetra.guagua.adapter;

import com.pelmetra.guagua.R;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

public class MyMenuListAdapter extends BaseRecyclerAdapter<MyMenuListAdapter.ItemData> {

    public MyMenuListAdapter() {
        super(R.layout.item_my_menu_list_layout);
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        holder.addItemOnClickListener();
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData data, int viewType) {
        // The calls are chained because setText returns the holder.
        holder.setText(R.id.title, data.getTitle())
                .setImageResource(R.id.icon, data.getIcon());
    }

    public static class ItemData {
        private String title;
        private int icon;

        /**
         * icon is a drawable resource id passed directly to setImageResource, not a URL.
         */
        public ItemData(String title, int icon) {
            this.title = title;
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public int getIcon() {
            return icon;
        }
    }
}
