/*
 * The state saved on DOWN and on the second POINTER_DOWN (start point, translation, distance,
 * angle, scale, rotation) is the baseline each MOVE measures against. As a result, moves set
 * absolute values instead of adding up small deltas. Every pointer position goes through toParent,
 * which writes into the shared point array. distance and angle overwrite that array too, so a
 * caller must read point before calling them. Every event is consumed. The listener hears
 * onActionMove on each MOVE that is applied, onActionUp on UP or CANCEL, and onClick on UP only if
 * there was no drag and no second finger.
 */
package com.drasazo.vivuvideo.view.helper;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Moves a view inside its parent with one finger, scales and rotates it with two. A touch that does not move is
 * a click. onActionMove tells whether the view's centre lies on the parent's horizontal and vertical centre lines.
 */
public class MultiTouchListener implements View.OnTouchListener {

    public interface OnActionListener extends com.drasazo.vivuvideo.multitouch.callback.OnActionListener {
    }

    private final RelativeLayout parent;
    private final OnActionListener onActionListener;
    /**
     * Bounds for the two-finger scale; the same value goes to X and Y.
     */
    private final float minScale;
    private final float maxScale;
    /**
     * Scratch output of toParent, reused for every event.
     */
    private final float[] point = new float[2];
    private float startX, startY, startTranslationX, startTranslationY;
    private float startDistance, startAngle, startScale, startRotation;
    private boolean isClick;

    public MultiTouchListener(RelativeLayout parent, OnActionListener onActionListener, float minScale, float maxScale) {
        this.parent = parent;
        this.onActionListener = onActionListener;
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Positions are taken in parent coordinates, because the view moves while it is
                // dragged and its own coordinates would shift under the finger.
                toParent(view, event, 0);
                startX = point[0];
                startY = point[1];
                startTranslationX = view.getTranslationX();
                startTranslationY = view.getTranslationY();
                isClick = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the pinch baseline; a third finger leaves it alone,
                // and MOVE keeps using pointers 0 and 1.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(view, event);
                    startAngle = angle(view, event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                    isClick = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    // A startDistance of 0 means both fingers landed on one point; the division is
                    // skipped and only rotation applies. Example: fingers 100 px apart at scale 1,
                    // now 150 px apart, give scale 1.5, then clamped to minScale..maxScale.
                    if (startDistance > 0) {
                        float scale = Math.max(minScale, Math.min(maxScale, startScale * distance(view, event) / startDistance));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // Rotation adds the change in angle of the line between the two fingers since
                    // they both touched down.
                    view.setRotation(startRotation + angle(view, event) - startAngle);
                } else {
                    toParent(view, event, 0);
                    float dx = point[0] - startX;
                    float dy = point[1] - startY;
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    // Nothing moves until the finger leaves the slop square around its start.
                    // After that, isClick stays false for the rest of the gesture, so small moves
                    // are applied.
                    if (isClick && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                        break;
                    }
                    isClick = false;
                    // The view's centre stays inside the parent.
                    float centerX = view.getLeft() + view.getWidth() / 2f;
                    float centerY = view.getTop() + view.getHeight() / 2f;
                    // Example: left 100 and width 50 put the centre at 125, so translationX stays
                    // within -125..parent width - 125.
                    view.setTranslationX(Math.max(-centerX, Math.min(parent.getWidth() - centerX, startTranslationX + dx)));
                    view.setTranslationY(Math.max(-centerY, Math.min(parent.getHeight() - centerY, startTranslationY + dy)));
                }
                float centerX = view.getLeft() + view.getWidth() / 2f + view.getTranslationX();
                float centerY = view.getTop() + view.getHeight() / 2f + view.getTranslationY();
                // 4 dp in pixels; a centre within this distance of a centre line counts as on it.
                float near = 4 * view.getResources().getDisplayMetrics().density;
                // The first argument tests the horizontal centre line (centre Y), the second the
                // vertical one (centre X).
                onActionListener.onActionMove(Math.abs(centerY - parent.getHeight() / 2f) < near, Math.abs(centerX - parent.getWidth() / 2f) < near);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    // The finger left on the screen goes on dragging from where it is.
                    int index = event.getActionIndex() == 0 ? 1 : 0;
                    toParent(view, event, index);
                    startX = point[0];
                    startY = point[1];
                    startTranslationX = view.getTranslationX();
                    startTranslationY = view.getTranslationY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // onActionUp always comes first, then onClick if the touch never moved past the
                // slop.
                onActionListener.onActionUp();
                if (isClick) {
                    onActionListener.onClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onActionListener.onActionUp();
                break;
        }
        return true;
    }

    // Pointer position in the parent's coordinates, whatever the view's own move, scale and rotation.
    private void toParent(View view, MotionEvent event, int index) {
        point[0] = event.getX(index);
        point[1] = event.getY(index);
        // getMatrix holds the view's translation, scale and rotation about its pivot; mapping
        // through it and adding left and top gives parent coordinates.
        Matrix matrix = view.getMatrix();
        matrix.mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
    }

    private float distance(View view, MotionEvent event) {
        toParent(view, event, 0);
        // Pointer 0 is copied out before the second toParent overwrites point.
        float x = point[0], y = point[1];
        toParent(view, event, 1);
        return (float) Math.hypot(point[0] - x, point[1] - y);
    }

    private float angle(View view, MotionEvent event) {
        toParent(view, event, 0);
        float x = point[0], y = point[1];
        toParent(view, event, 1);
        // Angle in degrees of the line from pointer 0 to pointer 1, in -180..180.
        return (float) Math.toDegrees(Math.atan2(point[1] - y, point[0] - x));
    }
}
