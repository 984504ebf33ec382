/*
 * Lets an anchor name a live room, pick its type and cover, accept the broadcast agreement, and
 * then open the room and move on to the voice chat room screen. initData fills the name and cover
 * from the launch extras, loads the room types into radio buttons, and restores the agreement
 * checkbox from preferences. The chosen type is held in the data field, which stays null until the
 * type list arrives. Tapping the cover starts UploadActivity for a result that replaces imageurl
 * and smallImg. Commit runs through onClick to networkroomopen, which builds the open request and,
 * if the user is already in a room, asks to leave it before openRoom runs.
 */
package com.pelmetra.guagua.ui.live;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.core.util.LauncherHelper;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.app.App;
import com.pelmetra.guagua.databinding.ActivityStartliveBinding;
import com.pelmetra.guagua.ui.my.WebViewActivity;
import com.pelmetra.guagua.util.dialog.DialogUtil;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.Utli;
import com.pelmetra.guagua.widget.EditTextLengthFilter;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.ComUtil;
import com.pelmetra.lib_common.utils.DisplayUtil;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.pelmetra.lib_common.view.FlowRadioGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Room;
import xuwu.solo.room.RoomUser;

public class StartliveActivity extends BaseActivity<ActivityStartliveBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    ImageView startlive_im_avatar;
    TextView  startlive_tv_commit;
    FlowRadioGroup rg_manhole_state_one;
    private EditText startlive_et_name;
    /**
     * Mirrors the agreement checkbox: it is loaded from the "isFirstOpen" preference in initData
     * and updated on every check change.
     */
    private boolean isFirstOpen;

    /**
     * Request code for the UploadActivity call; onActivityResult ignores every other code.
     */
    private int request_nickname = 1;
    String imageurl;
    /**
     * Wide cover URL. It stays null until UploadActivity returns RESULT_OK, and while Utli.isNull
     * reports it the open request leaves out the oblong image.
     */
    String smallImg;
    /**
     * Read from the "roomid" extra. It is sent as the room id in the open request and passed on to
     * the voice chat room.
     */
    private int roomid;
    String roomname , room_type_name ;
    /**
     * Room type that the open request uses. It is null until the type list arrives and addView
     * selects one, and commit does nothing while it is null.
     */
    Room.RoomTypeListResponseDataList data ;

    @Override
    public void initView() {

        ComUtil.changeStatusBarTextColor(this,true);

        startlive_im_avatar = findViewById(R.id.startlive_im_avatar);
        startlive_tv_commit = findViewById(R.id.startlive_tv_commit) ;
        rg_manhole_state_one = findViewById(R.id.rg_manhole_state_one) ;
        startlive_et_name = findViewById(R.id.startlive_et_name) ;


    }

    @Override
    protected int getTitleBarId() {
        return R.id.rl;
    }

    @Override
    protected void initListener() {

        // Routes the agreement link, commit, cover and cancel views to this activity's onClick,
        // which branches on view id.
        registOnClickListener(new View[]{binding.tvAgreement,startlive_tv_commit,startlive_im_avatar,findViewById(R.id.startlive_im_cancle)});
        // The filter is built with 15, and its exceed callback shows a toast about the
        // 15-character limit.
        EditTextLengthFilter editTextLengthFilter = new EditTextLengthFilter(15);
        editTextLengthFilter.setOnLengthListener(new EditTextLengthFilter.OnLengthListener() {
            @Override
            public void onExceedLength() {
                ToastUtil.initToast("直播间只名称最多15字~");
            }
        });
        binding.startliveEtName.setFilters(new InputFilter[]{editTextLengthFilter});

        startlive_et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Keeps the counter in step after each edit. For example, a 6-character name shows
                // 6 in the string_live_room_name_15 format.
                binding.tvNum.setText(getString(R.string.string_live_room_name_15,editable.length()));

            }
        });

        binding.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Commit is clickable only while the box is checked. Each branch sets its own
                // background, text colour and clickable state together.
                isFirstOpen = isChecked;
                if (isChecked){
                    binding.startliveTvCommit.setBackgroundResource(R.drawable.shape_fb97c2_ffd971_25);
                    binding.startliveTvCommit.setTextColor(getResources().getColor(R.color.color_272729));
                    binding.startliveTvCommit.setClickable(true);
                }else{
                    binding.startliveTvCommit.setBackgroundResource(R.drawable.shape_d4d5d6_100);
                    binding.startliveTvCommit.setTextColor(getResources().getColor(R.color.color_white));
                    binding.startliveTvCommit.setClickable(false);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Precondition: the launching intent carries extras that include "roomname", because its
        // length is read right away. "roomid", "room_type_name" and "room_image" fill the fields
        // used for the request, the type preselection and the shown cover.
        Bundle bundle = getIntent().getExtras();
        roomid = bundle.getInt("roomid") ;
        roomname = bundle.getString("roomname") ;
        room_type_name = bundle.getString("room_type_name") ;
        imageurl = bundle.getString("room_image");

        GlideUtil.loadImage(this,startlive_im_avatar,imageurl);

        startlive_et_name.setText(roomname);
        binding.tvNum.setText(getString(R.string.string_live_room_name_15,roomname.length()));

        xuwu.solo.room.Room.RoomTypeListRequest request = xuwu.solo.room.Room.RoomTypeListRequest.newBuilder().build();

        // Fetches the room types, and on success addView builds one button per type. A parse
        // IOException is only printed, and the error callback does nothing, so on either failure
        // data stays null and commit is silently ignored.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOMTYPELIST, request.toByteArray(), new Function1<InputStream, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(InputStream inputStream) {
                try {

                    Room.RoomTypeListResponse response = Room.RoomTypeListResponse.parseFrom(inputStream);
                    LogUtils.json(NetWorkManager.Companion.getInstance().jsonFormat(response));
                    List<Room.RoomTypeListResponseDataList> listList = response.getData().getListList();
                    addView(listList,rg_manhole_state_one);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {

                return null;
            }
        });

        // setChecked fires the change listener only when the value changes. The block below
        // applies the same button state directly, so the default false state is styled too.
        isFirstOpen = PreferenceTool.getBoolean("isFirstOpen",false);
        binding.cb.setChecked(isFirstOpen);

        if (isFirstOpen){
            binding.startliveTvCommit.setBackgroundResource(R.drawable.shape_fb97c2_ffd971_25);
            binding.startliveTvCommit.setTextColor(getResources().getColor(R.color.color_272729));
            binding.startliveTvCommit.setClickable(true);
        }else{
            binding.startliveTvCommit.setBackgroundResource(R.drawable.shape_d4d5d6_100);
            binding.startliveTvCommit.setTextColor(getResources().getColor(R.color.color_white));
            binding.startliveTvCommit.setClickable(false);
        }
    }

    /**
     * Adds one button per type with ids 0, 1, 2 and so on, and checks the first.
     * setRaidBtnAttribute runs before the first-item check and may select the type named by
     * room_type_name, so data ends as the last matching type, or else the first. Example: for
     * types A, B, C with room_type_name B, i=0 sets data to A, then i=1 matches and sets data to
     * B. An empty list adds nothing and leaves data null.
     */
    private void addView(List<xuwu.solo.room.Room.RoomTypeListResponseDataList> list,FlowRadioGroup rg ){
        int buttonIndex = 0 ;
        for (int i = 0; i < list.size(); i++) {
            xuwu.solo.room.Room.RoomTypeListResponseDataList responseDataList = list.get(i);
            RadioButton rb = new RadioButton(this);
            setRaidBtnAttribute(rb, responseDataList, buttonIndex);
            if (i == 0){
                rb.setChecked(true);
                data = responseDataList ;
            }
            rg.addView(rb);

            // Reads back the params given in setRaidBtnAttribute after adding the button, and sets
            // a 10dp top and 15dp right margin.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rb.getLayoutParams();
            params.setMargins(0, DisplayUtil.dip2px(this, 10), DisplayUtil.dip2px(this, 15), 0);
            rb.setLayoutParams(params);
            buttonIndex++;
        }
    }

    private void setRaidBtnAttribute(RadioButton rb, xuwu.solo.room.Room.RoomTypeListResponseDataList btnContent,
                                     int index) {
        // A null button is left unchanged and gets no listener.
        if (rb == null) {
            return;
        }
        rb.setBackgroundResource(R.drawable.rb_anhortype);
        rb.setTextColor(getResources().getColorStateList(R.drawable.anhortext_color_selector));
        // 去除单选按钮
        rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rb.setId(index);
        rb.setText(btnContent.getName());
        // Preselects the type that the launching screen named and makes it the current selection.
        if (btnContent.getName().equals(room_type_name)){
            rb.setChecked(true);
            data = btnContent;
        }
        // Gravity.CENTER already contains the horizontal-centre bit 1, so the OR leaves the value
        // as CENTER.
        rb.setGravity(1 | Gravity.CENTER);
        rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A tap makes this button's type the one sent on commit.
                data = btnContent ;

            }
        });

        // 设置宽高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 68),
                                                                    DisplayUtil.dip2px(this, 24));
        rb.setLayoutParams(params);
    }

    /**
     * RESULT_OK from UploadActivity carries the "big_img" and "small_img" URLs, which replace the
     * shown cover and the ones sent on commit. Other request codes return before super is called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode != request_nickname) {
            return;
        }

        if (resultCode == RESULT_OK) {

            imageurl = data.getStringExtra("big_img") ;
            smallImg = data.getStringExtra("small_img");

            GlideUtil.loadImage(getActivity(),startlive_im_avatar,imageurl);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checks run in order: name not empty, agreement checked, type loaded. Commit is then
        // disabled to block double submits, and it is re-enabled on open failure, when leaving the
        // current room fails, or when the dialog is declined.
        if (id == R.id.startlive_tv_commit) {
            if (Utli.isNull(binding.startliveEtName.getText().toString())) {
                ToastUtil.initToast(getString(R.string.string_please_enter_the_name_of_the_live_broadcast_room));
                return;
            } else if (!binding.cb.isChecked()) {
                ToastUtil.initToast(getString(R.string.string_please_agree_to_the_broadcast_agreement_first));
                return;
            }
            // No toast here: a type list that is not loaded or is empty leaves commit enabled but
            // inert.
            if (data == null)return;
            // Only a checked agreement is saved, and no shown path writes false back, so once
            // saved the box starts checked on later launches.
            if (isFirstOpen){
                PreferenceTool.putBoolean("isFirstOpen",true) ;
                PreferenceTool.commit();
            }
            startlive_tv_commit.setClickable(false);
            networkroomopen();

        } else if (id == R.id.startlive_im_avatar) {

            Intent intent = new Intent() ;
            Bundle bundle = new Bundle() ;
            // UploadActivity sends the uploaded URLs back through setResult when its roomID is 0,
            // and onActivityResult here reads them.
            bundle.putInt("bundle_roomid",0) ;
            intent.putExtras(bundle) ;
            intent.setClass(this,UploadActivity.class);
            startActivityForResult(intent,request_nickname);

        } else if (id == R.id.startlive_im_cancle) {

            finish();

        } else if (id == R.id.tv_agreement) {
            // The app instance, the anchor init data and its config are each checked, and any null
            // silently skips opening the protocol page.
            App instance = App.instance;
            if (instance != null){
                xuwu.solo.system.System.SystemAnchorInitResponseData responseData = instance.getResponseData();
                if (responseData != null){
                    xuwu.solo.system.System.SystemAnchorInitResponseDataConfig config = responseData.getConfig();
                    if (config != null){
                        WebViewActivity.gotoWebView(getActivity(),config.getRoomProtocol());
                    }
                }
            }

        }
    }


    /**
     * Builds the request from the current name, cover and selected type. Callers must have made
     * sure data is non-null, as onClick does.
     */
    public void networkroomopen() {

        xuwu.solo.room.Room.RoomOpenRequest request ;

        if (Utli.isNull(smallImg)){
            request = xuwu.solo.room.Room.RoomOpenRequest.newBuilder().
                    setRoomId(roomid).
                    setTypeId(data.getTypeId()).
                    setName(startlive_et_name.getText().toString()).
                    setImage(imageurl).
                    build();
        }else{
            request = xuwu.solo.room.Room.RoomOpenRequest.newBuilder().
                    setRoomId(roomid).
                    setTypeId(data.getTypeId()).
                    setName(startlive_et_name.getText().toString()).
                    setImage(imageurl).
                    setImageOblong(smallImg)
                    .build();
        }

        // When the user is in no room, the room opens at once. Otherwise a dialog asks to leave
        // first: tv_ok quits the current room and opens only on SUCCESS, and tv_no only re-enables
        // commit.
        if (!SoloLive.Companion.getInstance().userIsInRoom(this)){

            openRoom(request) ;

        }else{
            // Back presses and outside taps cannot close this dialog, so commit stays disabled
            // until one of its buttons is used.
            DialogUtil.getInstance()
                      .newBuilder(R.layout.dialog_quite_room_hint)
                      .setThemeResId(R.style.MyDialog)
                      .setCancelable(false)
                      .setCancelOutside(false)
                      .setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {

                              if (v.getId() == R.id.tv_ok){
                                  SoloLive.Companion.getInstance().quiteRoom(getActivity(), new Function1<CodeOuterClass.Code.ErrorCode, kotlin.Unit>() {
                                      @Override
                                      public kotlin.Unit invoke(CodeOuterClass.Code.ErrorCode errorCode) {

                                          if (errorCode == CodeOuterClass.Code.ErrorCode.SUCCESS){

                                              openRoom(request);

                                          } else {
                                              startlive_tv_commit.setClickable(true);
                                          }

                                          return null;
                                      }
                                  });
                              }

                          }
                      },R.id.tv_ok)
                      .setDismissClickId(R.id.tv_no, new DialogUtil.OnDialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            startlive_tv_commit.setClickable(true);
                        }
                    })
                      .setText(R.id.tv_ok,getString(R.string.string_start_broadcast))
                      .setVisibility(R.id.tv_title, View.GONE)
                      .setText(R.id.tv_hint,getString(R.string.string_you_are_in_another_room_exit_the_room_and_start_broadcasting))
                      .build(this)
                      .show() ;
        }

    }

    /**
     * Opens the room, then starts the voice chat room with a RoomUserJoinResponseData built from
     * the open response, with attr forced true and the voice room's classify ROOM_GEBO, so it
     * receives the same payload shape as a join.
     */
    private void openRoom(xuwu.solo.room.Room.RoomOpenRequest request) {
        // The wait indicator is hidden on each outcome: success, parse failure and error callback.
        showWait();
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOMOPEN, request.toByteArray(), new Function1<InputStream, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(InputStream inputStream) {

                try {
                    xuwu.solo.room.Room.RoomOpenResponse response = xuwu.solo.room.Room.RoomOpenResponse.parseFrom(inputStream);
                    xuwu.solo.room.Room.RoomOpenResponseData data = response.getData();
                    RoomUser.RoomUserJoinResponseData roomopenresponsedata = RoomUser.RoomUserJoinResponseData.newBuilder().setOpened(data.getOpened()).setAllowOpen(data.getAllowOpen())
                            .setUserRole(data.getUserRole()).setChatRoomId(data.getChatRoomId()).setAgoraToken(data.getAgoraToken())
                            .setAttr(true).setOpenedTime(data.getOpenedTime()).setClassify(xuwu.solo.enums.Enum.RoomEnum.RoomClassify.ROOM_GEBO).build();
                    // The voice chat room gets the room id from the extras and the serialized join
                    // data built above.
                    LauncherHelper.INSTANCE.startVoiceChatRoomActivity(getBaseContext(), roomid, roomopenresponsedata.toByteArray());
                    // The screen is finished only after a successful parse.
                    hideWait();
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    hideWait();
                    startlive_tv_commit.setClickable(true);
                }

                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                // On a server error, the callback's message is shown and commit is re-enabled for
                // another try.
                hideWait();
                startlive_tv_commit.setClickable(true);
                ToastUtil.initToast(s);
                return null;
            }
        });
    }

    /**
     * No presenter or view layer is used; this activity sends its requests itself.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseViewImp createView() {
        return null;
    }
}
