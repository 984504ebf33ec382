/*
 * Shows clock-in records taken directly from Room.ClockInRecordResponseDataList, with no wrapper
 * type. Each row shows the heat value, a validity badge whose background and text depend on
 * isValid, and the open-to-close time range.
 */
package com.pelmetra.guagua.adapter;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import xuwu.solo.room.Room;

public class PunchRecordListAdapter extends BaseRecyclerAdapter<Room.ClockInRecordResponseDataList> {

    public PunchRecordListAdapter() {
        super(R.layout.item_punch_record_layout);
    }

    @Override
    protected void setItemViewData(ViewHolder holder, Room.ClockInRecordResponseDataList data, int viewType) {
        boolean valid = data.getIsValid();//是否是有效打卡
        int openTime = data.getOpenTime();//开始时间
        int closeTime = data.getCloseTime();//结束时间
        int hot = data.getHot();//打卡热力值

        int valid2DrawableId;//是否有效对应的背景色
        int validReStringId;//是否有效对应的文字

        // Valid records get the effective_card text and its badge drawable; invalid ones get
        // invalid_card and the other drawable.
        if (valid) {
            valid2DrawableId = R.drawable.shape_ff8b38_left_corner_14;
            validReStringId = R.string.effective_card;
        } else {
            valid2DrawableId = R.drawable.shape_cfcfcf_left_corner_14;
            validReStringId = R.string.invalid_card;
        }

        // Times arrive as seconds in an int. They are cast to long before the ×1000 because int
        // milliseconds overflow above 2,147,483 seconds; for example 2,200,000 × 1000 =
        // 2,200,000,000 exceeds 2,147,483,647.
        String openTimeStr = TimeUtil.getDate(10, ((long) openTime) * 1000);
        String closeTimeStr = TimeUtil.getDate(10, ((long) closeTime) * 1000);
        // hot is made a String by concatenation. The int form of setText is used below for the
        // badge's string resource id.
        holder.setText(R.id.tv_fire_value, "" + hot).
                setBackgroundRes(R.id.tv_card_state, valid2DrawableId).
                setText(R.id.tv_card_state, validReStringId).
                setText(R.id.tv_punch_time, openTimeStr + "~" + closeTimeStr);
    }
}
