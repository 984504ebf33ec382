/*
 * Shows the user's own live room above two tabbed fragment lists, and sends each tap to one of
 * three places: going live, the anchor application, or identity verification. Each onStart
 * requests the first page of the user's rooms. If any come back, the create prompt is hidden, a
 * card for the first room is shown, and that room's id, name and image are stored in fields for
 * later taps. The is_real flag, read from preferences in onResume, gates the prompt and card taps.
 * Verified taps then pick StartliveActivity, joinRoom or the apply-status request, depending on
 * whether the stored room list is non-empty.
 */
package com.pelmetra.guagua.ui.live;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.FragmentViewPagerAdapter;
import com.pelmetra.guagua.databinding.ActivityMyliveBinding;
import com.pelmetra.guagua.manager.UserManager;
import com.pelmetra.guagua.ui.fragment.MyConcernedFragment;
import com.pelmetra.guagua.ui.fragment.MyManagedFragment;
import com.pelmetra.guagua.ui.my.set.AuthenActivity;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.ComUtil;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.view.MyDialog;
import com.pelmetra.lib_common.view.RadiuImageView;
import com.ralrano.basetabview.BaseTabView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Room;
import xuwu.solo.room.Room.RoomApplyInfoRequest;
import xuwu.solo.room.Room.RoomApplyInfoResponse;
import xuwu.solo.room.Room.RoomApplyInfoResponseData;
import xuwu.solo.room.Room.RoomListResponseDataList;
import xuwu.solo.room.Room.RoomMyListRequest;

public class MyliveActivity extends BaseActivity<ActivityMyliveBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    /**
     * Hint dialog from showDialog. A new one is built on each right-button tap, and its buttons
     * dismiss it through this field.
     */
    Dialog reNameDialog;
    /**
     * Verification dialog from showautendialog; its two button listeners dismiss it through this
     * field.
     */
    private MyDialog myDialog = null;
    /**
     * Verification flag. It starts false and is loaded from the "is_real" preference in onResume;
     * once true it is not read again.
     */
    boolean is_real = false;
    /**
     * Prompt shown when the user has no room. Tapping it starts the live flow or the apply flow.
     */
    TextView activity_mylive_tv;
    /**
     * mylive_rl_list is the card for the first room. It is visible only while the room list is
     * non-empty, and tapping it joins that room.
     */
    RelativeLayout mylive_rl_enter,mylive_rl_list;
    RadiuImageView mylive_im_avatar;
    TextView mylive_tv_tiltename,mylive_tv_body;
    /**
     * Rooms from the last MYROOMLIST reply. It is null until the first reply, and a non-empty list
     * switches the prompt and dialog taps from the apply flow to StartliveActivity.
     */
    List<Room.RoomMyListResponseDataList> list;
    /**
     * Id of the first listed room, set by the onStart callback. It stays 0 until a non-empty list
     * arrives, and is passed both to joinRoom and as the "roomid" extra.
     */
    int roomid;
    /**
     * Name and image of the first room, set by the onStart callback and sent as StartliveActivity
     * extras.
     */
    String roomname,room_type_name,room_image;
    /**
     * Holds the most recent code returned to the joinRoom callback.
     */
    CodeOuterClass.Code.ErrorCode error;

    @Override
    public void initView() {
        // Caches the views that onClick and the onStart callback change, then builds the tabs.
        ComUtil.changeStatusBarTextColor(this, true);
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        activity_mylive_tv=findViewById(R.id.activity_mylive_tv);
        mylive_rl_enter=findViewById(R.id.mylive_rl_enter);
        mylive_im_avatar=findViewById(R.id.mylive_im_avatar);
        mylive_tv_tiltename=findViewById(R.id.mylive_tv_tiltename);
        mylive_tv_body=findViewById(R.id.mylive_tv_body);
        mylive_rl_list=findViewById(R.id.mylive_rl_list);
        initTabView();
    }

    @Override
    protected void initListener() {
        // Only these two views route to onClick, whose switch handles exactly their two ids.
        registOnClickListener(new View[]{activity_mylive_tv, mylive_rl_list});
        binding.tabview.setOnTabCheckedListener(new BaseTabView.OnTabCheckedListener() {
            @Override
            public void onTabChecked(int position) {
                // Tab changes are only logged; the ViewPager follows the tab bar through
                // bindViewPager.
                LogUtils.e("onTabChecked", position + "");
            }
        });
    }

    private void initTabView() {
        // Fragment order must match the title order below: index 0 is the managed list and index 1
        // is the followed list.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyManagedFragment());
        fragments.add(new MyConcernedFragment());
        binding.vp.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        ArrayList<String> titles = new ArrayList<>();
        titles.add("我管理的直播");
        titles.add("我关注的直播");
        // Swiping is off, so pages change only through the tab bar.
        binding.vp.setUserInputEnabled(false);
        binding.tabview.setTabData(titles);
        binding.tabview.bindViewPager(binding.vp);
    }


    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseViewImp createView() {
        return null;
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        showDialog();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_mylive_tv:
                // Unverified users only get the verification dialog. Verified users with at least
                // one room go straight to StartliveActivity with the first room's extras. With no
                // room, the apply-info reply decides the next screen.
                if (is_real) {
                    if(list!=null&&list.size()>0){
                        Intent intent = new Intent(MyliveActivity.this, StartliveActivity.class);

                        Bundle bundle=new Bundle();
                        bundle.putInt("roomid",roomid);
                        bundle.putString("roomname",roomname);
                        bundle.putString("room_type_name",room_type_name);
                        bundle.putString("room_image",room_image);
                        intent.putExtras(bundle);

                        startActivity(intent);
                    }else {
                        // Sends an empty RoomApplyInfoRequest. The reply's status value picks the
                        // next step, and a parse error returns without any action.
                        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOMAPPLYINFO, RoomApplyInfoRequest.newBuilder().build().toByteArray(), new Function1<InputStream, Unit>() {
                            @Override
                            public Unit invoke(InputStream inputStream) {
                                RoomApplyInfoResponseData data = null;
                                try {
                                    RoomApplyInfoResponse response = RoomApplyInfoResponse.parseFrom(inputStream);
                                    data = response.getData();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return null;
                                }
                                // A status value of 0 opens ApplyanchorActivity. Any other value,
                                // for example 1, only shows the reply's apply message in a dialog.
                                if(data.getStatusValue()!=0){
                                    showCheckStateDialog(data.getApplyMsg());
                                }else {
                                    startActivity(new Intent(MyliveActivity.this, ApplyanchorActivity.class));
                                }
                                return null;
                            }
                        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                            @Override
                            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                                return null;
                            }
                        });
                    }
                } else {
                    showautendialog();
                }
                break;
            case R.id.mylive_rl_list:
                // For a verified user, tapping the card joins the first room through SoloLive
                // instead of opening StartliveActivity directly.
                if(is_real){
                    networkroom();

                }else {
                    showautendialog();
                }

                break;
        }

    }

    /**
     * Joins the room held in roomid and acts on the returned code. ROOM_NOT_OPENED opens
     * StartliveActivity with the stored room extras and closes this screen.
     * THIRD_USER_TOKEN_INVALID hands the user to UserManager to log in again. SUCCESS and any
     * other code are only logged and stored in error.
     */
    public void networkroom(){
        SoloLive.Companion.getInstance().joinRoom(this, roomid, new Function3<CodeOuterClass.Code.ErrorCode, String, Integer, Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, Integer integer) {
                LogUtils.e("MyliveActivity", "errorCode:" + errorCode.name());
                error=errorCode;
                if (errorCode == CodeOuterClass.Code.ErrorCode.ROOM_NOT_OPENED) {
                    Intent intent = new Intent(MyliveActivity.this, StartliveActivity.class);

                    Bundle bundle=new Bundle();
                    bundle.putInt("roomid",roomid);
                    bundle.putString("roomname",roomname);
                    bundle.putString("room_type_name",room_type_name);
                    bundle.putString("room_image",room_image);
                    intent.putExtras(bundle);

                    startActivity(intent);
                    // Closes this screen, so going back from StartliveActivity does not return
                    // here.
                    finish();
                } else if (errorCode == CodeOuterClass.Code.ErrorCode.SUCCESS) {
                } else if (errorCode == CodeOuterClass.Code.ErrorCode.THIRD_USER_TOKEN_INVALID) {
                    UserManager.getInstance().reInfoGoLogin(MyliveActivity.this);
                }
                return null;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read only while still false, so coming back from AuthenActivity picks up a newly set
        // flag.
        if (!is_real) {
            is_real = PreferenceTool.getBoolean("is_real", false);
        }
    }
    @Override
    protected void onDestroy() {
        NetWorkManager.Companion.getInstance().cancel();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the room list reloads each time the screen becomes visible,
        // such as on return from StartliveActivity or ApplyanchorActivity. Only the first page (page 0)
        // of up to 10 rooms is requested.
        RoomMyListRequest request = RoomMyListRequest.newBuilder()
                .setPage(0)
                .setLimit(10)
                .build();
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.MYROOMLIST, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                // Returns before touching any view when the screen is already closing.
                if (isFinishing()) {
                    return null;
                }
                try {
                    Room.RoomMyListResponse response = Room.RoomMyListResponse.parseFrom(inputStream);
                    LogUtils.json(NetWorkManager.Companion.getInstance().jsonFormat(response));
                    Room.RoomMyListResponseData data = response.getData();
                    list = data.getListList();
                    // A non-empty list shows the room card and hides the prompt. A null or empty
                    // list, for example 0 rooms, does the reverse.
                    if(list!=null&&list.size()>0){
                        activity_mylive_tv.setVisibility(View.GONE);
                        mylive_rl_list.setVisibility(View.VISIBLE);

                        // Only the first room is used. Its id, name and image are kept for the
                        // StartliveActivity extras (the list has no type name), and the card shows
                        // its name and image.
                        Room.RoomMyListResponseDataList datalist=list.get(0);
                        roomid=datalist.getRoomId();
                        roomname=datalist.getName();
                        room_image=datalist.getImage();
                        mylive_tv_tiltename.setText(datalist.getName());
                        GlideUtil.loadImage(MyliveActivity.this,mylive_im_avatar,datalist.getImage());
                    }else {
                        activity_mylive_tv.setVisibility(View.VISIBLE);
                        mylive_rl_list.setVisibility(View.GONE);
                    }
                } catch (IOException e) {
                    // A parse error leaves list and both views as they were.
                    e.printStackTrace();
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                // Failures are only logged, so the prompt and card keep their previous visibility.
                LogUtils.e("error:" + errorCode.getNumber() + ",, " + s);
                return null;
            }
        });
    }

    /**
     * Builds a fresh hint dialog from dialoganhorhint on each call. Its apply button runs the same
     * choice as the prompt tap in onClick, but reads the "is_real" preference directly rather than
     * the is_real field.
     */
    public void showDialog() {
        reNameDialog = new Dialog(MyliveActivity.this, R.style.MyDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v1 = inflater.inflate(R.layout.dialoganhorhint, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView anhorhint_tv_appliy = v1.findViewById(R.id.anhorhint_tv_appliy);
        ImageView anhorhint_tv_clos = v1.findViewById(R.id.anhorhint_tv_clos);
        reNameDialog.addContentView(v1, params);
        reNameDialog.show();


        anhorhint_tv_appliy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceTool.getBoolean("is_real", false)) {
                    // Same routing as onClick: an existing room opens StartliveActivity with the
                    // first room's extras, and no room falls through to the apply-status check.
                    if(list!=null&&list.size()>0){
                        Intent intent = new Intent(MyliveActivity.this, StartliveActivity.class);

                        Bundle bundle=new Bundle();
                        bundle.putInt("roomid",roomid);
                        bundle.putString("roomname",roomname);
                        bundle.putString("room_type_name",room_type_name);
                        bundle.putString("room_image",room_image);
                        intent.putExtras(bundle);

                        startActivity(intent);
                    }else {
                        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOMAPPLYINFO, RoomApplyInfoRequest.newBuilder().build().toByteArray(), new Function1<InputStream, Unit>() {
                            @Override
                            public Unit invoke(InputStream inputStream) {
                                RoomApplyInfoResponseData data = null;
                                try {
                                    RoomApplyInfoResponse response = RoomApplyInfoResponse.parseFrom(inputStream);
                                    data = response.getData();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return null;
                                }
                                // Status 0 opens ApplyanchorActivity; any other value shows the
                                // reply's apply message.
                                if(data.getStatusValue()!=0){
                                    showCheckStateDialog(data.getApplyMsg());
                                }else {
                                    startActivity(new Intent(MyliveActivity.this, ApplyanchorActivity.class));
                                }
                                return null;
                            }
                        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                            @Override
                            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                                return null;
                            }
                        });
                    }
                } else {
                    showautendialog();
                }
                // Runs in every branch, so the hint closes even when the verification dialog or a
                // request follows.
                reNameDialog.dismiss();
            }
        });

        anhorhint_tv_clos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon only dismisses the hint dialog.
                reNameDialog.dismiss();
            }
        });

    }

    public void showautendialog() {
        // Shows a two-button dialog. Confirm opens AuthenActivity and dismisses the dialog; cancel
        // only dismisses it.
        myDialog = new MyDialog(this, R.style.MyDialog);
        myDialog.show();
        myDialog.setYesOnclickListener("去认证", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                Intent intent = new Intent(MyliveActivity.this, AuthenActivity.class);
                Bundle budle = new Bundle();
                // Passes the stored user_id, or 0 when the preference is absent.
                budle.putInt("user_id", PreferenceTool.getInt("user_id", 0));
                intent.putExtras(budle);
                startActivity(intent);
                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
    }

    public void showCheckStateDialog(String mess){
        // Shows the server's apply message under a fixed title. Both buttons only dismiss, and the
        // dialog is a local, so each call makes its own instance.
        MyDialog myDialog1 = new MyDialog(this, R.style.MyDialog);
        myDialog1.setMessage(mess);
        myDialog1.setTitle("提示");
        myDialog1.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                myDialog1.dismiss();
            }
        });
        myDialog1.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog1.dismiss();
            }
        });
        myDialog1.show();
    }
}
