/*
 * Shows gift tiles, each with a name and an image loaded through GlideUtil in a per-item style,
 * alongside an add-tile layout. Items built through an argument constructor are type 1 gift tiles.
 * The no-argument item keeps type 0 and shows the add tile, which this adapter leaves unbound. The
 * adapter also registers the shared AdapterTopNoDataListener instance as its empty listener.
 */
package com.pelmetra.guagua.adapter;

import android.widget.ImageView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.ui.my.dynamic.adapter.AdapterTopNoDataListener;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ItemType;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

public class GiftImageItemAdapter extends BaseRecyclerAdapter<GiftImageItemAdapter.ItemImgData> {

    public GiftImageItemAdapter() {
        // Type 0 maps to the add tile and type 1 to the gift layout, matching the itemType values
        // that ItemImgData sets.
        addLayout(R.layout.item_img_add, 0);
        addLayout(R.layout.item_gift_layout, 1);
        setOnEmptyListener(AdapterTopNoDataListener.getInstance());
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        holder.addItemOnClickListener();
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemImgData data, int viewType) {
        // Type 0 has no case, so the add tile shows only what its layout defines.
        switch (viewType) {
            case 1:
                holder.setText(R.id.tv_name, data.name);
                ImgloadType loadType = data.loadType;
                ImageView imageView = holder.getView(R.id.iv);
                // Each branch passes only the fields its style uses: radius for CORNER, and border
                // width and colour for ROUNDBORDER.
                if (loadType == ImgloadType.DEF) {
                    GlideUtil.loadImage(holder.getContext(), imageView, data.imgUrl);
                } else if (loadType == ImgloadType.CORNER) {
                    GlideUtil.loadCornerImage(holder.getContext(), imageView, data.imgUrl, data.radius);
                } else if (loadType == ImgloadType.CIRCLE) {
                    GlideUtil.loadCircleImage(holder.getContext(), imageView, data.imgUrl);
                } else if (loadType == ImgloadType.ROUNDBORDER) {
                    GlideUtil.loadRoundBorderImage(holder.getContext(), imageView, data.imgUrl, data.borderWidth, data.borderColor);
                }
                break;
        }
    }

    public enum ImgloadType {
        DEF,//正常加载
        CORNER,//圆角
        CIRCLE,//圆形
        ROUNDBORDER//圆边
    }

    public final static class ItemImgData implements ItemType {
        /**
         * Stays 0 only through the no-argument constructor; every other constructor sets it to 1.
         */
        private int itemType;
        private String imgUrl;
        private String name;
        /**
         * Defaults to DEF, so an item whose constructor never sets a style still takes the
         * plain-load branch.
         */
        private ImgloadType loadType = ImgloadType.DEF;
        private int radius;
        private int borderWidth;
        private int borderColor;

        public ItemImgData() {
        }

        public ItemImgData(String imgUrl, String name) {
            this.imgUrl = imgUrl;
            this.name = name;
            this.itemType = 1;
            loadType = ImgloadType.DEF;
        }

        public ItemImgData(String imgUrl, String name, int radius) {
            this.imgUrl = imgUrl;
            this.name = name;
            this.radius = radius;
            loadType = ImgloadType.CORNER;
            this.itemType = 1;
        }

        /**
         * Radius and border fields stay 0 here, so passing CORNER or ROUNDBORDER sends a radius or
         * border width of 0 to the loader.
         */
        public ItemImgData(String imgUrl, String name, ImgloadType type) {
            this.imgUrl = imgUrl;
            this.name = name;
            loadType = type;
            this.itemType = 1;
        }

        public ItemImgData(String imgUrl, String name, int borderWidth, int borderColor) {
            this.imgUrl = imgUrl;
            this.name = name;
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
            loadType = ImgloadType.ROUNDBORDER;
            this.itemType = 1;
        }

        @Override
        public int getItemType(int position) {
            return itemType;
        }
    }
}
