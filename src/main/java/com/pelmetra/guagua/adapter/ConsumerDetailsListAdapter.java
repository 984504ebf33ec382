/*
 * Renders income and expense entries so that together they look like one rounded card. The first
 * row gets a fixed height and a top-rounded background. The last row gets a fixed height, a
 * bottom-rounded background and no divider, and middle rows wrap their content on white. Each
 * amount's text depends on isCash and isProfit, and its colour depends on isProfit alone.
 */
package com.pelmetra.guagua.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmetra.guagua.R;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

public class ConsumerDetailsListAdapter extends BaseRecyclerAdapter<ConsumerDetailsListAdapter.ItemData> {

    public ConsumerDetailsListAdapter() {
        super(R.layout.item_consumer_details_list_layout);
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData data, int viewType) {
        // The position is read on every bind and compared with getItemCount, so edge rows restyle
        // correctly after items are added or removed.
        int position = holder.getAbsoluteAdapterPosition();

        // Every branch sets height, background and divider visibility because RecyclerView reuses
        // holders. A holder that was first could otherwise keep its rounded top in a middle slot.
        // With a single item, position 0 wins, so it gets top corners only and keeps its divider.
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.height = holder.getContext().getResources().getDimensionPixelSize(R.dimen.dp71);
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setBackgroundResource(R.drawable.shape_corner_top_white);
            holder.setVisibleG(R.id.line, true);
        } else if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.height = holder.getContext().getResources().getDimensionPixelSize(R.dimen.dp71);
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setBackgroundResource(R.drawable.shape_corner_bottom_white);
            holder.setVisibleG(R.id.line, false);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setBackgroundResource(R.color.color_white);
            holder.setVisibleG(R.id.line, true);
        }

        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_date, data.getDate());
        if (data.isCash) {
            // Cash amounts are stored in hundredths and divided as a double. For example, 1250
            // gives "12.5" ("+12.5" when profit), and 1200 gives "12.0".
            double income = data.getIncome();
            if (data.isProfit) {
                holder.setText(R.id.tv_income, "+" + (income / 100));
            } else {
                // No sign is added for a loss. A negative stored value still prints its own minus,
                // e.g. -1250 gives "-12.5".
                holder.setText(R.id.tv_income, String.valueOf(income / 100));
            }
        } else {
            // Non-cash amounts stay whole numbers, e.g. 30 with isProfit gives "+30" and without
            // it gives "30".
            holder.setText(R.id.tv_income, String.format("%s%d", !data.isProfit ? "" : "+", data.getIncome()));
        }
        // Profit is drawn in the first colour and everything else in the second, whatever isCash
        // is.
        if (data.isProfit) {
            holder.setTextColor(R.id.tv_income, Color.parseColor("#ffed2121"));
        } else {
            holder.setTextColor(R.id.tv_income, Color.parseColor("#ff21ed26"));
        }
    }

    public static class ItemData {
        private String title;
        private String date;
        private int income;
        private boolean isProfit;
        /**
         * Chooses between the hundredths-to-decimal display and the whole-number display; setCash
         * can change it before the next bind.
         */
        private boolean isCash;

        public ItemData(String title, String date, int income, boolean isProfit, boolean isCash) {
            this.title = title;
            this.date = date;
            this.income = income;
            this.isProfit = isProfit;
            this.isCash = isCash;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public int getIncome() {
            return income;
        }

        public boolean isProfit() {
            return isProfit;
        }

        public boolean isCash() {
            return isCash;
        }

        public void setCash(boolean cash) {
            isCash = cash;
        }
    }

}
