package com.pelmetra.guagua.adapter;

import com.pelmetra.guagua.R;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

/**
 * Wallet balance rows: an icon, the balance text and a link text. The whole row is clickable.
 */
public class MyWalletListAdapter extends BaseRecyclerAdapter<MyWalletListAdapter.ItemData> {

    public MyWalletListAdapter() {
        super(R.layout.item_my_wallet_list_layout);
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        holder.addItemOnClickListener();
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData data, int viewType) {
        holder.setImageResource(R.id.iv_icon, data.getIcon())
                .setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_content, data.getContent());
    }

    public static class ItemData {
        private final int icon;
        private final String title;
        private final String content;

        /**
         * icon is a drawable resource id; the activity also tells the rows apart by it.
         */
        public ItemData(int icon, String title, String content) {
            this.icon = icon;
            this.title = title;
            this.content = content;
        }

        public int getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
