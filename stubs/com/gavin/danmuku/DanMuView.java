// Stand-in for the danmuku library's view (com.gavin.danmuku): draws each added comment (background, avatar, text) on its own lane, moving from the right edge to the left until it leaves the view.
package com.gavin.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.gavin.danmuku.model.DanMuModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanMuView extends View {
    private static class Item {
        final DanMuModel model;
        final int lane;
        float x = Float.NaN;

        Item(DanMuModel model, int lane) {
            this.model = model;
            this.lane = lane;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float speed;
    private int nextLane;

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        speed = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void add(DanMuModel model) {
        if (model == null) {
            return;
        }
        items.add(new Item(model, nextLane++));
        invalidate();
    }

    private float laneHeight(DanMuModel m) {
        paint.setTextSize(m.getTextSize());
        float text = paint.getFontSpacing() + m.getTextBackgroundPaddingTop() + m.getTextBackgroundPaddingBottom();
        return Math.max(text, m.getAvatarHeight()) * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Item> iterator = items.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            DanMuModel m = item.model;
            if (Float.isNaN(item.x)) {
                item.x = getWidth();
            }
            float lanes = Math.max(1, (int) (getHeight() / laneHeight(m)));
            float top = (item.lane % lanes) * laneHeight(m);
            float right = draw(canvas, m, item.x + m.getMarginLeft(), top);
            item.x -= speed;
            if (right < 0 || !m.isAlive()) {
                iterator.remove();
            }
        }
        if (items.isEmpty()) {
            nextLane = 0;
        } else {
            postInvalidateOnAnimation();
        }
    }

    private float draw(Canvas canvas, DanMuModel m, float left, float top) {
        paint.setTextSize(m.getTextSize());
        CharSequence text = m.getText() == null ? "" : m.getText();
        float textWidth = paint.measureText(text, 0, text.length());
        float textHeight = paint.getFontSpacing();
        float height = Math.max(m.getAvatarHeight(), textHeight + m.getTextBackgroundPaddingTop() + m.getTextBackgroundPaddingBottom());
        float textLeft = left + m.getTextBackgroundMarginLeft();
        Drawable background = m.getTextBackground();
        float bgRight = textLeft + m.getTextBackgroundPaddingLeft() + textWidth + m.getTextBackgroundPaddingRight();
        if (background != null) {
            background.setBounds((int) textLeft, (int) top, (int) bgRight, (int) (top + height));
            background.draw(canvas);
        }
        if (m.getAvatar() != null && !m.getAvatar().isRecycled()) {
            RectF dst = new RectF(left, top + (height - m.getAvatarHeight()) / 2,
                    left + m.getAvatarWidth(), top + (height + m.getAvatarHeight()) / 2);
            canvas.drawBitmap(m.getAvatar(), null, dst, paint);
        }
        paint.setColor(m.getTextColor());
        float baseline = top + (height - textHeight) / 2 - paint.ascent();
        canvas.drawText(text, 0, text.length(), textLeft + m.getTextBackgroundPaddingLeft(), baseline, paint);
        return Math.max(bgRight, left + m.getAvatarWidth());
    }
}
