package com.pelmetra.guagua.adapter;

import com.pelmetra.guagua.R;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import xuwu.solo.gift.Gift;

/**
 * Gift income rows of the turnovers page (item_turnovers_detail_layout: avatar, nickname, time,
 * total). The rows show the layout only: Gift.GiftRoomListResponseDataList carries no fields in
 * this schema, so there is nothing to bind yet.
 */
public class TurnoversListAdapter extends BaseRecyclerAdapter<Gift.GiftRoomListResponseDataList> {

    public TurnoversListAdapter() {
        super(R.layout.item_turnovers_detail_layout);
    }

    @Override
    protected void setItemViewData(ViewHolder holder, Gift.GiftRoomListResponseDataList data, int viewType) {
    }
}
