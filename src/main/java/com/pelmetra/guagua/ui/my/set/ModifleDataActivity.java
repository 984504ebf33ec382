/*
 * Edits the signed-in user's profile: avatar, nickname, gender, birthday and a photo album of up
 * to 15 pictures. On start it loads the profile from the user-info endpoint into the views and
 * into fields, and asks for an upload URL. The nickname, birthday and photo dialogs change only
 * these fields and the adapter; nothing is sent until commit or "set as head". Commit converts and
 * uploads any newly picked local images, then merges the returned URLs with the remote album. It
 * passes the result to netword, which sends the update, refreshes the SDK user info, broadcasts a
 * refresh event and closes the screen.
 */
package com.pelmetra.guagua.ui.my.set;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.protobuf.ProtocolStringList;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.core.util.SLLogger;
import com.pelmetra.core.util.channelbus.ChannelBus;
import com.pelmetra.core.util.channelbus.EventEntity;
import com.pelmetra.core.util.channelbus.Events;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.ImageItemAdapter;
import com.pelmetra.guagua.callback.CompleteListener;
import com.pelmetra.guagua.databinding.ActivityModifledataBinding;
import com.pelmetra.guagua.dialog.DatePickerDialog;
import com.pelmetra.guagua.dialog.PhotoChooseDialog;
import com.pelmetra.guagua.util.date.AgeUtils;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.pelmetra.guagua.util.dialog.DialogUtil;
import com.pelmetra.guagua.util.file.UpLoadUtli;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.Utli;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.ComUtil;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xuwu.solo.common.Common;
import xuwu.solo.user.User;

/**
 * Has no presenter or view of its own; both factories at the bottom return null, and all network
 * work is done directly through NetWorkManager.
 */
public class ModifleDataActivity extends BaseActivity<ActivityModifledataBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    ImageView modifle_iv_avator;
    RelativeLayout modifle_rl_nick;
    TextView modifle_tv_name;
    RelativeLayout modifle_rl_sex;
    TextView modifle_tv_sex;
    RelativeLayout modifle_rl_date;
    TextView modifle_tv_date;
    TextView modifle_tv_commit;
    /**
     * Nickname that will be sent; it is filled from the server response and replaced by the
     * nickname dialog's save button.
     */
    String nicename;
    /**
     * Upload URL returned by networkupload; the upload paths in this class go through UpLoadUtli
     * and do not read it.
     */
    String uploaduri;
    /**
     * Remote URL of the avatar to submit. It is set to null when a not-yet-uploaded local picture
     * is chosen as head, and then localMediaHead carries the choice instead.
     */
    private String Avatarurl;
    private ImageItemAdapter mAdapter;
    /**
     * Gender from the server, sent back unchanged in netword because no code here edits it.
     */
    xuwu.solo.enums.Enum.CommonEnum.GenderType GenderType;
    /**
     * Birthday as a string of an integer timestamp; netword parses it with Integer.parseInt, so it
     * must always hold digits.
     */
    private String birthey;
    /**
     * Decides which flow onActivityResult runs: 88 is set before the album picker opens, and 77
     * routes a result into the head-image branch.
     */
    private int requestCode;//回调标识码

    /**
     * 选中资源的集合(多选)
     */
    private final List<LocalMedia> selectList = new ArrayList<>();
    /**
     * 数据中的相册
     */
    private final List<String> curAlbumList = new ArrayList<>();
    /**
     * 当前用户相册数量
     */
    private int curAlbumSize;
    /**
     * 新设置的头像图片
     */
    private LocalMedia localMediaHead;

    @Override
    protected int getTitleBarId() {
        // Tells the base activity which view is the title bar, so getTitleBar in initView can find
        // it.
        return R.id.title_bar;
    }

    @Override
    public void initView() {
        ComUtil.changeStatusBarTextColor(this, true);
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        modifle_iv_avator = findViewById(R.id.modifle_iv_avator);
        modifle_rl_nick = findViewById(R.id.modifle_rl_nick);
        modifle_tv_name = findViewById(R.id.modifle_tv_name);
        modifle_rl_sex = findViewById(R.id.modifle_rl_sex);
        modifle_tv_sex = findViewById(R.id.modifle_tv_sex);
        modifle_rl_date = findViewById(R.id.modifle_rl_date);
        modifle_tv_date = findViewById(R.id.modifle_tv_date);
        modifle_tv_commit = findViewById(R.id.modifle_tv_commit);

        // Pictures are shown in one horizontally scrolling row.
        mAdapter = new ImageItemAdapter(R.layout.item_img_layout);
        RecyclerView recyclerView = binding.modifleRvPicture;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // All these views, including the head chooser, are sent to the single onClick below.
        registOnClickListener(modifle_rl_nick, modifle_rl_sex, modifle_rl_date, modifle_tv_commit, findViewById(R.id.rl_choose_head));

        mAdapter.setOnItemClickListener(new OnItemClickListener<ImageItemAdapter.ItemImgData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<ImageItemAdapter.ItemImgData> adapter, ViewHolder holder, View view, int position) {
                ImageItemAdapter.ItemImgData data = adapter.getData(position);
                int itemType = data.getItemType(position);

                // Type 1 is the add tile and opens the picker; type 0 opens the set-as-head or
                // delete dialog.
                if (itemType == 1) {
                    // The picker may select only the remaining room, e.g. with 12 album pictures
                    // it allows 3 more.
                    if ((15 - curAlbumSize) > 0) {
                        requestCode = 88;
                        PhotoChooseDialog photoChooseDialog =
                                new PhotoChooseDialog(PictureMimeType.ofImage(), (15 - curAlbumSize), true, null);
                        photoChooseDialog.show(ModifleDataActivity.this);
                    } else {
                        ToastUtil.initToast("照片只能有15张~");
                    }
                } else if (itemType == 0) {
                    showpictrueDialog(data);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Added before the profile request so the add tile stays at adapter position 0;
        // onActivityResult inserts new pictures at index 1 on that basis.
        mAdapter.addNewData(new ImageItemAdapter.ItemImgData());

        // Both requests are asynchronous, so the fields they fill stay empty until their callbacks
        // run.
        getNetUserinfo();
        networkupload();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.modifle_rl_nick) {
            shownickDialog();
        } else if (id == R.id.modifle_tv_commit) {//提交更新用户信息
            // The wait dialog is hidden by netword on success, on a failed request or when
            // validation fails.
            showWait();
            // New head chosen from local pictures: its path goes first in the upload list, so the
            // first returned URL is taken as the avatar.
            if (localMediaHead != null) {
                List<String> localImgList = new ArrayList<>();
                localImgList.add(localMediaHead.getCutPath());
                if (selectList.size() > 0) {
                    // Newly picked album pictures follow the head, in selectList order.
                    for (LocalMedia localMedia : selectList) {
                        localImgList.add(localMedia.getCutPath());
                    }
                }
                GlideUtil.ImgToBitMap(this, localImgList, new CompleteListener<List<String>>() {
                    @Override
                    public void complete(List<String> localImgList) {
                        List<UpLoadUtli.UpLoadFile> upLoadFiles = new ArrayList<>();
                        for (String fp : localImgList) {
                            upLoadFiles.add(new UpLoadUtli.UpLoadFile(fp, xuwu.solo.enums.Enum.CommonEnum.FileType.TYPE_IMAGE
                                    , xuwu.solo.enums.Enum.CommonEnum.PathType.ALBUM
                                    , "jpg"));
                        }

                        UpLoadUtli.uploadFile(getActivity(), upLoadFiles, new CompleteListener<List<String>>() {
                            @Override
                            public void complete(List<String> remoteImgList) {
                                // Existing remote pictures are appended after the uploaded ones.
                                if (curAlbumList.size() > 0) {
                                    remoteImgList.addAll(curAlbumList);
                                }

                                // Example: head h, picks s1 and s2, existing album [a, b] gives
                                // uploads [h, s1, s2]; after appending and removing entry 0, the
                                // avatar is h and the album is [s1, s2, a, b].
                                netword(remoteImgList.remove(0), remoteImgList);
                            }
                        });
                    }
                });

            }
            //修改资料时头像未修改
            else if (selectList.size() > 0) {
                // Avatar unchanged: only the new album pictures are uploaded, and the current
                // Avatarurl is sent with them.
                List<String> localImgs = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    localImgs.add(localMedia.getCutPath());
                }
                GlideUtil.ImgToBitMap(this, localImgs, new CompleteListener<List<String>>() {
                    @Override
                    public void complete(List<String> localImgList2) {
                        List<UpLoadUtli.UpLoadFile> upLoadFiles = new ArrayList<>();
                        for (String fp : localImgList2) {
                            upLoadFiles.add(new UpLoadUtli.UpLoadFile(fp, xuwu.solo.enums.Enum.CommonEnum.FileType.TYPE_IMAGE
                                    , xuwu.solo.enums.Enum.CommonEnum.PathType.ALBUM
                                    , "jpg"));
                        }

                        UpLoadUtli.uploadFile(getActivity(), upLoadFiles, new CompleteListener<List<String>>() {
                            @Override
                            public void complete(List<String> list) {
                                if (curAlbumList.size() > 0) {
                                    list.addAll(curAlbumList);
                                }
                                netword(Avatarurl, list);
                            }
                        });
                    }
                });
            } else {
                // Nothing new to upload, so the current avatar and remote album are submitted as
                // they are, with any nickname or birthday change.
                netword(Avatarurl, curAlbumList);
            }
        } else if (id != R.id.rl_choose_head && id == R.id.modifle_rl_date) {//选择时间
            // The date row opens the birthday picker.
            showDialogDate();
        }
    }

    /**
     * 获取我得个人信息
     */
    private void getNetUserinfo() {
        // The request is built from the stored user id, with 0 used when none is stored.
        int userID = PreferenceTool.getInt("user_id", 0);
        User.InfoRequest request = User.InfoRequest.newBuilder().setUserId(userID).build();
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERINFO, request.toByteArray(),
                (inputStream) -> {
                    try {
                        User.InfoResponse infoResponse = User.InfoResponse.parseFrom(inputStream);
                        User.InfoResponseData data = infoResponse.getData();

                        // The response is parsed, and the views filled, inside the success
                        // callback; a parse failure only prints the stack trace and leaves the
                        // fields unset.
                        com.pelmetra.core.util.imageutil.GlideUtil.INSTANCE.loadAvatar(ModifleDataActivity.this, modifle_iv_avator, data.getAvatar());

                        modifle_tv_name.setText(data.getNickname());

                        //昵称
                        nicename = data.getNickname();

                        Avatarurl = data.getAvatar();

                        //获取性别
                        GenderType = data.getGender();

                        //获取生日
                        birthey = data.getBirthday() + "";

                        //获取相册list
                        ProtocolStringList albumList = data.getAlbumList();
                        List<ImageItemAdapter.ItemImgData> imgDataList = new ArrayList<>();

                        for (String img : albumList) {
                            // Every remote picture goes both into curAlbumList, the URLs to
                            // resubmit, and into the adapter.
                            curAlbumList.add(img);
                            imgDataList.add(new ImageItemAdapter.ItemImgData(img, 5));
                        }
                        curAlbumSize = albumList.size();

                        //如果相册没有添加一张头像
                        if (curAlbumSize == 0) {
                            curAlbumList.add(Avatarurl);
                            imgDataList.add(new ImageItemAdapter.ItemImgData(Avatarurl, 5));
                            curAlbumSize++;
                        }
                        SLLogger.INSTANCE.kklog("protocolData:" + imgDataList.toString());

                        mAdapter.addNewData(imgDataList);
                        mAdapter.notifyDataSetChanged();

                        // Gender 1 shows 男 and 2 shows 女; any other value leaves the text as it
                        // was.
                        if (GenderType.getNumber() == 1) {
                            modifle_tv_sex.setText("男");
                        } else if (GenderType.getNumber() == 2) {
                            modifle_tv_sex.setText("女");
                        }

                        // The server birthday is in seconds and is multiplied by 1000 to
                        // milliseconds before formatting; showDialogDate later reads this text
                        // back as yyyy-MM-dd.
                        long timemix = data.getBirthday() * 1000L;
                        String date = TimeUtil.getDate(8, timemix);
                        binding.modifleTvDate.setText(date);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                },
                (errorCode, s, bytes) -> {
                    LogUtils.e("error:" + errorCode.getNumber() + ",, " + s);
                    return null;
                });
    }

    @Override
    protected void onDestroy() {
        // Only fetches the network manager instance; nothing is cancelled or released here.
        NetWorkManager.Companion.getInstance();
        super.onDestroy();
    }

    /**
     * 生日
     */
    private void showDialogDate() {
        // The picker's starting position is taken from the displayed birthday text.
        String birdate = binding.modifleTvDate.getText().toString();
        // Default year index 45, used when the text does not parse; under the 1950 offset below
        // that is 1995, with January 1.
        int year = 45;
        int month = 0;
        int day = 0;
        Date date;
        SimpleDateFormat s2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = s2.parse(birdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Converts the date into picker indexes: year counted from 1950, month zero-based from
            // Calendar, day made zero-based. Example 1990-03-15 gives 40, 2, 14.
            year = cal.get(Calendar.YEAR) - 1950;
            month = cal.get(Calendar.MONTH);
            day = cal.get(Calendar.DAY_OF_MONTH) - 1;
        } catch (ParseException e) {
            // 解析失败时使用默认日期
        }
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(ModifleDataActivity.this, year, month, day)
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String[] values) {
                        // The picked parts are joined with dashes and stored as a timestamp string
                        // in birthey, which netword later sends.
                        String datestr = values[0] + "-" + values[1] + "-" + values[2];
                        birthey = AgeUtils.dateToStamp(datestr);
                        try {
                            binding.modifleTvDate.setText(datestr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void setCurrentItem(int cur1, int cur2, int cur3) {

                    }

                });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 昵称
     */
    private void shownickDialog() {
        // Bottom-sheet style dialog that fills the screen width and sizes to its content.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = View.inflate(this, R.layout.dialog_nick, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        EditText dialognick_et_nick = dialog.findViewById(R.id.dialognick_et_nick);
        TextView dialognick_tv_nicknum = dialog.findViewById(R.id.dialognick_tv_nicknum);

        //取消
        dialog.findViewById(R.id.dialognick_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //保存
        dialog.findViewById(R.id.dialognick_tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = dialognick_et_nick.getText().toString();
                //昵称不能为空
                if (str.length() > 0) {
                    nicename = str;
                    modifle_tv_name.setText(str);
                    dialog.dismiss();
                } else {
                    ToastUtil.initToast("昵称不能为空!");
                }
            }
        });

        dialognick_et_nick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e("TextWatcher", "TextWatcher:" + count);
                String str = dialognick_et_nick.getText().toString();
                // Over 8 characters only a toast is shown and the counter keeps its last value;
                // the text itself is not cut.
                if (str.length() > 8) {
                    ToastUtil.initToast("设置昵称字数超出范围");
                } else {
                    dialognick_tv_nicknum.setText(str.length() + "/8");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置和删除图片
     */
    private void showpictrueDialog(ImageItemAdapter.ItemImgData data) {
        // Bottom sheet for one picture; tv_delete and tv_set_head go to the listener below, and
        // button_tv_cancel just closes it.
        DialogUtil.getInstance().newBuilder(R.layout.pictruedialog)
                .setThemeResId(R.style.MyDialog)
                .setCancelable(true)
                .setCancelOutside(true)
                .setGravity(Gravity.BOTTOM)
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimations(R.style.main_menu_animStyle)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.tv_delete) {//删除图片
                            // The adapter also holds the add tile, so more than 2 entries means at
                            // least one picture remains after deleting.
                            if (mAdapter.getDataList().size() > 2) {
                                boolean remove = false;
                                if (curAlbumList != null) {
                                    int removeposition = -1;
                                    for (int i = 0; i < curAlbumList.size(); i++) {
                                        // Only the first equal URL is removed, so duplicate URLs
                                        // leave later copies.
                                        if (curAlbumList.get(i).equals(data.getImgUrl())) {
                                            removeposition = i;
                                            break;
                                        }
                                    }
                                    if (removeposition != -1) {
                                        curAlbumList.remove(removeposition);
                                        remove = true;
                                    }
                                }
                                // If the picture was not a remote one, the matching local pick is
                                // dropped so it is not uploaded on commit.
                                if (!remove && selectList.size() > 0) {
                                    LocalMedia removeLocalMedia = null;
                                    if (data != null && !TextUtils.isEmpty(data.getImgUrl())) {
                                        for (LocalMedia localMedia : selectList) {
                                            if (localMedia.getCutPath().equals(data.getImgUrl())) {
                                                removeLocalMedia = localMedia;
                                                break;
                                            }
                                        }
                                    }

                                    if (removeLocalMedia != null) {
                                        selectList.remove(removeLocalMedia);
                                    }
                                }

                                mAdapter.removeData(data);
                                // Kept in step with the picture count so the 15-picture limit
                                // stays right.
                                curAlbumSize--;
                            } else {
                                ToastUtil.initToast("至少保留一个");
                            }
                        }
                        //设置头像
                        else if (id == R.id.tv_set_head) {
                            boolean containcurAlum = false;
                            if (curAlbumList != null) {
                                for (String curImg : curAlbumList) {
                                    // Picture already on the server: it becomes the avatar
                                    // directly and any pending local head is cleared.
                                    if (curImg.equals(data.getImgUrl())) {
                                        localMediaHead = null;
                                        Avatarurl = data.getImgUrl();
                                        containcurAlum = true;
                                        break;
                                    }
                                }
                            }

                            // Local picture not yet uploaded: it is remembered as the new head and
                            // Avatarurl is cleared so commit uploads it.
                            if (!containcurAlum && selectList.size() > 0) {
                                for (LocalMedia localMedia : selectList) {
                                    if (localMedia.getCutPath().equals(data.getImgUrl())) {
                                        localMediaHead = localMedia;
                                        Avatarurl = null;
                                        break;
                                    }
                                }
                            }

                            // A local head is not sent now; the method returns before the dismiss
                            // below, so the sheet stays open. A URL found in neither list leaves
                            // Avatarurl at its previous value, which is then submitted.
                            if (Avatarurl == null) {
                                ToastUtil.initToast("请先提交后在设置~");
                                return;
                            }
                            //上传头像
                            netword(Avatarurl, curAlbumList);
                            //显示头像
                            com.pelmetra.core.util.imageutil.GlideUtil.INSTANCE.loadAvatar(ModifleDataActivity.this, modifle_iv_avator, data.getImgUrl());
                        }

                        DialogUtil.getInstance().dismiss(R.layout.pictruedialog);
                    }
                }, R.id.tv_delete, R.id.tv_set_head)
                .setDismissClickId(R.id.button_tv_cancel)
                .build(ModifleDataActivity.this)
                .show();
    }

    /**
     * 添加图片返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter requestCode is the picker result code, while this.requestCode, the field,
        // picks the branch.
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the request code the picker result arrives with. The field requestCode,
        // not this parameter, decides which flow handles it.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (this.requestCode == 88) {
                // This local list shadows the field, so the field is reached as this.selectList.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (Utli.hasList(selectList)) {
                    List<ImageItemAdapter.ItemImgData> dataList = mAdapter.getDataList();
                    // Works on a copy and then clears the adapter's list before setNewData swaps
                    // the copy in.
                    ArrayList<ImageItemAdapter.ItemImgData> datas = new ArrayList<>(dataList);
                    dataList.clear();
                    for (LocalMedia localMedia : selectList) {
                        // Each pick is put at index 0 of selectList and index 1 of the adapter
                        // list, behind the add tile, so picks end up in reverse order. Example:
                        // picks [p, q] over [tile, a] give [tile, q, p, a].
                        this.selectList.add(0, localMedia);
                        datas.add(1, new ImageItemAdapter.ItemImgData(localMedia.getCutPath(), 5));
                    }

                    // Counts pictures only, leaving out the add tile at index 0.
                    curAlbumSize = datas.size() - 1;
                    mAdapter.setNewData(datas);
                }
            } else if (this.requestCode == 77) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (Utli.hasList(selectList)) {
                    // Only the first pick becomes the head; it is previewed now and uploaded on
                    // commit.
                    localMediaHead = selectList.get(0);
                    GlideUtil.loadImage(getActivity(), binding.modifleIvAvator, localMediaHead.getCutPath());
                }
            }

        }
    }

    /**
     * 提交修改用户信息
     */
    public void netword(String Avatarurl, List<String> albumList) {
        // Needs a non-empty avatar URL and at least one album picture; otherwise it shows a toast
        // and hides the wait dialog without sending.
        if (!TextUtils.isEmpty(Avatarurl) && albumList != null && albumList.size() != 0) {
            User.UpdateInfoRequest request = User.UpdateInfoRequest.newBuilder()
                    .setAvatar(Avatarurl)
                    .addAllAlbum(albumList)
                    .setNickname(nicename)
                    .setGender(GenderType)
                    .setBirthday(Integer.parseInt(birthey)).build();
            NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERUPDATEINFO, request.toByteArray(),
                    (inputStream) -> {
                        // On success the SDK user info is refreshed first; only in that callback
                        // is the wait dialog hidden, the activity finished and the refresh event
                        // broadcast.
                        SoloLive.Companion.getInstance().refreshUserInfo((errorCodeREFRESH_USER_INFO) -> {
                            hideWait();
                            finish();
                            ChannelBus.Companion.getInstance().send(new EventEntity(Events.EVENT_SDK_REFRESH_USERINFO, "", ""), false);
                            return null;
                        });
                        return null;
                    }, (errorCode, s, bytes) -> {
                        // On failure the server message is shown and the screen stays open for
                        // another try.
                        ToastUtil.initToast(s);
                        hideWait();
                        return null;
                    });
        } else {
            ToastUtil.initToast("头像或相册不能为空");
            hideWait();
        }
    }

    /**
     * 获取一个文件url
     */
    private void networkupload() {
        // Asks for an image upload URL in the album path with the jpg extension.
        Common.GetUpfileUrlRequest request = Common.GetUpfileUrlRequest.newBuilder().setFileType(xuwu.solo.enums.Enum.CommonEnum.FileType.TYPE_IMAGE).setPathType(xuwu.solo.enums.Enum.CommonEnum.PathType.ALBUM).setExts("jpg").build();
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.COMMONGETUPFILEURL, request.toByteArray(),
                (inputStream) -> {
            try {
                Common.GetUpfileUrlResponse response = Common.GetUpfileUrlResponse.parseFrom(inputStream);
                LogUtils.json(NetWorkManager.Companion.getInstance().jsonFormat(response));
                Common.GetUpfileUrlResponseData data = response.getData();
                // A parse failure only prints the stack trace and leaves uploaduri null.
                uploaduri = data.getUrl();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }, (errorCode, s, bytes) -> {
            LogUtils.e("error:" + errorCode.getNumber() + ",, " + s);
            return null;
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public BaseViewImp createView() {
        // No separate view object is created for this screen.
        return null;
    }
}
