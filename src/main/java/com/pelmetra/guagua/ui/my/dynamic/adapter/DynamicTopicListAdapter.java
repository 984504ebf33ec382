/*
 * Shows selectable topic chips. Each chip has an icon, a title and an optional delete icon, and is
 * styled by two flags on its ItemData. The click flag shows or hides the delete icon. The show
 * flag picks the active or inactive icon, title colour and background drawable. Callers change a
 * chip through upData, which rewrites those fields on the stored item and rebinds just that row.
 * Both the whole item and the delete icon report clicks through the adapter's listeners.
 */
package com.pelmetra.guagua.ui.my.dynamic.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

public class DynamicTopicListAdapter extends BaseRecyclerAdapter<DynamicTopicListAdapter.ItemData> {

    public DynamicTopicListAdapter() {
        super(R.layout.item_dynamic_topic_list_layout);
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        holder.addOnClickListener(R.id.delete);
        holder.addItemOnClickListener();
    }

    /**
     * Overwrites title, click and show on the stored item, so the change survives later rebinds,
     * then notifies only this position.
     */
    public void upData(int position, String title, boolean click, boolean show) {
        ItemData itemData = getData(position);
        itemData.setTitle(title);
        itemData.setClick(click);
        itemData.setShow(show);
        notifyItemChanged(position);
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData data, int itemType) {

        // The 15dp start margin is applied on every bind, directly on the item's RecyclerView
        // layout params.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMarginStart(PhoneSystemUtil.dp2px(15));

        // Both visibility branches are needed because holders are recycled between chips with and
        // without the delete icon.
        if (data.isClick()) {
            holder.setVisibleG(R.id.delete, true);
        } else {
            holder.setVisibleG(R.id.delete, false);
        }
        // Each branch sets icon, colour and background together, so a recycled chip never mixes
        // active and inactive styling.
        if (data.isShow()) {
            holder.setImageResource(R.id.icon, data.getIconTrue());
            holder.setTextColor(R.id.title, holder.getContext().getResources().getColor(R.color.color_272729));
            holder.itemView.setBackgroundResource(R.drawable.shape_corner_272729_15);
        } else {
            holder.setImageResource(R.id.icon, data.getIconFalse());
            holder.setTextColor(R.id.title, holder.getContext().getResources().getColor(R.color.color_b9babb));
            holder.itemView.setBackgroundResource(R.drawable.shape_corner_272729_15_false);
        }
        TextView textView = holder.getView(R.id.title);
        textView.setText(data.getTitle());
    }

    public static class ItemData {
        private int id;
        private String title;
        /**
         * Image resource shown when show is true. iconFalse is the one shown when it is false.
         */
        private int iconTrue;
        private int iconFalse;
        private boolean click;
        /**
         * Defaults to true, so chips start in the active style unless a constructor passes false.
         */
        private boolean show = true;
        /**
         * Defaults to -1 until setPosition is called. The adapter itself never reads it.
         */
        private int position = -1;
        private boolean isHistoryRecord;


        /**
         * This constructor and the next two that take an id fill both icons with the default topic
         * images.
         */
        public ItemData(String title) {
            this.title = title;
            this.iconTrue = R.mipmap.icon_topic_hauti;
            this.iconFalse = R.mipmap.icon_topic_hauti_false;
        }

        public ItemData(String title, int id) {
            this.title = title;
            this.id = id;
            this.iconTrue = R.mipmap.icon_topic_hauti;
            this.iconFalse = R.mipmap.icon_topic_hauti_false;
        }

        /**
         * Takes explicit icons but no id, so id stays 0.
         */
        public ItemData(String title, int iconTrue, int iconFalse, boolean click, boolean show) {
            this.title = title;
            this.iconTrue = iconTrue;
            this.iconFalse = iconFalse;
            this.click = click;
            this.show = show;
        }

        public ItemData(String title, int id, boolean click) {
            this.title = title;
            this.id = id;
            this.click = click;
            this.iconTrue = R.mipmap.icon_topic_hauti;
            this.iconFalse = R.mipmap.icon_topic_hauti_false;
        }

        /**
         * Sets no icons, so iconTrue and iconFalse stay 0 unless setIconTrue and setIconFalse are
         * called before binding.
         */
        public ItemData(String title, int id, boolean click, boolean show) {
            this.title = title;
            this.id = id;
            this.click = click;
            this.show = show;
        }

        public int getId() {
            return id;
        }

        /**
         * A flag stored for callers. Binding in this adapter does not use it.
         */
        public boolean isHistoryRecord() {
            return isHistoryRecord;
        }

        public void setHistoryRecord(boolean historyRecord) {
            isHistoryRecord = historyRecord;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getIconTrue() {
            return iconTrue;
        }

        public int getIconFalse() {
            return iconFalse;
        }

        public boolean isShow() {
            return show;
        }

        public String getTitle() {
            return title;
        }

        public boolean isClick() {
            return click;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIconTrue(int iconTrue) {
            this.iconTrue = iconTrue;
        }

        public void setIconFalse(int iconFalse) {
            this.iconFalse = iconFalse;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
