/*
 * Lists recommended topics with a title and a participant count. A topic's title is dark when its
 * show flag is true and grey when it is false. Callers toggle a row through upData, which changes
 * the flag on the stored ItemData and rebinds only that position.
 */
package com.pelmetra.guagua.ui.my.dynamic.adapter;

import com.pelmetra.guagua.R;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.Locale;

public class DynamicRecommendTopicAdapter extends BaseRecyclerAdapter<DynamicRecommendTopicAdapter.ItemData> {

    public DynamicRecommendTopicAdapter() {
        super(R.layout.item_dynamic_recommend_topic_layout);
    }

    /**
     * Mutates the stored item in place, so the new flag persists across later rebinds, then
     * redraws just this row.
     */
    public void upData(int position, boolean show) {
        ItemData data = getData(position);
        data.setShow(show);
        notifyItemChanged(position);
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        holder.addItemOnClickListener();
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData data, int itemType) {
        holder.setText(R.id.tv_title, data.text);
        holder.setText(R.id.tv_participation_num, String.format(Locale.CHINA, "已有%d人参与", data.num));
        // Both branches set a colour because a recycled holder would otherwise keep the previous
        // row's colour.
        if (data.show) {
            holder.setTextColor(R.id.tv_title, holder.getContext().getResources().getColor(R.color.color_272729));
        } else {
            holder.setTextColor(R.id.tv_title, holder.getContext().getResources().getColor(R.color.color_b9babb));

        }
    }

    public static class ItemData {
        private int id;
        private String text;
        private int num;
        /**
         * Defaults to true, so items made with the three-argument constructor start with a dark
         * title.
         */
        private boolean show = true;

        public ItemData(int id, String text, int num) {
            this.id = id;
            this.text = text;
            this.num = num;
        }

        public ItemData(int id, String text, int num, boolean show) {
            this.id = id;
            this.text = text;
            this.num = num;
            this.show = show;
        }

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public int getNum() {
            return num;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
