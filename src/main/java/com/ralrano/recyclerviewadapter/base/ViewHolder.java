/*
 * Holds a row view for BaseRecyclerAdapter, caches child lookups by id and offers chained setters
 * for text, colour, images, backgrounds and visibility. The click listener the adapter passes in
 * is only stored at first. It is attached to the row or to chosen children when
 * addItemOnClickListener or addOnClickListener is called, usually from setItemViewListener.
 */
package com.ralrano.recyclerviewadapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of {@link BaseRecyclerAdapter}: cached child views, setters and click registration. */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views by id, so findViewById runs once per id per holder; an id that is not found
     * stores null and is searched again next time.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View.OnClickListener clickListener;

    public ViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
    }

    /**
     * The result is cast to whatever type the caller assigns it to; a wrong type fails with
     * ClassCastException at that assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public ViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    /**
     * textId is a string resource id, not a number to show.
     */
    public ViewHolder setText(int id, int textId) {
        TextView view = getView(id);
        view.setText(textId);
        return this;
    }

    public ViewHolder setBackgroundRes(int id, int backgroundRes) {
        getView(id).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * color is a colour value, not a colour resource id.
     */
    public ViewHolder setTextColor(int id, int color) {
        TextView view = getView(id);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    /** VISIBLE or INVISIBLE. */
    public ViewHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** VISIBLE or GONE. */
    public ViewHolder setVisibleG(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Taps on the whole row go to the adapter's item click listener. */
    public ViewHolder addItemOnClickListener() {
        // For the placeholder row the adapter passes null as this listener.
        itemView.setOnClickListener(clickListener);
        return this;
    }

    /** Taps on these child views go to the adapter's item click listener. */
    public ViewHolder addOnClickListener(int... ids) {
        for (int id : ids) {
            getView(id).setOnClickListener(clickListener);
        }
        return this;
    }
}
