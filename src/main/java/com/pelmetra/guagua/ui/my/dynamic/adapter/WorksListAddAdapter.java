/*
 * Lists local media entries that can be picked, showing each entry's name, creation date, duration
 * and a play/stop icon. Each ItemData holds a path, name, type, size, duration and a creation time
 * stored in seconds, plus a client-only play flag. ItemData is Parcelable: six fields go into the
 * Parcel in a fixed order, and the play flag is left out.
 */
package com.pelmetra.guagua.ui.my.dynamic.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.date.AgeUtils;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.Locale;

public class WorksListAddAdapter extends BaseRecyclerAdapter<WorksListAddAdapter.ItemData> {

    public WorksListAddAdapter() {
        super(R.layout.item_dynamic_works_add_list_layout);
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        // Only the play button and the select label report clicks through the adapter.
        holder.addOnClickListener(R.id.iv_play_state, R.id.tv_selected);
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData data, int position) {
        Context context = holder.getContext();
        holder.setText(R.id.tv_name, data.getName());
        // Puts a creation-time label before the formatted date. getCreateDate already returns
        // milliseconds, so no conversion is needed here.
        holder.setText(R.id.tv_create_date, String.format(Locale.CHINA, "创建时间：%s", AgeUtils.formatTime3(context, data.getCreateDate())));
        holder.setText(R.id.tv_timer, data.getDurationTime());
        // Stop icon while the row is playing, start icon otherwise. Calling setPlay and rebinding
        // switches it.
        if (data.isPlay()) {
            holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_add_stop);
        } else {
            holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_add_start);
        }
    }

    public static class ItemData implements Parcelable {

        private String path;
        private String name;
        private String type;
        private long duration;
        private long size;
        private long createDate;
        private boolean isPlay;

        /**
         * Parameters put size before duration, the same order the Parcel uses. createDate is
         * expected in seconds.
         */
        public ItemData(String path, String name, String type, long size, long duration, long createDate) {
            this.path = path;
            this.name = name;
            this.type = type;
            this.size = size;
            this.duration = duration;
            this.createDate = createDate;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getType() {
            return type;
        }

        public long getSize() {
            return size;
        }

        public String getDurationTime() {
            // duration is formatted through TimeUtil with the "mm:ss" pattern.
            return TimeUtil.getTime(duration, "mm:ss");
        }

        public long getDuration() {
            return duration;
        }

        /**
         * Stored in seconds and returned in milliseconds, so 5 becomes 5000. The field is long, so
         * the multiplication stays in long arithmetic.
         */
        public long getCreateDate() {
            return createDate * 1000;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match readFromParcel and the Parcel constructor field for field.
         * isPlay is not written, so restored items start as not playing.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.path);
            parcel.writeString(this.name);
            parcel.writeString(this.type);
            parcel.writeLong(this.size);
            parcel.writeLong(this.duration);
            parcel.writeLong(this.createDate);
        }

        /**
         * Fills an existing object from the Parcel in the same six-field order. isPlay is left
         * unchanged.
         */
        public void readFromParcel(Parcel parcel) {
            this.path = parcel.readString();
            this.name = parcel.readString();
            this.type = parcel.readString();
            this.size = parcel.readLong();
            this.duration = parcel.readLong();
            this.createDate = parcel.readLong();
        }

        /**
         * Parcelable requires this creator. It delegates to the Parcel constructor and builds
         * typed arrays.
         */
        public static final Parcelable.Creator<ItemData> CREATOR = new Parcelable.Creator<ItemData>() {
            @Override
            public ItemData createFromParcel(Parcel parcel) {
                return new ItemData(parcel);
            }

            @Override
            public ItemData[] newArray(int i) {
                return new ItemData[i];
            }
        };

        /**
         * Reads the fields in the order writeToParcel wrote them. isPlay keeps its default of
         * false.
         */
        protected ItemData(Parcel in) {
            this.path = in.readString();
            this.name = in.readString();
            this.type = in.readString();
            this.size = in.readLong();
            this.duration = in.readLong();
            this.createDate = in.readLong();
        }

    }

}
