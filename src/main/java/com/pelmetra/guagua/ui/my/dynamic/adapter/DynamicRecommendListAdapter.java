/*
 * Binds recommended talk topics as rows with a 6dp-rounded cover image, a title and a participant
 * count, using its own row layout. Each row registers a whole-item click.
 */
package com.pelmetra.guagua.ui.my.dynamic.adapter;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.Locale;

import xuwu.solo.dynamic.Dynamic;

public class DynamicRecommendListAdapter extends BaseRecyclerAdapter<Dynamic.TalkRecommendDataList> {

    public DynamicRecommendListAdapter() {
        super(R.layout.item_dynamic_recommend_list_layout);
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        holder.addItemOnClickListener();
    }

    @Override
    protected void setItemViewData(ViewHolder holder, Dynamic.TalkRecommendDataList data, int itemType) {
        // The fixed Locale.CHINA keeps the count's digits the same on any device. For example, num
        // 5 gives "已有5人参与".
        holder.setText(R.id.tv_participation_num, String.format(Locale.CHINA, "已有%d人参与", data.getNum()));
        GlideUtil.loadCornerImage(holder.getContext(), holder.getView(R.id.iv_img), data.getImg(), PhoneSystemUtil.dp2px(6));
        holder.setText(R.id.tv_title, data.getText());
    }
}
