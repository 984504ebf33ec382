/*
 * Shows picked images in a list whose rows all share one layout but bind by item type. Type 0
 * loads the item's path with 6dp rounded corners and shows the delete icon. Type 1 shows the
 * add-picture icon with delete hidden, and type 2 only hides the delete icon. The type comes from
 * the item's getItemType(position), and type 2 rows get no click handling.
 */
package com.pelmetra.guagua.ui.my.dynamic.adapter;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ItemLayoutType;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

public class DynamicSelectImageListAdapter extends BaseRecyclerAdapter<DynamicImageListAdapter.ItemData> {

    public DynamicSelectImageListAdapter() {
        super(new ItemLayoutType(R.layout.item_dynamic_select_image_list_layout, 0), new ItemLayoutType(R.layout.item_dynamic_select_image_list_layout, 1), new ItemLayoutType(R.layout.item_dynamic_select_image_list_layout, 2));
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        int position = holder.getAbsoluteAdapterPosition();
        int type = getData(position).getItemType(position);
        // Type 2 rows receive no listeners at all. Types 0 and 1 get both the row click and the
        // delete-icon click.
        if (type != 2) {
            holder.addItemOnClickListener();
            holder.addOnClickListener(R.id.iv_delete);
        }
    }

    @Override
    protected void setItemViewData(ViewHolder holder, DynamicImageListAdapter.ItemData data, int itemType) {
        switch (itemType) {
            case 1:
                holder.setImageResource(R.id.iv_image, R.mipmap.sl_addreportpic_icon);
                // falls through: the add button also hides the delete icon
            case 2:
                holder.setVisibleG(R.id.iv_delete, false);
                break;
            default:
                GlideUtil.loadCornerImage(holder.getContext(), holder.getView(R.id.iv_image), data.getPath(), PhoneSystemUtil.dp2px(6));
                // The delete icon is re-shown here because a recycled holder may have had it
                // hidden as type 1 or 2.
                holder.setVisibleG(R.id.iv_delete, true);
        }
    }

}
