/*
 * Screen for composing and publishing a post made of text, up to six gallery images or one video,
 * topic tags and a city. The gallery grid (mAdapter) is filled from MediaStore once permissions
 * are granted. Taps on it go through setSeleteData, which keeps the ordered selector list, the
 * horizontal strip of picks (mSelectAdapter) and the grid's masks and badges in step; deleteSelect
 * undoes a pick from the strip or the preview dialog. The topic strip keeps the location chip at
 * index 0, filled by a one-shot location client, with chosen topics after it. Publishing uploads
 * any media first through getPublish, then hands a PublishRequest to the presenter, whose reply
 * closes the screen on success.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.callback.CompleteListener;
import com.pelmetra.guagua.databinding.ActivityDynamicBinding;
import com.pelmetra.guagua.dialog.CommonSystemDialog;
import com.pelmetra.guagua.dialog.PhotoChooseDialog;
import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicImageListAdapter;
import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicSelectImageListAdapter;
import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicTopicListAdapter;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicContract;
import com.pelmetra.guagua.ui.my.dynamic.dialog.DynamicTopicDialog;
import com.pelmetra.guagua.ui.my.dynamic.dialog.MediaPreviewDialog;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicPresenter;
import com.pelmetra.guagua.util.file.UpLoadUtli;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.MediaUtil;
import com.pelmetra.guagua.widget.EditTextLengthFilter;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.GridSpaceItemDecoration;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import io.rong.imkit.utils.PermissionCheckUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;
import xuwu.solo.enums.Enum.CommonEnum;

/**
 * 编辑动态
 */
public class DynamicActivity extends BaseActivity<ActivityDynamicBinding, DynamicContract.View, DynamicContract.Presenter> implements DynamicContract.View {

    /**
     * Intent extra keys read in initView; a topic is preselected only when TOPIC_ID is above 0 and
     * TOPIC_NAME is non-null and non-empty.
     */
    public static  final String TOPIC_ID = "topic_id";
    public static  final String TOPIC_NAME = "topic_name";

    //添加选取的媒体图片
    public List<DynamicImageListAdapter.ItemData> selector = new ArrayList<>();

    /**
     * Gallery grid. Index 0 holds the entry that opens the camera, which is why camera results are
     * inserted at index 1.
     */
    private DynamicImageListAdapter mAdapter; //媒体列表
    /**
     * Strip of picks: selected items first, in selector order, followed by zero to two ItemData(2)
     * entries once four or more items are picked.
     */
    private DynamicSelectImageListAdapter mSelectAdapter; //选取的媒体图片
    /**
     * Index 0 is always the location chip (reset, never removed); chosen topics follow from index
     * 1, which is why publishing reads tag ids from index 1 on.
     */
    private DynamicTopicListAdapter mTopicListAdapter;//选取的位置话题

    /**
     * While set, the number of trailing ItemData(2) entries in the strip is six minus
     * selector.size() for 4, 5 or 6 picks, e.g. two at four picks, one at five, none at six.
     */
    private boolean isAddAdaoter;//是否添加了空数据layout
    /**
     * Set when a city fix arrives and cleared when the chip's delete is tapped; while true, the
     * positioning icon does nothing.
     */
    private boolean isAddress;//是否添加了位置
    /**
     * Request codes are matched in onRequestPermissionsResult to decide whether to locate, load
     * the gallery, or both.
     */
    private static final int ACCESS_PERMISSION_REQUEST_CODE = 100;//获取定位的权限请求码
    private static final int READ_WRITE_STORAGE_PERMISSION_REQUEST_CODE = 101;//获取读写卡的权限请求码
    /**
     * Used by initData, which asks for storage and location in one request.
     */
    private static final int ALL_PERMISSION_REQUEST_CODE = 103;


    /**
     * Replaced by initLocationOption and nulled by the listener after its first fix, so onDestroy
     * only stops a client still waiting for one.
     */
    private LocationClient mLocationClient;
    /**
     * Recomputed by showRelease after every text change and every pick or removal; onRightClick
     * refuses to publish while it is false.
     */
    private boolean isRelease;//是否显示发布按钮
    /**
     * Mirrors whether the app bar is expanded; scrollVisibility writes it on each full expand or
     * collapse, and the line-state toggle flips it.
     */
    private boolean appbarState=true;
    /**
     * Kept so onPause can dismiss a preview that is still open.
     */
    private MediaPreviewDialog mMediaPreviewDialog;
    @Override
    public DynamicContract.Presenter createPresenter() {
        return new DynamicPresenter();
    }

    /**
     * The activity is its own view, so presenter results arrive in getPublishRequest and
     * onNetWorkError below.
     */
    @Override
    public DynamicContract.View createView() {
        return this;
    }

    /**
     * The title bar's right icon acts as the publish button; showRelease swaps its image between
     * enabled and disabled.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    /**
     * Publish entry point. With media it uploads first and builds the request in getPublish's
     * callback; with text only it builds and sends the request directly. The wait indicator shown
     * here is hidden by getPublishRequest, onNetWorkError or an upload error.
     */
    @Override
    public void onRightClick(View view) {
        if (isRelease) {
            showWait();
            // setSeleteData never mixes types: the selection is only images or exactly one video,
            // so the first item's type decides the branch.
            if (selector.size() > 0) {
                //待上传文件
                ArrayList<UpLoadUtli.UpLoadFile> paths = new ArrayList<>();
                DynamicImageListAdapter.ItemData itemData = selector.get(0);
                if (itemData.getType().contains("image")) {
                    ArrayList<String> myImgs = new ArrayList<>();
                    for (DynamicImageListAdapter.ItemData data : selector) {
                        myImgs.add(data.getPath());
                    }
                    // Each selected image path is converted first; uploading starts only inside
                    // the callback, after all converted paths are returned.
                    GlideUtil.ImgToBitMap(this, myImgs, new CompleteListener<List<String>>() {
                        @Override
                        public void complete(List<String> response) {
                            for(String url : response){
                                // Every returned path is queued as a jpg image upload, in the
                                // order the conversions were returned.
                                paths.add(new UpLoadUtli.UpLoadFile(url,
                                        CommonEnum.FileType.TYPE_IMAGE,
                                        CommonEnum.PathType.ALBUM,"jpg"));
                            }
                            getPublish(paths);
                        }
                    });

                } else {
                    // The video is queued before its cover so the uploaded video URL comes back at
                    // index 0 and the cover at index 1, the order getPublish reads them in.
                    paths.add(new UpLoadUtli.UpLoadFile(itemData.getPath(),
                            CommonEnum.FileType.TYPE_VIDEO,
                            CommonEnum.PathType.TRENDS,"mp4"));
                    // A cover image is produced from the video path; only the first returned path
                    // is used as the cover.
                    GlideUtil.ImgToBitMap(this, itemData.getPath(), new CompleteListener<List<String>>() {
                        @Override
                        public void complete(List<String> response) {

                            String url = response.get(0);

                            //封面
                            paths.add(new UpLoadUtli.UpLoadFile(url,
                                    CommonEnum.FileType.TYPE_IMAGE,
                                    CommonEnum.PathType.ALBUM,"jpg"));
                            getPublish(paths);
                        }
                    });
                }
            } else {
                // Text-only post: no uploads. The text is trimmed here, so leading and trailing
                // spaces are not sent.
                String content = binding.editText.getText().toString().trim();
                //话题
                ArrayList<Integer> topicId = new ArrayList<>();

                List<DynamicTopicListAdapter.ItemData> topicList = mTopicListAdapter.getDataList();
                // Starts at 1 to skip the location chip; e.g. a list of chip plus two topics
                // yields two tag ids.
                for (int i = 1; i < topicList.size(); i++) {
                    topicId.add(topicList.get(i).getId());
                }
                Dynamic.PublishRequest.Builder mTendsRequestBuilder = Dynamic.PublishRequest.newBuilder();
                if (!content.isEmpty()) {
                    if (content.length() > 0) {
                        mTendsRequestBuilder.setContent(content);
                    }
                }
                if (topicId.size() > 0) {
                    mTendsRequestBuilder.addAllTagId(topicId);
                }
                // A chip still showing the placeholder title means no city was obtained, so no
                // address is sent.
                if (!topicList.get(0).getTitle().equals("未获取")) {
                    mTendsRequestBuilder.setAddressDesc(topicList.get(0).getTitle());
                }
                getPresenter().getPublish(mTendsRequestBuilder.build());
            }
        } else {
            ToastUtil.initToast("还未编辑任何内容喔~");
        }
    }

    /**
     * Uploads the queued files and, in the callback, builds the same request as the text-only path
     * plus the returned URLs. Nothing happens for an empty list.
     */
    private void getPublish(ArrayList<UpLoadUtli.UpLoadFile> paths) {
        if(paths.size() > 0) {
            // Captured before uploading so the callback knows whether the URLs are images or a
            // video and cover.
            CommonEnum.FileType fileType = paths.get(0).getFileType();
            UpLoadUtli.uploadFile(DynamicActivity.this, paths, new CompleteListener<List<String>>() {
                @Override
                public void complete(List<String> response) {

                    String content = binding.editText.getText().toString().trim();
                    //话题
                    ArrayList<Integer> topicId = new ArrayList<>();

                    List<DynamicTopicListAdapter.ItemData> topicList = mTopicListAdapter.getDataList();
                    for (int i = 1; i < topicList.size(); i++) {
                        topicId.add(topicList.get(i).getId());
                    }
                    Dynamic.PublishRequest.Builder mTendsRequestBuilder = Dynamic.PublishRequest.newBuilder();
                    if (!content.isEmpty()) {
                        if (content.length() > 0) {
                            mTendsRequestBuilder.setContent(content);
                        }
                    }
                    if (topicId.size() > 0) {
                        mTendsRequestBuilder.addAllTagId(topicId);
                    }
                    // Images: every returned URL goes into the image list. Video: exactly two URLs
                    // are required, video at 0 and cover at 1 in queue order; any other count
                    // sends neither.
                    if (response.size() > 0) {
                        if (fileType == CommonEnum.FileType.TYPE_IMAGE) {
                            mTendsRequestBuilder.addAllImgList(response);
                        } else {
                            if(response.size() == 2){
                                mTendsRequestBuilder.setVideo(response.get(0));
                                mTendsRequestBuilder.setCover(response.get(1));
                            }
                        }
                    }
                    if (!topicList.get(0).getTitle().equals("未获取")) {
                        mTendsRequestBuilder.setAddressDesc(topicList.get(0).getTitle());
                    }
                    getPresenter().getPublish(mTendsRequestBuilder.build());
                }

                @Override
                public void error(int code, String msg) {
                    // On upload failure only the wait indicator is hidden and the message shown;
                    // the selection and text are left as they were, so publishing can be retried.
                    hideWait();
                    ToastUtil.initToast(msg);
                }
            });
        }
    }

    @Override
    public void initView() {
        // Starts with the disabled publish icon; showRelease switches it once text or media
        // appear.
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        getTitleBar().setRightIcon(R.mipmap.icon_topic_release_false);
        mAdapter = new DynamicImageListAdapter();
        // Four-column grid for the gallery.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(this,4,3,3));
        // No item animator, because setSeleteData and deleteSelect call notifyItemRangeChanged
        // over the whole grid on many taps, and these redraws then happen without change
        // animations.
        binding.recyclerView.setItemAnimator(null);

        mSelectAdapter = new DynamicSelectImageListAdapter();
        binding.recyclerViewImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewImage.setAdapter(mSelectAdapter);
        binding.recyclerViewImage.setItemAnimator(new DefaultItemAnimator());

        mTopicListAdapter = new DynamicTopicListAdapter();
        binding.recyclerViewTopic.setAdapter(mTopicListAdapter);
        binding.recyclerViewTopic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Location chip with the placeholder title at index 0; later code relies on it staying at
        // this index.
        mTopicListAdapter.addNewData(new DynamicTopicListAdapter.ItemData("未获取", R.mipmap.icon_topic_positioning, R.mipmap.icon_topic_positioning_false, false, false));

        Intent intent = getIntent();
        int topicId = intent.getIntExtra(TOPIC_ID,0);
        String topicName = intent.getStringExtra(TOPIC_NAME);

        // A topic passed in by the caller is added after the chip and marked as clicked, like
        // topics chosen in the dialog.
        if(topicName !=null && !topicName.isEmpty() &&topicId>0)
        mTopicListAdapter.addNewData(new DynamicTopicListAdapter.ItemData(topicName,topicId,true,true));
        // Shown when the gallery list is empty; tapping it (ll_nodata) asks for storage
        // permission, whose grant loads the gallery.
        mAdapter.setEmptyBackground(R.mipmap.img_list_is_null,"未获取到媒体文件~");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_positioning) {
            // Once a city is set, the positioning icon is inert until the chip's delete clears
            // isAddress.
            if (!isAddress) {
                getAccessPermission();
            }
        } else if (id == R.id.iv_topic) {
            //话题
            DynamicTopicDialog mDynamicTopicDialog = new DynamicTopicDialog(this,mTopicListAdapter.getDataList());
            // The dialog gets the live topic list, so it sees the chip and the current topics.
            mDynamicTopicDialog.setOnAddClickListener(new DynamicTopicDialog.OnAddClickListener() {
                @Override
                public void onAddClick(List<DynamicTopicListAdapter.ItemData> itemDataList) {
                    for (DynamicTopicListAdapter.ItemData data:itemDataList){
                        data.setClick(true);
                    }
                    // Removes from the end down to index 1, so earlier indices stay valid while
                    // removing and the chip at index 0 survives; the dialog's result then replaces
                    // all topics.
                    for (int i = mTopicListAdapter.getItemCount() - 1;i>0;i--){
                        mTopicListAdapter.removeData(i);
                    }
                    mTopicListAdapter.addNewData(itemDataList);
                }
            });
            mDynamicTopicDialog.show();
        }else if (id == R.id.iv_album) {//折叠
            binding.appBar.setExpanded(false, true);
        } else if (id == R.id.tv_cur_selector) {//展开
            binding.appBar.setExpanded(true, true);
        } else if (id == R.id.iv_line_state) {//切换展开/折叠
            // appbarState is flipped by this toggle and kept in step by scrollVisibility.
            binding.appBar.setExpanded(!appbarState, true);
            appbarState = !appbarState;
        }
    }

    /**
     * 滚动关闭
     *显示不同的布局
     * @param expanded
     */
    public void scrollVisibility(boolean expanded) {
        // Called from the offset listener only when the bar reaches a new end state. Expanded
        // shows the album, positioning and topic icons; collapsed shows the title and the 完成
        // counter instead.
        appbarState = expanded;
        if (expanded) {
            binding.ivAlbum.setVisibility(View.VISIBLE);
            binding.ivPositioning.setVisibility(View.VISIBLE);
            binding.ivTopic.setVisibility(View.VISIBLE);
            binding.tvTitle.setVisibility(View.GONE);
            binding.tvCurSelector.setVisibility(View.GONE);
            binding.ivLineState.setImageResource(R.mipmap.icon_dynamic_unfold);
        } else {
            binding.ivAlbum.setVisibility(View.GONE);
            binding.ivPositioning.setVisibility(View.GONE);
            binding.ivTopic.setVisibility(View.GONE);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvCurSelector.setVisibility(View.VISIBLE);
            binding.ivLineState.setImageResource(R.mipmap.icon_dynamic_away);
        }
    }

    /**
     * 获取定位权限
     */
    public void getAccessPermission() {
        // When permission is missing, locating starts only later, from onRequestPermissionsResult
        // with ACCESS_PERMISSION_REQUEST_CODE.
        if (!PermissionCheckUtil.checkPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            PermissionCheckUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_PERMISSION_REQUEST_CODE);
        } else {
            initLocationOption();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code CHOOSE_REQUEST is handled here; other results go to the base class only.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Builds one grid item per returned camera file, with path, type, size, date and
            // duration.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (resultCode == RESULT_OK && selectList.size() > 0) {
                for (LocalMedia media : selectList) {
                    DynamicImageListAdapter.ItemData imageItemData = new DynamicImageListAdapter.ItemData(media.getPath(), media.getMimeType(), media.getSize(), media.getDateAddedTime(), media.getDuration());
                    // Inserted right after the camera entry at index 0, so the newest capture
                    // shows first.
                    mAdapter.addNewData(1, imageItemData);
                    // Inserting at index 1 shifts every existing row down by one; stored positions
                    // are bumped so later notifyItemChanged calls hit the right rows, e.g. a pick
                    // stored at 5 now sits at 6.
                    for (DynamicImageListAdapter.ItemData itemData : selector) {
                        itemData.setPosition(itemData.getPosition() + 1);
                    }
                    // Each capture is auto-selected through the same rules as a tap: the duration
                    // limit and the six-pick cap still apply.
                    setSeleteData(imageItemData, 1);
                }
            }
        }
    }

    @Override
    protected void initListener() {
        registOnClickListener(new View[]{binding.ivPositioning, binding.ivAlbum, binding.ivTopic, binding.tvCurSelector, binding.ivLineState});

        binding.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stops parent views from intercepting the gesture, so the text box can scroll its
                // own content; returning false still lets the EditText handle the touch.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });


        //位置话题列表
        mTopicListAdapter.setOnItemClickListener(new OnItemClickListener<DynamicTopicListAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<DynamicTopicListAdapter.ItemData> adapter, ViewHolder holder, View view, int position) {
                // Only the chip at position 0 reacts to a body tap; for topics only the delete
                // view does anything.
                DynamicTopicListAdapter.ItemData itemData = adapter.getData(position);
                int viewId = view.getId();
                if (position == 0) {
                    if (viewId == R.id.delete) {
                        isAddress = false;
                        // The chip is reset to the placeholder instead of being removed, keeping
                        // it at index 0.
                        mTopicListAdapter.upData(position, "未获取", false, false);
                    } else {
                        // Tapping a chip that has no city yet starts the permission check and a
                        // new location request.
                        if (!itemData.isClick()) {
                            getAccessPermission();
                        }
                    }
                } else {
                    if (viewId == R.id.delete) {
                        adapter.removeData(position);
                    }
                }
            }
        });

        //Appbar ScrollView 监听
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts IDLE, so the first time the bar settles at either end, scrollVisibility
            // always runs.
            final int EXPANDED = 0;
            final int COLLAPSED = 1;
            final int IDLE = 2;
            private int mCurrentState = IDLE;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means fully expanded; an offset whose magnitude reaches the total
                // scroll range means fully collapsed, e.g. range 300 and offset -300. Anything in
                // between is IDLE and changes no views.
                if (verticalOffset == 0) {
                    if (mCurrentState != EXPANDED) {
                        scrollVisibility(true);
                    }
                    mCurrentState = EXPANDED;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (mCurrentState != COLLAPSED) {
                        scrollVisibility(false);
                    }
                    mCurrentState = COLLAPSED;
                } else {
                    mCurrentState = IDLE;
                }
            }
        });


        //媒体列表
        mAdapter.setOnItemClickListener(new OnItemClickListener<DynamicImageListAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<DynamicImageListAdapter.ItemData> adapter, ViewHolder holder, View view, int position) {
                // The empty-list view: only a permission request is made here; loading follows
                // from the permission result.
                if (view.getId() == R.id.ll_nodata) {
                    if (!PermissionCheckUtil.checkPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                        PermissionCheckUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, READ_WRITE_STORAGE_PERMISSION_REQUEST_CODE);
                    }
                } else {
                    // Outside video mode, index 0 is the camera entry. In video mode the tap falls
                    // through to setSeleteData instead.
                    if (position == 0 && selectorType != 2) {
                        // With six picks already made, the camera is not opened.
                        if(selector.size()>=6){
                            return;
                        }
                        // 30-second recording and selection limits, in line with the duration
                        // check in setSeleteData.
                        MediaUtil.setRecordVideoSecond(30);
                        MediaUtil.setVideoMaxSecond(30);
                        new PhotoChooseDialog(PhotoChooseDialog.MODE_CAMERA, 1, false).show(DynamicActivity.this);
                        return;
                    }
                    DynamicImageListAdapter.ItemData itemData = adapter.getData(position);
                    setSeleteData(itemData, position);
                }
            }
        });

        //编辑界面底部选取的媒体图片列表
        mSelectAdapter.setOnItemClickListener(new OnItemClickListener<DynamicImageListAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<DynamicImageListAdapter.ItemData> adapter, ViewHolder holder, View view, int position) {
                // The delete icon removes the pick; any other tap opens a preview.
                if (view.getId() == R.id.iv_delete) {
                    deleteSelect(adapter, position);
                } else {
                    DynamicImageListAdapter.ItemData itemData = adapter.getData(position);
                    // Images open a preview of all picks at the tapped index. Strip positions
                    // match selector indices because picks always precede the ItemData(2) entries.
                    // A video is previewed by its path.
                    if(itemData.getType().contains("image")) {
                        showMediaPreview(position);
                    }else{
                        showMediaPreview(itemData.getPath());
                    }
                }
            }
        });

        // Caps the text at 1000 characters and shows a toast when input would go past the cap.
        EditTextLengthFilter lengthFilter = new EditTextLengthFilter(1000);
        lengthFilter.setOnLengthListener(new EditTextLengthFilter.OnLengthListener() {
            @Override
            public void onExceedLength() {
                ToastUtil.initToast("字数已达到限制");
            }
        });

        // setFilters replaces any filters already on the view, so this length filter is the only
        // one.
        binding.editText.setFilters(new InputFilter[]{lengthFilter});
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluates the publish button after every edit, including deletions that empty
                // the text.
                showRelease();
            }
        });

    }

    /**
     * Toggles one grid item in or out of the selection at the given grid position. It enforces: at
     * most six picks, images only or one video, and a duration limit. It also keeps the strip's
     * trailing entries, the badge numbers, masks and the 完成 counter in step. Ends with
     * showRelease.
     */
    public void setSeleteData(DynamicImageListAdapter.ItemData itemData, int position) {
        // Durations are in milliseconds: 30500 passes, 30999 and above is refused with a toast and
        // no state change.
        if(itemData.getDuration()>=30999){
            ToastUtil.initToast("只能上传最多30秒的视频~");
            return;
        }
        // Selection full: only an already-picked item can be toggled, and that deselects it; taps
        // on other items change nothing.
        if (selector.size() >= 6) {
            boolean isEquals = false;
            for (DynamicImageListAdapter.ItemData imageData : selector) {
                // Matches by identity, so only the same ItemData object counts as picked.
                if (imageData == itemData) {
                    isEquals = true;
                    break;
                }
            }
            if (isEquals) {
                itemData.setChecked(!itemData.isChecked());
                mAdapter.notifyItemChanged(position);
                mSelectAdapter.removeData(itemData);
                // One ItemData(2) is added back, since five picks call for one trailing entry.
                mSelectAdapter.addNewData(new DynamicImageListAdapter.ItemData(2));
                selector.remove(itemData);
                List<DynamicImageListAdapter.ItemData> adapterDataList = mAdapter.getDataList();
                for (DynamicImageListAdapter.ItemData imageData : adapterDataList) {
                    imageData.setMask(false);
                }
                // After a removal the remaining picks are renumbered 1..n, so badges have no gaps.
                if (selector.size() == 0) {
                    selectorType = 0;
                }
                for (int i = 0; i < selector.size(); i++) {
                    selector.get(i).setSlectIndex(i + 1);
                }
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());

            }
        } else {
            if (!selector.contains(itemData)) {
                // Video mode accepts no new picks, and image mode accepts no videos.
                if (selectorType == 2) {
                    return;
                }
                if (selectorType == 1) {
                    if (itemData.getType().contains("video")) {
                        return;
                    }
                }
                // The grid position is stored so later renumbering can notify this item's row.
                itemData.setPosition(position);
                itemData.setChecked(!itemData.isChecked());
                // Badge number is the next in order, e.g. the third pick shows 3.
                itemData.setSlectIndex(selector.size() + 1);
                // The first image switches to image mode and masks every unchecked video in the
                // grid.
                if (itemData.getType().contains("image")) {
                    selectorType = 1;
                    List<DynamicImageListAdapter.ItemData> adapterDataList = mAdapter.getDataList();
                    for (DynamicImageListAdapter.ItemData imageData : adapterDataList) {
                        if (!imageData.isChecked()) {
                            if (imageData.getType().contains("video")) {
                                imageData.setMask(true);
                            }
                        }
                    }
                    mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
                } else if (itemData.getType().contains("video")) {
                    selectorType = 2;
                    List<DynamicImageListAdapter.ItemData> adapterDataList = mAdapter.getDataList();
                    for (DynamicImageListAdapter.ItemData imageData : adapterDataList) {
                        if (!imageData.isChecked()) {
                            imageData.setMask(true);
                        }
                    }
                    mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
                }
                selector.add(itemData);
                // Inserted at index size - 1, i.e. after the existing picks and before any
                // ItemData(2) entries.
                mSelectAdapter.addNewData(selector.size() - 1, itemData);
                // At the fourth pick two ItemData(2) entries are appended; each later pick drops
                // one, e.g. 4 picks have 2 entries, 5 have 1, 6 have 0.
                if (selector.size() >= 4) {
                    if (!isAddAdaoter) {
                        isAddAdaoter = true;
                        mSelectAdapter.addNewData(new DynamicImageListAdapter.ItemData(2));
                        mSelectAdapter.addNewData(new DynamicImageListAdapter.ItemData(2));
                    } else {
                        mSelectAdapter.removeData(mSelectAdapter.getItemCount() - 1);
                    }
                    // Keeps the newest end of the strip in view.
                    binding.recyclerViewImage.scrollToPosition(mSelectAdapter.getItemCount() - 1);
                }
            } else {
                // In video mode only the chosen video itself can be toggled off.
                if (selectorType == 2) {
                    if (itemData != selector.get(0)) {
                        return;
                    }
                }
                // Deselecting the video unmasks the unchecked items, reopening the grid.
                if (selectorType == 2) {
                    if (itemData == selector.get(0)) {
                        List<DynamicImageListAdapter.ItemData> adapterDataList = mAdapter.getDataList();
                        for (DynamicImageListAdapter.ItemData imageData : adapterDataList) {
                            if (!imageData.isChecked()) {
                                imageData.setMask(false);
                            }
                        }
                        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
                    }
                }
                itemData.setPosition(position);
                itemData.setChecked(!itemData.isChecked());
                mSelectAdapter.removeData(itemData);
                selector.remove(itemData);
                // Trailing-entry bookkeeping after a removal. Three picks left clears them, e.g. 3
                // picks + 2 entries loses 2 items. Four left resets to exactly two entries.
                // Otherwise the last two items are removed.
                if (isAddAdaoter) {
                    int selectorSize = selector.size();
                    if (selectorSize == 3) {
                        isAddAdaoter = false;
                        if (mSelectAdapter.getItemCount() > 3) {
                            for (int i = 0; i < mSelectAdapter.getItemCount() - 2; i++) {
                                mSelectAdapter.removeData(mSelectAdapter.getItemCount() - 1);
                            }
                        }
                    } else if (selectorSize == 4) {
                        mSelectAdapter.removeData(mSelectAdapter.getItemCount() - 1);
                        mSelectAdapter.addNewData(new DynamicImageListAdapter.ItemData(2));
                        mSelectAdapter.addNewData(new DynamicImageListAdapter.ItemData(2));
                        binding.recyclerViewImage.scrollToPosition(mSelectAdapter.getItemCount() - 1);
                    } else {
                        mSelectAdapter.removeData(mSelectAdapter.getItemCount() - 1);
                        mSelectAdapter.removeData(mSelectAdapter.getItemCount() - 1);
                    }
                }
            }
            // Refreshes the toggled row, then renumbers every pick and refreshes each pick's own
            // row by its stored position.
            mAdapter.notifyItemChanged(position);
            int index = 1;
            for (DynamicImageListAdapter.ItemData data : selector) {
                data.setSlectIndex(index);
                mAdapter.notifyItemChanged(data.getPosition());
                index++;
            }
            // At six picks every unchecked item is masked to show the cap.
            if (selector.size() >= 6) {
                List<DynamicImageListAdapter.ItemData> adapterDataList = mAdapter.getDataList();
                for (DynamicImageListAdapter.ItemData imageData : adapterDataList) {
                    if (!imageData.isChecked()) {
                        imageData.setMask(true);
                    }
                }
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
            }
        }
        // The 完成 counter shows the pick count and turns coloured when there is at least one pick.
        int selectorSize = selector.size();
        if (selectorSize > 0) {
            binding.tvCurSelector.setTextColor(getResources().getColor(R.color.color_fb97c2));
            binding.tvCurSelector.setText(String.format(Locale.CHINA, "完成(%d)", selectorSize));
        } else {
            binding.tvCurSelector.setTextColor(getResources().getColor(R.color.color_B9BABB));
            binding.tvCurSelector.setText("完成");
        }

        // An empty selection returns to mode 0 and unmasks the whole grid.
        if (selector.size() == 0) {
            selectorType = 0;
            List<DynamicImageListAdapter.ItemData> adapterDataList = mAdapter.getDataList();
            for (DynamicImageListAdapter.ItemData imageData : adapterDataList) {
                imageData.setMask(false);
            }
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        }
        showRelease();
    }

    /**
     * 判断是否显示发布
     */
    private void showRelease() {
        // Uses the untrimmed text, so whitespace alone enables publishing, though onRightClick
        // then sends no content.
        String content = binding.editText.getText().toString();
        if (!content.isEmpty()) {
            isRelease = true;
            getTitleBar().setRightIcon(R.mipmap.icon_topic_release);
        } else {
            if (selector.size() > 0) {
                isRelease = true;
                getTitleBar().setRightIcon(R.mipmap.icon_topic_release);
            } else {
                isRelease = false;
                getTitleBar().setRightIcon(R.mipmap.icon_topic_release_false);
            }
        }
    }


    /**
     * 0 = nothing picked, 1 = images, 2 = one video; set by setSeleteData and reset to 0 whenever
     * the selection becomes empty.
     */
    private int selectorType;

    /**
     * Removes the pick at the given strip index; both the strip click and the preview dialogs pass
     * mSelectAdapter here. It mirrors the deselect path of setSeleteData: the pick is unchecked,
     * masks and trailing entries are adjusted, picks are renumbered, and the counter and publish
     * button are updated.
     */
    private void deleteSelect(BaseRecyclerAdapter<DynamicImageListAdapter.ItemData> adapter, int position) {
        DynamicImageListAdapter.ItemData removeOject = adapter.getData(position);
        // Removed from the strip by object first, then the grid item's checked flag is flipped
        // off.
        mSelectAdapter.removeData(removeOject);
        removeOject.setChecked(!removeOject.isChecked());
        // Removing from a full selection adds back one ItemData(2) and unmasks the whole grid.
        if (selector.size() >= 6) {
            selector.remove(removeOject);
            mSelectAdapter.addNewData(new DynamicImageListAdapter.ItemData(2));
            //恢复其他状态视图

            List<DynamicImageListAdapter.ItemData> adapterDataList = mAdapter.getDataList();
            for (DynamicImageListAdapter.ItemData itemData : adapterDataList) {
                itemData.setMask(false);
            }
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        } else {

            // Deleting the selected video unmasks the grid.
            if (selectorType == 2) {
                if (selector.get(0).getType().contains("video")) {
                    List<DynamicImageListAdapter.ItemData> adapterDataList = mAdapter.getDataList();
                    for (DynamicImageListAdapter.ItemData itemData : adapterDataList) {
                        itemData.setMask(false);
                    }
                    mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
                }
            }
            selector.remove(removeOject);

            // Same trailing-entry bookkeeping as in setSeleteData, keyed on the count left after
            // removal.
            if (isAddAdaoter) {
                int selectorSize = selector.size();
                if (selectorSize == 3) {
                    isAddAdaoter = false;
                    if (mSelectAdapter.getItemCount() > 3) {
                        for (int i = 0; i < mSelectAdapter.getItemCount() - 2; i++) {
                            mSelectAdapter.removeData(mSelectAdapter.getItemCount() - 1);
                        }
                    }

                } else if (selectorSize == 4) {
                    mSelectAdapter.removeData(mSelectAdapter.getItemCount() - 1);
                    mSelectAdapter.addNewData(new DynamicImageListAdapter.ItemData(2));
                    mSelectAdapter.addNewData(new DynamicImageListAdapter.ItemData(2));
                } else {
                    mSelectAdapter.removeData(mSelectAdapter.getItemCount() - 1);
                    mSelectAdapter.removeData(mSelectAdapter.getItemCount() - 1);
                }
            }
        }
        // Whole-grid refresh so the removed item's checkmark and badge clear even though its row
        // position is not used here.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        int index = 1;
        for (DynamicImageListAdapter.ItemData data : selector) {
            data.setSlectIndex(index);
            mAdapter.notifyItemChanged(data.getPosition());
            index++;
        }
        if (selector.size() >= 6) {
            List<DynamicImageListAdapter.ItemData> adapterDataList = adapter.getDataList();
            for (DynamicImageListAdapter.ItemData data : adapterDataList) {
                if (!data.isChecked()) {
                    data.setMask(true);
                }
            }
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        }
        // Counter and empty-selection reset as in setSeleteData.
        int selectorSize = selector.size();
        if (selectorSize > 0) {
            binding.tvCurSelector.setTextColor(getResources().getColor(R.color.color_fb97c2));
            binding.tvCurSelector.setText(String.format(Locale.CHINA, "完成(%d)", selectorSize));
        } else {
            binding.tvCurSelector.setTextColor(getResources().getColor(R.color.color_B9BABB));
            binding.tvCurSelector.setText("完成");
        }

        if (selector.size() == 0) {
            selectorType = 0;
            List<DynamicImageListAdapter.ItemData> adapterDataList = mAdapter.getDataList();
            for (DynamicImageListAdapter.ItemData data : adapterDataList) {
                data.setMask(false);
            }
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        }
        showRelease();
    }

    private void showMediaPreview(String selectUrl) {
        //点击视频查看视频播放器
        mMediaPreviewDialog = new MediaPreviewDialog(this, selectUrl);
        mMediaPreviewDialog.setOnDeleteClickListener(new MediaPreviewDialog.OnDeleteClickListener() {
            @Override
            public void onDleteClick(int position) {
                deleteSelect(mSelectAdapter, position);
            }
        });
        mMediaPreviewDialog.show();
    }

    /**
     * Image preview over every picked path, opened at the tapped index; a delete in the dialog
     * reports the index back to deleteSelect.
     */
    private void showMediaPreview(int position) {
        ArrayList<String> myImgs = new ArrayList<>();
        for (DynamicImageListAdapter.ItemData data : selector) {
            myImgs.add(data.getPath());
        }
        mMediaPreviewDialog = new MediaPreviewDialog(this, myImgs, position);
        mMediaPreviewDialog.setOnDeleteClickListener(new MediaPreviewDialog.OnDeleteClickListener() {
            @Override
            public void onDleteClick(int position) {
                deleteSelect(mSelectAdapter, position);
            }
        });
        mMediaPreviewDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses an open preview when the screen is paused.
        if (mMediaPreviewDialog != null && mMediaPreviewDialog.isShowing()) {
            mMediaPreviewDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        // Asks for storage and location together; when they are already granted, it locates and
        // loads the gallery immediately.
        if (!PermissionCheckUtil.checkPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            PermissionCheckUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, ALL_PERMISSION_REQUEST_CODE);
        } else {
            //启动定位服务
            initLocationOption();
            loadimageData();
        }
    }

    /**
     * 获取所有外部存储媒体文件
     */
    private void loadimageData() {
        // The ItemData(0) entry goes first; the click handler treats index 0 as the camera entry.
        ArrayList<DynamicImageListAdapter.ItemData> mAddMediaList = new ArrayList<>();
        mAddMediaList.add(new DynamicImageListAdapter.ItemData(0));

        // Images from external storage, all columns, no filter or order; ordering is applied after
        // both queries.
        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));//媒体类型
                // SIZE is read as an int.
                int size = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));//图片大小B

                int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED);
                // MediaStore's DATE_ADDED is in seconds.
                long date = cursor.getLong(columnIndex);//图片添加时间
                String image = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                DynamicImageListAdapter.ItemData itemData = new DynamicImageListAdapter.ItemData(image, mimeType, date, size);
                mAddMediaList.add(itemData);
            }
            cursor.close();
        }

        cursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED);
                long date = cursor.getLong(columnIndex);//视频添加时间
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));//媒体类型
                // DURATION is in milliseconds, the unit compared against the limit in
                // setSeleteData.
                long duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));//视频时长
                int size = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));//视频大小B
                String image = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                DynamicImageListAdapter.ItemData itemData = new DynamicImageListAdapter.ItemData(image, mimeType, size, date, duration);
                mAddMediaList.add(itemData);
            }
            cursor.close();
        }
        // Images and videos are merged into one order by ItemData's own comparison before the grid
        // is replaced.
        Collections.sort(mAddMediaList);
        mAdapter.setNewData(mAddMediaList);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a location client that never delivered a fix.
        if (mLocationClient != null)
            mLocationClient.stop();

    }

    /**
     * Storage is judged by read access (index 1), which newer systems grant without write. The
     * combined request also checks location at index 2; the location request checks its first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each branch matches one of the three request codes; other codes only reach the base
        // class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACCESS_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授权
                initLocationOption();
            } else {
                CommonSystemDialog mCommonSystemDialog = new CommonSystemDialog(this);
                mCommonSystemDialog.setContent("无法为您定位所在地\n请去应用权限设置中手动开启~").setConfirmText("好的").show();
            }
        } else if (requestCode == READ_WRITE_STORAGE_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授权
                loadimageData();
            } else {
                CommonSystemDialog mCommonSystemDialog = new CommonSystemDialog(this);
                mCommonSystemDialog.setContent("无法为您读取本地图库\n请去应用权限设置中手动开启~").setConfirmText("好的").show();
                // The toast is shown along with the storage notice.
                ToastUtil.initToast("");
            }
        } else if (requestCode == ALL_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 2 && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授权
                initLocationOption();
                loadimageData();
            } else {
                // If storage was granted but location was not, the gallery is still loaded and
                // only the location notice is shown. Otherwise neither locating nor the gallery
                // load starts.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    CommonSystemDialog mCommonSystemDialog = new CommonSystemDialog(this);
                    mCommonSystemDialog.setContent("无法为您定位所在地\n请去应用权限设置中手动开启~").setConfirmText("好的").show();

                    loadimageData();
                } else {
                    CommonSystemDialog mCommonSystemDialog = new CommonSystemDialog(this);
                    mCommonSystemDialog.setContent("您拒绝了权限获取~\n无法为加载图库 获取所在地\n如有需要请在应用权限设置中手动开启~").setConfirmText("好的").show();
                }
            }
        }
    }


    private void initLocationOption() {
        // A new client is created on every call after any earlier one is stopped; the listener
        // stops it and clears the field after the first fix.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // Uses the application context, so the client does not hold onto this activity.
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption mLocationOption = new LocationClientOption();
        MyLocationListener myLocationListener = new MyLocationListener();
        // 注册监听函数
        mLocationClient.registerLocationListener(myLocationListener);
        // 可选，设置定位模式，默认高精度, 设置定位模式，默认高精度 LocationMode.Hight_Accuracy：高精度
        mLocationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，设置返回经纬度坐标类型， 默认gcj02
        // gcj02：国测局坐标；bd09ll： 百度经纬度坐标；bd09：百度墨卡托坐标；
        // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        mLocationOption.setCoorType("gcj02");
        // 可选，设置发起定位请求，间隔时间为0，表示只定位1次；设置为1000ms以上，表示进行轮询定位
        mLocationOption.setScanSpan(0);
        // 可选，设置是否需要地址信息达到城市
        mLocationOption.setIsNeedAddress(true);
        // 可选，设置是否需要位置语义化结果
        mLocationOption.setIsNeedLocationDescribe(true);
        // 可选，设置是否需要设备方向结果
        mLocationOption.setNeedDeviceDirect(false);
        // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        mLocationOption.setLocationNotify(true);
        // 可选，定位SDK内部是一个service，并放到了独立进程。 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        mLocationOption.setIgnoreKillProcess(true);
        mLocationOption.setIsNeedLocationDescribe(true);
        //可选，设置是否需要poi结果，可以在BDLocation.getPoiList里得到
        mLocationOption.setIsNeedLocationPoiList(true);
        // 可选，默认false，设置是否收集CRASH信息，默认收集
        mLocationOption.SetIgnoreCacheException(false);
        // 可选，默认false，设置是否开启Gps定位
        mLocationOption.setOpenGps(true);
        // 可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        mLocationOption.setIsNeedAltitude(false);
        // 设置打开自动回调位置模式，该开关打开后，期间只要定位SDK检测到位置变化就会主动回调给开发者，该模式定位耗电，不建议使用
        mLocationOption.setOpenAutoNotifyMode();
        // 设置打开自动回调位置模式，该开关打开后，期间只要定位SDK检测到位置变化就会主动回调给开发者
        mLocationOption.setOpenAutoNotifyMode(3000, 1, 1);
        // Options must be applied before start for them to affect this request.
        mLocationClient.setLocOption(mLocationOption);

        mLocationClient.start();
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Runs once per started client. When a city is returned, it fills the chip at index 0 and sets
         * isAddress so the positioning icon stops requesting. It then stops and drops the client.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // With no city the chip keeps its state and isAddress stays false, so tapping the chip
            // can retry; the client is stopped either way.
            String city = location.getCity();
            if (city != null) {
                isAddress = true;
                mTopicListAdapter.upData(0, city, true, true);
            }
            if (mLocationClient != null) {
                mLocationClient.stop();
                mLocationClient = null;
            }
        }
    }

    @Override
    public void getPublishRequest(Dynamic.PublishResponse response) {
        // Only SUCCESS hides the wait, confirms that the post awaits review, and closes the
        // screen.
        if (response.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS) {
            hideWait();
            ToastUtil.initToast("发布成功 请等待审核~");
            finish();
        }
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode code, String msg, String detail) {
        // Network failures hide the wait and show the message; the draft stays so it can be
        // published again.
        hideWait();
        ToastUtil.initToast(msg);
    }


}
