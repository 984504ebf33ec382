/*
 * Shows a two-column grid of live rooms that the presenter fetches page by page, and lets the user
 * enter a room from it. With the default type id of -1, a reload first requests the banner, keeps
 * it in list, and only then asks for the first room page. Any other type id skips the banner and
 * asks for rooms of that type. Room pages come back through getRoomListResult, which replaces or
 * extends the grid and decides whether auto-load stays open. Tapping a room goes through SoloLive:
 * join directly, or confirm a switch, quit the current room and join after a successful quit.
 */
package com.pelmetra.guagua.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvimex.multiitem.listener.OnLoadMoreListener;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.base.adapter.BaseViewHolder;
import com.pelmetra.guagua.base.adapter.IMultiItem;
import com.pelmetra.guagua.base.adapter.SwiRcyAdapter;
import com.pelmetra.guagua.contract.MainContract;
import com.pelmetra.guagua.databinding.FragmentMyRecyBinding;
import com.pelmetra.guagua.dialog.BanDialog;
import com.pelmetra.guagua.dialog.SwitchRoomDialog;
import com.pelmetra.guagua.imultiitem.BannerItem;
import com.pelmetra.guagua.presenter.MainRoomPresenter;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.ActivityStackManager;
import com.pelmetra.lib_common.base.BaseFragment;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Room;
import xuwu.solo.system.ConfigBanner;

public class MainRecommendFragment extends BaseFragment<FragmentMyRecyBinding, MainContract.View, MainContract.Presenter>
        implements MainContract.View {

    /**
     * Zero-based page index sent with each room request. It is reset to 0 on a reload and raised
     * by one per load-more, so after two load-mores the next request carries page 2.
     */
    private int page;
    /**
     * Stays -1 when no arguments were supplied. That value selects the banner-plus-list mode in
     * getData, getRoomList and getRoomListResult.
     */
    private int type_id = -1;
    private SwiRcyAdapter adapter;
    /**
     * Holds only header items built from the banner response. It is cleared before each full
     * reload and placed in front of the first room page, never in front of appended pages.
     */
    private final List<IMultiItem> list = new ArrayList<>();
    /**
     * Last kicked-out dialog shown by joinRoom, kept so that a new failure can dismiss the
     * previous dialog before showing its own.
     */
    private Dialog reNameDialog;

    @Override
    protected boolean reLoadData() {
        return true;
    }

    @Override
    protected void onReLoad() {

    }

    /**
     * Stores the given position as the type_id argument that initView reads back; passing -1 gives
     * the banner layout.
     */
    public static MainRecommendFragment newInstance(int position) {
        MainRecommendFragment fragment = new MainRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_id", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        if (getArguments() != null) {
            type_id = getArguments().getInt("type_id");
        }
        // initListener registers the load-more listener on this adapter, so the adapter must
        // already exist when that runs.
        adapter = new SwiRcyAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        binding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts again from page 0 and drops the old banner item,
                // because getBannerListResult adds a fresh one on every reload.
                page = 0;
                list.clear();
                getData();
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more never fetches the banner again; it always appends the next page.
                page++;
                getRoomList(true);
            }
        });
    }

    @Override
    protected void initData() {
        page = 0;
        list.clear();
        getData();
    }

    @Override
    public void getRoomListResult(InputStream inputStream, boolean isLoadMore) {
        // The indicator is stopped before parsing, so it also ends when parsing fails and the
        // method returns early.
        binding.srl.setRefreshing(false);
        Room.RoomListResponse response = null;
        try {
            response = Room.RoomListResponse.parseFrom(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        List<IMultiItem> itemList = new ArrayList<>();
        // Protobuf getters return default instances rather than null, so a response without data
        // gives an empty list here.
        List<Room.RoomListResponseDataList> dataList = response.getData().getListList();
        for (Room.RoomListResponseDataList roomListResponseDataList : dataList) {
            itemList.add(new RoomItem(roomListResponseDataList));
        }
        if (isLoadMore) {
            adapter.addData(itemList);
        } else {
            // Only a full reload in the default mode puts the banner items in front. For example,
            // one banner plus 10 rooms gives 11 adapter items.
            if (type_id == -1) itemList.addAll(0, list);
            adapter.setData(itemList);
        }
        // Only an empty page closes loading. A short page, say 4 rooms, still reopens auto-load,
        // and the empty answer to the next page ends it.
        if (dataList.size() == 0) adapter.loadCompleted();
        else adapter.openAutoLoadMore(true);
    }

    /**
     * Starts a full reload. In default mode the room request waits until the banner answer
     * arrives; otherwise the first room page is requested at once.
     */
    private void getData() {
        if (type_id == -1) {
            getPresenter().getBannerList(ConfigBanner.BannerRequest.newBuilder().build());
        } else {
            getRoomList(false);
        }
    }

    private void getRoomList(boolean isLoadMore) {
        // Default mode asks for list type 1 instead of filtering by type id. Both modes request 10
        // rooms per page.
        if (type_id == -1) {
            getPresenter().getRoomList(Room.RoomListRequest.newBuilder()
                    .setPage(page)
                    .setListTypeValue(1)
                    .setLimit(10)
                    .build(), isLoadMore);
        } else {
            getPresenter().getRoomList(Room.RoomListRequest.newBuilder()
                    .setPage(page)
                    .setTypeId(type_id)
                    .setLimit(10)
                    .build(), isLoadMore);
        }
    }

    @Override
    public void getRoomTypeListResult(InputStream inputStream) {

    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String detailMessage, String message) {
        // Only the refresh indicator is reset; page and the adapter contents stay as they were.
        binding.srl.setRefreshing(false);
    }

    @Override
    public void getBannerListResult(InputStream inputStream) {
        try {
            ConfigBanner.BannerResponseData response = ConfigBanner.BannerResponse.parseFrom(inputStream).getData();
            // Appended to list, which initData and the refresh listener cleared beforehand, so
            // each reload holds a single banner item.
            list.add(new BannerItem(getActivity(), 2,
                    getResources().getDimensionPixelOffset(R.dimen.dp8),
                    getResources().getDimensionPixelOffset(R.dimen.dp345),
                    getResources().getDimensionPixelOffset(R.dimen.dp105), response.getListList(), getChildFragmentManager()));
            // The first room page is requested only after the banner is parsed. If parsing throws,
            // the room list is requested without a banner.
            getRoomList(false);
        } catch (IOException e) {
            e.printStackTrace();
            getRoomList(false);
        }
    }

    @Override
    public MainContract.Presenter createPresenter() {
        return new MainRoomPresenter(getContext());
    }

    @Override
    public MainContract.View createView() {
        return this;
    }


    /**
     * Non-static inner class, because convert and the click handlers use the fragment's context,
     * resources, binding and reNameDialog field.
     */
    class RoomItem implements IMultiItem {
        Room.RoomListResponseDataList roomListResponseDataList;

        public RoomItem(Room.RoomListResponseDataList roomListResponseDataList) {
            this.roomListResponseDataList = roomListResponseDataList;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_main_hot_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.findText(R.id.tv_name).setText(roomListResponseDataList.getName());
            holder.findText(R.id.tv_desc).setText(roomListResponseDataList.getIntroduction());
            // Appending an empty string turns the numeric hot value into text for setText.
            holder.findText(R.id.tv_hot).setText(roomListResponseDataList.getHot() + "");
            GlideUtil.loadCornerImage(getContext(), holder.findImage(R.id.iv_photo), roomListResponseDataList.getImage(), getResources().getDimensionPixelOffset(R.dimen.dp12));
            // Both branches set the visibility because holders are recycled and would otherwise
            // keep the PK tag state of an earlier room.
            if (roomListResponseDataList.getIsPk()) {
                holder.setVisibility(R.id.iv_tag_pk, View.VISIBLE);
            } else holder.setVisibility(R.id.iv_tag_pk, View.GONE);
            holder.findText(R.id.tv_tag).setText(roomListResponseDataList.getRoomTypeName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // There are three cases: outside any room, join directly; already in this
                    // room, join it again; in another room, ask for confirmation first.
                    Context context = getContext();
                    if (!SoloLive.Companion.getInstance().userIsInRoom(context)) {
                        joinRoom(context, roomListResponseDataList.getRoomId());
                    } else {
                        if (SoloLive.Companion.getInstance().isCurrentRoom(context, roomListResponseDataList.getRoomId())) {
                            joinRoom(context, roomListResponseDataList.getRoomId());
                        } else {
                            showDialog(context, roomListResponseDataList.getRoomId());
                        }
                    }
                }
            });
        }

        /**
         * Runs after the switch is confirmed. Only a successful quit leads to joining the new
         * room, and a room id of 0 skips the join.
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
         * Success needs no handling here. A forbidden user gets the ban dialog, ROOM_NOT_JOIN gets
         * a toast, and any other error shows a dialog with the message s passed to the callback.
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
                            if (reNameDialog != null) reNameDialog.dismiss();
                            reNameDialog = new Dialog(context, R.style.MyDialog);
                            // The button dismisses this local copy, so a later failure that
                            // replaces reNameDialog cannot make an old button close the newer
                            // dialog.
                            Dialog dialog = reNameDialog;
                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View contentView = inflater.inflate(R.layout.dialog_kicked_out, null);
                            ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                            TextView addTv = (TextView) contentView.findViewById(R.id.i_know);
                            TextView hint = (TextView) contentView.findViewById(R.id.tv_hint);
                            reNameDialog.addContentView(contentView, layoutParams1);
                            addTv.setOnClickListener((v) -> {
                                dialog.dismiss();
                            });
                            hint.setText(s);
                            reNameDialog.show();
                        }
                    }
                    return null;
                }
            });
        }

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

        /**
         * Shows the ban dialog after 500 ms on whatever activity is then on top of the stack, not
         * on this fragment's context.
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
    }

}
