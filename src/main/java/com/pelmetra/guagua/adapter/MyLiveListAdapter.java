/*
 * Lists live rooms in two layouts: type 0 for managed rooms and type 1 for followed ones. Both
 * types share one binder, so both layouts must contain every view id it touches. Each row shows a
 * rounded cover, a type-name tag, the name and an "ID："-prefixed id. The live flag switches
 * between a live label with a go-live button and a not-live label.
 */
package com.pelmetra.guagua.adapter;

import android.widget.ImageView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ItemLayoutType;
import com.ralrano.recyclerviewadapter.base.ItemType;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

public class MyLiveListAdapter extends BaseRecyclerAdapter<MyLiveListAdapter.ItemData> {

    public MyLiveListAdapter() {
        addLayouts(new ItemLayoutType(R.layout.item_my_live_managed_list_layout, 0),
                new ItemLayoutType(R.layout.item_my_live_concerned_list_layout, 1));
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        // Only the go-live button gets a click listener, not the whole row; it is hidden when the
        // room is not live.
        holder.addOnClickListener(R.id.tv_go_live);
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData data, int viewType) {
        // No switch on viewType: the same calls run for both layouts, so a view id missing from
        // either layout breaks binding for that type.
        ImageView imgCover = holder.getView(R.id.iv_cover);
        // The 8 dp corner radius is converted to pixels before being passed to the loader.
        GlideUtil.loadCornerImage(holder.getContext(), imgCover, data.getImgUrl(), PhoneSystemUtil.dp2px(8));

        holder.setText(R.id.tv_tag, data.getTypeName());

        holder.setText(R.id.tv_name, data.getName());

        holder.setText(R.id.tv_live_id, "ID：" + data.getId());

        // Exactly one of the two status labels is shown, and the button appears only with the live
        // label.
        if (data.isLive()) {
            holder.setVisible(R.id.tv_is_live, true);
            holder.setVisible(R.id.tv_no_live, false);
            holder.setVisible(R.id.tv_go_live, true);
        } else {
            holder.setVisible(R.id.tv_is_live, false);
            holder.setVisible(R.id.tv_no_live, true);
            holder.setVisible(R.id.tv_go_live, false);
        }
    }

    public static class ItemData implements ItemType {

        /**
         * Set by the caller and used as the view type, so it must be 0 or 1 to match a registered
         * layout.
         */
        private int itemType;
        private String name;
        private String id;
        private boolean isLive;
        private String imgUrl;
        /**
         * typeUrl and roomId are not shown by this adapter; they are only exposed through getters.
         */
        private String typeUrl;
        private int roomId;
        private String typeName;

        public ItemData(int itemType, String name, String id, boolean isLive, String imgUrl, String typeUrl, int roomId, String typeName) {
            this.itemType = itemType;
            this.name = name;
            this.id = id;
            this.isLive = isLive;
            this.imgUrl = imgUrl;
            this.typeUrl = typeUrl;
            this.roomId = roomId;
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypeUrl() {
            return typeUrl;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public boolean isLive() {
            return isLive;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * All other fields stay null, 0 or false, so binding such an item passes null text and a
         * null image URL to the views.
         */
        public ItemData(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType(int position) {
            return itemType;
        }
    }
}
