package com.pelmetra.core.widget.pinnedheader;

import androidx.recyclerview.widget.RecyclerView;

/** Adapter whose header rows ({@link #isPinnedPosition}) stick to the top while their section shows. */
public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract boolean isPinnedPosition(int position);
}
