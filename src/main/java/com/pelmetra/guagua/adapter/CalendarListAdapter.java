/*
 * Shows a calendar picker list that mixes year header rows with month rows. Each ItemData's item
 * type selects one of the two layouts registered in the constructor, and setItemViewData fills
 * that layout. Month rows carry a checked flag. setChecked(position) rewrites that flag on every
 * row so at most one is checked, then redraws the list, and the binder draws the checked month in
 * larger text.
 */
package com.pelmetra.guagua.adapter;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.CheckedTextView;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ItemLayoutType;
import com.ralrano.recyclerviewadapter.base.ItemType;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.List;

public class CalendarListAdapter extends BaseRecyclerAdapter<CalendarListAdapter.ItemData> {

    public CalendarListAdapter() {
        // Type 0 is the year row and type 1 the month row; these values must match what
        // ItemData.getItemType returns or rows get the wrong layout.
        addLayouts(new ItemLayoutType(R.layout.item_calendar_list_year_layout, 0),
                new ItemLayoutType(R.layout.item_calendar_list_month_layout, 1));
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        holder.addItemOnClickListener();
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData data, int viewType) {
        switch (viewType) {
            case 0:
                // Only year rows read the year here; the suffix character is appended to the raw
                // year string.
                holder.setText(R.id.tv_year, data.getYear() + "年");
                break;
            case 1:
                CheckedTextView tvMonth = (CheckedTextView) holder.getView(R.id.tv_month);
                tvMonth.setText(data.getMonth() + "月");
                tvMonth.setChecked(data.isChecked());
                // The size is chosen from the view's state just set from the data, so a checked
                // month shows at 26 and every other month at 22.
                if (tvMonth.isChecked()) {
                    tvMonth.setTextSize(26);
                } else {
                    tvMonth.setTextSize(22);
                }
                break;
        }
    }

    public static class ItemData implements ItemType {

        /**
         * Left at 0 by the single-argument constructor, which makes a year row; the other two
         * constructors set 1 for month rows.
         */
        private int itemType;
        private String year;
        private String month;
        private boolean checked;

        public ItemData(String year) {
            this.year = year;
        }

        public ItemData(String year, String month) {
            this.itemType = 1;
            this.month = month;
            this.year = year;
        }

        public ItemData(String year, String month, boolean checked) {
            this.itemType = 1;
            this.year = year;
            this.month = month;
            this.checked = checked;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public int getItemType(int position) {
            return itemType;
        }
    }

    /**
     * The loop compares list indexes, so year rows are also rewritten and end up unchecked unless
     * they sit at the given index. For example, position 3 leaves only element 3 checked, and an
     * out-of-range position clears every row.
     */
    public void setChecked(int position) {
        List<ItemData> dataList = getDataList();

        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setChecked(i == position);
        }

        notifyDataSetChanged();
    }
}
