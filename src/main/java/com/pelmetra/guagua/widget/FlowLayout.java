/*
 * Flow layout of topic chips backed by DynamicTopicListAdapter.ItemData, where setViewData draws
 * each chip's title, delete button and highlighted or dimmed look from its data. The upData
 * overloads change fields of the item at a position and redraw only that child, so callers can
 * toggle a chip without rebuilding the layout. Taps on a chip's delete button go to the item click
 * listener held by BaseFlowLayout, with the position looked up at tap time.
 */
package com.pelmetra.guagua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicTopicListAdapter;

public class FlowLayout extends BaseFlowLayout<DynamicTopicListAdapter.ItemData> {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_dynamic_topic_list_layout;
    }

    public void upData(int postion, boolean show) {
        // When getData gives null, nothing is changed or redrawn.
        DynamicTopicListAdapter.ItemData data = getData(postion);
        if (data != null) {
            data.setShow(show);
            // The child at the same index is redrawn, so this relies on child order matching data
            // order.
            setViewData(getChildAt(postion), data);
        }
    }

    public void upData(int postion, boolean isCLick, boolean show) {
        DynamicTopicListAdapter.ItemData data = getData(postion);
        if (data != null) {
            data.setClick(isCLick);
            data.setShow(show);
            setViewData(getChildAt(postion), data);
        }
    }

    public void upData(int postion, String title, boolean isCLick, boolean show) {
        DynamicTopicListAdapter.ItemData data = getData(postion);
        if (data != null) {
            data.setTitle(title);
            data.setClick(isCLick);
            data.setShow(show);
            setViewData(getChildAt(postion), data);
        }
    }

    @Override
    protected void setViewData(final View itemView, DynamicTopicListAdapter.ItemData itemData) {
        // -1 marks an item whose position was never recorded; it is filled once from the view's
        // place and then kept.
        if (itemData.getPosition() == -1) {
            itemData.setPosition(getPosition(itemView));
        }
        TextView content = itemView.findViewById(R.id.title);
        ImageView delete = itemView.findViewById(R.id.delete);
        ImageView icon = itemView.findViewById(R.id.icon);
        content.setText(itemData.getTitle());
        if (itemData.isClick()) {
            delete.setVisibility(VISIBLE);
            // A new listener replaces the previous one on every bind.
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnItemClickListener listener = getOnItemClickListener();
                    if (listener != null) {
                        // Looked up from the view when tapped rather than captured at bind time,
                        // so the reported position follows the view if items shift.
                        int post = getPosition(itemView);
                        listener.onItemClick(view, getData(post), post);
                    }
                }
            });
        } else {
            // Items that are not clickable only hide the delete button; a listener set on an
            // earlier bind stays attached.
            delete.setVisibility(GONE);
        }
        // isShow picks the true icon, dark text and filled background; otherwise the false icon,
        // light grey text and the _false background.
        if (itemData.isShow()) {
            icon.setImageResource(itemData.getIconTrue());
            content.setTextColor(itemView.getContext().getResources().getColor(R.color.color_272729));
            itemView.setBackgroundResource(R.drawable.shape_corner_272729_15);
        } else {
            icon.setImageResource(itemData.getIconFalse());
            content.setTextColor(itemView.getContext().getResources().getColor(R.color.color_b9babb));
            itemView.setBackgroundResource(R.drawable.shape_corner_272729_15_false);
        }
    }


}
