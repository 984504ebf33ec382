/*
 * Shows the live rooms the user manages in a pull-to-refresh list and lets a tap on a row enter
 * that room through the SoloLive singleton. If the user is already in a different room, a
 * SwitchRoomDialog asks first; confirming leaves the current room and joins the new one only after
 * the leave succeeds. Join failures are routed three ways: a delayed ban dialog, a toast, or an
 * inline dialog that shows the server's message. The page field is shared by the refresh listener
 * and getData, with isLoadMore telling a fresh load apart from an appended one.
 */
package com.pelmetra.guagua.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.MyLiveListAdapter;
import com.pelmetra.guagua.contract.MyManagedContract;
import com.pelmetra.guagua.databinding.FragmentMyManagedBinding;
import com.pelmetra.guagua.dialog.BanDialog;
import com.pelmetra.guagua.dialog.SwitchRoomDialog;
import com.pelmetra.guagua.presenter.MyManagedPresenter;
import com.pelmetra.guagua.util.system.ActivityStackManager;
import com.pelmetra.lib_common.base.BaseFragment;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;

public class MyManagedFragment extends BaseFragment<FragmentMyManagedBinding, MyManagedContract.View, MyManagedContract.Presenter> implements MyManagedContract.View {

    private MyLiveListAdapter mAdapter;
    /**
     * Zero-based page index for getData: onRefresh resets it to 0 and onLoadMore increments it
     * before requesting, so the third load-more after a refresh asks for page 3.
     */
    private int page;

    @Override
    public MyManagedContract.Presenter createPresenter() {
        return new MyManagedPresenter();
    }

    @Override
    protected void initView(View view) {
        mAdapter = new MyLiveListAdapter();
        // The image and text shown by the adapter when the list has no rows; the text reads "no
        // managed live rooms yet".
        mAdapter.setEmptyBackground(R.mipmap.img_list_is_null, "还未有管理的直播间哦~");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getData(false);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener<MyLiveListAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<MyLiveListAdapter.ItemData> adapter, ViewHolder holder, View view, int position) {
                MyLiveListAdapter.ItemData data = adapter.getData(position);
                if (data != null) {
                    // A room id of 0 is treated as "no room", so tapping such a row does nothing.
                    if (data.getRoomId() != 0) {
                        Context context = getContext();
                        // There are three cases. Not in any room: join directly. Already in this
                        // same room: join it again. In a different room: ask before switching.
                        if (!SoloLive.Companion.getInstance().userIsInRoom(context)) {
                            joinRoom(context, data.getRoomId());
                        } else {
                            if (SoloLive.Companion.getInstance().isCurrentRoom(context, data.getRoomId())) {
                                joinRoom(context, data.getRoomId());
                            } else {
                                showDialog(context, data.getRoomId());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        getData(false);
    }

    public void getData(boolean isLoadMore) {

    }

    @Override
    public void getVideoListResult(InputStream is, boolean isLoadMore) {

    }

    @Override
    public MyManagedContract.View createView() {
        return this;
    }

    /**
     * Leaves the current room. Only on a SUCCESS code does it go on to join roomId, so any other
     * code leaves the user where they were with no feedback. The 0 check mirrors the click
     * handler's rule that 0 means no room.
     */
    private void quiteRoom(Context context, int roomId) {
        SoloLive.Companion.getInstance().quiteRoom(context, new Function1<CodeOuterClass.Code.ErrorCode, Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode) {
                if (errorCode == CodeOuterClass.Code.ErrorCode.SUCCESS) {
                    if (0 != roomId) {
                        joinRoom(context, roomId);
                    }
                }
                return null;
            }
        });

    }

    private void joinRoom(Context context, int roomId) {
        // The callback receives the result code, a message string and an integer. Only the code
        // and the message are used.
        SoloLive.Companion.getInstance().joinRoom(context, roomId, new Function3<CodeOuterClass.Code.ErrorCode, String, Integer, Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, Integer integer) {
                if (errorCode == CodeOuterClass.Code.ErrorCode.SUCCESS) {
                    //成功了
                } else {
                    // ERROR_USER_IS_FORBID shows the ban dialog and ROOM_NOT_JOIN shows a toast.
                    // Every other non-success code falls through to the kicked-out dialog, which
                    // displays the server message s as its hint.
                    if (errorCode == CodeOuterClass.Code.ErrorCode.ERROR_USER_IS_FORBID) {
                        showBanDialog();
                    } else if (errorCode == CodeOuterClass.Code.ErrorCode.ROOM_NOT_JOIN) {
                        ToastUtil.initToast(R.string.string_room_not_join, getContext());
                    } else {
                        Dialog dialog = new Dialog(context, R.style.MyDialog);
                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(R.layout.dialog_kicked_out, null);
                        // MATCH_PARENT on both axes makes the inflated layout fill the dialog
                        // window rather than wrap its content.
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        TextView iKnow = view.findViewById(R.id.i_know);
                        TextView hint = view.findViewById(R.id.tv_hint);
                        dialog.addContentView(view, params);
                        iKnow.setOnClickListener(v -> dialog.dismiss());
                        hint.setText(s);
                        dialog.show();
                    }
                }
                return null;
            }
        });
    }

    private void showDialog(Context context, int roomId) {
        SwitchRoomDialog dialog = new SwitchRoomDialog(context, R.style.MyDialog);
        dialog.setOnSwitchClickListener(new SwitchRoomDialog.OnSwitchClickListener() {
            @Override
            public void onSwitch() {
                quiteRoom(context, roomId);
            }
        });
        dialog.show();
    }

    private void showBanDialog() {
        // The no-argument Handler posts to the looper of the thread that calls showBanDialog.
        // After 500 ms the dialog is built against whatever activity ActivityStackManager reports
        // as topmost at that moment, not against this fragment's context.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BanDialog dialog = new BanDialog(ActivityStackManager.getInstance().getTopActivity(), R.style.MyDialog, "");
                dialog.show();
            }
        }, 500);
    }
}
