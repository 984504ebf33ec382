/*
 * Binds Rc.IntTextMsg rows to the interactive-message item layout. Each row gets a sentence made
 * of the sender's nickname, the action and what was acted on, with the action word drawn bold. It
 * also loads the round avatar and fills a preview area on the right. Clicks are registered for the
 * whole item and for the content text, so the listener the activity sets receives taps on either.
 */
package com.pelmetra.guagua.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.text.StringUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import xuwu.solo.enums.Enum.DynamicEnum;
import xuwu.solo.im.Rc;

public class InteractiveMessageListAdpater extends BaseRecyclerAdapter<Rc.IntTextMsg>
{
    public InteractiveMessageListAdpater()
    {
        super(R.layout.item_interactive_message_list_layout);
    }

    /**
     * Registers the whole row and the content text as click targets, so both reach the adapter's
     * item click listener.
     */
    @Override
    protected void setItemViewListener(ViewHolder viewHolder)
    {
        // 整个item的点击事件
        viewHolder.addItemOnClickListener();
        viewHolder.addOnClickListener(R.id.tv_content);
    }

    @Override
    protected void setItemViewData(ViewHolder viewHolder, Rc.IntTextMsg intTextMsg, int position)
    {
        Context context = viewHolder.getContext();
        String contentText = intTextMsg.getContentText();


        // Example: nickname "Li" liking my dynamic gives "Li 点赞 了我的动态". The same user commenting
        // "hi" on my comment gives "Li 评论 了我的评论：hi".
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(intTextMsg.getNickname());
        // Holds the action word ("点赞" or "评论") that is drawn bold inside the full sentence.
        String blakString = "";
        if(intTextMsg.getOperationType() == DynamicEnum.OperationType.DO_LIKE){
            stringBuilder.append(" 点赞");
            blakString="点赞";
        }else if(intTextMsg.getOperationType() == DynamicEnum.OperationType.DO_COMMENT){
            stringBuilder.append(" 评论");
            blakString="评论";
        }

        stringBuilder.append(" 了我的");

        if(intTextMsg.getType()== DynamicEnum.ContentType.DYNAMIC){
            if(intTextMsg.getOperationType() == DynamicEnum.OperationType.DO_LIKE){
                stringBuilder.append("动态");
            }else if(intTextMsg.getOperationType() == DynamicEnum.OperationType.DO_COMMENT){
                stringBuilder.append("动态：");
            }
        }else if(intTextMsg.getType()== DynamicEnum.ContentType.COMMENT){
            if(intTextMsg.getOperationType() == DynamicEnum.OperationType.DO_LIKE ){
                stringBuilder.append("评论");
            }else if(intTextMsg.getOperationType() == DynamicEnum.OperationType.DO_COMMENT ) {
                stringBuilder.append("评论：");
            }
        }
        // Only a comment adds its text after the colon, because a like has no text of its own.
        if(intTextMsg.getOperationType() == DynamicEnum.OperationType.DO_COMMENT){
            stringBuilder.append(contentText);
        }

        // Bolds the action word inside the sentence and writes the result into the content
        // TextView.
        StringUtil.SpannableStrData data = new StringUtil.SpannableStrData(blakString);
        data.setBold(true);
        StringUtil.setSpannableStr((TextView)viewHolder.getView(R.id.tv_content),stringBuilder.toString(),data);


        GlideUtil.loadCircleImage(context,(ImageView)viewHolder.getView(R.id.iv_head),intTextMsg.getAvatar());

        String cover = intTextMsg.getCover();
        // A cover wins over text: the title is hidden, and the play icon is shown only when the
        // item is a video.
        if(cover!=null && !cover.isEmpty()){
            viewHolder.setVisibleG(R.id.tv_title,false);
            viewHolder.setVisibleG(R.id.iv_cover,true);
            viewHolder.setVisibleG(R.id.iv_play_start,intTextMsg.getIsVideo());
            GlideUtil.loadCircleImage(context,(ImageView)viewHolder.getView(R.id.iv_cover),cover);
        }else{
            // Without a cover, the content text is shown as the title preview.
            if(contentText!=null && !contentText.isEmpty()){
                viewHolder.setVisibleG(R.id.tv_title,true);
                viewHolder.setVisibleG(R.id.iv_cover,false);
                viewHolder.setVisibleG(R.id.iv_play_start,false);
                viewHolder.setText(R.id.tv_title,contentText);
            }else {
                // With neither a cover nor text, all three preview views are hidden. Each is set
                // explicitly because recycled holders keep the previous row's visibility.
                viewHolder.setVisibleG(R.id.tv_title,false);
                viewHolder.setVisibleG(R.id.iv_cover,false);
                viewHolder.setVisibleG(R.id.iv_play_start,false);
            }

        }

    }
}
