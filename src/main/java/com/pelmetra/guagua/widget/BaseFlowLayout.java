/*
 * An abstract flow layout that keeps a list of items, inflates one child per item from the
 * subclass's getItemLayout, fills it through setViewData and wraps the children into left-to-right
 * rows. The item list and the children stay parallel: child i shows item i and carries i as its
 * tag, which click handling uses to find the item. onMeasure groups the children into Line objects
 * saved in lineList and sums their heights. onLayout then places each child from that saved
 * grouping, so it relies on onMeasure having run first.
 */
package com.pelmetra.guagua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFlowLayout<T> extends LinearLayout {
    /**
     * Backing list; index i matches child view i and that child's tag.
     */
    private final List<T> data = new ArrayList<>();
    //记录所有的行，一行一行的存储，用于layout分布
    private final ArrayList<Line> lineList = new ArrayList<>();
    /*** 水平间距*/
    private int horizontalSpacing;
    /*** 垂直间距*/
    private int verticalSpacing;

    private OnItemClickListener<T> onItemClickListener;

    public BaseFlowLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Default spacings of 10 and 15 are multiplied by screen density, so at density 3.0 they
        // become 30 and 45 pixels.
        horizontalSpacing = px2dip(context, 10);
        verticalSpacing = px2dip(context, 15);
    }

    /**
     * 设置数据
     */
    public void setData(List<T> datas) {
        data.clear();
        data.addAll(datas);
        createViewAdd(false);
    }

    public void addData(T t) {
        // Adds one item and appends just its view, tagged with the new last index.
        data.add(t);
        createViewAdd(true);
    }

    public T removeData(int position) {
        // An out-of-range position makes ArrayList.remove throw. After the child is removed, every
        // remaining child is re-tagged with its index, so removing position 1 of four turns tags 2
        // and 3 into 1 and 2.
        T t = data.remove(position);
        if (t != null) {
            removeViewAt(position);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setTag(i);
            }
        }
        return t;
    }

    public T removeData(T t) {
        // Matches by reference, not equals, and removes only the first match; returns null when
        // the object is not in the list.
        for (int i = 0; i < data.size(); i++) {
            T remove = data.get(i);
            if (remove == t) {
                T temp = data.remove(i);
                if (temp != null) {
                    removeViewAt(i);
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setTag(j);
                    }
                }
                return temp;
            }
        }
        return null;
    }

    /*** 清空数据*/
    public void clearData() {
        data.clear();
        removeAllViews();
    }

    /**
     * 根据位置获取数据
     */
    public T getData(int position) {
        // A position at or past the end gives null; a negative one makes ArrayList.get throw.
        if (position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    public List<T> getDataList() {
        // Returns the live list itself; changes made through it add or remove no child views.
        return data;
    }

    /**
     * 根据数据创建对应的view,根据自定义的条目xml
     */
    private void createViewAdd(boolean isAdd) {
        // false clears all children and inflates one per item; true appends only the view for the
        // last item.
        if (!isAdd) {
            removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                // Inflated with no parent, so the item root's layout_ attributes are not applied
                // when it is added.
                View view = LayoutInflater.from(getContext()).inflate(getItemLayout(), null);
                view.setTag(i);
                setViewData(view, data.get(i));
                view.setOnClickListener(itemCllickListener);
                addView(view);
            }
        } else {
            View view = LayoutInflater.from(getContext()).inflate(getItemLayout(), null);
            int position = data.size() - 1;
            view.setTag(position);
            setViewData(view, data.get(position));
            view.setOnClickListener(itemCllickListener);
            addView(view);
        }

    }

    public int getCount() {
        return data.size();
    }

    protected int getPosition(View view) {
        // Returns -1 for a view with no tag; otherwise the tag is the index set when the view was
        // added or last re-tagged.
        Object object = view.getTag();
        if (object == null) {
            return -1;
        }
        return (int) object;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    private final View.OnClickListener itemCllickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The tag is the item's current index, kept in step by the remove methods.
                int tag = (int) v.getTag();
                onItemClickListener.onItemClick(v, data.get(tag), tag);
            }
        }
    };

    public void setHorizontalSpacing(int dip) {
        // The value is scaled by density like the defaults; no relayout is requested here, so it
        // shows at the next measure pass.
        this.horizontalSpacing = px2dip(getContext(), dip);
    }

    public void setVerticalSpacing(int dip) {
        this.verticalSpacing = px2dip(getContext(), dip);
    }


    public static int px2dip(Context context, float pxValue) {
        // Multiplies by density and rounds half up: 15 at density 2.75 gives 41.25, plus 0.5 is
        // 41.75, truncated to 41.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }


    /**
     * Layout resource inflated once for each item.
     */
    protected abstract int getItemLayout();

    /**
     * Binds one item to its freshly inflated view.
     */
    protected abstract void setViewData(View view, T t);

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T t, int position);
    }

    /**
     * Each child is measured with a zero spec, which is UNSPECIFIED, so it takes its natural size.
     * A child joins the current row unless row width plus spacing plus its width exceeds the inner
     * width: with inner width 300, spacing 30 and a row 200 wide, a 60-wide child fits at 290, but
     * an 80-wide one at 310 starts a new row. An empty row accepts any child, so one wider than
     * the inner width still gets a row alone.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 在这里计算出所有的childView需要的高度
        if (data.size() > 0) {
            //为重新测量做准备
            lineList.clear();
            // 本身占的宽度
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // 本身内容区域的宽度
            int innerWidth = width - getPaddingLeft() - getPaddingRight();
            Line line = new Line();
            for (int i = 0; i < getChildCount(); i++) {
                //遍历每个子View，把他放到每一行里
                View child = getChildAt(i);
                child.measure(0, 0);
                //当前行为空直接添加，否则判断已使用宽度（包含间距）加上该子View宽度是否超过内容宽度，超过则换行
                if (line.getViewList().size() == 0) {
                    //当前行没有数据，直接把第一个按钮放进去
                    line.addLineView(child);
                } else if (line.getLineWidth() + horizontalSpacing + child.getMeasuredWidth() > innerWidth) {
                    // 超过最大宽，另起一行
                    lineList.add(line);
                    line = new Line();
                    line.addLineView(child);
                } else {
                    //未超出当前行，直接添加进来
                    line.addLineView(child);
                }
                //处理最后一行的数据添加进来
                if (i == getChildCount() - 1) {
                    // The row being filled is only pushed when a later child overflows it, so the
                    // final row is added here after the last child.
                    lineList.add(line);
                }
            }
            // Height is both paddings plus every row height plus spacing between rows: three rows
            // of 40 with spacing 30 give 120 + 60 = 180. The width is the spec size whatever its
            // mode.
            int height = getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < lineList.size(); i++) {
                height += lineList.get(i).getLineHeight();
            }
            height += (lineList.size() - 1) * verticalSpacing;
            setMeasuredDimension(width, height);
        } else {
            //空集合，调用父类方法即可
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


    }

    /*** layout布局，从左往右，从上到下布局，只布局lineList里的数据,根据测量结果，按照正确的流式排列来设置按钮的位置*/
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the rows saved by the last onMeasure; each later row's top is the previous top plus
        // spacing plus the previous row's height.
        int mLeft = getPaddingLeft();
        int mTop = getPaddingTop();

        for (int i = 0; i < lineList.size(); i++) {
            Line line = lineList.get(i);
            //其他行的top在上一行的基础上向下偏移一个行高加垂直间距
            if (i > 0) {
                mTop = mTop + verticalSpacing + lineList.get(i - 1).getLineHeight();
            }
            ArrayList<View> viewList = line.getViewList();
            int lineCount = viewList.size();

            for (int j = 0; j < lineCount; j++) {
                View view = viewList.get(j);
                if (j == 0) {
                    // The first child of a row sets the top and bottom from its own measured
                    // height.
                    view.layout(mLeft, mTop, view.getMeasuredWidth() + mLeft, view.getMeasuredHeight() + mTop);
                } else {
                    View last = viewList.get(j - 1);
                    int totalWidth = last.getRight() + horizontalSpacing;
                    // Later children start at the previous child's right plus spacing and copy its
                    // top and bottom, so every child in a row gets the height of the row's first
                    // child rather than its own.
                    view.layout(totalWidth, last.getTop(), view.getMeasuredWidth() + totalWidth, last.getBottom());
                }
            }

        }
    }

    /**
     * One row of children, with its width and tallest height accumulated as views are added.
     */
    class Line {
        private final ArrayList<View> viewList = new ArrayList<>();
        private int width;
        private int height;

        public Line() {

        }

        public void addLineView(View view) {
            // A view already in the row is ignored, so its width is never counted twice. Width
            // sums the views plus one spacing between each pair: widths 50 and 70 with spacing 30
            // give 150.
            if (!viewList.contains(view)) {
                viewList.add(view);
                int size = viewList.size();
                if (size == 1) {
                    //这是第一个按钮
                    width = view.getMeasuredWidth();
                } else {
                    width += view.getMeasuredWidth() + horizontalSpacing;
                }
                //记录行高，以最大的为该行高度
                height = Math.max(height, view.getMeasuredHeight());
            }
        }

        public int getLineWidth() {
            return width;
        }

        public int getLineHeight() {
            return height;
        }

        public ArrayList<View> getViewList() {
            return viewList;
        }
    }
}
