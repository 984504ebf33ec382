/*
 * Shows a user's profile page: the profiled user's id comes from the launching Intent, the
 * viewer's id comes from preferences, and together they decide which controls appear. Three tab
 * fragments are built once, and every resume asks the presenter for profile info, which returns as
 * a raw protobuf stream to getPersonalInfoResult. A follow tap first queries friend status through
 * the presenter; if it is true, the user must accept a confirm dialog before follow() is sent, and
 * getFollowResult then flips isFollow and broadcasts the new state. Tapping the avatar enters the
 * room the profiled user is in, going through a switch dialog that leaves the current room first
 * when the viewer is already elsewhere. The app bar's collapse state swaps the toolbar icons
 * between two sets.
 */
package com.pelmetra.guagua.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.core.util.channelbus.ChannelBus;
import com.pelmetra.core.util.channelbus.EventEntity;
import com.pelmetra.core.util.channelbus.Events;
import com.pelmetra.core.widget.dialog.DialogManager;
import com.pelmetra.core.widget.svga.SvgaPlaer;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.BannerImageAdapter;
import com.pelmetra.guagua.adapter.FragmentViewPagerAdapter;
import com.pelmetra.guagua.contract.PersonalHomeContract;
import com.pelmetra.guagua.databinding.ActivityPersonalHomepageBinding;
import com.pelmetra.guagua.dialog.BanDialog;
import com.pelmetra.guagua.dialog.SwitchRoomDialog;
import com.pelmetra.guagua.presenter.PersonalHomePresenter;
import com.pelmetra.guagua.ui.fragment.PersonalHomepageGiftFragment;
import com.pelmetra.guagua.ui.my.dynamic.fragment.DynamicAllListFragment;
import com.pelmetra.guagua.ui.my.dynamic.fragment.WorksFragment;
import com.pelmetra.guagua.ui.my.dynamic.manager.DynamicListDataSynchronizeManager;
import com.pelmetra.guagua.ui.my.set.ModifleDataActivity;
import com.pelmetra.guagua.util.date.AgeUtils;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.ActivityStackManager;
import com.pelmetra.guagua.util.system.Utli;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.youth.banner.Banner;

import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.enums.Enum;
import xuwu.solo.friend.Friend;
import xuwu.solo.mall.Dress;
import xuwu.solo.room.Family;
import xuwu.solo.user.User;

public class PersonalHomepageActivity extends BaseActivity<ActivityPersonalHomepageBinding, PersonalHomeContract.View, PersonalHomeContract.Presenter> implements PersonalHomeContract.View {

    private TextView tvName, tvUid, tvAuth, tvSex, tvFollowNum, tvFansNum, tvFollow;
    private Group groupOnline, groupMe;
    private ImageView ivHead, ivWealthLevel, ivCharmLevel, ivHostLevel, ivHost, ivToolbarRight;
    private Banner banner;
    /**
     * my_user_id defaults to 0 when the preference is missing and user_id defaults to 0 when the
     * extra is missing, so with neither set isMe() is true; mRoomId is treated as "not in a room"
     * when 0.
     */
    private int my_user_id, user_id, mRoomId;
    private SVGAImageView avatarFrame;
    /**
     * isFollow selects the act sent by follow() and the follow button text; isDark remembers the
     * last icon set so getPersonalInfoResult can reapply it.
     */
    private boolean isFollow, isDark;
    private String name;
    /**
     * Used as the targetId of the chat URI; it stays null until the first info response has been
     * parsed.
     */
    private String rc_u_id;

    @Override
    public PersonalHomeContract.Presenter createPresenter() {
        return new PersonalHomePresenter();
    }

    /**
     * Binds the header views and reads both user ids before building the fragments, because every
     * fragment's arguments carry user_id.
     */
    @Override
    public void initView() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvUid = (TextView) findViewById(R.id.tv_uid);
        tvAuth = (TextView) findViewById(R.id.tv_authentication);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        groupOnline = (Group) findViewById(R.id.group_online);
        groupMe = (Group) findViewById(R.id.group_is_mine);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvFansNum = (TextView) findViewById(R.id.tv_fans_num);
        tvFollowNum = (TextView) findViewById(R.id.tv_follow_num);
        tvFollow = (TextView) findViewById(R.id.tv_follow);
        ivWealthLevel = (ImageView) findViewById(R.id.iv_wealth_level);
        ivCharmLevel = (ImageView) findViewById(R.id.iv_charm_level);
        ivHostLevel = (ImageView) findViewById(R.id.iv_host_level);
        ivHost = (ImageView) findViewById(R.id.iv_host);
        banner = (Banner) findViewById(R.id.banner);
        avatarFrame = (SVGAImageView) findViewById(R.id.sv_avatarframe);
        ivToolbarRight = (ImageView) findViewById(R.id.iv_toolbar_right);

        my_user_id = PreferenceTool.getInt("user_id", 0);
        user_id = getIntent().getIntExtra("user_id", 0);

        /**
         * 添加fragment数据
         */
        List<Fragment> list = new ArrayList<>();
        //作品
        WorksFragment workFragment = new WorksFragment();
        // Each tab fragment receives the profiled user id; the first two also get a type value and
        // a "personal" flag.
        Bundle workBundle = new Bundle();
        workBundle.putInt("works_type", 5);
        workBundle.putInt("user_id", user_id);
        workBundle.putBoolean("personal", true);
        workFragment.setArguments(workBundle);
        list.add(workFragment);
        //动态
        DynamicAllListFragment dynamicAllListFragment = new DynamicAllListFragment();
        Bundle dynamicAllListBundle = new Bundle();
        dynamicAllListBundle.putInt("topic_type", 5);
        dynamicAllListBundle.putInt("user_id", user_id);
        dynamicAllListBundle.putBoolean("personal", true);
        dynamicAllListFragment.setArguments(dynamicAllListBundle);
        list.add(dynamicAllListFragment);
        //礼物
        PersonalHomepageGiftFragment personalHomepageGiftFragment = new PersonalHomepageGiftFragment();
        Bundle personalGiftFragmentBundle = new Bundle();
        personalGiftFragmentBundle.putInt("user_id", user_id);
        personalHomepageGiftFragment.setArguments(personalGiftFragmentBundle);
        list.add(personalHomepageGiftFragment);
        //设置viewpager适配器
        binding.vp.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), list));
        /**
         * 设置 tab栏数据
         */
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("作品");
        titleList.add("动态");
        titleList.add("礼物墙");
        binding.tabview.setTabData(titleList);
        // Binding the tab bar to the pager keeps tab selection and page swipes in step.
        binding.tabview.bindViewPager(binding.vp);

    }

    @Override
    protected void initListener() {
        // The follow button, chat button, avatar and right toolbar icon are all dispatched by view
        // id in onClick.
        registOnClickListener(tvFollow, binding.tvChat, ivHead, binding.ivToolbarRight);
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starting as IDLE makes the first fully expanded or fully collapsed offset always set
            // the icons.
            private int mCurrentState = 2;
            final int EXPANDED = 0, COLLAPSED = 1, IDLE = 2;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and grows negative as the bar collapses;
                // with a scroll range of 300, an offset of -300 counts as collapsed and sets the
                // dark icons, while -150 is IDLE and leaves them unchanged.
                if (verticalOffset == 0) {
                    if (mCurrentState != EXPANDED) {
                        switchToolbarImg(false);
                    }
                    mCurrentState = EXPANDED;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (mCurrentState != COLLAPSED) {
                        switchToolbarImg(true);
                    }
                    mCurrentState = COLLAPSED;
                } else {
                    mCurrentState = IDLE;
                }
            }
        });
        binding.titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * flag true, the collapsed state, picks the black icon variants; each branch also picks the
     * self or other icon for the right button by isMe().
     */
    private void switchToolbarImg(boolean flag) {
        isDark = flag;
        if (flag) {
            binding.titleBar.setNavigationIcon(R.mipmap.icon_my_live_back);
            binding.ivToolbarRight.setImageResource(isMe() ? R.mipmap.icon_personal_page_function_self_black : R.mipmap.icon_personal_page_function_other_black);
        } else {
            binding.titleBar.setNavigationIcon(R.mipmap.icon_back);
            binding.ivToolbarRight.setImageResource(isMe() ? R.mipmap.icon_personal_page_function_self : R.mipmap.icon_personal_page_function_other);
        }
    }

    /**
     * Fetching on every resume, not once in initView, makes the header reflect changes made
     * elsewhere, such as after returning from ModifleDataActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        User.InfoRequest infoRequest = User.InfoRequest.newBuilder()
                .setUserId(user_id)
                .build();
        getPresenter().getPersonalInfo(infoRequest);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    /**
     * If parsing throws IOException, responseData stays null and none of the views are touched.
     */
    @Override
    public void getPersonalInfoResult(InputStream inputStream) {
        User.InfoResponseData responseData = null;
        try {
            responseData = User.InfoResponse.parseFrom(inputStream).getData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (responseData != null) {
            rc_u_id = responseData.getRcUid();
            GlideUtil.loadCircleImage(getActivity(), ivHead, responseData.getAvatar());
            List<Dress.UserDressInfo> dressInfos = responseData.getDressInfoList();
            // Only the first dress of type HEAD is applied, because of the break; an ".svga"
            // address goes to the SVGA player, and any other address is loaded as an image into
            // the same view.
            for (Dress.UserDressInfo dressInfo : dressInfos) {
                if (dressInfo.getType() == Enum.MallEnum.DressType.HEAD) {
                    if (dressInfo.getSvga().endsWith(".svga")) {
                        SvgaPlaer.Companion.getInstance(this).loadHeadFrame(avatarFrame, dressInfo.getSvga());
                    } else {
                        GlideUtil.getInstance().loadImage1(this, avatarFrame, dressInfo.getSvga());
                    }
                    break;
                }
            }
            // On one's own profile, the fresh avatar address is stored in preferences.
            if (isMe()) {
                PreferenceTool.putString("user_avatar", responseData.getAvatar());
                PreferenceTool.commit();
            }
            tvName.setText(responseData.getNickname());
            tvUid.setText(responseData.getUid());
            // Appending "" turns the counts into strings; passing the int directly would select
            // the setText overload that takes a resource id.
            tvFansNum.setText(responseData.getFans() + "");
            tvFollowNum.setText(responseData.getFollow() + "");
            name = responseData.getNickname();
            tvAuth.setVisibility(responseData.getIsReal() ? View.VISIBLE : View.GONE);
            groupMe.setVisibility(isMe() ? View.GONE : View.VISIBLE);
            // Reapplies the current icon set, now using the isMe() branch for the right button.
            switchToolbarImg(isDark);
            ivHost.setVisibility(responseData.getAttr() ? View.VISIBLE : View.GONE);
            mRoomId = responseData.getInRoomId();
            // The live indicator is shown only for another user who is currently in a room.
            if (!isMe() && mRoomId != 0) {
                (binding.ivIsLive).setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.gif_live).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(binding.ivIsLive);
            }
            initBanner(responseData.getAlbumList());
            isFollow = responseData.getFollowStatus();
            // The button text follows the server's follow status, which also sets the act the next
            // follow() will send.
            tvFollow.setText(isFollow ? R.string.have_followed : R.string.rc_pub_service_info_follow);
            if (!isMe() && responseData.getOnLine()) {
                groupOnline.setVisibility(View.VISIBLE);
            }
            try {
                // The birthday is in seconds and Date needs milliseconds, so 946684800 becomes
                // 946684800000; any exception from the age calculation leaves the text as it was.
                String data = AgeUtils.getAge(new Date(responseData.getBirthday() * 1000L)) + "";
                tvSex.setText("" + data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Gender value 1 selects the male icon and background; any other value, including
            // unset, selects the female ones.
            if (responseData.getGenderValue() == 1) {
                // setCompoundDrawables draws nothing without bounds, which setDrawable sets first.
                tvSex.setCompoundDrawables(setDrawable(R.mipmap.icon_personal_homepage_male), null, null, null);
                tvSex.setBackgroundResource(R.drawable.shape_ccf3ff_100);
            } else {
                tvSex.setCompoundDrawables(setDrawable(R.mipmap.icon_personal_homepage_female), null, null, null);
                tvSex.setBackgroundResource(R.drawable.shape_ffccdf_100);
            }
            User.InfoResponseDataAttrList attrList = responseData.getAttrList();
            // Each level badge becomes visible only when its small image address passes
            // Utli.isNull; the charm and host badges below follow the same rule.
            if (!Utli.isNull(attrList.getWealthSmallImage())) {
                ivWealthLevel.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getActivity(), ivWealthLevel, attrList.getWealthSmallImage());
            }
            if (!Utli.isNull(attrList.getCharmSmallImage())) {
                ivCharmLevel.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getActivity(), ivCharmLevel, attrList.getCharmSmallImage());
            }
            if (!Utli.isNull(attrList.getAnchorSmallImage())) {
                ivHostLevel.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getActivity(), ivHostLevel, attrList.getAnchorSmallImage());
            }
            // The right toolbar button appears only on one's own profile, where onClick opens the
            // profile editor.
            if (isMe()) {
                ivToolbarRight.setVisibility(View.VISIBLE);
            } else {
                ivToolbarRight.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The stream is not parsed; the local flag is flipped, then the new state is sent on
     * ChannelBus and passed to DynamicListDataSynchronizeManager so other lists show the same
     * follow state.
     */
    @Override
    public void getFollowResult(InputStream inputStream) {
        isFollow = !isFollow;
        ChannelBus.Companion.getInstance().send(
                new EventEntity(Events.EVENT_SDK_FOLLOESTATUS, isFollow, ""), false);
        DynamicListDataSynchronizeManager.followStateChange(user_id, isFollow);
        tvFollow.setText(isFollow ? R.string.have_followed : R.string.rc_pub_service_info_follow);
    }

    /**
     * Parses the friend status; when it is true, follow() runs only from the dialog's plain
     * onConfirm, so cancelling sends nothing, and when it is false follow() runs at once.
     */
    @Override
    public void getUserFriendStatus(InputStream inputStream) {
        try {
            Friend.FriendStatusResponseData responseData = Friend.FriendStatusResponse.parseFrom(inputStream).getData();
            if (responseData.getStatus()) {
                DialogManager.INSTANCE.showSLConfirmDialog(null, getString(R.string.sl_friend_follow_cancel_tips), getString(R.string.sl_sure), getString(R.string.sl_cancel), new DialogManager.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        follow();
                    }

                    @Override
                    public void onConfirm(boolean agree) {

                    }

                    @Override
                    public void onConfirm(@NonNull String inputContent) {

                    }

                    @Override
                    public void onConfirm(int articleId) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void notifyRedPackage(@NonNull ArrayList<Family.GetRedPackageResponseDataList> data, int giftNum) {

                    }

                    @Override
                    public void onConfirm(int articleId, boolean bloger) {

                    }

                    @Override
                    public void onConfirm(Enum.CommonEnum.ExpireSecondType type) {

                    }
                }, getSupportFragmentManager());
            } else {
                follow();
            }
        } catch (IOException e) {
            // A parse failure ends the follow flow without a request.
            e.printStackTrace();
        }
    }

    @Override
    public PersonalHomeContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_follow) {
            isFriend();
        } else if (id == R.id.tv_chat) {
            chat();
        } else if (id == R.id.iv_head) {
            // With mRoomId 0 the tap does nothing; otherwise the viewer joins directly when in no
            // room or already in that room, and is offered a switch dialog when in a different
            // room.
            if (mRoomId != 0) {
                if (!SoloLive.Companion.getInstance().userIsInRoom(this)) {
                    joinRoom(this, mRoomId);
                } else if (SoloLive.Companion.getInstance().isCurrentRoom(this, mRoomId)) {
                    joinRoom(this, mRoomId);
                } else {
                    showDialog(this, mRoomId);
                }
            }
        } else if (id == R.id.iv_toolbar_right) {
            // The right icon leads to the profile editor only on one's own profile.
            if (isMe()) {
                Intent intent = new Intent(getBaseContext(), ModifleDataActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Builds a new auto-looping adapter, advancing every 3000 ms, on each info response, so the
     * album reloads on every resume.
     */
    private void initBanner(List<String> imageList) {
        banner.setAdapter(new BannerImageAdapter(imageList, 0), true)
                .setLoopTime(3000)
                .isAutoLoop(true)
                .start();
    }

    /**
     * Sets bounds to the drawable's minimum width and height, as setCompoundDrawables requires.
     */
    private Drawable setDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Compares the profiled id with the stored own id; both default to 0 when unset.
     */
    private boolean isMe() {
        return user_id == my_user_id ? true : false;
    }

    /**
     * First step of a follow tap: the presenter's reply arrives in getUserFriendStatus, which
     * decides whether to confirm before follow().
     */
    private void isFriend() {
        Friend.FriendStatusRequest request = Friend.FriendStatusRequest
                .newBuilder()
                .setUserId(user_id)
                .build();
        getPresenter().isFriend(request);
    }

    /**
     * The act is derived from the current isFollow: true sends a cancel and false sends an add;
     * getFollowResult flips the flag afterwards.
     */
    private void follow() {
        Friend.FollowRequest followRequest = Friend.FollowRequest
                .newBuilder()
                .setTargetUserId(user_id)
                .setAct(isFollow ? Enum.FriendEnum.FollowAct.ACT_FOLLOW_CANCLE : Enum.FriendEnum.FollowAct.ACT_FOLLOW_ADD)
                .build();
        getPresenter().follow(followRequest);
    }

    private void chat() {
        Uri uri = Uri.parse("rong://" + getBaseContext().getApplicationInfo().processName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", rc_u_id).appendQueryParameter("title", name).build();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseContext().startActivity(intent);
    }

    /**
     * Leaves the current room and joins roomId only when leaving returns SUCCESS and roomId isn't
     * 0; any other code ends the switch silently.
     */
    private void quiteRoom(final Context context, final int roomId) {
        SoloLive.Companion.getInstance().quiteRoom(context, new Function1<CodeOuterClass.Code.ErrorCode, Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode) {
                if (errorCode == CodeOuterClass.Code.ErrorCode.SUCCESS) {
                    if (roomId != 0) {
                        joinRoom(context, roomId);
                    }
                }
                return null;
            }
        });
    }

    /**
     * On failure, a user-forbidden code shows the ban dialog and ROOM_NOT_JOIN shows a toast; any
     * other error shows the kicked-out layout with the returned message; SUCCESS does nothing
     * here.
     */
    private void joinRoom(final Context context, int roomId) {
        SoloLive.Companion.getInstance().joinRoom(context, roomId, new Function3<CodeOuterClass.Code.ErrorCode, String, Integer, Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String msg, Integer videoMode) {
                if (errorCode != CodeOuterClass.Code.ErrorCode.SUCCESS) {
                    if (errorCode == CodeOuterClass.Code.ErrorCode.ERROR_USER_IS_FORBID) {
                        showBanDialog();
                        return null;
                    }
                    if (errorCode == CodeOuterClass.Code.ErrorCode.ROOM_NOT_JOIN) {
                        ToastUtil.initToast(R.string.string_room_not_join, PersonalHomepageActivity.this);
                        return null;
                    }
                    // The dialog is dismissed only by its "i_know" button.
                    final Dialog dialog = new Dialog(context, R.style.MyDialog);
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View dialogLayout = inflater.inflate(R.layout.dialog_kicked_out, null);
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    TextView iKnow = (TextView) dialogLayout.findViewById(R.id.i_know);
                    TextView hint = (TextView) dialogLayout.findViewById(R.id.tv_hint);
                    dialog.addContentView(dialogLayout, layoutParams);
                    iKnow.setOnClickListener(v -> {
                        dialog.dismiss();
                    });

                    hint.setText(msg);
                    dialog.show();
                }
                return null;
            }
        });
    }

    /**
     * After 500 ms, shows the ban dialog on whichever activity ActivityStackManager reports as
     * top, so it appears even if the room join moved to another screen.
     */
    private void showBanDialog() {
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityStackManager.getInstance().getTopActivity();
                BanDialog dialog2 = new BanDialog(activity, R.style.MyDialog, "");
                dialog2.show();
            }
        }, 500);
    }

    /**
     * Confirming the switch dialog runs quiteRoom, which joins roomId only after leaving succeeds.
     */
    private void showDialog(final Context context, final int roomId) {
        SwitchRoomDialog dialog = new SwitchRoomDialog(context, R.style.MyDialog);
        dialog.setOnSwitchClickListener(new SwitchRoomDialog.OnSwitchClickListener() {
            @Override
            public void onSwitch() {
                quiteRoom(context, roomId);
            }
        });
        dialog.show();
    }

}
