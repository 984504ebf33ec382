/*
 * On/off switch drawn as a pill with a white knob at one end. A tap only asks the
 * OnStateChangedListener for the opposite state; the shown state changes only when code calls
 * setOpened, which redraws. onDraw colours the pill and places the knob from the opened field.
 */
package com.pelmetra.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap does not flip it: it asks the {@link OnStateChangedListener} for the
 * opposite state, and the listener sets {@link #setOpened} when it agrees.
 */
public class SwitchView extends View {

    private static final int COLOR_ON = Color.parseColor("#7F8EFF");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener onStateChangedListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no listener set, taps are ignored and the switch never changes from a touch.
        setOnClickListener(v -> {
            if (onStateChangedListener == null) {
                return;
            }
            if (opened) {
                onStateChangedListener.toggleToOff(this);
            } else {
                onStateChangedListener.toggleToOn(this);
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * The only way the state changes; listeners call it to accept a toggle, and it does not call
     * the listener back.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public OnStateChangedListener getOnStateChangedListener() {
        return onStateChangedListener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        // A corner radius of half the height gives the track fully round ends.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        // The knob sits h/10 inside the track, e.g. h=50 gives radius 20, centred at x=25 when off
        // or w-25 when on.
        float inset = h / 10;
        float radius = h / 2 - inset;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, radius, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
