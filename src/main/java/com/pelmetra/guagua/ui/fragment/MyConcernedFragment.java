/*
 * Shows a vertical list of live rooms through MyLiveListAdapter inside a refresh layout that
 * supports both pull-to-refresh and load-more, tracking a page index across those gestures.
 * Tapping an item with a non-zero room id follows the same entry rules as the recommend grid. The
 * app joins when the user is outside any room or already in that room; otherwise it confirms a
 * switch, quits, and joins after a successful quit. Join failures end in a ban dialog, a toast, or
 * a dialog showing the returned message.
 */
package com.pelmetra.guagua.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.MyLiveListAdapter;
import com.pelmetra.guagua.contract.MyConcernedContract;
import com.pelmetra.guagua.databinding.FragmentMyConcernedBinding;
import com.pelmetra.guagua.dialog.BanDialog;
import com.pelmetra.guagua.dialog.SwitchRoomDialog;
import com.pelmetra.guagua.presenter.MyConcernedPresenter;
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

public class MyConcernedFragment extends BaseFragment<FragmentMyConcernedBinding, MyConcernedContract.View, MyConcernedContract.Presenter> implements MyConcernedContract.View {

    private MyLiveListAdapter mAdapter;
    /**
     * Zero-based page index. Refresh resets it to 0, and each load-more raises it by one before
     * getData(true) is called.
     */
    private int page;

    @Override
    public MyConcernedContract.Presenter createPresenter() {
        return new MyConcernedPresenter();
    }

    @Override
    protected void initView(View v) {
        mAdapter = new MyLiveListAdapter();
        // Image and text that the adapter shows while it has no items.
        mAdapter.setEmptyBackground(R.mipmap.img_list_is_null, "还未关注任何直播间哦~");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Uses mAdapter, so initView must have run first.
     */
    @Override
    protected void initListener() {
        // Turns on the load-more gesture so that onLoadMore below can fire.
        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                getData(false);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<MyLiveListAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<MyLiveListAdapter.ItemData> adapter, ViewHolder holder, View v, int position) {
                MyLiveListAdapter.ItemData data = adapter.getData(position);
                // Items that are missing or carry room id 0 are ignored, matching the room id 0
                // guard in quiteRoom.
                if (data != null && data.getRoomId() != 0) {
                    Context context = getContext();
                    // Outside any room, join; in this same room, join again; in a different room,
                    // ask through SwitchRoomDialog first.
                    if (!SoloLive.Companion.getInstance().userIsInRoom(context)) {
                        joinRoom(context, data.getRoomId());
                    } else {
                        if (SoloLive.Companion.getInstance().isCurrentRoom(context, data.getRoomId())){
                            joinRoom(context, data.getRoomId());
                        } else {
                            showDialog(context, data.getRoomId());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load replaces rather than appends, and page is still at its default of 0 here.
        getData(false);
    }

    public void getData(boolean isLoadMore) {
    }

    @Override
    public MyConcernedContract.View createView() {
        return this;
    }

    @Override
    public void getVideoListResult(InputStream inputStream, boolean isLoadMore) {
    }

    /**
     * Only a SUCCESS result from quitting leads on to joinRoom, and a room id of 0 skips the join.
     * Any other result ends here.
     */
    private void quiteRoom(Context context, int roomId) {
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
     * Nothing happens on SUCCESS. The error code picks the reaction, and s carries the text for
     * the generic case.
     */
    private void joinRoom(Context context, int roomId) {
        SoloLive.Companion.getInstance().joinRoom(context, roomId, new Function3<CodeOuterClass.Code.ErrorCode, String, Integer, Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, Integer integer) {
                if (errorCode != CodeOuterClass.Code.ErrorCode.SUCCESS) {
                    if (errorCode == CodeOuterClass.Code.ErrorCode.ERROR_USER_IS_FORBID) {
                        showBanDialog();
                    } else if (errorCode == CodeOuterClass.Code.ErrorCode.ROOM_NOT_JOIN) {
                        ToastUtil.initToast(R.string.string_room_not_join, getContext());
                    } else {
                        // Each generic failure builds its own dialog, held only in this local
                        // variable, and its button dismisses exactly that instance.
                        Dialog reNameDialog = new Dialog(context, R.style.MyDialog);
                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View contentView = inflater.inflate(R.layout.dialog_kicked_out, null);
                        ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        TextView addTv = (TextView) contentView.findViewById(R.id.i_know);
                        TextView hint = (TextView) contentView.findViewById(R.id.tv_hint);
                        reNameDialog.addContentView(contentView, layoutParams1);
                        addTv.setOnClickListener((v) -> {
                            reNameDialog.dismiss();
                        });
                        hint.setText(s);
                        reNameDialog.show();
                    }
                }
                return null;
            }
        });
    }

    /**
     * Delays the ban dialog by 500 ms and attaches it to the activity on top of the stack at that
     * moment, rather than to this fragment.
     */
    private void showBanDialog() {
        //给binding.getRoot()写了post方法 将事件加入到消息队列中
        binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                new BanDialog(ActivityStackManager.getInstance().getTopActivity(), R.style.MyDialog, "").show();
            }
        }, 500);
    }

    /**
     * Only the switch callback is wired; choosing it runs quiteRoom, which then calls joinRoom
     * with the same room id.
     */
    private void showDialog(Context context, int roomId) {
        SwitchRoomDialog switchRoomDialog = new SwitchRoomDialog(context, R.style.MyDialog);
        switchRoomDialog.setOnSwitchClickListener(new SwitchRoomDialog.OnSwitchClickListener() {
            @Override
            public void onSwitch() {
                quiteRoom(context, roomId);
            }
        });
        switchRoomDialog.show();
    }
}
