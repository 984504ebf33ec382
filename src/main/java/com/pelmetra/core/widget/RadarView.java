/*
 * Draws a radar chart with count spokes from the view centre, count concentric polygon rings, a
 * title past each spoke tip, and a filled polygon whose vertex on each spoke sits at value /
 * maxValue of the radius. onSizeChanged fixes the centre and outer radius, and onDraw then runs
 * four drawing steps in a fixed order over that shared geometry. drawPolygon also computes the
 * angle between spokes that the later steps reuse. Titles and data start with five built-in
 * entries until the setters replace them, and some setters request a redraw.
 */
package com.pelmetra.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelmetra.core.R;

import java.util.ArrayList;
import java.util.List;

public class RadarView extends View {
    /**
     * Number of spokes and rings; data is read at indexes 0 to count-1, so it must hold at least
     * count values, and titles must hold exactly count for labels to appear.
     */
    private int count = 5;
    private Paint mainPaint;
    private Paint textPaint;
    private Paint valuePaint;
    /**
     * Outer radius in pixels, set in onSizeChanged; the outermost ring, the spokes and a value
     * equal to maxValue all reach it.
     */
    private float radius;
    /**
     * Angle in radians between neighbouring spokes; only drawPolygon assigns it, so it is 0 until
     * the first draw.
     */
    private float angle;
    private int centerX;//图形中心X轴坐标
    private int centerY;//图形中心Y轴坐标
    private ArrayList<String> titles;
    private List<Double> data;
    /**
     * Divisor that turns a data value into a fraction of radius; with this default a value of 100
     * reaches the outer ring.
     */
    private float maxValue =100;
    /**
     * Background drawable shown inside the value polygon; it is loaded on the first draw that
     * supports clipping and reused after that.
     */
    private Drawable layout;//背景区域

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        mainPaint = new Paint();//主要绘制多边形和直线的画笔
        mainPaint.setColor(Color.BLACK);
        mainPaint.setAntiAlias(true);
        mainPaint.setStrokeWidth(1);
        mainPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();//标题文字画笔
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(30);
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);
        valuePaint = new Paint();//绘制值区域的画笔
        valuePaint.setColor(Color.RED);
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        titles = new ArrayList<>(count);//初始化标题（临时数据）
        titles.add("JAVA");
        titles.add("C++");
        titles.add("数据库");
        titles.add("算法");
        titles.add("Android");
        data = new ArrayList<Double>();//初始化分数（临时数据）
        data.add(60.0);
        data.add(100.0);
        data.add(45.0);
        data.add(85.0);
        data.add(99.0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {//初始化是执行，对一些参数进行赋值
        // The integer division runs before the float multiply: w=501, h=800 gives 501/2=250, then
        // 250*0.7=175.0 pixels.
        radius = Math.min(w, h) / 2 * 0.7f;//网格最大半径
        centerX = w / 2;//中心坐标
        centerY = h / 2;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    //绘图步骤先画最大的边框，然后画分割线，接下来分别画标题和分数
    protected void onDraw(Canvas canvas) {
        // drawPolygon must run first because it sets angle, which drawLines, drawTitle and
        // drawRegion use; drawRegion runs last so the value area covers the grid.
        drawPolygon(canvas);
        drawLines(canvas);
        drawTitle(canvas);
        drawRegion(canvas);
    }
    //绘制正n边形
    private void drawPolygon(Canvas canvas) {
        Path path = new Path();
        angle = (float) (Math.PI * 2 / count);//计算两个点之对应圆心角
        // With radius 175 and count 5 the spacing is 43.75, so rings sit at 0, 43.75, 87.5, 131.25
        // and 175; the first collapses to the centre and the last matches radius.
        float r = radius / (count - 1);//r是蜘蛛丝之间的间距
        for (int i = 0; i < count; i++) {
            float curR = r * i;//当前半径
            path.reset();
            for (int j = 0; j < count; j++) {
                if (j == 0) {
                    // Vertex 0 lies at angle 0, straight right of the centre; later vertices step
                    // by angle, and because screen y grows downward they run clockwise.
                    path.moveTo(centerX + curR, centerY);
                } else {
                    //根据半径，计算出蜘蛛丝上每个点的坐标
                    float x = (float) (centerX + curR * Math.cos(angle * j));
                    float y = (float) (centerY + curR * Math.sin(angle * j));
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, mainPaint);
        }
    }
    //绘制直线（n条直线）
    private void drawLines(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            path.reset();
            path.moveTo(centerX, centerY);
            float x = (float) (centerX + radius * Math.cos(angle * i));
            float y = (float) (centerY + radius * Math.sin(angle * i));
            path.lineTo(x, y);
            canvas.drawPath(path, mainPaint);
        }
    }
    //绘制标题
    private void drawTitle(Canvas canvas) {
        // The whole title step is skipped unless there is exactly one title per spoke.
        if (count != titles.size()) return;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;//文字高度
        // Titles sit one text height beyond the outer ring so they clear the spoke tips.
        float r = radius + fontHeight;//标题离中心点距离
        for (int i = 0; i < count; i++) {
            float x = (float) (centerX + r * Math.cos(angle * i));//半径为r，对应角度坐标  x=Rcos(hduCOs)
            float y = (float) (centerY + r * Math.sin(angle * i));//半径为r，对应角度坐标  x=RSin(hduCOs)
            // Text is centre aligned, so each label is pushed outward according to its angle: with
            // count 5, the labels at 0° and 72° shift right, those at 144° and 216° shift left,
            // and the one at 288° stays on its anchor.
            if (angle * i >= 0 && angle * i < Math.PI / 2) {
                // The shift is the text width divided by one less than its length, so a title 120
                // pixels wide with four characters moves 40 pixels.
                float dis = textPaint.measureText(titles.get(i)) / (titles.get(i).length() - 1);
                canvas.drawText(titles.get(i), x + dis, y, textPaint);
            } else if (angle * i >= Math.PI / 2 && angle * i < Math.PI) {
                float dis = textPaint.measureText(titles.get(i)) / (titles.get(i).length() - 1);
                canvas.drawText(titles.get(i), x - dis, y, textPaint);
            } else if (angle * i >= Math.PI && angle * i < Math.PI * 3 / 2) {
                // This range divides by the full length, so the shift is one character's average
                // width.
                float dis = textPaint.measureText(titles.get(i)) / (titles.get(i).length());
                canvas.drawText(titles.get(i), x - dis, y, textPaint);
            } else if (angle * i >= Math.PI * 3 / 2 && angle * i <= Math.PI * 2) {
                canvas.drawText(titles.get(i), x, y, textPaint);
            }
        }
    }
    //绘制得分区域
    private void drawRegion(Canvas canvas) {
        // Restores full opacity for the vertex dots, because the previous draw left the paint at
        // alpha 128.
        valuePaint.setAlpha(255);//刻画的线和小圆圈的透明度
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            // A value of 60 with maxValue 100 gives 0.6, so the vertex lands at 60 percent of
            // radius along spoke i.
            double percent = (data.get(i) / maxValue);
            float x = (float) (centerX + radius * Math.cos(angle * i) * percent);
            float y = (float) (centerY + radius * Math.sin(angle * i) * percent);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // Dots have a radius of 10 pixels and are filled, since the paint starts each draw in
            // FILL style.
            canvas.drawCircle(x, y, 10, valuePaint);
        }
        path.close();
        if(clipPathSupported()) {
            if (layout == null) {
                layout = ContextCompat.getDrawable(getContext(),R.drawable.shape_4200ff_8255ff);//背景区域
            }
            // The drawable covers the square around the outer ring, and the clip below trims it to
            // the value polygon.
            layout.setBounds((int) (centerX - radius), (int) (centerY - radius), (int) (centerX + radius), (int) (centerY + radius));
            // save and restore limit the clip to the drawable, so the outline and fill drawn after
            // it are not clipped.
            canvas.save();
            canvas.clipPath(path);
            layout.draw(canvas);
            canvas.restore();
        }
        // The outline is drawn at full opacity, then the same path is filled at half opacity over
        // the drawable.
        valuePaint.setStyle(Paint.Style.STROKE);//刻画边框
        canvas.drawPath(path, valuePaint);
        valuePaint.setAlpha(128);//填充区域的透明度
        // The paint ends the draw in FILL style at alpha 128; the next draw resets the alpha
        // first.
        valuePaint.setStyle(Paint.Style.FILL);//填充
        canvas.drawPath(path, valuePaint);
    }

    public void setCount(int count) {
        // angle and the ring spacing are recomputed from the new count on the next draw; data
        // needs at least count values, and titles exactly count for labels to show.
        this.count = count;
        postInvalidate();
    }

    public void setMainPaint(Paint pointPaint) {//主要绘制多边形和直线的画笔
        this.mainPaint = pointPaint;
        postInvalidate();
    }

    public void setTextPaint(Paint textPaint) {//标题文字画笔
        this.textPaint = textPaint;
    }
    public void setTitles(ArrayList<String> titles) {//标题
        this.titles = titles;
    }

    public void setValuePaint(Paint valuePaint) {//数据区域的画笔
        this.valuePaint = valuePaint;
        postInvalidate();
    }

    public void setData(List<Double> data) {//数据区域来源
        this.data = data;
        postInvalidate();
    }
    public List<Double> getData() {
        return data;
    }
    public void setMaxValue(float maxValue) {//数据最大值
        this.maxValue = maxValue;
    }
    /**
     * Path clipping is used only on API 18 and above; on older versions the background drawable is
     * skipped and only the outline and fill are drawn.
     */
    private boolean clipPathSupported() {
        //Android 4.3后才允许
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }


}
