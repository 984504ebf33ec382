/*
 * Binds a media picker grid of local images and videos. Adapter position 0 is always drawn as a
 * camera tile, whatever its data holds. Every other row shows its thumbnail, a selection marker
 * numbered in pick order, an optional mask, and, for non-image types, a video icon with the
 * duration. ItemData carries the path, type string, size, duration and a date that compareTo uses
 * to sort newest first; checked, index and mask state are set through its setters and read here.
 */
package com.pelmetra.guagua.ui.my.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.pelmetra.guagua.widget.CheckedTextView;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ItemType;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.Locale;

public class DynamicImageListAdapter extends BaseRecyclerAdapter<DynamicImageListAdapter.ItemData> {

    public DynamicImageListAdapter() {
        super(R.layout.item_dynamic_image_list_layout);
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        holder.addItemOnClickListener();
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData itemData, int position) {
        CheckedTextView mCbSelect = holder.getView(R.id.ctv_select);
        // Position 0 is judged from the holder, not the data, so whichever item sits first is
        // shown as the camera tile with every overlay hidden.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            holder.setImageResource(R.id.iv_image, R.mipmap.icon_dynamic_add_camera);
            mCbSelect.setVisibility(View.GONE);
            holder.setVisibleG(R.id.iv_video, false);
            holder.setVisibleG(R.id.tv_video_date, false);
        } else {
            mCbSelect.setVisibility(View.VISIBLE);
            // These defaults are overwritten below by the type check, which decides the video icon
            // and duration.
            holder.setVisibleG(R.id.iv_video, true);
            holder.setVisibleG(R.id.tv_video_date, true);
            ImageView mIvCover = holder.getView(R.id.iv_image);
            GlideUtil.loadCornerImage(holder.getContext(), (ImageView) holder.getView(R.id.iv_image), itemData.getPath(), PhoneSystemUtil.dp2px(6f));
            mCbSelect.setChecked(itemData.isChecked());
            // A checked item shows its selection index, for example 3 for the third pick; an
            // unchecked item shows empty text.
            if (itemData.isChecked()) {
                mCbSelect.setText(String.format(Locale.CHINA, "%d", itemData.getSlectIndex()));
            } else {
                mCbSelect.setText("");
            }
            holder.setVisibleG(R.id.iv_mask, itemData.isMask);

            // A null type counts as an image, matching getType's default. Any type string without
            // "image" in it, such as video/mp4, is drawn as a video with its duration.
            if (itemData.type != null && !itemData.type.contains("image")) {
                holder.setVisibleG(R.id.iv_video, true);
                holder.setVisibleG(R.id.tv_video_date, true);
                holder.setText(R.id.tv_video_date, itemData.getDurationTime());
            } else {
                holder.setVisibleG(R.id.iv_video, false);
                holder.setVisibleG(R.id.tv_video_date, false);
            }

        }
    }


    public static class ItemData implements ItemType, Comparable<ItemData> {
        private String path;
        private int position;
        private boolean isMask;
        private boolean checked;
        private int slectIndex;
        private int itemType;
        private String type;
        private long size;
        private long duration;
        private final long addDate;

        /**
         * Only itemType is set here. addDate is placed ahead of the current time, so under
         * compareTo it counts as newer than items stamped at or before now.
         */
        public ItemData(int type) {
            this.itemType = type;
            addDate = System.currentTimeMillis() + 60 * 60 * 24 * 30;
        }

        /**
         * The argument order differs from the five-argument constructor: timestamp comes before
         * size here, and size before timestamp there.
         */
        public ItemData(String path, String type, long timestamp, long size
        ) {
            this.path = path;
            this.type = type;
            this.size = size;
            this.addDate = timestamp;
        }

        public ItemData(String path, String type, long size, long timestamp, long duration
        ) {
            this.path = path;
            this.type = type;
            this.size = size;
            this.addDate = timestamp;
            this.duration = duration;
        }

        public long getDuration() {
            return duration;
        }

        /**
         * Formats the duration with the HH:mm:ss pattern through TimeUtil.
         */
        public String getDurationTime() {
            return TimeUtil.getTime(duration, "HH:mm:ss");
        }

        public String getType() {
            return type != null ? type : "image";
        }

        public String getPath() {
            return path;
        }

        /**
         * Returns the stored type for every position; it stays 0 for items built with the path
         * constructors.
         */
        @Override
        public int getItemType(int position) {
            return itemType;
        }

        public void setSlectIndex(int slectIndex) {
            this.slectIndex = slectIndex;
        }

        public boolean isMask() {
            return isMask;
        }

        public void setMask(boolean mask) {
            isMask = mask;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getSlectIndex() {
            return slectIndex;
        }

        public boolean isChecked() {
            return checked;
        }

        // Newest first
        @Override
        public int compareTo(ItemData o) {
            // The arguments are swapped so a larger addDate sorts first. With a at 200 and b at
            // 100, a.compareTo(b) is Long.compare(100, 200), which is negative, so a comes before
            // b.
            return Long.compare(o.addDate, this.addDate);
        }
    }
}
