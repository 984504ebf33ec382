/*
 * Image view the user can drag around the screen, which slides to the nearer side edge when
 * released. onWindowFocusChanged records the screen size, status bar height, the view's own size
 * and its position. onTouchEvent uses those values to clamp each drag step so the view stays off
 * the status bar and any visible navigation bar. A release within 40 pixels of where the touch
 * began counts as a click and goes to the listener kept by the overridden setOnClickListener,
 * while a longer move starts the edge-snap animation. Moves and releases are also reported through
 * OnMoveEventListener, and rePosition puts the view back at the recorded position.
 */
package com.pelmetra.guagua.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelmetra.lib_common.utils.LogUtils;

import java.lang.ref.SoftReference;

public class MoveAdsorbImageView extends AppCompatImageView {
    private static final String TAG = "MoveAdsorbImageViewTAG";
    /**
     * Touch point inside the view at ACTION_DOWN, used as the grab offset while dragging.
     */
    private float downx;
    private float downy;
    /**
     * View position at ACTION_DOWN, compared with the position at ACTION_UP to tell a drag from a
     * click.
     */
    private float lastX;
    private float lastY;
    /**
     * Full screen size from getScreentInfo, set only in onWindowFocusChanged, so drag clamping
     * depends on the window having gained focus first.
     */
    private int maxWidth;
    private int maxHeight;
    private int viewWidth;
    private int viewHeight;
    // 控件初始设置坐标
    private float defX;
    /**
     * defX and defY are captured on every window focus change, so rePosition returns to the
     * position held at the last focus change, which may be a dragged one.
     */
    private float defY;

    /**
     * Edge gaps in pixels for the snap animation; onWindowFocusChanged resets both, so values from
     * setPaddingLeft and setPaddingRight last only until the next focus change.
     */
    private int paddingLeft;
    private int paddingRight;
    private int statusBarHeight;
    /**
     * 是否正在拖动中
     */
    private boolean isDraged;
    /**
     * 移动动画执行时间
     */
    private int animTime;

    private OnMoveEventListener mOnMoveEventListener;
    private OnClickListener mOnClickListener;
    /**
     * Held softly and rebuilt from getContext when cleared; the context must be an Activity or the
     * cast throws.
     */
    private SoftReference<Activity> mActivitySoftReference;

    public MoveAdsorbImageView(Context context) {
        super(context, null);
    }

    public MoveAdsorbImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MoveAdsorbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Context context = getContext();
        Point point = getScreentInfo(context);
        statusBarHeight = getStatusBarHeight(context);
        maxWidth = point.x;
        maxHeight = point.y;
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        defX = this.getX();
        defY = this.getY();
        //左右边距-布局相对直接坐标
        paddingLeft = px2dip(context, 16);
        paddingRight = px2dip(context, 16);
        // Milliseconds for the edge-snap animation; this also overwrites any value given to
        // setAnimTime on each focus change.
        animTime = 250;
    }

    private Activity getActivity() {
        if (mActivitySoftReference == null) {
            mActivitySoftReference = new SoftReference<>((Activity) getContext());
        }
        Activity activity = mActivitySoftReference.get();
        if (activity != null) {
            return activity;
        } else {
            mActivitySoftReference.clear();
            mActivitySoftReference = new SoftReference<>((Activity) getContext());
            return mActivitySoftReference.get();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //重置是否为拖动事件
                isDraged = false;
                //清除正在运动的动画,否则ActionUp时会出现跳动现象.
                clearAnimation();
                downx = event.getX();
                downy = event.getY();
                lastX = getX();
                lastY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float tx, ty;
                // The finger's screen position minus the grab offset gives the new left and top,
                // so the same point of the view stays under the finger.
                tx = event.getRawX() - downx;
                ty = event.getRawY() - downy;
                // Horizontal range is 0 to maxWidth minus viewWidth; for example a 1080 screen and
                // a 150 view allow 0 to 930.
                if (tx < 0) {
                    tx = 0;
                } else if (tx + viewWidth > maxWidth) {
                    tx = maxWidth - viewWidth;
                }
                if (ty < 0) {
                    ty = 0;
                } else if (ty + viewHeight > maxHeight) {
                    ty = maxHeight - viewHeight;
                }
                // 不允许移动到状态栏区域
                if (ty < statusBarHeight) {
                    // Applied after the screen clamp, so the top limit becomes the status bar
                    // height.
                    ty = statusBarHeight;
                }
                // Bottom limit above the navigation bar: a 2400 screen, a 126 bar and a 150 view
                // give 2124. This check comes last, so it wins over the status bar limit when both
                // cannot be met.
                int mf = maxHeight - getNavigationBarHeight(getActivity()) - viewHeight;
                // 不允许移动到底部导航栏区域
                if (ty > maxHeight - getNavigationBarHeight(getActivity()) - viewHeight) {
                    ty = mf;
                }

                // The listener gets the clamped position before it is applied.
                if (mOnMoveEventListener != null) {
                    mOnMoveEventListener.onMove(this, tx, ty);
                }
                setY(ty);
                setX(tx);
                break;
            case MotionEvent.ACTION_UP:
                // The current position is truncated to int before comparing; a move of more than
                // 40 pixels on either axis counts as a drag.
                float moveX = Math.abs((int) getX() - lastX);
                float moveY = Math.abs((int) getY() - lastY);
                if (moveX > 40 || moveY > 40) {
                    //拖动事件
                    isDraged = true;
                }
                if (mOnMoveEventListener != null) {
                    // Reported before the snap animation, so these are the release coordinates,
                    // not the final resting place.
                    mOnMoveEventListener.onMoveStop(this, getX(), getY());
                }

                if (!isDraged) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(this);
                    }
                } else {
                    //贴边效果
                    if (getX() + viewWidth / 2 > maxWidth / 2) {
                        // The view's centre picks the side, with viewWidth / 2 and maxWidth / 2 as
                        // integer divisions. xBy moves by the distance to the target, so the view
                        // ends at maxWidth - viewWidth - paddingRight, for example 1080 - 150 - 48
                        // = 882.
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(animTime)
                                .xBy(maxWidth - viewWidth - getX() - paddingRight).start();
                    } else {
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(animTime)
                                .x(paddingLeft).start();
                    }
                }
                break;
            default:
                // Other actions, including ACTION_CANCEL, fall back to the normal handling.
                return super.onTouchEvent(event);
        }
        // Consuming DOWN keeps the later MOVE and UP events coming to this view, and the stock
        // click handling in super never runs for them.
        return true;// 返回true,不分发触摸事件
    }

    /**
     * 获取屏幕分辨率
     */
    public Point getScreentInfo(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes the system bar areas, so the limits cover the whole display.
        if (Build.VERSION.SDK_INT >= 19) {
            //可能有虚拟按键的情况
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }
        return point;
    }

    /**
     * 获取状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        //获取状态栏高度的资源id
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 is returned when the system defines no such dimension.
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    /**
     * 检查导航栏是否显示
     */
    public static boolean checkNavigationBarShow(Activity activity) {
        boolean show = false;
        //获取屏幕尺寸
        Window window = activity.getWindow();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getRealSize(size);
        View decorView = window.getDecorView();
        int orientation = activity.getResources().getConfiguration().orientation;
        // Landscape compares the real width with the content view's width, and portrait compares
        // the visible frame's bottom with the real height; any difference is taken as a shown
        // navigation bar.
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            //横屏
            View contentView = decorView.findViewById(android.R.id.content);
            if (size.x != contentView.getWidth()) {
                show = true;
            }
        } else {
            // 竖屏
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            if (rect.bottom != size.y) {
                show = true;
            }
        }
        return show;
    }

    /**
     * 获取虚拟导航条高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        int height = 0;
        boolean show = checkNavigationBarShow(activity);
        // The height is looked up only when a bar is detected; otherwise 0 is returned.
        if (show) {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId);
            }
        }
        return height;
    }


    /**
     * 让控件跟随移动的是否,移动过程触发回调
     */
    public interface OnMoveEventListener {
        /**
         * move move
         *
         * @param view
         * @param x
         * @param y
         */
        void onMove(View view, float x, float y);

        /**
         * move stop move
         *
         * @param view
         * @param x
         * @param y
         */
        void onMoveStop(View view, float x, float y);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Multiplies by density and rounds half up, for example 16 at density 3 gives 48.5,
        // truncated to 48.
        return (int) (pxValue * scale + 0.5f);
    }

    //setter

    /**
     * On move event listener move adsorb image view.这里就提供了两个回调
     *
     * @param listener the listener
     */
    public void setOnMoveEventListener(OnMoveEventListener listener) {
        mOnMoveEventListener = listener;
    }

    /**
     * On click listener move adsorb image view.
     *
     * @param listener the listener
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Overridden so the stock click path is not used; onTouchEvent calls this listener itself,
        // and only on a release that was not a drag.
        mOnClickListener = listener;
    }


    /**
     * Padding paddingLeft move adsorb image view.距离左边多远
     *
     * @param paddingLeft the padding left
     */
    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    /**
     * Padding paddingRight move adsorb image view.
     *
     * @param paddingRight the padding right
     */
    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }


    /**
     * Anim time move adsorb image view.
     *
     * @param time the time
     */
    public void setAnimTime(int time) {
        this.animTime = time;
    }

    public void rePosition() {
        setX(defX);
        setY(defY);
        LogUtils.e("rePosition", "X=" + defX + " Y=" + defY);
    }

}
