/*
 * Lays out one inflated item view per data element in a horizontal row and draws a rounded
 * selection bar beneath the checked item, sliding that bar between items with two animators, one
 * for its left edge and one for its right. setTabData builds the items and selects tabChecked.
 * Item clicks, bound ViewPager or ViewPager2 page changes and direct calls all go through checked,
 * which updates the shared selection fields, starts the animators, lets the subclass restyle items
 * through tabChecked, notifies the listener and moves the pager. Subclasses supply the item
 * layout, the binding of data to each item, the id of the view whose width sizes the bar, and an
 * init hook run from the constructor.
 */
package com.ralrano.basetabview;

import com.pelmetra.core.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * T is the per-tab data type handed to initItemData, one element per created item.
 */
public abstract class BaseTabView<T> extends LinearLayout {
    // 用户是否主动设置了数据
    private boolean reData;
    // 当前选中的item索引
    private int tabChecked;
    // 上一次选中的item
    private int lastChecked = -1;
    // item是否均分
    private boolean tabOpenWeight;
    // 是否显示选中中指示器
    private boolean showTabLine;
    // item边距
    private float tabItemMaginLeft;
    /**
     * Top and bottom margins apply to every item, while the left margin is skipped on the first
     * item and the right margin on the last; see initLayoutCount.
     */
    private float tabItemMagintop;
    private float tabItemMaginRight;
    private float tabItemMaginBottom;
    // 移动距离左边
    private float moveLeft;
    // 移动距离右边
    private float moveRight;
    // 移动属性动画
    private ValueAnimator moveLeftAnimator;
    /**
     * Both animators are recreated on each animated selection, so new duration or interpolator
     * values take effect on the next one; while both are started, checked ignores new selections.
     */
    private ValueAnimator moveRightAnimator;
    // 当前选中的view
    private View curCheckedView;
    // 上一次选中的view
    private View lastCheckedView;
    // 选中的监听器
    private OnTabCheckedListener onTabCheckedListener;
    // 画笔
    private Paint paint;
    // 矩形和TAB的左距离
    private int leftOffset;
    // 矩形和TAB的右距离
    private int rightOffset;
    // 矩形和TAB的下距离
    private int bottomOffset;
    // 移动矩形的高度
    private int lineHeight;
    // 移动的时间
    private int duration = 150;
    // 滑动的开始
    private Interpolator startInterpolator = new AccelerateInterpolator();
    // 滑动的结束
    private Interpolator endInterpolator = new AccelerateInterpolator();
    // 线的颜色
    private int tabLineColor = Color.RED;
    // 是否平滑移动
    private boolean smoothScroll;
    /**
     * Only used by dip2px to turn the dp values given to the offset and height setters into
     * pixels.
     */
    private DisplayMetrics metrics;
    /**
     * At most one pager is driven: checked and setOnTabCheckedListener try viewPager first and
     * fall back to viewPager2.
     */
    private ViewPager viewPager;
    private ViewPager2 viewPager2;

    public BaseTabView(Context context) {
        this(context, null);
    }

    public BaseTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read first, then the subclass init hook runs, then the paint is built from
     * tabLineColor, so a color set during init is still picked up.
     */
    public BaseTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        if (metrics == null) {
            metrics = context.getResources().getDisplayMetrics();
        }
        initAttrs(context, attrs);
        // The init hook runs inside the superclass constructor, before any subclass field
        // initializers have run.
        init();
        initPaints();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attribute defaults are first item checked, items weighted, bar shown, margins zero and
        // line color black, which replaces the RED field default.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BaseTabView);
        if (array != null) {
            tabChecked = array.getInt(R.styleable.BaseTabView_tabChecked, 0);
            tabOpenWeight = array.getBoolean(R.styleable.BaseTabView_tabOpenWeight, true);
            showTabLine = array.getBoolean(R.styleable.BaseTabView_showTabLine, true);
            tabItemMaginLeft = array.getDimension(R.styleable.BaseTabView_tabItemMaginLeft, 0);
            tabLineColor = array.getColor(R.styleable.BaseTabView_tabLineColor, Color.BLACK);
            tabItemMagintop = array.getDimension(R.styleable.BaseTabView_tabItemMagintop, 0);
            tabItemMaginRight = array.getDimension(R.styleable.BaseTabView_tabItemMaginRight, 0);
            tabItemMaginBottom = array.getDimension(R.styleable.BaseTabView_tabItemMaginBottom, 0);
            array.recycle();
        }
    }

    private void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(tabLineColor);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The bar is painted in onDraw, which the framework calls before children are drawn, so
        // item views cover it where they overlap.
        if (showTabLine) {
            // Once a second tab has been checked, lastCheckedView is set and the bar follows the
            // animated edges moveLeft and moveRight; before that it sits under the checked item's
            // own bounds. The corner radius equals the item height.
            if (curCheckedView != null && lastCheckedView != null) {
                canvas.drawRoundRect(getMoveRectF(moveLeft, moveRight), curCheckedView.getHeight(), curCheckedView.getHeight(), paint);
            } else if (curCheckedView != null) {
                canvas.drawRoundRect(getMoveRectF(curCheckedView.getLeft(), curCheckedView.getRight()), curCheckedView.getHeight(), curCheckedView.getHeight(), paint);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * 获取移动的rectF
     */
    private RectF getMoveRectF(float left, float right) {
        float intervalLength;
        float intervalLength2;
        // findViewById returns the first match found while searching the items in order, so with
        // one reference id per item layout the bar width comes from the first item's reference
        // view, not necessarily the checked item's.
        View findReferView = findViewById(getTabViewID());
        // Without a measured reference view, a quarter of the checked item's width is cut from
        // each side, leaving the middle half: a 120 px item gives a 60 px bar inset 30 px per
        // side.
        if (findReferView == null || findReferView.getWidth() == 0) {
            intervalLength = curCheckedView.getWidth() / 4;
            intervalLength2 = curCheckedView.getWidth() / 4;
        } else {
            int findSize = findReferView.getWidth();
            // Otherwise the bar is centered under the reference width: a 120 px item with a 50 px
            // reference loses (120-50)/2 = 35 px at each edge. Integer division drops the leftover
            // pixel when the difference is odd.
            intervalLength = (curCheckedView.getWidth() - findSize) / 2;
            intervalLength2 = (curCheckedView.getWidth() - findSize) / 2;
        }
        left += intervalLength;
        right -= intervalLength2;
        // leftOffset and rightOffset widen the bar beyond the inset edges; vertically it starts
        // bottomOffset below the checked item and is lineHeight tall, the space that onMeasure
        // reserves.
        return new RectF(left - leftOffset, curCheckedView.getBottom() + bottomOffset, right + rightOffset, curCheckedView.getBottom() + bottomOffset + lineHeight);
    }

    /**
     * 指定参照物ID
     */
    protected abstract int getTabViewID();


    // 根据数据创建item
    private void initLayoutCount(Context context, List<T> mTabDatas) {
        // Each call rebuilds the row; with a null or empty list the row stays empty, nothing is
        // checked and reData stays true until a later checked call.
        removeAllViews();
        if (mTabDatas != null && mTabDatas.size() > 0) {
            for (int i = 0; i < mTabDatas.size(); i++) {
                // The width of 0 is replaced by WRAP_CONTENT below, so when tabOpenWeight is on,
                // weight 1 shares the leftover row width equally on top of each item's own width.
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                if (tabOpenWeight) {
                    params.weight = 1;
                }
                // 判断第一个和最后一个类型
                if (i == 0) {
                    // The first item gets no tabItemMaginLeft and the last no tabItemMaginRight,
                    // so that spacing appears only between items, while leftOffset and rightOffset
                    // are added on both sides of every item. Offsets reach these margins only if
                    // set before setTabData. A single item takes this first branch.
                    params.setMargins(leftOffset, (int) tabItemMagintop, (int) tabItemMaginRight + rightOffset, (int) tabItemMaginBottom);
                } else if (i == mTabDatas.size() - 1) {
                    params.setMargins((int) tabItemMaginLeft + leftOffset, (int) tabItemMagintop, rightOffset, (int) tabItemMaginBottom);
                } else {
                    params.setMargins((int) tabItemMaginLeft + leftOffset, (int) tabItemMagintop, (int) tabItemMaginRight + rightOffset, (int) tabItemMaginBottom);
                }
                params.width = LayoutParams.WRAP_CONTENT;
                // Inflated without a parent, so the layout's root attributes are replaced by
                // params; the tag stores the index that the click listener passes back to checked.
                final View inflate = LayoutInflater.from(context).inflate(initItemLayout(), null);
                if (inflate != null) {
                    // 设置索引
                    inflate.setTag(i);
                    // 设置点击事件
                    inflate.setOnClickListener(itemCllickListener);
                    initItemData(inflate, mTabDatas.get(i));
                    addView(inflate, params);
                }
            }
            // 选中默认的item
            checked(tabChecked);
        }
    }

    private OnClickListener itemCllickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the item's index set in initLayoutCount.
            checked((Integer) v.getTag());
        }
    };

    /**
     * 初始化item ui
     */
    protected abstract int initItemLayout();

    /**
     * 初始化item data
     */
    protected abstract void initItemData(View itemView, T tabViewData);

    /**
     * tab 设置数据
     *
     * @param mTabDatas Tab的数据
     */
    public void setTabData(List<T> mTabDatas) {
        // reData makes the next checked call reset the old selection and animators, and lets it
        // reselect the index that was checked before.
        reData = true;
        initLayoutCount(getContext(), mTabDatas);
    }

    /**
     * 选中
     */
    public void checked(int mchecked) {
        // Reselecting the current tab is ignored unless new data was just set.
        if (mchecked == lastChecked && !reData) {
            return;
        }
        if (reData) {
            reData = false;
            moveLeftAnimator = null;
            moveRightAnimator = null;
            curCheckedView = null;
            lastCheckedView = null;
            lastChecked = -1;
        }
        // Taps that arrive while both animators are started are dropped and tabChecked stays
        // unchanged, so a new slide cannot begin mid-slide.
        if (moveLeftAnimator != null && moveRightAnimator != null) {
            if (moveLeftAnimator.isStarted() && moveRightAnimator.isStarted()) {
                return;
            }
        }
        tabChecked = mchecked;
        curCheckedView = getChildAt(mchecked);
        // getChildAt(-1) returns null, so on the first selection after data is set lastCheckedView
        // is null and no animation is created.
        lastCheckedView = getChildAt(lastChecked);
        if (lastChecked != -1) {
            // Each edge animates separately from the old item's edge to the new one; with
            // different start and end interpolators the edges move at different rates and the bar
            // stretches during the slide. Each update posts a redraw that reads moveLeft and
            // moveRight in onDraw.
            moveLeftAnimator = ValueAnimator.ofFloat(lastCheckedView.getLeft(), curCheckedView.getLeft());
            moveLeftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moveLeft = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            moveLeftAnimator.setInterpolator(startInterpolator);
            moveLeftAnimator.setDuration(duration);

            moveRightAnimator = ValueAnimator.ofFloat(lastCheckedView.getRight(), curCheckedView.getRight());
            moveRightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moveRight = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            moveRightAnimator.setInterpolator(endInterpolator);
            moveRightAnimator.setDuration(duration);
            moveLeftAnimator.start();
            moveRightAnimator.start();
        }
        // With no previous item, a freshly inflated, unbound copy of the item layout stands in as
        // the last view, so the subclass's tabChecked always gets a last view.
        if (lastCheckedView == null) {
            tabChecked(curCheckedView, LayoutInflater.from(getContext()).inflate(initItemLayout(), null));
        } else {
            tabChecked(curCheckedView, lastCheckedView);
        }
        // lastChecked is updated before the listener and pager run, so a page-selected callback
        // that re-enters checked with the same index returns at the first check.
        lastChecked = mchecked;
        if (onTabCheckedListener != null) {
            onTabCheckedListener.onTabChecked(mchecked);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(mchecked, smoothScroll);
        } else if (viewPager2 != null) {
            viewPager2.setCurrentItem(mchecked, smoothScroll);
        }
    }

    /**
     * Tab 选中
     *
     * @param cheackedView 当前的View
     * @param lastView     上一次选中的View
     */
    protected abstract void tabChecked(View cheackedView, View lastView);

    /**
     * Guards the one-time padding increase below, so repeated measure passes do not keep growing
     * the bottom padding.
     */
    private boolean isLoadPadding;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Bottom padding grows by bottomOffset plus lineHeight to make room for the bar; offsets
        // or heights set after the first measure are not added.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isLoadPadding) {
            isLoadPadding = true;
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + bottomOffset + lineHeight);
        }
    }

    /**
     * 绑定ViewPager
     */
    public void bindViewPager(ViewPager mViewPager) {
        // Smooth page scrolling is on by default.
        bindViewPager(mViewPager, true);
    }

    public void bindViewPager(ViewPager mViewPager, boolean mSmoothScroll) {
        this.viewPager = mViewPager;
        this.smoothScroll = mSmoothScroll;
        // viewPager add 监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Only page selection is forwarded; scroll progress does not move the bar, which
            // animates only once a page is selected.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                checked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void bindViewPager(ViewPager2 viewPager2) {
        bindViewPager(viewPager2, true);
    }

    public void bindViewPager(ViewPager2 mViewPager2, boolean mSmoothScroll) {
        this.viewPager2 = mViewPager2;
        this.smoothScroll = mSmoothScroll;
        // viewPager add 监听器
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab, and checked then calls setCurrentItem with the
                // page that is already shown.
                checked(position);
            }
        });
    }

    /**
     * 设置 Checked View Listener
     */
    public void setOnTabCheckedListener(OnTabCheckedListener onTabCheckedListener) {
        // Registering a listener at once reports the current tabChecked and moves any bound pager
        // to it, so binding a pager before setting the listener brings the pager in line with the
        // tabs.
        this.onTabCheckedListener = onTabCheckedListener;
        if (onTabCheckedListener != null) {
            onTabCheckedListener.onTabChecked(tabChecked);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(tabChecked, smoothScroll);
        } else if (viewPager2 != null) {
            viewPager2.setCurrentItem(tabChecked, smoothScroll);
        }
    }

    private int dip2px(float dpValue) {
        // Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, truncated to
        // 8.
        return (int) (dpValue * metrics.density + 0.5f);
    }

    public void setTabLineColor(int tabLineColor) {
        this.tabLineColor = tabLineColor;
        // paint is still null while the subclass init hook runs from the constructor; initPaints
        // later applies the stored color.
        if (paint != null) {
            paint.setColor(tabLineColor);
        }
    }

    public void setBottomOffset(int bottomOffset) {
        // Offset and height setters take dp and store pixels. They affect margins only for items
        // built afterwards and padding only before the first measure.
        this.bottomOffset = dip2px(bottomOffset);
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = dip2px(lineHeight);
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = dip2px(leftOffset);
    }

    public void setRightOffset(int rightOffset) {
        this.rightOffset = dip2px(rightOffset);
    }

    public void setDuration(int duration) {
        // Read when checked builds the next pair of animators.
        this.duration = duration;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setShowTabLine(boolean showTabLine) {
        // Unlike the other setters, this one redraws immediately.
        this.showTabLine = showTabLine;
        invalidate();
    }

    /**
     * Called with the checked index after each accepted selection and once when the listener is
     * registered.
     */
    public interface OnTabCheckedListener {
        /**
         * 当前选择某一个 Tab
         */
        void onTabChecked(int curChecked);
    }

    /**
     * tab 初始化
     */
    protected abstract void init();
}
