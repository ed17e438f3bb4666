package com.valdelix.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Arc spinner. One animation cycle runs the value from 0 to 900 degrees: a dot travels one round,
 * the arc grows and shrinks over the second, and the last 90 degrees close it. startLoading
 * repeats the cycle; stopLoading lets the current cycle finish, then the arc rests at 0 with a
 * 180 sweep.
 */
public class LoadingView extends View {

    public interface OnFinishListener {
        void onFinish();
    }

    public boolean animating = false;
    public boolean active = false;
    public boolean stopRequested = false;
    public boolean firstRound = true;
    public boolean flag225 = false;
    public boolean flag315 = false;
    public float startAngle = 0f;
    public float sweepAngle = 180f;
    public OnFinishListener finishListener;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
    }

    public void setStrokeColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startLoading() {
        stopRequested = false;
        if (active)
            return;
        active = true;
        animator = ValueAnimator.ofFloat(0f, 360f * 2 + 180f);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new LoadingUpdateListener(this));
        animator.addListener(new LoadingAnimatorListener(this));
        animator.start();
    }

    public void stopLoading() {
        if (animating)
            stopRequested = true;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        finishListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null)
            animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Angles count from the top of the circle.
        canvas.drawArc(rect, startAngle - 90f, Math.max(sweepAngle, 0.1f), false, paint);
    }
}
