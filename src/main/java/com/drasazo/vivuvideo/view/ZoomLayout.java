/*
 * Lets a user pinch-zoom and two-finger drag a view while passing single-finger touches to an
 * OnSinglePointer listener. onTouchEvent feeds every event to the scale detector, whose listener
 * zooms through move and snaps back through moveSmooth, then asks handleScroll whether the event
 * belongs to a multi-touch gesture. Multi-touch events go to a pointer-tracking branch that
 * translates the first child; the rest go to the listener set by init, which must be called before
 * the first single-finger touch. Scale stays between 0.1 and 10, and the last scale sits in a
 * static field shared by all instances.
 */
package com.drasazo.vivuvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.drasazo.vivuvideo.view.helper.ScaleGestureDetector;

import java.util.concurrent.TimeUnit;

public class ZoomLayout extends RelativeLayout {

    private OnSinglePointer onSinglePointer;
    private long timeTouchDown;

    /**
     * One pinch step: a multiplier for the current scale, a translation delta, a pivot, and the
     * bounds the result is clamped to.
     */
    private static class TransformInfo {
        public float deltaX;
        public float deltaY;
        public float deltaScale;
        public float pivotX;
        public float pivotY;
        public float minimumScale;
        public float maximumScale;
    }

    private final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(new ScaleGestureListener());
    private static final int INVALID_POINTER_ID = -1;
    private float mPrevX;
    private float mPrevY;
    /**
     * Identifies the pointer whose last position mPrevX and mPrevY record.
     */
    private int mActivePointerId = INVALID_POINTER_ID;
    private final boolean isTranslateEnabled = true;
    private final boolean isScaleEnabled = true;
    private final float minimumScale = 0.1f;
    private final float maximumScale = 10.0f;
    /**
     * True from the first two-pointer event handleScroll sees until the final ACTION_UP.
     */
    private boolean mIsScrolling = false;

    /**
     * Written by move and moveSmooth and read by onScaleEnd; being static, it is shared by every
     * instance.
     */
    private static float scaleIndex = -1;

    public ZoomLayout(Context context) {
        super(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(OnSinglePointer onSinglePointer) {
        this.onSinglePointer = onSinglePointer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees every event, single-finger ones included, before either branch runs.
        scaleGestureDetector.onTouchEvent(this, ev);

        if (handleScroll(ev)) {
            final int action = ev.getAction();
            final int actionCode = action & MotionEvent.ACTION_MASK;
            switch (actionCode) {
                case MotionEvent.ACTION_DOWN: {
                    mPrevX = ev.getX();
                    mPrevY = ev.getY();
                    mActivePointerId = ev.getPointerId(0);

                    timeTouchDown = System.currentTimeMillis();
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // Moves in the first 100 ms after ACTION_DOWN are dropped, and only
                    // ACTION_DOWN sets timeTouchDown, so a later second finger does not restart
                    // this delay.
                    final long distanceTime = System.currentTimeMillis() - timeTouchDown;
                    if (distanceTime > TimeUnit.MILLISECONDS.toMillis(100)) {
                        final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                        if (pointerIndex != -1) {
                            final float x = ev.getX(pointerIndex);
                            final float y = ev.getY(pointerIndex);
                            if (!scaleGestureDetector.isInProgress() && ev.getPointerCount() == 2) { // two-finger drag while not scaling
                                // mPrevX and mPrevY hold the last handled position, so dx and
                                // dy are measured from the previous move.
                                final float dx = x - mPrevX;
                                final float dy = y - mPrevY;
                                // Only the first child moves, and adjustTranslation scales dx and
                                // dy by its current matrix.
                                adjustTranslation(this.getChildAt(0), dx, dy);
                            }
                            // Updated even when no translation happened, so the next two-finger
                            // move measures from here instead of jumping.
                            mPrevX = x;
                            mPrevY = y;
                        }
                    }
                    break;
                }

                // The masked code matches any pointer's up event; if the tracked pointer lifted,
                // tracking moves to the other of the first two indices (index 0 lifting hands over
                // to index 1) and the position restarts there, so the next delta begins at zero.
                case MotionEvent.ACTION_POINTER_UP: {
                    final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = ev.getPointerId(pointerIndex);
                    if (pointerId == mActivePointerId) {
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        mPrevX = ev.getX(newPointerIndex);
                        mPrevY = ev.getY(newPointerIndex);
                        mActivePointerId = ev.getPointerId(newPointerIndex);
                    }
                    break;
                }

                // With the id cleared, findPointerIndex returns -1 for any later move, so that
                // move does nothing.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    mActivePointerId = INVALID_POINTER_ID;
                    break;
                }
            }
        } else {
            // Compares the raw action, so a pointer event carrying a nonzero index matches no
            // case; the final ACTION_UP of a gesture that had two fingers is routed to the branch
            // above, and the listener never sees it.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                    onSinglePointer.onActionUp();
                    break;

                case MotionEvent.ACTION_DOWN:
                    timeTouchDown = System.currentTimeMillis();
                    onSinglePointer.onActionDown();
                    break;

                case MotionEvent.ACTION_MOVE:
                    final long distanceTime = System.currentTimeMillis() - timeTouchDown;
                    if (distanceTime > TimeUnit.MILLISECONDS.toMillis(100)) {
                        onSinglePointer.onActionMove(ev);
                    }
                    break;
            }
        }

        return true;
    }

    /**
     * Returns false for any other action, and for pointer up or down events whose getAction()
     * carries a nonzero pointer index. Example: one finger down returns false; a second finger's
     * ACTION_POINTER_DOWN also returns false; the next ACTION_MOVE with two pointers sets
     * mIsScrolling and returns true. Dropping back to one finger keeps the flag until ACTION_UP
     * clears it, and that up still returns true.
     */
    private boolean handleScroll(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_UP &&
                ev.getAction() != MotionEvent.ACTION_DOWN &&
                ev.getAction() != MotionEvent.ACTION_POINTER_DOWN &&
                ev.getAction() != MotionEvent.ACTION_POINTER_UP &&
                ev.getAction() != MotionEvent.ACTION_MOVE) return false;

        boolean isMultiTouch = ev.getPointerCount() > 1;
        if (isMultiTouch != mIsScrolling) {
            if (isMultiTouch) {
                mIsScrolling = true;
            } else {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    mIsScrolling = false;
                }
            }
            return true;
        }
        return mIsScrolling;
    }

    /**
     * Re-pivots without a visible jump, shifts by the focus delta, then clamps the product: at
     * scale 1.0, a factor of 0.05 gives 0.1, the minimum.
     */
    private void move(View view, TransformInfo info) {
        computeRenderOffset(view, info.pivotX, info.pivotY);
        adjustTranslation(view, info.deltaX, info.deltaY);

        // Assume that scaling still maintains aspect ratio.
        float scale = view.getScaleX() * info.deltaScale;
        scale = Math.max(info.minimumScale, Math.min(info.maximumScale, scale));
        scaleIndex = scale;

        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**
     * Like move, but only the scale is animated, over 300 ms, while pivot and translation change
     * at once; ViewPropertyAnimator starts by itself, so no start() call is needed.
     */
    private void moveSmooth(View view, TransformInfo info) {
        computeRenderOffset(view, info.pivotX, info.pivotY);
        adjustTranslation(view, info.deltaX, info.deltaY);

        float scale = view.getScaleX() * info.deltaScale;
        scale = Math.max(info.minimumScale, Math.min(info.maximumScale, scale));
        scaleIndex = scale;

        view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(300);
    }

    /**
     * Mapping the delta through the view's matrix lets its scale multiply the move: at scale 2, a
     * dx of 10 shifts the view by 20.
     */
    private void adjustTranslation(View view, float deltaX, float deltaY) {
        float[] deltaVector = {deltaX, deltaY};
        view.getMatrix().mapVectors(deltaVector);
        view.setTranslationX(view.getTranslationX() + deltaVector[0]);
        view.setTranslationY(view.getTranslationY() + deltaVector[1]);
    }

    /**
     * Jumps straight to zero offset, without animation.
     */
    private void adjustTranslationToReturnOriginal(View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    /**
     * Changing only the pivot would shift a scaled view on screen, so the origin is mapped before
     * and after the change and the difference is taken out of the translation. Example: at scale 2
     * with no translation, moving pivotX from 0 to 100 maps the origin from 0 to -100, so
     * translationX grows by 100.
     */
    private void computeRenderOffset(View view, float pivotX, float pivotY) {
        if (view.getPivotX() == pivotX && view.getPivotY() == pivotY) {
            return;
        }

        float[] prevPoint = {0.0f, 0.0f};
        view.getMatrix().mapPoints(prevPoint);
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);

        float[] currPoint = {0.0f, 0.0f};
        view.getMatrix().mapPoints(currPoint);

        float offsetX = currPoint[0] - prevPoint[0];
        float offsetY = currPoint[1] - prevPoint[1];
        view.setTranslationX(view.getTranslationX() - offsetX);
        view.setTranslationY(view.getTranslationY() - offsetY);
    }

    private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private float mPivotX;
        private float mPivotY;

        @Override
        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            // The focus at gesture start stays the pivot for the whole pinch; later focus shifts
            // become translation.
            mPivotX = detector.getFocusX();
            mPivotY = detector.getFocusY();
            return true;
        }

        @Override
        public boolean onScale(View view, ScaleGestureDetector detector) {
            TransformInfo info = new TransformInfo();
            // Translation is the focus offset from the gesture start, not from the previous event.
            info.deltaScale = isScaleEnabled ? detector.getScaleFactor() : 1.0f;
            info.deltaX = isTranslateEnabled ? detector.getFocusX() - mPivotX : 0.0f;
            info.deltaY = isTranslateEnabled ? detector.getFocusY() - mPivotY : 0.0f;
            info.pivotX = mPivotX;
            info.pivotY = mPivotY;
            info.minimumScale = minimumScale;
            info.maximumScale = maximumScale;

            move(view, info);
            return false;
        }

        @Override
        public void onScaleEnd(View view, ScaleGestureDetector detector) {
            // A pinch ending at or below 0.7 snaps back: raising the minimum to 1 clamps, for
            // example, 0.5 times a factor near 1 up to 1, and the translation is then zeroed.
            if (scaleIndex <= 0.7f) {
                TransformInfo info = new TransformInfo();
                info.deltaScale = isScaleEnabled ? detector.getScaleFactor() : 1.0f;
                info.deltaX = isTranslateEnabled ? detector.getFocusX() - mPivotX : 0.0f;
                info.deltaY = isTranslateEnabled ? detector.getFocusY() - mPivotY : 0.0f;
                info.pivotX = mPivotX;
                info.pivotY = mPivotY;
                info.minimumScale = 1;
                info.maximumScale = maximumScale;

                moveSmooth(view, info);
                adjustTranslationToReturnOriginal(view);
            }
        }
    }

    /**
     * Gets the one-finger down, move and up events that handleScroll keeps out of the multi-touch
     * branch, with moves only after the 100 ms delay.
     */
    public interface OnSinglePointer {

        void onActionDown();

        void onActionMove(MotionEvent e);

        void onActionUp();
    }
}
