/*
 * Shows an image grid in which real images are type 0 and the add tile is type 1. These values are
 * the reverse of GiftImageItemAdapter, and the two classes' enums and item classes are not
 * interchangeable. itemType defaults to 1, so a no-argument ItemImgData renders as the add tile,
 * while every constructor taking a URL sets 0. Only type 0 rows are bound, through GlideUtil in
 * the item's chosen style.
 */
package com.pelmetra.guagua.adapter;

import android.widget.ImageView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ItemType;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

public class ImageItemAdapter extends BaseRecyclerAdapter<ImageItemAdapter.ItemImgData> {

    public ImageItemAdapter() {
        // This constructor registers only the add tile for type 1; the other constructor also
        // passes dataLayoutId to the base class constructor.
        addLayout(R.layout.item_img_add, 1);
    }

    public ImageItemAdapter(int dataLayoutId) {
        super(dataLayoutId);
        addLayout(R.layout.item_img_add, 1);
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        holder.addItemOnClickListener();
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemImgData data, int viewType) {
        // Only image rows are bound; the add tile shows just its layout's own content.
        switch (viewType) {
            case 0:
                ImageView imageView = holder.getView(R.id.iv);
                // The style comes from the constructor used; CORNER reads radius, ROUNDBORDER
                // reads border width and colour, and the other two styles need only the URL.
                if (data.loadType == ImgloadType.DEF) {
                    GlideUtil.loadImage(holder.getContext(), imageView, data.imgUrl);
                } else if (data.loadType == ImgloadType.CORNER) {
                    GlideUtil.loadCornerImage(holder.getContext(), imageView, data.imgUrl, data.radius);
                } else if (data.loadType == ImgloadType.CIRCLE) {
                    GlideUtil.loadCircleImage(holder.getContext(), imageView, data.imgUrl);
                } else if (data.loadType == ImgloadType.ROUNDBORDER) {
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
         * Defaults to 1 so an empty item is the add tile; each URL constructor switches it to 0.
         */
        private int itemType = 1;
        private String imgUrl;
        private ImgloadType loadType = ImgloadType.DEF;
        private int radius;
        private int borderWidth;
        private int borderColor;

        public ItemImgData() {
        }

        public ItemImgData(String imgUrl) {
            this.imgUrl = imgUrl;
            itemType = 0;
            loadType = ImgloadType.DEF;
        }

        public ItemImgData(String imgUrl, int radius) {
            this.imgUrl = imgUrl;
            this.radius = radius;
            loadType = ImgloadType.CORNER;
            itemType = 0;
        }

        /**
         * Any style can be passed here, but radius and border values stay 0, so CORNER or
         * ROUNDBORDER chosen this way load with 0 for those values.
         */
        public ItemImgData(String imgUrl, ImgloadType type) {
            this.imgUrl = imgUrl;
            loadType = type;
            itemType = 0;
        }

        public ItemImgData(String imgUrl, int borderWidth, int borderColor) {
            this.imgUrl = imgUrl;
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
            loadType = ImgloadType.ROUNDBORDER;
            itemType = 0;
        }

        @Override
        public int getItemType(int position) {
            return itemType;
        }

        /**
         * Null for the add-tile item, since only the URL constructors set it.
         */
        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * Lists every field, including the item type and load style, so image items and add tiles
         * can be told apart in printed output.
         */
        @Override
        public String toString() {
            return "ItemImgData{" +
                    "itemType=" + itemType +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", loadType=" + loadType +
                    ", radius=" + radius +
                    ", borderWidth=" + borderWidth +
                    ", borderColor=" + borderColor +
                    '}';
        }
    }
}
