/*
 * Binds a comment thread into a RecyclerView. Each row shows the author, time, text and avatar.
 * When a comment has replies, the row's inner RecyclerView gets a new instance of this same
 * adapter built from those replies, and this repeats for as long as replies have replies of their
 * own. Each child adapter receives the parent comment's nickname as replayName, which switches its
 * rows to a "回复@name" prefix and skips the extra indent, and a level one higher. Only the
 * item-click listener is passed down, so it must be set on the top adapter before rows bind;
 * avatar and text clicks on nested rows are not forwarded.
 */
package com.pelmetra.guagua.ui.my.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.date.AgeUtils;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.pelmetra.guagua.util.text.StringUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import xuwu.solo.dynamic.Dynamic;

public class DynamicInfoCommentAdapter extends BaseRecyclerAdapter<DynamicInfoCommentAdapter.ItemData> {
    /**
     * Nickname of the comment these rows answer. It is null for the top-level list, and that null
     * selects plain text and the 50dp reply indent in setItemViewData.
     */
    private String replayName;
    /**
     * Nesting depth: 0 from the no-arg constructor, and the parent's level + 1 for each nested
     * adapter. Here it is only read to compute the child's level.
     */
    private int level;

    public DynamicInfoCommentAdapter() {
        super(R.layout.item_dynamic_info_comment_layout);

        setOnEmptyListener(AdapterTopNoDataListener.getInstance());
    }

    public DynamicInfoCommentAdapter(String replayName, int level) {
        super(R.layout.item_dynamic_info_comment_layout);
        this.replayName = replayName;
        this.level = level;

        setOnEmptyListener(AdapterTopNoDataListener.getInstance());
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        holder.addItemOnClickListener();
        holder.addOnClickListener(R.id.iv_head, R.id.tv_comment);
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData data, int itemType) {
        Context context = holder.getContext();
        holder.setText(R.id.tv_nickname, data.getNickname());
        // created_at is in seconds. The 1000L makes the product a long: 3,000,000 s becomes
        // 3,000,000,000 ms, which is above the int maximum of 2,147,483,647.
        holder.setText(R.id.tv_date, AgeUtils.formatTime2(context, data.getCreated_at() * 1000L));
        if (replayName != null) {
            TextView tvComment = holder.getView(R.id.tv_comment);
            // Only the replied-to name is coloured #2980FF. The full string is "回复@name", then
            // CRLF, then the reply text.
            StringUtil.SpannableStrData spannableStrData = new StringUtil.SpannableStrData(replayName).setColor("#2980FF");
            StringUtil.setSpannableStr(tvComment, String.format("回复@%s\r\n%s", replayName, data.getText()), spannableStrData);
        } else {
            holder.setText(R.id.tv_comment, data.getText());
        }
        GlideUtil.loadCircleImage(context, holder.getView(R.id.iv_head), data.getAvatar());
        List<Dynamic.DynamicComment> list = data.getReplay();
        if (list.size() > 0) {
            RecyclerView recyclerView = holder.getView(R.id.recyclerView_replay);
            // Only top-level rows push their reply list 50dp from the left. The other three
            // margins are taken from the list's current paddings.
            if (replayName == null) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((ConstraintLayout.LayoutParams) recyclerView.getLayoutParams());
                int left = PhoneSystemUtil.dp2px(50);
                marginLayoutParams.setMargins(left, recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            }

            // Visibility is set in both branches because a recycled holder may come from a row
            // with or without replies.
            recyclerView.setVisibility(View.VISIBLE);
            int childLevel = level + 1;
            // A fresh child adapter is built on every bind, carrying this comment's nickname and
            // the next depth.
            DynamicInfoCommentAdapter adapter = new DynamicInfoCommentAdapter(data.getNickname(), childLevel);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter.setOnItemClickListener(getOnItemClickListener());
            List<ItemData> data1 = new ArrayList<>();
            for (Dynamic.DynamicComment d : list) {
                data1.add(new ItemData(d));
            }
            // Each reply is wrapped in ItemData with its own reply list, which feeds the next
            // level of nesting.
            adapter.setNewData(data1);
        } else {
            holder.setVisibleG(R.id.recyclerView_replay, false);
        }
    }

    /**
     * Copies the DynamicComment fields needed for binding. replay holds the nested replies that
     * drive the recursion.
     */
    public static class ItemData {
        int user_id;
        String nickname;
        String avatar;
        String text;
        int created_at;
        int id;
        List<Dynamic.DynamicComment> replay;

        public ItemData(Dynamic.DynamicComment dynamicComment) {
            this.user_id = dynamicComment.getUserId();
            this.nickname = dynamicComment.getNickname();
            this.avatar = dynamicComment.getAvatar();
            this.text = dynamicComment.getText();
            this.created_at = dynamicComment.getCreatedAt();
            this.id = dynamicComment.getId();
            this.replay = dynamicComment.getReplayList();
        }

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getText() {
            return text;
        }

        public int getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public List<Dynamic.DynamicComment> getReplay() {
            return replay;
        }
    }
}
