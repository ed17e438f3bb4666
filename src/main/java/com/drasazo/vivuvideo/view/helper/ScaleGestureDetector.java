/*
 * onTouchEvent is the only entry point. End events close a running gesture with onScaleEnd, and
 * events with fewer than two pointers are ignored. Other events refresh the focus and span, then
 * ask the listener to begin or to go on. The default onScale returns false, which leaves the
 * baseline in place, so the factor keeps measuring from the gesture's start.
 */
package com.drasazo.vivuvideo.view.helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger scale gesture: the scale factor is the change of the distance between the first two
 * pointers since the last accepted event, and the focus is their midpoint.
 */
public class ScaleGestureDetector {

    private final SimpleOnScaleGestureListener listener;
    private boolean inProgress;
    private float focusX;
    private float focusY;
    private float previousSpan;
    private float currentSpan;

    public ScaleGestureDetector(SimpleOnScaleGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Any finger lifting ends the gesture, even with three down; a later event with two
        // pointers begins a new one.
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (inProgress) {
                listener.onScaleEnd(view, this);
                inProgress = false;
            }
            return true;
        }
        if (event.getPointerCount() < 2) {
            return true;
        }
        focusX = (event.getX(0) + event.getX(1)) / 2f;
        focusY = (event.getY(0) + event.getY(1)) / 2f;
        currentSpan = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        if (!inProgress) {
            // Baseline equals current, so getScaleFactor reads 1 during onScaleBegin. If
            // onScaleBegin returns false, inProgress stays false and the next event tries again.
            previousSpan = currentSpan;
            inProgress = listener.onScaleBegin(view, this);
        } else if (action == MotionEvent.ACTION_MOVE && listener.onScale(view, this)) {
            previousSpan = currentSpan;
        }
        return true;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public float getScaleFactor() {
        // Example: 200 px at the last accepted event and 250 px now give 1.25. A zero baseline
        // gives 1 instead of a division by zero.
        return previousSpan > 0 ? currentSpan / previousSpan : 1f;
    }

    public static class SimpleOnScaleGestureListener {
        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            return true;
        }

        public boolean onScale(View view, ScaleGestureDetector detector) {
            return false;
        }

        public void onScaleEnd(View view, ScaleGestureDetector detector) {
        }
    }
}
