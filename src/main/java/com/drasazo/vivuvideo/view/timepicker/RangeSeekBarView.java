/*
 * Holds two thumb positions as percentages and maps touches onto a width reduced by one thumb, so
 * a thumb at 100 still fits inside the view. A drag picks a thumb on down, moves it on each move
 * and on release, and reports each step to the listeners in the order they were added.
 * setThumbValue places a thumb from code and reports onCreate instead.
 */
package com.drasazo.vivuvideo.view.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drasazo.vivuvideo.callback.OnRangeSeekBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Two thumbs over the time line: index 0 the start, index 1 the end, each a value in percent of the
 * width (0..100). The part outside the range is shaded. Dragging a thumb reports onSeekStart, onSeek
 * and onSeekStop to the listeners; the start never passes the end.
 */
public class RangeSeekBarView extends View {
    private final float[] values = {0, 100};
    private final List<OnRangeSeekBarListener> listeners = new ArrayList<>();
    private final Paint paintThumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintShadow = new Paint();
    /**
     * This is 6 dp in pixels. It is both the drawn width of a thumb and the width kept out of the
     * usable range.
     */
    private final float thumbWidth;
    /**
     * Index of the thumb being dragged, or -1 when no drag is going on.
     */
    private int currentThumb = -1;

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = 6 * getResources().getDisplayMetrics().density;
        paintThumb.setColor(Color.WHITE);
        paintShadow.setColor(Color.argb(150, 0, 0, 0));
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        listeners.add(listener);
    }

    /**
     * Sets a thumb without a drag; the listeners hear it as onCreate.
     */
    public void setThumbValue(int index, float value) {
        // Values are clamped to 0..100, so 150 becomes 100.
        values[index] = Math.max(0, Math.min(100, value));
        invalidate();
        for (OnRangeSeekBarListener listener : listeners) {
            listener.onCreate(this, index, values[index]);
        }
    }

    public float getThumbValue(int index) {
        return values[index];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a width of 1006 and a 6 px thumb, usable is 1000. A value of 50 then puts the thumb
        // at 500..506, and the shade on the right starts after the end thumb.
        float usable = getWidth() - thumbWidth;
        float start = values[0] / 100 * usable;
        float end = values[1] / 100 * usable;
        canvas.drawRect(0, 0, start, getHeight(), paintShadow);
        canvas.drawRect(end + thumbWidth, 0, getWidth(), getHeight(), paintShadow);
        canvas.drawRect(start, 0, start + thumbWidth, getHeight(), paintThumb);
        canvas.drawRect(end, 0, end + thumbWidth, getHeight(), paintThumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float usable = getWidth() - thumbWidth;
        // Before layout there is no width to map the touch to, so the touch is not taken.
        if (usable <= 0) {
            return false;
        }
        // This is the inverse of onDraw, centred on the thumb: a touch at x 503 on that view gives
        // 50.
        float value = (event.getX() - thumbWidth / 2) / usable * 100;
        switch (event.getAction()) {
            // On a tie, as when both thumbs share a value, the start thumb is taken.
            case MotionEvent.ACTION_DOWN:
                // the thumb nearer to the touch is the one dragged
                currentThumb = Math.abs(value - values[0]) <= Math.abs(value - values[1]) ? 0 : 1;
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onSeekStart(this, currentThumb, values[currentThumb]);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves that follow no accepted down are ignored.
                if (currentThumb >= 0) {
                    moveThumb(value);
                    for (OnRangeSeekBarListener listener : listeners) {
                        listener.onSeek(this, currentThumb, values[currentThumb]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentThumb >= 0) {
                    // Release applies the last position before onSeekStop, so listeners receive
                    // the final value.
                    moveThumb(value);
                    for (OnRangeSeekBarListener listener : listeners) {
                        listener.onSeekStop(this, currentThumb, values[currentThumb]);
                    }
                    currentThumb = -1;
                }
                return true;
        }
        return false;
    }

    private void moveThumb(float value) {
        value = Math.max(0, Math.min(100, value));
        if (currentThumb == 0) {
            // The start is capped at the end and the end is floored at the start, so a drag can
            // push a thumb against the other but never past it.
            values[0] = Math.min(value, values[1]);
        } else {
            values[1] = Math.max(value, values[0]);
        }
        invalidate();
    }
}
