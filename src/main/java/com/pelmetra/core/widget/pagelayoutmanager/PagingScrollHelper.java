package com.pelmetra.core.widget.pagelayoutmanager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontally scrolling RecyclerView move a whole page at a time: a fling or a drag past
 * half a page goes to the next page, anything less springs back. Reports the page it settles on.
 */
public class PagingScrollHelper {

    private RecyclerView recyclerView;
    private onPageChangeListener listener;
    private int startOffset;

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int page = pageOf(startOffset);
                if (velocityX > 0) {
                    page++;
                } else if (velocityX < 0) {
                    page--;
                }
                scrollToPosition(page);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startOffset = offset();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int width = pageWidth();
                    if (width > 0 && offset() % width != 0) {
                        scrollToPosition(Math.round(offset() / (float) width));
                    } else {
                        notifyPage(pageOf(offset()));
                    }
                }
            }
        });
    }

    /** Re-reads the layout after the layout manager or data changed, back on the first page. */
    public void updateLayoutManger() {
        if (recyclerView != null) {
            recyclerView.scrollBy(-offset(), 0);
            startOffset = 0;
        }
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.listener = listener;
    }

    public int getPageCount() {
        int width = pageWidth();
        return width == 0 ? 0 : (recyclerView.computeHorizontalScrollRange() + width - 1) / width;
    }

    /** Scrolls smoothly to the page index (clamped to the pages there are). */
    public void scrollToPosition(int page) {
        if (recyclerView == null) {
            return;
        }
        int target = Math.max(0, Math.min(page, getPageCount() - 1));
        int dx = target * pageWidth() - offset();
        if (dx == 0) {
            notifyPage(target);
        } else {
            recyclerView.smoothScrollBy(dx, 0);
        }
    }

    private int offset() {
        return recyclerView.computeHorizontalScrollOffset();
    }

    private int pageWidth() {
        return recyclerView == null ? 0 : recyclerView.computeHorizontalScrollExtent();
    }

    private int pageOf(int offset) {
        int width = pageWidth();
        return width == 0 ? 0 : offset / width;
    }

    private void notifyPage(int page) {
        if (listener != null) {
            listener.onPageChange(page);
        }
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
