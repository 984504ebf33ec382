// Stand-in for indexablerv's layout (me.yokeyword.indexablerv): a list of the adapter's entities grouped under index letters (A-Z, else #), taken from the first letter of each index field or of its pinyin.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.icu.text.Transliterator;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class IndexableLayout extends FrameLayout {
    public static final int MODE_FAST = 0;
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    private final RecyclerView recyclerView;
    private final List<Object> rows = new ArrayList<>();
    private IndexableAdapter<IndexableEntity> adapter;
    private int compareMode = MODE_FAST;
    private int overlayColor;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.setAdapter(new RowAdapter());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = (IndexableAdapter<IndexableEntity>) adapter;
        adapter.setOnDataChanged(this::rebuild);
        rebuild();
    }

    /**
     * Only stores the color; this stub draws no side index bar and no letter overlay, unlike
     * indexablerv, which shows a Material-style bubble for the touched letter.
     */
    public void setOverlayStyle_MaterialDesign(int color) {
        overlayColor = color;
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    private void rebuild() {
        rows.clear();
        if (adapter != null) {
            TreeMap<String, List<IndexableEntity>> groups = new TreeMap<>((a, b) ->
                    a.equals(b) ? 0 : a.equals("#") ? 1 : b.equals("#") ? -1 : a.compareTo(b));
            for (IndexableEntity entity : adapter.getDatas()) {
                String pinyin = pinyin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
                if (letter.charAt(0) < 'A' || letter.charAt(0) > 'Z') {
                    letter = "#";
                }
                List<IndexableEntity> group = groups.get(letter);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(letter, group);
                }
                group.add(entity);
            }
            for (String letter : groups.keySet()) {
                List<IndexableEntity> group = groups.get(letter);
                if (compareMode == MODE_ALL_LETTERS) {
                    group.sort((a, b) -> pinyin(a.getFieldIndexBy()).compareToIgnoreCase(pinyin(b.getFieldIndexBy())));
                }
                rows.add(letter);
                rows.addAll(group);
            }
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private static String pinyin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text).trim();
        } catch (RuntimeException e) {
            return text;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                adapter.onBindTitleViewHolder(holder, (String) row);
            } else {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row);
            }
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : rows.size();
        }
    }
}
