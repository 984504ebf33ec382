package com.pelmetra.guagua.adapter;

import android.widget.ImageView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import xuwu.solo.gift.Gift;

/**
 * Gift income rows of the turnovers page (item_turnovers_detail_layout): the giver's avatar and
 * nickname, when the gift was given and its diamond value.
 */
public class TurnoversListAdapter extends BaseRecyclerAdapter<Gift.GiftRoomListResponseDataList> {

    public TurnoversListAdapter() {
        super(R.layout.item_turnovers_detail_layout);
    }

    @Override
    protected void setItemViewData(ViewHolder holder, Gift.GiftRoomListResponseDataList data, int viewType) {
        GlideUtil.loadCircleImage(holder.getContext(), (ImageView) holder.getView(R.id.iv_head), data.getAvatar());
        holder.setText(R.id.tv_nickname, data.getNickname())
                .setText(R.id.tv_time, TimeUtil.getDate(7, data.getCreatedAt() * 1000L))
                .setText(R.id.tv_total, "+" + data.getValue());
    }
}
