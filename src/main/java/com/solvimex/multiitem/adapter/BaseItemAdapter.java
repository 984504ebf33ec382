/*
 * Keeps the items in dataItems and, side by side, the registered classes and their managers; a
 * manager's index in those lists is the view type. getItemViewType finds the manager for an item's
 * class, and onCreateViewHolder inflates that manager's layout and wires a row click.
 * onBindViewHolder stores the item on the holder before the manager binds it. When a state row is
 * set and there are no items, the adapter shows that one row, bound with the state object itself,
 * and the optional slide-in animation runs as rows attach to the window.
 */
package com.solvimex.multiitem.adapter;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.multiitem.adapter.holder.BaseViewHolder;
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager;
import com.solvimex.multiitem.animation.SlideInBottomAnimation;
import com.solvimex.multiitem.item.BaseItemState;
import com.solvimex.multiitem.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type RecyclerView adapter: each item class is registered with the
 * {@link BaseViewHolderManager} that renders it, and the data list may mix registered classes.
 */
public class BaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Milliseconds, applied to every animator of a row.
     */
    private static final long ANIMATION_DURATION = 300L;

    /**
     * Not final: setDataItems may adopt the caller's ArrayList as this list.
     */
    private List<Object> dataItems = new ArrayList<>();
    /**
     * Parallel lists: entry i of itemClasses is drawn by entry i of managers, and i is the view
     * type. Entries are replaced but never removed, so view types stay valid for existing holders.
     */
    private final List<Class<?>> itemClasses = new ArrayList<>();
    private final List<BaseViewHolderManager<?>> managers = new ArrayList<>();

    private OnItemClickListener onItemClickListener;
    private BaseItemState<?> stateItem;

    private SlideInBottomAnimation animation;
    private boolean animationFirstOnly;
    /**
     * Highest position animated so far; -1 means none, so position 0 animates first.
     */
    private int lastAnimatedPosition = -1;

    /** Registers the manager that renders items of the given class; a later call for the same class replaces it. */
    public void register(Class<?> itemClass, BaseViewHolderManager<?> manager) {
        // Exact class match only; subclasses are matched later, in managerIndexOf.
        int index = itemClasses.indexOf(itemClass);
        if (index >= 0) {
            managers.set(index, manager);
        } else {
            itemClasses.add(itemClass);
            managers.add(manager);
        }
    }

    /**
     * Replaces all items. A caller's ArrayList becomes the adapter's list, so items added through the adapter
     * show in the caller's list too; any other list (a read-only one) is copied.
     */
    @SuppressWarnings("unchecked")
    public void setDataItems(List<?> items) {
        if (items instanceof ArrayList) {
            dataItems = (List<Object>) items;
        } else {
            dataItems = new ArrayList<>();
            if (items != null) {
                dataItems.addAll(items);
            }
        }
        // Reset so the new list animates from position 0 again.
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public List<?> getDataItems() {
        return dataItems;
    }

    /** The adapter's own item list; callers that change it call a notify method themselves. */
    public List<Object> getDataList() {
        return dataItems;
    }

    public Object getItem(int position) {
        return dataItems.get(position);
    }

    public void addDataItem(Object item) {
        addDataItem(dataItems.size(), item);
    }

    public void addDataItem(int position, Object item) {
        boolean wasEmpty = isShowingState();
        dataItems.add(position, item);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            // Only the insert is notified; rows after position are not rebound.
            notifyItemInserted(position);
        }
    }

    public void addDataItems(List<?> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        boolean wasEmpty = isShowingState();
        int start = dataItems.size();
        dataItems.addAll(items);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void removeDataItem(int position) {
        dataItems.remove(position);
        if (isShowingState()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            // E.g. removing position 1 of 4 items rebinds positions 1 and 2 of the 3 left.
            notifyItemRangeChanged(position, dataItems.size() - position);
        }
    }

    public void clearAllData() {
        // When dataItems is the caller's adopted ArrayList, this empties the caller's list too.
        dataItems.clear();
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** Shows the given state row in the list whenever the adapter holds no items. */
    public void showStateViewHelper(RecyclerView recyclerView, BaseItemState<?> state) {
        stateItem = state;
        // The state object is its own manager, registered under its own class so getItemViewType
        // finds it when itemAt returns it.
        register(state.getClass(), state);
        // Attaches this adapter if the list is not already showing it.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Animates rows as they come into view.
     *
     * @param firstOnly true to animate each position only the first time it appears
     */
    public void enableAnimation(SlideInBottomAnimation animation, boolean firstOnly) {
        this.animation = animation;
        this.animationFirstOnly = firstOnly;
    }

    private boolean isShowingState() {
        return stateItem != null && dataItems.isEmpty();
    }

    private Object itemAt(int position) {
        // While the state row shows, every position maps to the state object.
        return isShowingState() ? stateItem : dataItems.get(position);
    }

    private int managerIndexOf(Class<?> itemClass) {
        // Exact class first, then the first registered class that is a superclass or interface of
        // it, in registration order; e.g. with Object registered first, every unmatched class goes
        // to that manager.
        int index = itemClasses.indexOf(itemClass);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < itemClasses.size(); i++) {
            if (itemClasses.get(i).isAssignableFrom(itemClass)) {
                return i;
            }
        }
        // An item class with no fitting manager fails here, from getItemViewType, during layout.
        throw new IllegalStateException("No BaseViewHolderManager registered for " + itemClass.getName());
    }

    @Override
    public int getItemCount() {
        return isShowingState() ? 1 : dataItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return managerIndexOf(itemAt(position).getClass());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the manager index from getItemViewType.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(managers.get(viewType).getItemLayoutId(), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            // Taps on the state row and on rows without a position (-1, e.g. during removal) are
            // ignored.
            if (onItemClickListener != null && !isShowingState() && holder.getItemPosition() >= 0) {
                onItemClickListener.onItemClick(holder);
            }
        });
        return holder;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Object item = itemAt(position);
        // Stored before binding so the manager and the click listener can read it through
        // getItemData.
        holder.setItemData(item);
        ((BaseViewHolderManager) managers.get(holder.getItemViewType())).onBindViewHolder(holder, item);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // No animation when none is set or when only the state row shows.
        if (animation == null || isShowingState()) {
            return;
        }
        int position = holder.getLayoutPosition();
        // With firstOnly, after positions 0 to 5 animate, lastAnimatedPosition is 5; scrolling
        // back to 3 skips it, and reaching 6 animates and raises it to 6. Without firstOnly, every
        // attach animates.
        if (!animationFirstOnly || position > lastAnimatedPosition) {
            for (Animator animator : animation.getAnimators(holder.itemView)) {
                animator.setDuration(ANIMATION_DURATION);
                animator.start();
            }
            lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
        }
    }
}
