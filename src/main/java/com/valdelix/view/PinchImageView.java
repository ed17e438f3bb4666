/*
 * Keeps one Matrix as the image matrix. fit resets it to a centred fit whenever the drawable or
 * view size changes. onScale multiplies it around the pinch focus, and drags translate it, each
 * step followed by keepInside to recentre the picture or close gaps. scale tracks zoom relative to
 * the fitted size. The touch handler also decides whether a gesture was a tap.
 */
package com.valdelix.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that fits its picture in the view and lets the user zoom it (pinch, 1x to 5x) and
 * drag it while zoomed. A tap still reaches the click listener.
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 5f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted picture: 1 is fitted. onScale keeps it in 1..MAX_SCALE, and fit
     * resets it.
     */
    private float scale = 1f;
    /**
     * Previous pointer position, used for drag deltas.
     */
    private float lastX;
    private float lastY;
    /**
     * Where the gesture started, used for the tap test.
     */
    private float downX;
    private float downY;
    private boolean moved;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so the running scale stays within 1..MAX_SCALE. Example: at
                // scale 4 a pinch factor of 1.5 is cut to 5 / 4 = 1.25, giving exactly 5.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture drops any zoom and refits.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /**
     * Centres the picture at the largest size that fits, and forgets any zoom.
     */
    private void fit() {
        Drawable drawable = getDrawable();
        // Does nothing until both the view and the drawable have a size; onSizeChanged or the next
        // setImageDrawable tries again.
        if (drawable == null || getWidth() == 0 || getHeight() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
            return;
        RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF target = new RectF(0, 0, getWidth(), getHeight());
        // CENTER keeps the aspect ratio, fits the whole picture and centres it.
        matrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    /**
     * Keeps the zoomed picture covering the view (or centred where it is smaller).
     */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null)
            return;
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        // A picture narrower than the view is centred; a wider one has its edge pulled back so no
        // gap shows. Example: view width 1000 and a picture 2000 wide starting at left 100 give dx
        // -100.
        if (bounds.width() <= getWidth())
            dx = (getWidth() - bounds.width()) / 2 - bounds.left;
        else if (bounds.left > 0)
            dx = -bounds.left;
        else if (bounds.right < getWidth())
            dx = getWidth() - bounds.right;
        // The same rule applies vertically.
        if (bounds.height() <= getHeight())
            dy = (getHeight() - bounds.height()) / 2 - bounds.top;
        else if (bounds.top > 0)
            dy = -bounds.top;
        else if (bounds.bottom < getHeight())
            dy = getHeight() - bounds.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so pinch state is current before the drag
        // test.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                downX = lastX;
                downY = lastY;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags pan only while zoomed and when no pinch is in progress, so the two
                // gestures do not fight.
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                }
                // Moving more than 8 pixels in total x plus y distance from the down point means
                // the gesture is not a tap.
                if (Math.abs(event.getX() - downX) + Math.abs(event.getY() - downY) > 8)
                    moved = true;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger also rules out a tap.
                moved = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a pointer lifts, the last position moves to the other one, so the next move
                // does not jump by the distance between the fingers.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved)
                    performClick();
                break;
        }
        // Consuming every event keeps the whole gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
