/*
 * Binds a feed of posts into list rows, each showing the author's avatar and frame, an age and
 * gender badge, text, place, like and comment counts, posting time, topic chips, an image grid and
 * a muted inline video. The constructor fixes the viewer's id and a personal-page flag.
 * setItemViewData fills the row from ItemData and then reads both values to decide which author,
 * greeting and chat controls stay visible. Tapping an image or the video opens MediaPreviewDialog;
 * a video tap also pauses every player through PLPlayerManager and restarts them when the dialog
 * closes. ItemData is the Parcelable row model, and a nested adapter draws the grid's thumbnails.
 */
package com.pelmetra.guagua.ui.my.dynamic.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.widget.svga.SvgaPlaer;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.ui.my.dynamic.dialog.MediaPreviewDialog;
import com.pelmetra.guagua.ui.my.dynamic.manager.PLPlayerManager;
import com.pelmetra.guagua.util.date.AgeUtils;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.pelmetra.guagua.widget.FlowLayout;
import com.pelmetra.guagua.widget.PLPlayerView;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.GridSpaceItemDecoration;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import xuwu.solo.dynamic.Dynamic;
import xuwu.solo.mall.Dress;

public class DynamicAllListAdapter extends BaseRecyclerAdapter<DynamicAllListAdapter.ItemData> {
    /**
     * When true, the list sits on a single author's page, so the author name, avatar, frame,
     * gender badge, greeting and chat controls are all hidden on every row.
     */
    private boolean isPersonal;
    /**
     * The viewer's own user id; rows whose user_id equals it never show the greeting or
     * private-chat buttons.
     */
    private int myId;

    public DynamicAllListAdapter(int myId, boolean isPersonal) {
        super(R.layout.item_dynamic_all_list_layout_type_def);
        this.myId = myId;
        this.isPersonal = isPersonal;
        // Registers the shared AdapterTopNoDataListener instance as the handler for an empty list.
        setOnEmptyListener(AdapterTopNoDataListener.getInstance());
    }

    @Override
    protected void setItemViewListener(ViewHolder holder) {
        holder.addItemOnClickListener();
        // Registers the whole row and these child views as click sources; the image grid and the
        // video player get their own listeners in setItemViewData.
        holder.addOnClickListener(R.id.tv_hi,
                R.id.recyclerView_image,
                R.id.tv_private_chat,
                R.id.iv_great,
                R.id.tv_great_num,
                R.id.tv_comment_num,
                R.id.iv_comment,
                R.id.iv_cover, R.id.iv_head);
    }

    @Override
    protected void setItemViewData(final ViewHolder holder, final ItemData data, int position) {
        final Context context = holder.getContext();
        TextView mTvSex = (TextView) holder.getView(R.id.tv_sex);
        try {
            // birthday holds seconds, and the long multiply avoids int overflow: 1,000,000,000 s
            // times 1000 is 10^12, far above the int maximum of 2,147,483,647.
            mTvSex.setText(AgeUtils.getAge(new Date(data.getBirthday() * 1000L)) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gender 0 hides the badge and 1 gets the male icon and background. Every other value, 0
        // included, gets the female styling, which stays invisible for 0.
        if (data.getGender() == 0) {
            mTvSex.setVisibility(View.GONE);
        } else {
            mTvSex.setVisibility(View.VISIBLE);
        }
        if (data.getGender() == 1) {
            mTvSex.setCompoundDrawables(setDrawable(context, R.mipmap.icon_personal_homepage_male), null, null, null);
            mTvSex.setBackgroundResource(R.drawable.shape_ccf3ff_100);
        } else {
            mTvSex.setCompoundDrawables(setDrawable(context, R.mipmap.icon_personal_homepage_female), null, null, null);
            mTvSex.setBackgroundResource(R.drawable.shape_ffccdf_100);
        }


        // The avatar is drawn as a circle by Glide from the avatar address.
        GlideUtil.loadCircleImage(context, (ImageView) holder.getView(R.id.iv_head), data.getAvatar());

        //头像框
        SVGAImageView sv_avatarframe = holder.getView(R.id.sv_avatarframe);
        // The frame view is reused across rows, so an earlier row's animation and image are
        // cleared first; with no head dress the frame stays blank.
        sv_avatarframe.stopAnimation();
        sv_avatarframe.setImageDrawable(null);
        // Only the first dress of type HEAD is used, and dressList and its svga strings must be
        // non-null. A link ending in .svga plays through the SVGA player; anything else loads as a
        // static image through Glide.
        for (Dress.UserDressInfo userDressInfo : data.dressList) {
            if (userDressInfo.getType() == xuwu.solo.enums.Enum.MallEnum.DressType.HEAD) {
                if (userDressInfo.getSvga().endsWith(".svga")) {
                    SvgaPlaer.Companion.getInstance(context).loadHeadFrame(sv_avatarframe,userDressInfo.getSvga());
                } else {
                    GlideUtil.loadImage(context, sv_avatarframe, userDressInfo.getSvga());
                }
                break;
            }
        }

        holder.setText(R.id.tv_nickname, data.getNickname());

        String content = data.getContent();
        // Null and empty content both hide the text view; the address below follows the same rule.
        if (content == null || content.isEmpty()) {
            holder.setVisibleG(R.id.tv_content, false);
        } else {
            holder.setVisibleG(R.id.tv_content, true);
            holder.setText(R.id.tv_content, content);
        }
        if (data.getAddress_desc() == null || data.getAddress_desc().isEmpty()) {
            holder.setVisibleG(R.id.tv_addrs, false);
        } else {
            holder.setText(R.id.tv_addrs, data.getAddress_desc());
            holder.setVisibleG(R.id.tv_addrs, true);
        }

        holder.setText(R.id.tv_great_num, data.getLike_num() + "");
        holder.setText(R.id.tv_comment_num, data.getComment_num() + "");

        // is_like chooses between the filled and the empty like icon.
        holder.setImageResource(R.id.iv_great, data.isIs_like() ? R.mipmap.icon_great_true : R.mipmap.icon_great_false);

        // created_at is in seconds; the long multiply turns it into milliseconds for formatTime2.
        holder.setText(R.id.tv_date, AgeUtils.formatTime2(context, data.getCreated_at() * 1000L));


        //动态话题
        List<Dynamic.DynamicResponseDataListTalk> talk_info = data.getTalk_info();
        // talk_info must be non-null. Each topic becomes a DynamicTopicListAdapter.ItemData of its
        // text and id, and the FlowLayout receives the whole list at once.
        if (talk_info.size() > 0) {
            holder.setVisibleG(R.id.flowlayout_topic, true);
            FlowLayout topicLayout = holder.getView(R.id.flowlayout_topic);
            final ArrayList<DynamicTopicListAdapter.ItemData> datas = new ArrayList<>();
            for (Dynamic.DynamicResponseDataListTalk dataListTalk : talk_info) {
                DynamicTopicListAdapter.ItemData itemData =
                        new DynamicTopicListAdapter.ItemData(dataListTalk.getText(), dataListTalk.getId());
                datas.add(itemData);
            }
            topicLayout.setData(datas);
        } else {
            holder.setVisibleG(R.id.flowlayout_topic, false);
        }

        List<String> images = data.getImg_list();
        if (images != null && images.size() > 0) {
            holder.setVisibleG(R.id.recyclerView_image, true);
            RecyclerView recyclerView = holder.getView(R.id.recyclerView_image);
            DynamicAllListImageAdapter imageAdapter;
            // Three or more images use a three-column grid with the 108 cell layout, and one or
            // two images use two columns with the 168 layout. For example, 4 images lay out as
            // rows of 3 and 1, and 2 images as one row of 2.
            if (images.size() > 2) {
                imageAdapter = new DynamicAllListImageAdapter(R.layout.item_dynamic_all_list_image_layout_108);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                // A reused row already carries a spacing decoration from its last bind. The one at
                // index 0 is removed before a fresh one is added, so repeated binds do not stack
                // spacing.
                if (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
                recyclerView.addItemDecoration(new GridSpaceItemDecoration(context, 3, 5, 5));
            } else {
                imageAdapter = new DynamicAllListImageAdapter(R.layout.item_dynamic_all_list_image_layout_168);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                if (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
                recyclerView.addItemDecoration(new GridSpaceItemDecoration(context, 2, 5, 5));
            }
            // A new image adapter is made on every bind, so its listener and data always belong to
            // the current row.
            recyclerView.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(BaseRecyclerAdapter<String> adapter, ViewHolder holder, View view, int position) {
                    // The dialog gets the full image list and the tapped index, so the preview
                    // opens at that image.
                    List<String> images = adapter.getDataList();
                    new MediaPreviewDialog(holder.getContext(), images, position, false).show();
                }
            });
            imageAdapter.setNewData(images);
        } else {
            holder.setVisibleG(R.id.recyclerView_image, false);
        }

        String video = data.getVideo();
        // Without a video, both the video container and the play icon are hidden.
        if (video == null || video.isEmpty()) {
            holder.setVisibleG(R.id.cl_video, false);
            holder.setVisibleG(R.id.iv_play, false);
        } else {
            holder.setVisibleG(R.id.cl_video, true);
            holder.setVisible(R.id.iv_cover, true);
            holder.setVisible(R.id.iv_play, true);
            // The cover is drawn by Glide from the video address itself, not from the cover field.
            GlideUtil.loadImageNoWith(context, (ImageView) holder.getView(R.id.iv_cover), data.getVideo());
            PLPlayerView plPlayerView = holder.getView(R.id.play_video);
            // The player is handed the cover and buffering-indicator views of this row.
            plPlayerView.setCoverView(holder.getView(R.id.iv_cover));
            plPlayerView.setBufferingIndicator(holder.getView(R.id.pb_load_progress));
            plPlayerView.setOnPlayerListener(new PLPlayerView.OnPlayerListener() {
                @Override
                public void onPrepared(int preparedTime) {

                }

                @Override
                public void onBufferingUpdate(int precent) {

                }

                @Override
                public void onCompletion() {

                }

                @Override
                public boolean onVideoSizeChanged(int width, int height) {
                    return false;
                }

                @Override
                public void onStart() {
                    // Starting playback hides the play icon, and pause and stop show it again.
                    holder.setVisible(R.id.iv_play, false);
                    // The netState preference records that the mobile-data notice has been shown.
                    // On mobile data the toast appears only while the flag is false, and the flag
                    // is then set true. On another network, or with no network, the flag is reset
                    // to false, so the notice returns the next time mobile data is used. Each
                    // change is committed at once.
                    if (PhoneSystemUtil.isNetwork(context)) {
                        if (PhoneSystemUtil.isMobileNetwork(context)) {
                            if (!PreferenceTool.getBoolean("netState", false)) {
                                ToastUtil.initToast("正在使用流量观看~");
                                PreferenceTool.putBoolean("netState", true);
                                PreferenceTool.commit();
                            }
                        } else {
                            PreferenceTool.putBoolean("netState", false);
                            PreferenceTool.commit();
                        }
                    } else {
                        ToastUtil.initToast("网络异常~");
                        PreferenceTool.putBoolean("netState", false);
                        PreferenceTool.commit();
                    }
                }

                @Override
                public void onPaue() {
                    holder.setVisible(R.id.iv_play, true);
                }

                @Override
                public void onStop() {
                    holder.setVisible(R.id.iv_play, true);
                }

                @Override
                public void onErorr(int errorCode) {

                }

                @Override
                public void onInfo(int what, int extra) {

                }

                @Override
                public void onProgress(long progress, long totalTime, String position, String totalDuration) {

                }

                @Override
                public void onStatInfo(long bitrate, int fps) {

                }
            });
            // Inline playback is always muted.
            plPlayerView.setVolume(.0f);
            // The three-argument setVideoPath is used only for the first row when the device is
            // not on mobile data; every other case uses the two-argument form.
            if (PhoneSystemUtil.isMobileNetwork(context)) {
                plPlayerView.setVideoPath(video, true);
            } else {
                if (holder.getAbsoluteAdapterPosition() == 0) {
                    plPlayerView.setVideoPath(video, true, true);
                } else {
                    plPlayerView.setVideoPath(video, true);
                }
            }

            plPlayerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // All players are paused through PLPlayerManager before the full-screen dialog
                    // opens, and playReStartAll runs when the dialog is dismissed.
                    PLPlayerManager.playPaueAll();
                    MediaPreviewDialog dialog = new MediaPreviewDialog(context, data.getVideo(), false);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            PLPlayerManager.playReStartAll();
                        }
                    });
                    dialog.show();
                }
            });
        }

        // This runs after the gender and frame steps above and overrides their visibility.
        // Personal mode hides every author control; otherwise they all show, and the badge again
        // follows the gender-0 rule.
        if (isPersonal) {
            holder.setVisibleG(R.id.tv_private_chat, false);
            holder.setVisibleG(R.id.tv_nickname, false);
            holder.setVisibleG(R.id.tv_hi, false);
            holder.setVisibleG(R.id.iv_head, false);
            holder.setVisibleG(R.id.tv_sex, false);
            holder.setVisibleG(R.id.sv_avatarframe, false);
        } else {
            holder.setVisibleG(R.id.tv_private_chat, true);
            holder.setVisibleG(R.id.tv_nickname, true);
            holder.setVisibleG(R.id.tv_hi, true);
            holder.setVisibleG(R.id.iv_head, true);
            holder.setVisibleG(R.id.tv_sex, data.getGender() != 0);
            holder.setVisibleG(R.id.sv_avatarframe, true);
        }

        // This runs last and settles greeting versus chat. Own posts show neither. On other pages,
        // hi_status 1 shows the greeting button and any other value shows the private-chat button.
        // In personal mode both were already hidden above, and nothing here changes that.
        if (myId == data.getUser_id()) {
            holder.setVisibleG(R.id.tv_hi, false);
            holder.setVisibleG(R.id.tv_private_chat, false);
        } else {
            if (!isPersonal) {
                if (data.getHi_status() == 1) {
                    holder.setVisibleG(R.id.tv_hi, true);
                    holder.setVisibleG(R.id.tv_private_chat, false);
                } else {
                    holder.setVisibleG(R.id.tv_hi, false);
                    holder.setVisibleG(R.id.tv_private_chat, true);
                }
            }
        }

    }

    /**
     * Row model for one post, which can also be passed between Android components through a
     * Parcel. created_at and birthday hold seconds, since the adapter multiplies both by 1000
     * before building dates.
     */
    public static class ItemData implements Parcelable {
        int id;
        int user_id;
        String rc_U_id;
        int gender;
        String content;
        List<String> img_list;
        String video;
        String cover;
        String address_desc;
        int created_at;
        String nickname;
        String avatar;
        int like_num;
        int comment_num;
        boolean is_like;
        int hi_status;
        int birthday;
        /**
         * dressList and talk_info are iterated or sized in setItemViewData without null checks, so
         * every row needs non-null lists.
         */
        private List<Dress.UserDressInfo> dressList;
        //话题
        private List<Dynamic.DynamicResponseDataListTalk> talk_info;

        public ItemData(int id, int user_id, String rc_U_id, int gender, String content, List<String> img_list, String video, String cover, String address_desc, int created_at, String nickname, String avatar, int like_num, int comment_num, boolean is_like, int hi_status, int birthday, List<Dynamic.DynamicResponseDataListTalk> talk_info, List<Dress.UserDressInfo> dressList) {
            this.id = id;
            this.user_id = user_id;
            this.rc_U_id = rc_U_id;
            this.gender = gender;
            this.content = content;
            this.img_list = img_list;
            this.video = video;
            this.cover = cover;
            this.address_desc = address_desc;
            this.created_at = created_at;
            this.nickname = nickname;
            this.avatar = avatar;
            this.like_num = like_num;
            this.comment_num = comment_num;
            this.is_like = is_like;
            this.hi_status = hi_status;
            this.birthday = birthday;
            this.talk_info = talk_info;
            this.dressList = dressList;
        }

        /**
         * Overwrites every field in place from data, so this object keeps its place in the list.
         * The lists are shared by reference, not copied.
         */
        public void upData(ItemData data) {
            this.id = data.id;
            this.user_id = data.user_id;
            this.rc_U_id = data.rc_U_id;
            this.gender = data.gender;
            this.content = data.content;
            this.img_list = data.img_list;
            this.video = data.video;
            this.cover = data.cover;
            this.address_desc = data.address_desc;
            this.created_at = data.created_at;
            this.nickname = data.nickname;
            this.avatar = data.avatar;
            this.like_num = data.like_num;
            this.comment_num = data.comment_num;
            this.is_like = data.is_like;
            this.hi_status = data.hi_status;
            this.birthday = data.birthday;
            this.talk_info = data.talk_info;
            this.dressList = data.dressList;
        }

        public String getRc_U_id() {
            return rc_U_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImg_list() {
            return img_list;
        }

        public void setImg_list(List<String> img_list) {
            this.img_list = img_list;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getAddress_desc() {
            return address_desc;
        }

        public void setAddress_desc(String address_desc) {
            this.address_desc = address_desc;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }

        public int getHi_status() {
            return hi_status;
        }

        public void setHi_status(int hi_status) {
            this.hi_status = hi_status;
        }

        public int getBirthday() {
            return birthday;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
        }

        public List<Dynamic.DynamicResponseDataListTalk> getTalk_info() {
            return talk_info;
        }

        public void setTalk_info(List<Dynamic.DynamicResponseDataListTalk> talk_info) {
            this.talk_info = talk_info;
        }

        public List<Dress.UserDressInfo> getDressList() {
            return dressList;
        }

        public void setDressList(List<Dress.UserDressInfo> dressList) {
            this.dressList = dressList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match readFromParcel and the Parcel constructor field for
            // field. The boolean travels as one byte, 1 for true, and the two object lists use
            // writeList, so their elements must be types Parcel can write.
            dest.writeInt(this.id);
            dest.writeInt(this.user_id);
            dest.writeString(this.rc_U_id);
            dest.writeInt(this.gender);
            dest.writeString(this.content);
            dest.writeStringList(this.img_list);
            dest.writeString(this.video);
            dest.writeString(this.cover);
            dest.writeString(this.address_desc);
            dest.writeInt(this.created_at);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeInt(this.like_num);
            dest.writeInt(this.comment_num);
            dest.writeByte(this.is_like ? (byte) 1 : (byte) 0);
            dest.writeInt(this.hi_status);
            dest.writeInt(this.birthday);
            dest.writeList(this.talk_info);
            dest.writeList(this.dressList);
        }

        /**
         * Refills an existing instance from a Parcel, reading in the same order as the Parcel
         * constructor below.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.user_id = source.readInt();
            this.rc_U_id = source.readString();
            this.gender = source.readInt();
            this.content = source.readString();
            // createStringArrayList pairs with writeStringList; the two other lists are read into
            // fresh ArrayLists using their element classes' loaders.
            this.img_list = source.createStringArrayList();
            this.video = source.readString();
            this.cover = source.readString();
            this.address_desc = source.readString();
            this.created_at = source.readInt();
            this.nickname = source.readString();
            this.avatar = source.readString();
            this.like_num = source.readInt();
            this.comment_num = source.readInt();
            this.is_like = source.readByte() != 0;
            this.hi_status = source.readInt();
            this.birthday = source.readInt();
            this.talk_info = new ArrayList<>();
            this.dressList = new ArrayList<>();
            source.readList(this.talk_info, Dynamic.DynamicResponseDataListTalk.class.getClassLoader());
            source.readList(this.dressList, Dress.UserDressInfo.class.getClassLoader());
        }

        protected ItemData(Parcel in) {
            this.id = in.readInt();
            this.user_id = in.readInt();
            this.rc_U_id = in.readString();
            this.gender = in.readInt();
            this.content = in.readString();
            this.img_list = in.createStringArrayList();
            this.video = in.readString();
            this.cover = in.readString();
            this.address_desc = in.readString();
            this.created_at = in.readInt();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.like_num = in.readInt();
            this.comment_num = in.readInt();
            this.is_like = in.readByte() != 0;
            this.hi_status = in.readInt();
            this.birthday = in.readInt();
            this.talk_info = new ArrayList<>();
            this.dressList = new ArrayList<>();
            in.readList(this.talk_info, Dynamic.DynamicResponseDataListTalk.class.getClassLoader());
            in.readList(this.dressList, Dress.UserDressInfo.class.getClassLoader());
        }

        /**
         * Rebuilds items through the Parcel constructor.
         */
        public static final Creator<ItemData> CREATOR = new Creator<ItemData>() {
            @Override
            public ItemData createFromParcel(Parcel source) {
                return new ItemData(source);
            }

            @Override
            public ItemData[] newArray(int size) {
                return new ItemData[size];
            }
        };
    }

    /**
     * Sets the drawable's bounds to its minimum size, because setCompoundDrawables draws a
     * drawable only at the bounds it already has; without them the gender icon would have no size.
     */
    private Drawable setDrawable(Context context, int drawableId) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }


    /**
     * Thumbnail adapter for a post's image grid. The layout id passed in picks one of the two cell
     * layouts, and taps reach the listener set in setItemViewData.
     */
    public static class DynamicAllListImageAdapter extends BaseRecyclerAdapter<String> {
        public DynamicAllListImageAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void setItemViewListener(ViewHolder holder) {
            holder.addItemOnClickListener();
        }

        @Override
        protected void setItemViewData(ViewHolder holder, String item, int position) {
            // Each image address loads with corners rounded by 6dp converted to pixels.
            GlideUtil.loadCornerImage(holder.getContext(), (ImageView) holder.getView(R.id.iv_image), item, PhoneSystemUtil.dp2px(6f));
        }
    }

}
