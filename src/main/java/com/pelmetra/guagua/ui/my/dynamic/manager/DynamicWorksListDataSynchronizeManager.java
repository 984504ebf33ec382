/*
 * Keeps every bound works-list adapter in step with item edits and deletions, and notifies
 * registered data-change listeners. Adapters and listeners live in static sets, so each stays
 * referenced until unBindAdapter or unBindDataChangeListener removes it, and binding the same
 * object twice has no extra effect. Unlike DynamicListDataSynchronizeManager, there is no tag, no
 * hi-status update and no follow relay.
 */
package com.pelmetra.guagua.ui.my.dynamic.manager;

import com.pelmetra.guagua.ui.my.dynamic.adapter.WorksListAdapter;

import java.util.HashSet;
import java.util.List;

/**
 * 作品列表Adapter数据保持同步、更新
 *
 * @see com.pelmetra.guagua.ui.my.dynamic.adapter.WorksListAdapter
 */
public class DynamicWorksListDataSynchronizeManager {

    private static final HashSet<WorksListAdapter> worksAdapters = new HashSet<>();
    private static final HashSet<OnDataChangeListener> onDataChangeListeners = new HashSet<>();

    /**
     * 绑定Adapter
     */
    public static void bindAdapter(WorksListAdapter adapter) {
        if (null != adapter) worksAdapters.add(adapter);
    }


    /**
     * 数据变化 同步到所有已绑定列表并通知监听
     */
    public static void adapterDataChange(WorksListAdapter.ItemData itemData) {
        if (itemData != null) {
            for (WorksListAdapter adapter : worksAdapters) {
                List<WorksListAdapter.ItemData> dataList = adapter.getDataList();
                for (int i = 0; i < dataList.size(); i++) {
                    WorksListAdapter.ItemData data = dataList.get(i);
                    // In each adapter only the first row with an equal id is merged through upData
                    // and redrawn; the listeners in the next step are then told about itemData
                    // whether or not any row matched.
                    if (itemData.getId() == data.getId()) {
                        data.upData(itemData);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
            if (onDataChangeListeners.size() > 0) {
                for (OnDataChangeListener onDataChangeListener : onDataChangeListeners) {
                    onDataChangeListener.onDataChange(itemData);
                }
            }
        }
    }

    /**
     * 数据删除
     * 动态删除
     */
    public static void dataDelete(int id) {
        for (WorksListAdapter adapter : worksAdapters) {
            List<WorksListAdapter.ItemData> dataList = adapter.getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                WorksListAdapter.ItemData data = dataList.get(i);
                // Breaking right after removeData removes at most one row per adapter and stops
                // before the loop reads indices that the removal may have shifted.
                if (id == data.getId()) {
                    adapter.removeData(data);
                    break;
                }
            }
        }
    }


    public static void unBindAdapter(WorksListAdapter adapter) {
        if (null != adapter) worksAdapters.remove(adapter);
    }

    public interface OnDataChangeListener {
        void onDataChange(WorksListAdapter.ItemData itemData);
    }

    /**
     * 绑定数据(动态数据)变化监听
     */
    public static void bindDataChangeListener(OnDataChangeListener onDataChangeListener) {
        if (null != onDataChangeListener) onDataChangeListeners.add(onDataChangeListener);
    }

    /**
     * 解除绑定
     */
    public static void unBindDataChangeListener(OnDataChangeListener onDataChangeListener) {
        if (null != onDataChangeListener) onDataChangeListeners.remove(onDataChangeListener);
    }
}
