/*
 * Binds substitute-charge order rows by putting each ItemData's five values into five text
 * columns. When a width was set with setItemWidth, each column's layout width is forced to it so
 * rows line up with the header. Rows that are already bound keep the width they were bound with
 * until they are rebound.
 */
package com.pelmetra.guagua.adapter;

import android.widget.TextView;

import com.pelmetra.guagua.R;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

/**
 * Substitute-charge order rows: time, order number, user id, goods and price in five columns,
 * each as wide as the header column set with {@link #setItemWidth}.
 */
public class SubChargeOrderListAdapter extends BaseRecyclerAdapter<SubChargeOrderListAdapter.ItemData> {

    /**
     * Column view ids in display order; the width loop walks this array, so a new column needs its
     * id here as well as a setText call.
     */
    private static final int[] COLUMNS = {R.id.tv_time, R.id.tv_order_num, R.id.tv_user_id, R.id.tv_goods_name, R.id.tv_price};

    private int itemWidth;

    public SubChargeOrderListAdapter() {
        super(R.layout.item_sub_charge_order_list_layout);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData data, int viewType) {
        // Zero, the default, leaves the widths from the layout untouched.
        if (itemWidth > 0) {
            for (int id : COLUMNS) {
                TextView column = holder.getView(id);
                column.getLayoutParams().width = itemWidth;
            }
        }
        // price is an int and is shown as its plain decimal string, e.g. 30 becomes "30", with no
        // unit or decimal point.
        holder.setText(R.id.tv_time, data.time)
                .setText(R.id.tv_order_num, data.orderId)
                .setText(R.id.tv_user_id, data.userId)
                .setText(R.id.tv_goods_name, data.goodName)
                .setText(R.id.tv_price, String.valueOf(data.price));
    }

    public static class ItemData {
        private final String time;
        private final String orderId;
        private final String userId;
        private final String goodName;
        private final int price;

        public ItemData(String time, String orderId, String userId, String goodName, int price) {
            this.time = time;
            this.orderId = orderId;
            this.userId = userId;
            this.goodName = goodName;
            this.price = price;
        }
    }
}
