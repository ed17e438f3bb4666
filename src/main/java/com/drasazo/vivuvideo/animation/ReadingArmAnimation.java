/*
 * Rotates an ImageView between 0 and -25 degrees about a fixed pixel pivot, as one-shot animations
 * that hold their end angle. The two static starters build the animation only while a reference
 * view is visible, so calling them for a hidden view does nothing. During playback,
 * applyTransformation records the latest interpolated time for getInterpolatedTime. Once
 * setDegrees stores any value other than Integer.MIN_VALUE, every frame shows that fixed angle
 * instead of the running rotation.
 */
package com.drasazo.vivuvideo.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;

public class ReadingArmAnimation extends RotateAnimation {
    private final float pivotX;
    private final float pivotY;
    private float interpolatedTime;
    /**
     * Integer.MIN_VALUE is the sentinel for "no fixed angle"; passing it to setDegrees returns the
     * animation to normal rotation.
     */
    private int degrees = Integer.MIN_VALUE;

    public ReadingArmAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY) {
        super(fromDegrees, toDegrees, pivotX, pivotY);
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public static void startAnimationRemove(Context context, View ivReaderCenter, ImageView ivReading) {
        if (ivReaderCenter.getVisibility() == View.VISIBLE) {
            // The pivot is given in absolute pixels, because this constructor of RotateAnimation
            // treats pivot values as pixels.
            ReadingArmAnimation animation = new ReadingArmAnimation(0, -25, 48.695652173913044f, 83.46853146853147f);
            animation.setDuration(300); // in ms
            animation.setRepeatCount(0); // one time

            // Filling after, with fill enabled, keeps the -25 degree pose after the 300 ms, so the
            // return animation can start from there.
            animation.setFillAfter(true);            // stay in the new rotation
            animation.setFillEnabled(true);          // stay in the new rotation

            ivReading.startAnimation(animation);
        }
    }

    public static void startAnimationReturn(Context context, View ivReaderCenter, ImageView ivReading) {
        if (ivReaderCenter.getVisibility() == View.VISIBLE) {
            ReadingArmAnimation animation = new ReadingArmAnimation(-25, 0, 48.695652173913044f, 83.46853146853147f);
            animation.setDuration(300); // in ms
            animation.setRepeatCount(0); // one time

            animation.setFillAfter(true);            // stay in the new rotation
            animation.setFillEnabled(true);          // stay in the new rotation

            ivReading.startAnimation(animation);
        }
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // This is stored before either branch, so getInterpolatedTime reports progress even while
        // a fixed angle is shown.
        this.interpolatedTime = interpolatedTime;
        // a fixed angle set through setDegrees overrides the running rotation
        if (degrees != Integer.MIN_VALUE)
            t.getMatrix().setRotate(degrees, pivotX, pivotY);
        else super.applyTransformation(interpolatedTime, t);
    }

    /**
     * Returns 0 until the first frame has been applied.
     */
    public float getInterpolatedTime() {
        return interpolatedTime;
    }

    /**
     * The angle takes effect on the next applied frame, using the same pivot as the rotation.
     */
    public void setDegrees(int degree) {
        this.degrees = degree;
    }
}
