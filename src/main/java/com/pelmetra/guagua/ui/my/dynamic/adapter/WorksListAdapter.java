/*
 * Binds work posts to rows of the works list layout, one ItemData per row, each built from a
 * server response entry. setItemViewData fills in author info, avatar frame, cover, texts and the
 * play icon. It then sets the visibility of the follow, delete/report, avatar and sex views from
 * two inputs: whether the row's author is myId, and whether the adapter is in personal mode.
 * ItemData carries a play flag and a follow state that callers change before a rebind, and upData
 * refreshes a row's content while keeping its play flag.
 */
package com.pelmetra.guagua.ui.my.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.widget.svga.SvgaPlaer;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.date.AgeUtils;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.Date;
import java.util.List;

import xuwu.solo.dynamic.Work;
import xuwu.solo.enums.Enum.DynamicEnum;
import xuwu.solo.enums.Enum.MallEnum;
import xuwu.solo.mall.Dress;

public class WorksListAdapter extends BaseRecyclerAdapter<WorksListAdapter.ItemData> {

    /**
     * ID of the viewing user. Each row's user_id is compared with it to choose between own-post
     * controls (delete icon, no follow button) and other users' controls (report icon, follow
     * button).
     */
    private final int myId;
    /**
     * When true, every row hides its author views (avatar, frame, nickname, sex, follow button).
     * It is public so callers can read the mode.
     */
    public final boolean isPersonal;

    public WorksListAdapter(int myId, boolean isPersonal) {
        super(R.layout.item_works_list_layout);
        this.myId = myId;
        this.isPersonal = isPersonal;
        setOnEmptyListener(AdapterTopNoDataListener.getInstance());
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        // Only these four child views report clicks through the adapter. A new clickable view in
        // the row needs its ID added here.
        holder.addOnClickListener(R.id.iv_play_state, R.id.tv_attention, R.id.iv_head,R.id.iv_delete);
    }

    @Override
    protected void setItemViewData(ViewHolder holder, ItemData data, int position) {
        Context context = holder.getContext();

        TextView tvSex = holder.getView(R.id.tv_sex);
        try {
            // birthday is in seconds. Multiplying by 1000L uses long arithmetic, because values
            // near 946684800 times 1000 exceed the int range. Any exception from the age
            // calculation is caught, so the text keeps its previous value and binding continues.
            tvSex.setText(AgeUtils.getAge(new Date(data.getBirthday() * 1000L)) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gender 0 hides the badge. Gender 1 gets the male icon and background, and any other
        // value falls into the female branch.
        if (data.getGender() == 0) {
            tvSex.setVisibility(View.GONE);
        } else {
            tvSex.setVisibility(View.VISIBLE);
        }
        if (data.getGender() == 1) {
            // setCompoundDrawables draws nothing for a drawable without bounds, which is why
            // setDrawable sets them first.
            tvSex.setCompoundDrawables(setDrawable(context, R.mipmap.icon_personal_homepage_male), null, null, null);
            tvSex.setBackgroundResource(R.drawable.shape_ccf3ff_100);
        } else {
            tvSex.setCompoundDrawables(setDrawable(context, R.mipmap.icon_personal_homepage_female), null, null, null);
            tvSex.setBackgroundResource(R.drawable.shape_ffccdf_100);
        }
        // The recommend badge shows only for items whose type is SELECTED.
        if (data.getType() == DynamicEnum.SearchWhere.SELECTED) {
            holder.setVisibleG(R.id.iv_recommend, true);
        } else {
            holder.setVisibleG(R.id.iv_recommend, false);
        }
        GlideUtil.loadCircleImage(context, (ImageView)holder.getView(R.id.iv_head),data.getAvatar());
        SVGAImageView svgAvatarFrame=holder.getView(R.id.sv_avatarframe);
        // Rows are recycled, so the previous frame animation and image are cleared first. A row
        // with no HEAD dress ends up with an empty frame.
        svgAvatarFrame.stopAnimation();
        svgAvatarFrame.setImageDrawable(null);
        // Only the first HEAD-type dress is used. A URL ending in .svga goes to the SVGA player,
        // and any other URL is loaded as a plain image through Glide.
        for (Dress.UserDressInfo dress : data.dressList) {
            if (dress.getType() == MallEnum.DressType.HEAD) {
                if(dress.getSvga().endsWith(".svga")) {
                    SvgaPlaer.Companion.getInstance(context).loadHeadFrame(svgAvatarFrame, dress.getSvga());
                }else{
                    GlideUtil.loadImage(context,svgAvatarFrame,dress.getSvga());
                }
                break;
            }
        }
        // The cover gets 6dp corners and a 1.6dp border in #F7F7F7, with both sizes converted to
        // pixels for the screen density.
        GlideUtil.loadCornerBorderImage(context,holder.getView(R.id.iv_cover), data.getCover(), PhoneSystemUtil.dp2px(6f),PhoneSystemUtil.dp2px(1.6f), Color.parseColor("#F7F7F7"));
        holder.setText(R.id.tv_nickname, data.getNickname());
        holder.setText(R.id.tv_works_name, data.getTitle());
        holder.setText(R.id.tv_works_content, data.getDesc());
        // created_at is in seconds and is converted to milliseconds in long arithmetic before
        // formatting.
        holder.setText(R.id.tv_date, AgeUtils.formatTime2(context, data.getCreated_at() * 1000L));
        // The label follows followStatus, so calling setFollowStatus and rebinding switches
        // between the followed and follow texts.
        holder.setText(R.id.tv_attention, data.isFollowStatus() ? "已关注" : "关注");
        holder.setText(R.id.tv_timer, data.getVideoTimeStr());
        if (data.isPlay()) {
            holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_play_stop);
        } else {
            holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_play_start);
        }
        // Own posts get no follow button and the delete icon; other users' posts get the follow
        // button and the report icon. Both icons sit on iv_delete, so a click handler must tell
        // the cases apart by author.
        if (data.getUser_id() == myId) {
            holder.setVisibleG(R.id.tv_attention, false);
            holder.setImageResource(R.id.iv_delete, R.mipmap.icon_dynamic_works_delete);
        } else {
            holder.setVisibleG(R.id.tv_attention, true);
            holder.setImageResource(R.id.iv_delete, R.mipmap.icon_dynamic_works_report);
        }

        // This block runs last and overrides the earlier tv_attention visibility. In personal mode
        // iv_delete is not touched here. Outside personal mode, own posts hide iv_delete entirely,
        // and other users' posts show it with the report icon.
        if(isPersonal){
            holder.setVisibleG(R.id.tv_attention, false);
            holder.setVisibleG(R.id.iv_head, false);
            holder.setVisibleG( R.id.tv_nickname, false);
            holder.setVisibleG( R.id.tv_sex, false);
            holder.setVisibleG( R.id.sv_avatarframe, false);
        }else{
            if(data.getUser_id() != myId){
                holder.setVisibleG(R.id.iv_delete, true);
                holder.setVisibleG(R.id.tv_attention, true);
            }else{
                holder.setVisibleG(R.id.iv_delete, false);
            }
            holder.setVisibleG(R.id.iv_head, true);
            holder.setVisibleG( R.id.tv_nickname, true);
            holder.setVisibleG( R.id.tv_sex, true);
            holder.setVisibleG( R.id.sv_avatarframe, true);
        }
    }

    /**
     * Loads the resource and sets its bounds to its minimum width and height, so a compound
     * drawable shows at its natural size.
     */
    private Drawable setDrawable(Context context, int id) {
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Row model whose fields are copied from a response entry. It adds a client-side play flag
     * that the response does not carry.
     */
    public static class ItemData {
        int id;
        int user_id;
        int gender;
        String title;
        String desc;
        String video;
        String cover;
        int video_time;
        int created_at;
        String nickname;
        String avatar;
        int hi_status;
        int birthday;
        boolean followStatus;
        String rcUid;
        DynamicEnum.SearchWhere type;
        List<Dress.UserDressInfo> dressList;

        /**
         * Copies each field from the response. Gender and hi_status come from their numeric
         * values, and dressList keeps a reference to the bean's list.
         */
        public ItemData(Work.WorkListResponseDataList bean) {
            this.id = bean.getId();
            this.user_id = bean.getUserId();
            this.gender = bean.getGenderValue();
            this.title = bean.getTitle();
            this.desc = bean.getDesc();
            this.video = bean.getVideo();
            this.cover = bean.getCover();
            this.video_time = bean.getVideoTime();
            this.created_at = bean.getCreatedAt();
            this.nickname = bean.getNickname();
            this.avatar = bean.getAvatar();
            this.hi_status = bean.getHiStatusValue();
            this.birthday = bean.getBirthday();
            this.followStatus = bean.getFollowStatus();
            this.rcUid = bean.getRcUid();
            this.type = bean.getType();
            this.dressList = bean.getDressInfoList();
        }

        /**
         * Overwrites every content field from bean but not isPlay, so a row that is playing keeps
         * its play state after a refresh. dressList becomes the same list object as bean's.
         */
        public void upData(ItemData bean) {
            this.id = bean.getId();
            this.user_id = bean.getUser_id();
            this.gender = bean.getGender();
            this.title = bean.getTitle();
            this.desc = bean.getDesc();
            this.video = bean.getVideo();
            this.cover = bean.getCover();
            this.video_time = bean.getVideo_time();
            this.created_at = bean.getCreated_at();
            this.nickname = bean.getNickname();
            this.avatar = bean.getAvatar();
            this.hi_status = bean.getHi_status();
            this.birthday = bean.getBirthday();
            this.followStatus = bean.isFollowStatus();
            this.rcUid = bean.getRcUid();
            this.type = bean.getType();
            this.dressList = bean.getDressList();
        }

        public List<Dress.UserDressInfo> getDressList() {
            return dressList;
        }

        public void setDressList(List<Dress.UserDressInfo> dressList) {
            this.dressList = dressList;
        }

        public DynamicEnum.SearchWhere getType() {
            return type;
        }

        public String getRcUid() {
            return rcUid;
        }

        /**
         * Client-only playback flag, false when the item is created. Neither constructor nor
         * upData sets it.
         */
        private boolean isPlay;

        public void setFollowStatus(boolean followStatus) {
            this.followStatus = followStatus;
        }

        public boolean isFollowStatus() {
            return followStatus;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getGender() {
            return gender;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getVideo() {
            return video;
        }

        public String getCover() {
            return cover;
        }

        /**
         * Formats video_time through TimeUtil with the "mm:ss" pattern.
         */
        public String getVideoTimeStr() {
            return TimeUtil.getTime(video_time, "mm:ss");
        }

        public int getVideo_time() {
            return video_time;
        }

        public int getCreated_at() {
            return created_at;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getHi_status() {
            return hi_status;
        }

        public int getBirthday() {
            return birthday;
        }
    }

}
