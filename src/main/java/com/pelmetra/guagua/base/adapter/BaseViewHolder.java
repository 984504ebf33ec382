/*
 * Row holder for SwiRcyAdapter that looks up each child id once with findViewById and keeps the
 * result in a SparseArray, so rebinding a recycled row skips the view-tree search.
 */
package com.pelmetra.guagua.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of {@link SwiRcyAdapter} with cached child lookups. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View find(int id) {
        View view = views.get(id);
        // A missing id caches null, so it is searched again on every call and callers get null
        // back.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * Casts without checking; an id on a view that is not a TextView throws ClassCastException.
     */
    public TextView findText(int id) {
        return (TextView) find(id);
    }

    public ImageView findImage(int id) {
        return (ImageView) find(id);
    }

    public void setVisibility(int id, int visibility) {
        find(id).setVisibility(visibility);
    }
}
