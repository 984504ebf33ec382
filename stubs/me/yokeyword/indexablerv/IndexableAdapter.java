// Stand-in for indexablerv's adapter (me.yokeyword.indexablerv): the app's title and content rows; the layout groups the data.
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    private List<T> datas = new ArrayList<>();
    private List<T> source;
    private Runnable onDataChanged;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        this.source = datas;
        this.datas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    /** Takes the list last given to setDatas again, with the changes made to it since. */
    public void notifyDataSetChanged() {
        setDatas(source);
    }

    List<T> getDatas() {
        return datas;
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
