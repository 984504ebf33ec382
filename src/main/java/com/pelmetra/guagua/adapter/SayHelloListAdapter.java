/*
 * Binds each greeting candidate row of item_say_hello_list_layout: the avatar is loaded as a
 * circle through GlideUtil, the nickname is set as text, and the gender icon is picked from the
 * gender value.
 */
package com.pelmetra.guagua.adapter;

import android.widget.ImageView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import xuwu.solo.enums.Enum.CommonEnum;
import xuwu.solo.friend.Friend;

/**
 * Users offered for a greeting: round avatar, nickname and a gender icon (hidden when unknown).
 */
public class SayHelloListAdapter extends BaseRecyclerAdapter<Friend.SayHelloResponseDataList> {

    public SayHelloListAdapter() {
        super(R.layout.item_say_hello_list_layout);
    }

    @Override
    protected void setItemViewData(ViewHolder holder, Friend.SayHelloResponseDataList data, int viewType) {
        ImageView head = holder.getView(R.id.img_head);
        GlideUtil.loadCircleImage(holder.getContext(), head, data.getAvatar());
        holder.setText(R.id.tv_user_name, data.getNickname());
        // Only MALE and FEMALE show an icon, and any other gender value, null included, hides
        // img_sex. Every branch sets visibility, so a recycled row never keeps the previous row's
        // icon state.
        if (data.getGender() == CommonEnum.GenderType.MALE) {
            holder.setVisibleG(R.id.img_sex, true).setImageResource(R.id.img_sex, R.mipmap.icon_gender_small_male);
        } else if (data.getGender() == CommonEnum.GenderType.FEMALE) {
            holder.setVisibleG(R.id.img_sex, true).setImageResource(R.id.img_sex, R.mipmap.icon_gender_small_female);
        } else {
            holder.setVisibleG(R.id.img_sex, false);
        }
    }
}
