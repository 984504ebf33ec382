/*
 * Circular progress ring drawn as a faint full circle, a white arc sweeping clockwise from the top
 * by mProgress out of 60, and a dot on the ring while progress is non-zero. setProgress stores the
 * value and requests a redraw through postInvalidate. CircleThread counts seconds on a background
 * thread and passes each count to circleHandler, which applies it with setProgress. The thread
 * stops once the count reaches the limit given to setmShowProgress.
 */
package com.pelmetra.guagua.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.pelmetra.guagua.R;

public class MyProgressView extends View {
    private float mStrokeWidth;   //线宽
    private int mRingColor;    // 圆环的颜色

    private Paint mRingPaint;
    private Paint mLinePaint;
    private Paint mDefaultPaint;

    private float mRadius;
    private int mXCenter;
    private int mYCenter;
    private float mRingRadius;
    /**
     * The value that maps to a full circle; progress 15 sweeps 90 degrees and 30 sweeps 180.
     */
    private int mTotalProgress = 60; //总进度
    private int mProgress;
    private int mShowProgress;
    /**
     * Dot radius in pixels; half of it is also taken off the ring radius in onDraw.
     */
    private int pointRadius = 10;
    private Paint progressPaint;
    private Context mContext;

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        mStrokeWidth = 8;
        mRingColor = R.color.colorWhite;
    }

    private void initVariable() {
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);  //消除锯齿
        // Paint for the progress arc, drawn over the background ring with the same stroke width.
        mRingPaint.setColor(getResources().getColor(R.color.colorWhite));
        mRingPaint.setStyle(Paint.Style.STROKE); //绘制空心圆或 空心矩形

        mRingPaint.setStrokeWidth(mStrokeWidth);  //设置空心边框宽度

        // 设置小圆点
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(8);
        progressPaint.setColor(Color.WHITE);

        // 设置背景圆环
        mDefaultPaint = new Paint();
        mDefaultPaint.setAntiAlias(true);
        mDefaultPaint.setColor(getResources().getColor(R.color.color_white30));
        mDefaultPaint.setStyle(Paint.Style.STROKE); //设置空心
        mDefaultPaint.setStrokeWidth(mStrokeWidth); //设置空心边框宽度
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mXCenter = getWidth() / 2;//控件中心
        mYCenter = getHeight() / 2;
        // The radius comes from the width alone, so the ring is sized as if the view were square.
        mRadius = mXCenter;  // 中心到边缘的长度
        // For example a width of 200 gives a centre of 100 and a ring radius of 100 - 4 - 5 = 91.
        mRingRadius = mRadius - mStrokeWidth / 2 - pointRadius / 2; // 环的圆心到边缘的长度;

        RectF rectF = new RectF();
        rectF.left = mXCenter - mRingRadius;
        rectF.top = mYCenter - mRingRadius;
        // Equal to centre plus ring radius, so the rectangle is the square the ring is drawn in.
        rectF.right = (mXCenter - mRingRadius) + 2 * mRingRadius;
        rectF.bottom = (mYCenter - mRingRadius) + 2 * mRingRadius;

        //确定圆的位置

        float rad = (float) ((((float) mProgress / mTotalProgress) * 360 - 90) / 2 / 180 * 2 * Math.PI);
        float cx = mXCenter + mRingRadius * (float) Math.cos(rad);
        float cy = mYCenter + mRingRadius * (float) Math.sin(rad);
        // The background ring is drawn first so the progress arc paints over it.
        canvas.drawArc(rectF, -90, 360, false, mDefaultPaint);
        // No dot is drawn at zero progress.
        if (mProgress != 0) {
            canvas.drawCircle(cx, cy, pointRadius, progressPaint);
        }
        // Drawn after the dot, so the arc covers it where they overlap.
        canvas.drawArc(rectF, -90, ((float) mProgress / mTotalProgress) * 360, false, mRingPaint);  //开始角度-90度
    }


    public void setProgress(int progress) {
        this.mProgress = progress;
        // postInvalidate allows this to be called from a thread other than the UI thread.
        postInvalidate();  //刷新
    }

    /**
     * Runnable meant for a thread of its own, since it sleeps in one-second steps.
     */
    private class CircleThread implements Runnable {
        int elapsed = 0;
        int progress = 0;

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                    elapsed++;
                    Message msg = new Message();
                    msg.what = 1;
                    // With a limit of 5, counts 1 through 4 are posted and the loop ends when the
                    // count reaches 5, so the last value shown is 4.
                    if (elapsed < mShowProgress) {
                        msg.obj = elapsed;
                        circleHandler.sendMessage(msg);
                    } else {
                        progress = mShowProgress;
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Created with the looper of the thread that builds the view, so progress updates run on that
     * thread.
     */
    private Handler circleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // msg.obj holds the boxed elapsed count.
                int cell = (Integer) msg.obj;
                setProgress(cell);
            }
        }
    };

    /**
     * 设置显示的进度上限
     *
     * @param maxProgress
     */
    public void setmShowProgress(int maxProgress) {
        // Read by CircleThread on every tick, so a change takes effect from the next count.
        this.mShowProgress = maxProgress;
    }
}
