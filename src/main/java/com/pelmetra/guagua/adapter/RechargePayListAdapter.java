/*
 * Shows recharge packages as a single-choice list. Each row shows the amount, the price, an
 * optional upgrade-bonus rate and a first-recharge badge. Tapping a row stores its position in
 * curPosition and checks only that row. Binding a row whose data is already checked also writes
 * its position there, so a preselected package becomes current once it is drawn.
 * getCurPositionData returns the item at curPosition, which is 0 until a tap or such a bind.
 */
package com.pelmetra.guagua.adapter;

import android.view.View;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.CheckedLinearLayout;
import com.pelmetra.guagua.widget.MarqueTextView;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.List;
import java.util.Locale;

public class RechargePayListAdapter extends BaseRecyclerAdapter<RechargePayListAdapter.ItemData> {

    /**
     * Written both by taps and by binding checked rows, and read by getCurPositionData; starts at
     * 0, so the first item counts as current by default.
     */
    private int curPosition;

    public RechargePayListAdapter() {
        super(R.layout.item_recharge_pay_list_layout);
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        holder.addItemOnClickListener();
        // Tap handling stays inside the adapter: the tapped index becomes current before the
        // checked flags are rewritten.
        setOnItemClickListener(new OnItemClickListener<ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<ItemData> adapter, ViewHolder holder, View view, int position) {
                curPosition = position;
                setChecked(position);
            }
        });

    }

    /**
     * Exactly one row ends up checked for an in-range position; an out-of-range one clears every
     * row, and the whole list is redrawn.
     */
    private void setChecked(int position) {
        List<ItemData> dataList = getDataList();

        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setChecked(i == position);
        }

        notifyDataSetChanged();
    }

    public ItemData getCurPositionData() {
        return getData(curPosition);
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData data, int viewType) {
        holder.setText(R.id.tv_num, "" + data.getNum())
                .setText(R.id.tv_price, String.format(Locale.CHINA, "¥%.2f", data.getPrice()));
        if (data.isChecked()) {
            // Uses the layout position at bind time, so the current package is known only after
            // its checked row has been drawn.
            curPosition = holder.getLayoutPosition();
        }
        CheckedLinearLayout clItem = holder.getView(R.id.checklayout);
        clItem.setChecked(data.isChecked());

        MarqueTextView slDes = holder.getView(R.id.sl_desc);

        // A rate of 0 clears the text, which also clears any text left in a reused holder; a rate
        // of 10 shows the bonus text ending in "10%".
        if (data.getDes() != 0) {
            slDes.setText("(24小时技能升级加成" + data.getDes() + "%)");
        } else {
            slDes.setText("");
        }

        //控制是否显示首冲双倍字样
        holder.getView(R.id.firstrechargedouble).setVisibility(data.isFirst() ? View.VISIBLE:View.GONE);
    }

    public static class ItemData {

        /**
         * Stored and exposed through getrId but not displayed by the adapter.
         */
        private int rId;
        private int num;
        private float price;
        private boolean checked;
        /**
         * Only stored and exposed through its getter and setter; nothing in this adapter reads it.
         */
        private boolean load;
        private int rate;
        private boolean isFirst;

        /**
         * Leaves checked, rate and isFirst at false, 0 and false, so the row is unchecked, shows
         * no bonus text and hides the badge.
         */
        public ItemData(int num, float price, int rId) {
            this.num = num;
            this.price = price;
            this.rId = rId;
        }

        public ItemData(int num, float price, int rId, boolean checked) {
            this.checked = checked;
            this.num = num;
            this.price = price;
            this.rId = rId;
        }

        public ItemData(int num, float price, int rId, boolean checked, int rate, boolean isFirst) {
            this.checked = checked;
            this.num = num;
            this.price = price;
            this.rId = rId;
            this.rate = rate;
            this.isFirst = isFirst;
        }

        public int getrId() {
            return rId;
        }

        public int getNum() {
            return num;
        }

        public float getPrice() {
            return price;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isLoad() {
            return load;
        }

        public void setLoad(boolean load) {
            this.load = load;
        }

        /**
         * getDes and setDes read and write rate; a value of 0 means no bonus text is shown.
         */
        public int getDes() {
            return rate;
        }

        public void setDes(int rate) {
            this.rate = rate;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }
    }
}
