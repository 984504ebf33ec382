/*
 * Keeps every bound home-feed list adapter in step with item edits made elsewhere, and relays
 * follow changes to registered listeners. Adapters are held in a static map keyed by tag, and
 * listeners in static sets, so each stays referenced until the matching unbind call removes it.
 * adapterDataChange, dataUserHiStatusChange and dataDelete each scan the list of every bound
 * adapter and refresh or remove matching rows in place. followStateChange only fans out to
 * listeners and touches no adapter.
 */
package com.pelmetra.guagua.ui.my.dynamic.manager;

import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicAllListAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 主页动态列表数据 同步管理 用于动态列表复用
 *
 * @see DynamicAllListAdapter
 */
public class DynamicListDataSynchronizeManager {

    /**
     * Keyed by a tag the caller chooses; binding a second adapter under an existing tag replaces
     * the first, so only one list per tag is kept in sync.
     */
    private static final HashMap<String, DynamicAllListAdapter> mAdapters = new HashMap<>();

    /**
     * Sets drop duplicate registrations, so binding the same listener object twice still delivers
     * each event once.
     */
    private static final HashSet<OnFollowStateChangeListener> onFollowStateChangeListeners = new HashSet<>();

    private static final HashSet<OnDataChangeListener> onDataChangeListeners = new HashSet<>();


    public static void bindAdapter(String tag, DynamicAllListAdapter adapter) {
        if (tag != null && adapter != null) mAdapters.put(tag, adapter);
    }


    /**
     * 数据变化 同步到所有已绑定列表并通知监听
     */
    public static void adapterDataChange(DynamicAllListAdapter.ItemData itemData) {
        if (itemData != null) {
            // In each adapter only the first row whose id equals the id of itemData is merged
            // through upData and redrawn; the break skips any later rows with the same id.
            for (DynamicAllListAdapter adapter : mAdapters.values()) {
                List<DynamicAllListAdapter.ItemData> dataList = adapter.getDataList();
                for (int i = 0; i < dataList.size(); i++) {
                    DynamicAllListAdapter.ItemData data = dataList.get(i);
                    if (itemData.getId() == data.getId()) {
                        data.upData(itemData);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
            // Listeners are called after the adapters, with the incoming itemData, even when no
            // bound list held a matching row.
            if (onDataChangeListeners.size() > 0) {
                for (OnDataChangeListener onDataChangeListener : onDataChangeListeners) {
                    onDataChangeListener.onDataChange(itemData);
                }
            }
        }
    }

    /**
     * 打招呼数据变化
     */
    public static void dataUserHiStatusChange(int userId) {
        for (DynamicAllListAdapter adapter : mAdapters.values()) {
            List<DynamicAllListAdapter.ItemData> dataList = adapter.getDataList();
            // Unlike the other scans there is no break, so every row with this user id has its hi
            // status set to 2 and is redrawn, in every bound adapter.
            for (int i = 0; i < dataList.size(); i++) {
                DynamicAllListAdapter.ItemData data = dataList.get(i);
                if (userId == data.getUser_id()) {
                    data.setHi_status(2);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     *
     * 数据删除
     * 动态删除
     */
    public static void dataDelete(int id) {
        for (DynamicAllListAdapter adapter : mAdapters.values()) {
            List<DynamicAllListAdapter.ItemData> dataList = adapter.getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                DynamicAllListAdapter.ItemData data = dataList.get(i);
                // The break ends the scan right after removeData, so at most one row per adapter
                // is removed and the loop never reads indices that the removal may have shifted.
                if (id == data.getId()) {
                    adapter.removeData(data);
                    break;
                }
            }
        }
    }

    public static void unBindAdapter(String tag) {
        if (tag != null) mAdapters.remove(tag);
    }

    public interface OnFollowStateChangeListener {
        void FollowState(int actorId, boolean isFollow);
    }

    public interface OnDataChangeListener {
        void onDataChange(DynamicAllListAdapter.ItemData itemData);
    }

    public static void bindDataChangeListener(OnDataChangeListener onDataChangeListener) {
        if (onDataChangeListener != null) {
            onDataChangeListeners.add(onDataChangeListener);
        }
    }

    public static void bindFollowStateChangeListener(OnFollowStateChangeListener onFollowStateChangeListener) {
        if (onFollowStateChangeListener != null) {
            onFollowStateChangeListeners.add(onFollowStateChangeListener);
        }
    }

    /**
     * 关注/取关
     */
    public static void followStateChange(int actorId, boolean isFollow) {
        // No bound adapter is changed here; listeners must not bind or unbind from inside
        // FollowState, because the set is being iterated.
        for (OnFollowStateChangeListener onFollowStateChangeListener : onFollowStateChangeListeners) {
            onFollowStateChangeListener.FollowState(actorId, isFollow);
        }
    }

    public static void unBindFollowStateChangeListener(OnFollowStateChangeListener onFollowStateChangeListener) {
        if (onFollowStateChangeListener != null) {
            onFollowStateChangeListeners.remove(onFollowStateChangeListener);
        }
    }

    public static void unBindDataChangeListener(OnDataChangeListener onDataChangeListener) {
        if (onDataChangeListener != null) onDataChangeListeners.remove(onDataChangeListener);
    }
}
