package com.pelmetra.core.widget.pinnedheader

import androidx.recyclerview.widget.RecyclerView

/** Adapter whose section headers stay pinned to the top by a [PinnedHeaderItemDecoration]. */
abstract class PinnedHeaderAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** Whether the row at [position] is a section header. */
    abstract fun isPinnedPosition(position: Int): Boolean
}
