/*
 * Renders title and value rows into item_addition_list_layout and hides the bottom divider on the
 * final row, so the list ends without a trailing separator.
 */
package com.pelmetra.guagua.ui.my.dynamic.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.pelmetra.guagua.R;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

public class AdditionListAdapter extends BaseRecyclerAdapter<AdditionListAdapter.ItemData> {

    public AdditionListAdapter() {
        super(R.layout.item_addition_list_layout);
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData itemData, int position) {
        if(holder == null || itemData == null) {
            return;
        }
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvValue = (TextView) holder.getView(R.id.tv_value);
        View viewBottom= holder.getView(R.id.viewBottom);
        // The last row is the one whose layout position equals the list size minus one, for
        // example position 4 of 5 items. Every other row shows the divider.
        if(holder.getLayoutPosition() == getDataList().size() - 1) {
            viewBottom.setVisibility(View.GONE);
        } else {
            viewBottom.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(itemData.title);
        tvValue.setText(itemData.value);
    }

    public static class ItemData {
        private String title;
        /**
         * Kept as a SpannableStringBuilder so that any styling spans set by the caller survive
         * setText.
         */
        private SpannableStringBuilder value;

        public ItemData(String title, SpannableStringBuilder value) {
            this.title = title;
            this.value = value;
        }
    }
}
