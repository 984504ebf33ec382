/*
 * Shows a full-height dialog where the user picks at most five topics from a locally stored
 * history and from a paged recommendation list, which a debounced text search can temporarily
 * replace. Every add or remove goes through reDataChanged, which flips the matching rows in the
 * history and recommendation lists so a chosen topic cannot be picked twice. Presenter results
 * arrive in getTalkRecommendRequest and getSearchTalkRequest, which rebuild the list and then mark
 * the selected ids again. Confirming merges the selection into the stored history string, passes
 * the selection to the listener and closes the dialog.
 */
package com.pelmetra.guagua.ui.my.dynamic.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.DialogDynamicTopicLayoutBinding;
import com.pelmetra.guagua.dialog.CommonSystemDialog;
import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicRecommendTopicAdapter;
import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicTopicListAdapter;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicTopicDialogContract;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicTopicDialogPresenter;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.pelmetra.guagua.widget.BaseFlowLayout;
import com.pelmetra.lib_common.base.BaseDialog;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;

/**
 * Serves as its own contract View, so presenter results and errors are delivered to the callbacks
 * of this instance.
 */
public class DynamicTopicDialog
        extends BaseDialog<DialogDynamicTopicLayoutBinding, DynamicTopicDialogContract.View, DynamicTopicDialogContract.Presenter>
        implements DynamicTopicDialogContract.View {
    private DynamicRecommendTopicAdapter mDynamicRecommendTopicAdapter;
    /**
     * Selected topics given at construction, shown in the selected strip by initView.
     */
    private final List<DynamicTopicListAdapter.ItemData> mItemData;
    /**
     * Parsed history entries in stored order; stays null when nothing is stored, and
     * switchHistroyRecord is only reached after it is filled.
     */
    private ArrayList<DynamicTopicListAdapter.ItemData> mHistroyRecordDatas;
    /**
     * Last refreshed recommendation list, kept so that clearing the search box can restore it
     * after search results replaced the adapter contents; null until a refresh succeeds.
     */
    private ArrayList<DynamicRecommendTopicAdapter.ItemData> mTopics;
    /**
     * True while the history strip is collapsed to its first five entries.
     */
    private boolean isSwitchHistroyRecord;
    /**
     * Set only in initData when the stored string is non-empty; clearing the history does not
     * reset it.
     */
    private boolean isHistoryRecord;   //是否有历史记录
    private OnAddClickListener mOnAddClickListener;
    /**
     * Scopes for reDataChanged: ALL_STATE updates history and recommendations, RECOMMEND_STATE
     * only recommendations.
     */
    private final int ALL_STATE = 1;
    private final int RECOMMEND_STATE = 2;
    /**
     * Pending debounced search, replaced on each keystroke and cleared once it runs.
     */
    private Runnable requestRun;
    /**
     * Zero-based page index sent with each recommendation request.
     */
    private int page;
    /**
     * Shared by all instances for both the click throttle and the search debounce.
     */
    private static final Handler handler = new Handler();
    /**
     * Click throttle flag; while it is true, clicks on any of the three lists are ignored.
     */
    private boolean isSelector;
    private final Runnable reSelectorRun = new Runnable() {
        @Override
        public void run() {
            isSelector = false;
        }
    };

    /**
     * Receives the final selection when the add button is pressed.
     */
    public interface OnAddClickListener {
        void onAddClick(List<DynamicTopicListAdapter.ItemData> list);
    }

    /**
     * Copies from index 1 onward, so the caller's element at index 0 is never shown as selected; a
     * list of zero or one element gives an empty selection.
     */
    public DynamicTopicDialog(Context context, List<DynamicTopicListAdapter.ItemData> lists) {
        super(context);
        mItemData = new ArrayList<>();
        for (int i = 1; i < lists.size(); i++) {
            mItemData.add(lists.get(i));
        }
    }

    @Override
    protected void initDialog() {
        setAnimations(R.style.main_menu_animStyle);
        setGravity(Gravity.CENTER);//设置对话框位置
        Point outSize = PhoneSystemUtil.getScreentInfo(getContext());
        int statusBar = PhoneSystemUtil.getStatusBarHeight(getContext());
        // Height is outSize.y less the status bar height, e.g. 2400 - 80 = 2320 px.
        setLayout(WindowManager.LayoutParams.MATCH_PARENT, outSize.y - statusBar);
    }

    @Override
    protected void initView() {
        binding.flowlayoutSelectorTopic.setData(mItemData);
        // The counter reads the strip after setData, so opening with three topics shows 已选话题 3/5.
        binding.tvSelectorNum.setText(String.format(Locale.CHINA, "已选话题 %d/5", binding.flowlayoutSelectorTopic.getCount()));

        mDynamicRecommendTopicAdapter = new DynamicRecommendTopicAdapter();
        binding.recyclerViewRecommendedTopics.setAdapter(mDynamicRecommendTopicAdapter);
        binding.recyclerViewRecommendedTopics.setLayoutManager(new LinearLayoutManager(getContext()));
        mDynamicRecommendTopicAdapter.setEmptyBackground(R.mipmap.img_list_is_null, "没有找到话题~");
    }

    @Override
    protected DynamicTopicDialogContract.Presenter createPresenter() {
        return new DynamicTopicDialogPresenter();
    }

    @Override
    protected void initData() {
        // Starts a refresh whose listener resets page to 0 and requests the first recommendation
        // page.
        binding.srl.autoRefresh();
        String topicHistoryRecord = PreferenceTool.getString("TopicHistoryRecord", "");
        if (!topicHistoryRecord.isEmpty()) { //有历史记录
            isHistoryRecord = true;
            // Stored format is entries joined by | with each entry written as title&&id, e.g.
            // A&&12|B&&7 parses to two items with ids 12 and 7.
            String[] histroyRecordToic = topicHistoryRecord.split("\\|");
            mHistroyRecordDatas = new ArrayList<>();
            for (String s : histroyRecordToic) {
                String[] histroyRecord = s.split("&&");
                mHistroyRecordDatas.add(new DynamicTopicListAdapter.ItemData(histroyRecord[0], Integer.parseInt(histroyRecord[1])));
            }
            // More than five entries start collapsed, e.g. 8 entries show the first 5 plus the
            // toggle image.
            if (mHistroyRecordDatas.size() > 5) {
                switchHistroyRecord(true);
            } else {
                switchHistroyRecord(false);
            }
            // The history header, delete button and strip are revealed only when the strip
            // received entries.
            if (binding.flowlayoutHistoryRecord.getCount() != 0) {
                historyRecordSwitch(true);
            }

        }
        // Marks each preselected topic as taken in the history and in any recommendations already
        // loaded; getTalkRecommendRequest repeats this when its data arrives.
        for (DynamicTopicListAdapter.ItemData title : binding.flowlayoutSelectorTopic.getDataList()) {
            reDataChanged(title.getId(), true, ALL_STATE);
        }
    }

    /**
     * Fills the strip with the first five entries when isSwitch is true, otherwise with all of
     * them; collapsing needs mHistroyRecordDatas non-null with at least five entries.
     */
    private void switchHistroyRecord(boolean isSwitch) {
        isSwitchHistroyRecord = isSwitch;
        if (isSwitch) {
            ArrayList<DynamicTopicListAdapter.ItemData> list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                list.add(mHistroyRecordDatas.get(i));
            }
            binding.flowlayoutHistoryRecord.setData(list);
        } else {
            binding.flowlayoutHistoryRecord.setData(mHistroyRecordDatas);
        }
        // The toggle is built anew on each call so its icon matches the new state.
        if (mHistroyRecordDatas.size() > 5) {
            binding.flowlayoutHistoryRecord.addView(getHistroyRecordSwitchImageView());
        }
    }

    /**
     * Builds the toggle whose icon follows isSwitchHistroyRecord and whose click flips between
     * collapsed and expanded.
     */
    private ImageView getHistroyRecordSwitchImageView() {
        ImageView view = new ImageView(getContext());
        if (isSwitchHistroyRecord) {
            view.setImageResource(R.mipmap.icon_topic_switch);
        } else {
            view.setImageResource(R.mipmap.icon_topic_switch_false);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHistroyRecord(!isSwitchHistroyRecord);
            }
        });
        return view;
    }

    /**
     * Requests 20 recommendations at the current page; isLoadMore comes back with the response and
     * decides between appending and replacing.
     */
    private void getRecommendData(boolean isLoadMore) {
        Dynamic.TalkRecommendRequest request = Dynamic.TalkRecommendRequest.newBuilder()
                .setLimit(20)
                .setPage(page)
                .build();
        getPresenter().getTalkRecommend(request, isLoadMore);
    }

    private void getSearchTalkData(String searchText) {
        Dynamic.SearchTalkRequest request = Dynamic.SearchTalkRequest.newBuilder()
                .setSearchText(searchText)
                .build();
        getPresenter().getSearchTalk(request);
        // Clearing it marks that no debounced search is pending any more.
        requestRun = null;
    }

    @Override
    protected void initListener() {
        registOnClickListener(binding.ivDeleteHistoryRecord, binding.tvClos, binding.tvAddTopic, binding.tvClosText);
        //设置已选话题点击监听
        binding.flowlayoutSelectorTopic.setOnItemClickListener(new BaseFlowLayout.OnItemClickListener<DynamicTopicListAdapter.ItemData>() {
            @Override
            public void onItemClick(View convertView, DynamicTopicListAdapter.ItemData data, int position) {
                // The first click sets the flag and schedules its reset 50 ms later; clicks on any
                // list in between are dropped.
                if (!isSelector) {//点击更新数据节流
                    isSelector = true;
                    handler.postDelayed(reSelectorRun, 50);
                    // Only a tap on the chip's delete view removes the topic; other taps do
                    // nothing.
                    if (convertView.getId() == R.id.delete) {
                        binding.flowlayoutSelectorTopic.removeData(data);
                        // Releases the topic so its history and recommendation rows can be picked
                        // again.
                        reDataChanged(data.getId(), false, ALL_STATE);
                        binding.tvSelectorNum.setText(String.format(Locale.CHINA, "已选话题 %d/5", binding.flowlayoutSelectorTopic.getCount()));
                    }
                }
            }
        });
        //设置历史记录点击函数
        binding.flowlayoutHistoryRecord.setOnItemClickListener(new BaseFlowLayout.OnItemClickListener<DynamicTopicListAdapter.ItemData>() {
            @Override
            public void onItemClick(View convertView, DynamicTopicListAdapter.ItemData data, int position) {
                if (!isSelector) {//点击更新数据节流
                    isSelector = true;
                    handler.postDelayed(reSelectorRun, 50);
                    // The limit is checked before the duplicate check, so a full selection shows
                    // the limit toast even for an already chosen topic.
                    if (binding.flowlayoutSelectorTopic.getCount() < 5) {//话题不多于五个
                        // isShow false means reDataChanged already marked this entry as selected.
                        if (data.isShow()) {
                            binding.flowlayoutHistoryRecord.upData(position, false);
                            binding.flowlayoutSelectorTopic.addData(new DynamicTopicListAdapter.ItemData(data.getTitle(), data.getId(), true));
                            // ALL_STATE also marks the same id in the recommendation list, so it
                            // can't be added again from there.
                            reDataChanged(data.getId(), true, ALL_STATE);
                            binding.tvSelectorNum.setText(String.format(Locale.CHINA, "已选话题 %d/5", binding.flowlayoutSelectorTopic.getCount()));
                        } else {
                            ToastUtil.initToast("不能重复添加相同话题哦~");
                        }
                    } else {
                        ToastUtil.initToast("最多只能有5个话题哦~");
                    }
                }

            }
        });
        //设置推荐话题点击函数
        mDynamicRecommendTopicAdapter.setOnItemClickListener(new OnItemClickListener<DynamicRecommendTopicAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<DynamicRecommendTopicAdapter.ItemData> adapter, ViewHolder holder, View view, int position) {
                if (!isSelector) {//点击更新数据节流
                    isSelector = true;
                    handler.postDelayed(reSelectorRun, 50);
                    DynamicRecommendTopicAdapter.ItemData data = adapter.getData(position);
                    // Same limit and duplicate rules as the history list; the row is marked
                    // directly here, and reDataChanged then marks the history entry too.
                    if (binding.flowlayoutSelectorTopic.getCount() < 5) {
                        if (data.isShow()) {
                            mDynamicRecommendTopicAdapter.upData(position, false);
                            binding.flowlayoutSelectorTopic.addData(new DynamicTopicListAdapter.ItemData(data.getText(), data.getId(), true));
                            reDataChanged(data.getId(), true, ALL_STATE);
                            binding.tvSelectorNum.setText(String.format(Locale.CHINA, "已选话题 %d/5", binding.flowlayoutSelectorTopic.getCount()));
                        } else {
                            ToastUtil.initToast("不能重复添加相同话题哦~");
                        }
                    } else {
                        ToastUtil.initToast("最多只能有5个话题哦~");
                    }
                }
            }
        });
        //输入搜索监听
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change hides selection and history, cancels any pending search
                // and schedules a new one 1000 ms later, so typing abc quickly sends a single
                // search for abc.
                String searchText = s.toString();
                if (!searchText.isEmpty()) {
                    // Hiding the selected strip also turns load more off, so search results are
                    // not paged.
                    selectorTopicSwitch(false);
                    historyRecordSwitch(false);
                    if (requestRun != null) {
                        handler.removeCallbacks(requestRun);
                    }
                    requestRun = new Runnable() {
                        @Override
                        public void run() {
                            getSearchTalkData(searchText);
                        }
                    };
                    handler.postDelayed(requestRun, 1000);
                } else {
                    selectorTopicSwitch(true);
                    historyRecordSwitch(true);
                    // mTopics is null when no refresh has succeeded yet; the adapter then keeps
                    // the search results.
                    if (mTopics != null) {
                        mDynamicRecommendTopicAdapter.setNewData(mTopics);
                        // A topic picked from the search results marked only its search row, so
                        // the restored rows are marked again.
                        for (DynamicTopicListAdapter.ItemData title : binding.flowlayoutSelectorTopic.getDataList()) {
                            reDataChanged(title.getId(), true, RECOMMEND_STATE);
                        }
                    }
                    // Cancelling here drops a pending search that would otherwise overwrite the
                    // restored recommendations.
                    if (requestRun != null) {
                        handler.removeCallbacks(requestRun);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more asks for the next page; onNetWorkError steps page back if this request
                // fails.
                page++;
                getRecommendData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 0 and replaces the list.
                page = 0;
                getRecommendData(false);
            }
        });
    }

    /**
     * 话题选择发生改变
     */
    private void reDataChanged(int id, boolean select, int state) {
        // Marks the row with this id as unavailable when select is true and available again when
        // it is false, by passing !select to upData.
        switch (state) {
            case ALL_STATE:
                //更新历史记录的数据，然后继续更新推荐话题
                List<DynamicTopicListAdapter.ItemData> historyItemDates = binding.flowlayoutHistoryRecord.getDataList();
                // Each loop stops at the first matching id, so only one row per list changes.
                for (int i = 0; i < historyItemDates.size(); i++) {
                    if (id == (historyItemDates.get(i).getId())) {
                        binding.flowlayoutHistoryRecord.upData(i, !select);
                        break;
                    }
                }
            // Reached directly for RECOMMEND_STATE and by fall-through from ALL_STATE, whose case
            // has no break.
            case RECOMMEND_STATE:
                //更新推荐话题的数据
                List<DynamicRecommendTopicAdapter.ItemData> recommendItemDates = mDynamicRecommendTopicAdapter.getDataList();
                for (int i = 0; i < recommendItemDates.size(); i++) {
                    if (id == recommendItemDates.get(i).getId()) {
                        mDynamicRecommendTopicAdapter.upData(i, !select);
                        break;
                    }
                }
                break;
        }

        //更新提示语句的显示情况
        if (binding.flowlayoutSelectorTopic.getDataList().size() > 0) { //已选话题数量不小于1
            binding.tvTopicHint.setVisibility(View.GONE);
        } else {
            binding.tvTopicHint.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected DynamicTopicDialogContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_delete_history_record) {
            // Clearing waits for confirmation; it empties the strip and the stored string and
            // hides the history views.
            CommonSystemDialog commonSystemDialog = new CommonSystemDialog(getContext());
            commonSystemDialog.setContent("是否清空历史记录").setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.flowlayoutHistoryRecord.clearData();
                    PreferenceTool.putString("TopicHistoryRecord", "");
                    PreferenceTool.commit();
                    historyRecordSwitch(false);
                    commonSystemDialog.dismiss();
                }
            }).show();
        } else if (id == R.id.tv_clos) {
            dismiss();
        } else if (id == R.id.tv_add_topic) {
            //话题的历史记录添加
            String histroyRecord = PreferenceTool.getString("TopicHistoryRecord", "");
            // An empty stored string stays as zero entries, since splitting empty text would yield
            // one empty entry.
            String[] histroyRecordToic = new String[0];
            if (!histroyRecord.isEmpty()) {
                histroyRecordToic = histroyRecord.split("\\|");
            }
            List<DynamicTopicListAdapter.ItemData> addList = binding.flowlayoutSelectorTopic.getDataList();
            // Selected topics are appended after the stored entries as title&&id, the format
            // initData parses.
            List<String> histroy = new ArrayList<>(Arrays.asList(histroyRecordToic));
            for (DynamicTopicListAdapter.ItemData data : addList) {
                histroy.add(data.getTitle() + "&&" + data.getId());
            }
            // Deduplication keeps first occurrences, so a topic already in history keeps its old
            // place, e.g. stored A&&1|B&&2 plus selected B&&2 and C&&3 gives A&&1|B&&2|C&&3.
            List<String> topicHistroyRecords = removeDuplicateWithOrder(histroy);
            // The oldest entries are dropped from the front to keep 15, e.g. 18 entries lose the
            // first 3.
            if (topicHistroyRecords.size() > 15) {  //最长保留15条历史记录
                int deleteNum = topicHistroyRecords.size() - 15;
                for (int i = 0; i < deleteNum; i++) {
                    topicHistroyRecords.remove(0);
                }
            }
            StringBuilder histroyTopicRecord = new StringBuilder();
            for (String topicData : topicHistroyRecords) {
                histroyTopicRecord.append(topicData).append("|");
            }
            // The length check keeps an empty list from deleting at index -1 when the trailing
            // separator is removed.
            if (histroyTopicRecord.length() > 0) {
                histroyTopicRecord.deleteCharAt(histroyTopicRecord.length() - 1);//去除最后一个|符号
            }
            PreferenceTool.putString("TopicHistoryRecord", histroyTopicRecord.toString());
            PreferenceTool.commit();
            if (mOnAddClickListener != null) {
                // The listener receives the list returned by the strip's getDataList.
                mOnAddClickListener.onAddClick(addList);
            }
            dismiss();
        } else if (id == R.id.tv_clos_text) {
            // Clearing the text fires onTextChanged with an empty string, which restores
            // selection, history and recommendations and cancels any pending search.
            selectorTopicSwitch(true);
            binding.etSearch.setText("");
            hideInput();
        }
    }

    /**
     * Hides the keyboard through the decor view's window token; does nothing while the decor view
     * has not been created.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 去除list中重复，但是保存顺序
     */
    public static <V> List<V> removeDuplicateWithOrder(List<V> list) {
        // Set.add returns false for an element already seen, so only first occurrences reach the
        // new list; equality follows equals and hashCode, and an empty input gives an empty list.
        Set<V> set = new HashSet<>();
        List<V> newList = new ArrayList<>();
        for (V element : list) {
            if (set.add(element)) {
                newList.add(element);
            }
        }
        return newList;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        mOnAddClickListener = onAddClickListener;
    }

    @Override
    public void getSearchTalkRequest(Dynamic.SearchTalkResponse response) {
        // Search results replace the adapter contents but not mTopics, so the cached
        // recommendations survive until the search box is cleared.
        List<Dynamic.SearchTalkDataList> datas = response.getData().getListList();
        ArrayList<DynamicRecommendTopicAdapter.ItemData> list = new ArrayList<>();
        for (Dynamic.SearchTalkDataList dataList : datas) {
            int id = dataList.getId();
            String text = dataList.getText();
            int num = dataList.getNum();
            list.add(new DynamicRecommendTopicAdapter.ItemData(id, text, num));
        }
        mDynamicRecommendTopicAdapter.setNewData(list);
        // The rows are built from the response, so the selected ids are marked again in them.
        for (DynamicTopicListAdapter.ItemData title : binding.flowlayoutSelectorTopic.getDataList()) {
            reDataChanged(title.getId(), true, RECOMMEND_STATE);
        }
    }

    @Override
    public void getTalkRecommendRequest(Dynamic.TalkRecommendResponse response, boolean isMode) {
        List<Dynamic.TalkRecommendDataList> datas = response.getData().getListList();
        ArrayList<DynamicRecommendTopicAdapter.ItemData> list = new ArrayList<>();
        for (Dynamic.TalkRecommendDataList dataList : datas) {
            int id = dataList.getId();
            String text = dataList.getText();
            int num = dataList.getNum();
            list.add(new DynamicRecommendTopicAdapter.ItemData(id, text, num));
        }
        // Any page size other than 20 ends paging, e.g. a page of 13 items marks the list as
        // having no more data.
        int limit = 20;
        if (datas.size() != limit) {
            binding.srl.finishLoadMoreWithNoMoreData();
        }
        if (isMode) { //加载更多
            // mTopics is null if a load more completes before any refresh; then only the adapter
            // grows.
            if (mTopics != null) {
                mTopics.addAll(list);
            }
            mDynamicRecommendTopicAdapter.addNewData(list);
            binding.srl.finishLoadMore();
        } else { //刷新数据
            binding.srl.finishRefresh();
            // After a successful refresh, pull-to-refresh is turned off.
            binding.srl.setEnableRefresh(false);
            mTopics = list;
            mDynamicRecommendTopicAdapter.setNewData(mTopics);
        }
        // New rows come from the response, so selected ids are marked again whichever branch ran.
        for (DynamicTopicListAdapter.ItemData title : binding.flowlayoutSelectorTopic.getDataList()) {
            reDataChanged(title.getId(), true, RECOMMEND_STATE);
        }
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String s, String s1) {
        // s is shown as the toast text, while s1 is compared with the request name.
        ToastUtil.initToast(s);
        // A failed load more gives its page back, so the retry asks for it again.
        if ("getTalkRecommend".equals(s1) && binding.srl.isLoading()) {
            // A failed load more gives its page back, e.g. a failure at page 2 returns to 1 so the
            // next load more requests 2 again.
            page--;
        }
        // Both are finished on any error so neither indicator stays active.
        binding.srl.finishLoadMore();
        binding.srl.finishRefresh();
    }

    /**
     * 历史记录视图的显示和隐藏
     */
    public void historyRecordSwitch(boolean display) {
        // Does nothing unless initData found stored history.
        if (isHistoryRecord) {
            if (display) {
                binding.flowlayoutHistoryRecord.setVisibility(View.VISIBLE);
                binding.ivDeleteHistoryRecord.setVisibility(View.VISIBLE);
                binding.tvHistoryRecord.setVisibility(View.VISIBLE);
            } else {
                binding.flowlayoutHistoryRecord.setVisibility(View.GONE);
                binding.ivDeleteHistoryRecord.setVisibility(View.GONE);
                binding.tvHistoryRecord.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 已选话题视图的显示和隐藏
     */
    public void selectorTopicSwitch(boolean display) {
        // false is the search mode: selection views hidden, cancel text shown, load more off; true
        // reverses this and recomputes the hint from the selection count.
        if (display) {
            if (binding.flowlayoutSelectorTopic.getDataList().size() > 0) { //已选话题数量不小于1
                binding.tvTopicHint.setVisibility(View.GONE);
            } else {
                binding.tvTopicHint.setVisibility(View.VISIBLE);
            }
            binding.tvSelectorNum.setVisibility(View.VISIBLE);
            binding.flowlayoutSelectorTopic.setVisibility(View.VISIBLE);
            binding.tvClosText.setVisibility(View.GONE);
            binding.srl.setEnableLoadMore(true);
            binding.tvRecommendTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvTopicHint.setVisibility(View.GONE);
            binding.tvSelectorNum.setVisibility(View.GONE);
            binding.flowlayoutSelectorTopic.setVisibility(View.GONE);
            binding.tvClosText.setVisibility(View.VISIBLE);
            binding.srl.setEnableLoadMore(false);
            binding.tvRecommendTitle.setVisibility(View.GONE);
        }
    }

}
