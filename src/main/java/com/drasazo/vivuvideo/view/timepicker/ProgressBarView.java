/*
 * Draws the chosen range as a grey band and, while the file plays, the played part of it in
 * colour, with all values in percent of the width. start and end follow the range thumbs through
 * the listener calls. progress comes from the trimmer's updateProgress and is -1 while nothing has
 * been played.
 */
package com.drasazo.vivuvideo.view.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.drasazo.vivuvideo.callback.OnProgressVideoListener;
import com.drasazo.vivuvideo.callback.OnRangeSeekBarListener;

/**
 * A thin bar under the time line: the chosen range in grey and, while playing, the part of it
 * already played in the app colour.
 */
public class ProgressBarView extends View implements OnRangeSeekBarListener, OnProgressVideoListener {
    private final Paint paintRange = new Paint();
    private final Paint paintProgress = new Paint();
    private float start = 0;
    private float end = 100;
    private float progress = -1;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintRange.setColor(Color.LTGRAY);
        paintProgress.setColor(Color.rgb(255, 64, 129));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On a 1000 px view with start 10, end 40 and progress 25, grey covers 100..400 and colour
        // covers 100..250; the colour never runs past the range end.
        float left = start / 100 * getWidth();
        float right = end / 100 * getWidth();
        canvas.drawRect(left, 0, right, getHeight(), paintRange);
        if (progress >= start) {
            canvas.drawRect(left, 0, Math.min(right, progress / 100 * getWidth()), getHeight(), paintProgress);
        }
    }

    @Override
    public void updateProgress(int time, int max, float scale) {
        // scale is the position in percent of the whole file; 0 clears the bar
        progress = scale == 0 ? -1 : scale;
        invalidate();
    }

    private void setRange(int index, float value) {
        if (index == 0) {
            start = value;
        } else {
            end = value;
        }
        // Any range change clears the played part until the next progress update.
        progress = -1;
        invalidate();
    }

    @Override
    public void onCreate(RangeSeekBarView rangeBar, int index, float value) {
        setRange(index, value);
    }

    @Override
    public void onSeek(RangeSeekBarView rangeBar, int index, float value) {
        setRange(index, value);
    }

    @Override
    public void onSeekStart(RangeSeekBarView rangeBar, int index, float value) {
    }

    @Override
    public void onSeekStop(RangeSeekBarView rangeBar, int index, float value) {
    }
}
