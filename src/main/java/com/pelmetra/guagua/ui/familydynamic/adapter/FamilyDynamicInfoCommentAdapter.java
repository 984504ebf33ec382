/*
 * Shows a list of comments, each with author, time, text and avatar, and under each comment a
 * nested list of its replies that can be expanded or collapsed. Binding a comment that has replies
 * creates a fresh instance of this same adapter for those replies, one level deeper, and hands it
 * the same item click listener. Each reply is wrapped in an ItemData that points back to its
 * parent item, the parent's id and the parent row's layout position. Whether a reply list is
 * expanded is kept in ItemData.isOpen, so the state is reapplied every time the row is bound.
 */
package com.pelmetra.guagua.ui.familydynamic.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.ui.my.dynamic.adapter.AdapterTopNoDataListener;
import com.pelmetra.guagua.util.date.AgeUtils;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.text.StringUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.ArrayList;

import xuwu.solo.dynamic.Dynamic;

public class FamilyDynamicInfoCommentAdapter extends BaseRecyclerAdapter<FamilyDynamicInfoCommentAdapter.ItemData> {


    /**
     * Nesting depth: 0 for an adapter built with the no-argument constructor, and one more than
     * its parent for each reply adapter created in setItemViewData (top-level comments 0, their
     * replies 1, replies to those 2).
     */
    private int level;

    /**
     * Top-level adapter; level stays at its default of 0.
     */
    public FamilyDynamicInfoCommentAdapter() {
        super(R.layout.item_dynamic_info_comment_layout);
        setOnEmptyListener(AdapterTopNoDataListener.getInstance());
    }

    public FamilyDynamicInfoCommentAdapter(int level) {
        super(R.layout.item_dynamic_info_comment_layout);
        this.level = level;
        setOnEmptyListener(AdapterTopNoDataListener.getInstance());
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        holder.addItemOnClickListener();
        // Registers the avatar, reply button, expand control, collapse control and whole-item
        // container for per-view click callbacks, in addition to the whole-row click.
        holder.addOnClickListener(R.id.iv_head, R.id.tv_reply, R.id.sl_open_cl, R.id.sl_close_cl, R.id.cl_all);
    }

    @Override
    protected void setItemViewData(ViewHolder helper, ItemData data, int position) {
        Context context = helper.getContext();
        helper.setText(R.id.tv_nickname, data.getNickname());
        // The int timestamp is multiplied by 1000L, so the product is computed as a long; an int
        // product would overflow for any value above 2147483.
        helper.setText(R.id.tv_date, AgeUtils.formatTime2(context, data.getCreated_at() * 1000L));
        String replyTargetName = data.replyNickname;
        // When the comment answers someone, the text becomes "回复@name", a line break, then the
        // body, and the name is passed as a span to be colored #2980FF; a null or empty name falls
        // through to the plain body text.
        if (replyTargetName != null && !replyTargetName.isEmpty()) {
            TextView commentTv = helper.getView(R.id.tv_comment);
            StringUtil.SpannableStrData name = new StringUtil.SpannableStrData(replyTargetName).setColor("#2980FF");
            StringUtil.setSpannableStr(commentTv, String.format("回复@%s\r\n%s", replyTargetName, data.getText()), name);
        } else {
            helper.setText(R.id.tv_comment, data.getText());
        }
        ImageView headIv = helper.getView(R.id.iv_head);
        GlideUtil.loadCircleImage(context, headIv, data.getAvatar());
        ArrayList<Dynamic.DynamicComment> replay = data.getReplay();
        // The expand label shows the reply count, e.g. 3 replies gives "展开3条评论"; with no replies
        // the nested list and both controls are hidden.
        if (replay.size() > 0) {
            helper.setText(R.id.sl_showreplylist_tv, "展开" + replay.size() + "条评论");
            RecyclerView recyclerViewReplay = helper.getView(R.id.recyclerView_replay);
            // A new child adapter and layout manager are built on every bind, so the reply list
            // always reflects the current replay list of this item.
            FamilyDynamicInfoCommentAdapter adapter = new FamilyDynamicInfoCommentAdapter(level + 1);
            recyclerViewReplay.setAdapter(adapter);
            recyclerViewReplay.setLayoutManager(new LinearLayoutManager(context));
            adapter.setOnItemClickListener(getOnItemClickListener());
            ArrayList<ItemData> replays = new ArrayList<>();
            for (Dynamic.DynamicComment dynamicComment : replay) {
                // Each reply records this comment's id as its oneContentId, this item as its
                // parent and this row's current layout position.
                ItemData itemData = new ItemData(dynamicComment, data.id, data, helper.getLayoutPosition());
                replays.add(itemData);
            }
            adapter.setNewData(replays);
            // Open shows the reply list and the collapse control; closed shows only the expand
            // control.
            if (data.isOpen) {
                helper.setVisibleG(R.id.recyclerView_replay, true);
                helper.setVisibleG(R.id.sl_open_cl, false);
                helper.setVisibleG(R.id.sl_close_cl, true);
            } else {
                helper.setVisibleG(R.id.recyclerView_replay, false);
                helper.setVisibleG(R.id.sl_open_cl, true);
                helper.setVisibleG(R.id.sl_close_cl, false);
            }
        } else {
            helper.setVisibleG(R.id.recyclerView_replay, false);
            helper.setVisibleG(R.id.sl_open_cl, false);
            helper.setVisibleG(R.id.sl_close_cl, false);
        }
    }

    /**
     * Display model for one comment or reply, filled from a Dynamic.DynamicComment.
     */
    public static class ItemData {
        int user_id;
        String nickname;
        String avatar;
        String text;
        int created_at;
        int id;
        // 回复的评论 id
        int oneContentId;
        boolean isOpen;
        ArrayList<Dynamic.DynamicComment> replay;
        String replyNickname;
        ItemData parentData;
        int position;

        public ItemData(Dynamic.DynamicComment comment, int oneContentId, ItemData itemData, int layoutPosition) {
            this.user_id = comment.getUserId();
            this.nickname = comment.getNickname();
            this.avatar = comment.getAvatar();
            this.text = comment.getText();
            this.created_at = comment.getCreatedAt();
            this.id = comment.getId();
            // The reply list is copied into a new ArrayList, so it can be changed without touching
            // the comment's own list.
            this.replay = new ArrayList<>(comment.getReplayList());
            replyNickname = comment.getReplyNickname();
            this.oneContentId = oneContentId;
            this.isOpen = false;
            this.parentData = itemData;
            position = layoutPosition;
        }

        /**
         * Top-level form: replyNickname, parentData and oneContentId keep their defaults (null,
         * null, 0), so no "回复@" prefix is shown, and isOpen starts false.
         */
        public ItemData(Dynamic.DynamicComment comment) {
            this.user_id = comment.getUserId();
            this.nickname = comment.getNickname();
            this.avatar = comment.getAvatar();
            this.text = comment.getText();
            this.created_at = comment.getCreatedAt();
            this.id = comment.getId();
            this.replay = new ArrayList<>(comment.getReplayList());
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

        public int getOneContentId() {
            return oneContentId;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public ArrayList<Dynamic.DynamicComment> getReplay() {
            return replay;
        }

        public ItemData getParentData() {
            return parentData;
        }

        public void setParentData(ItemData parentData) {
            this.parentData = parentData;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Lets click handlers tell a top-level list (0) from a nested reply list.
     */
    public int getLevel() {
        return level;
    }
}
