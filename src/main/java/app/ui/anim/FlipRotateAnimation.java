/*
 * RotateAnimation whose angle can be pinned: when fixedDegrees is set, every frame uses that angle
 * about the stored pivot. Two helpers tilt an image view to -25 degrees and back over 300 ms, and
 * each holds its end angle. They run only when the given view is visible.
 */
package app.ui.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;

public class FlipRotateAnimation
        extends RotateAnimation {
    public final float pivotX;
    public final float pivotY;
    // Integer.MIN_VALUE means no fixed angle; otherwise the rotation is held at this angle
    public int fixedDegrees = Integer.MIN_VALUE;

    public FlipRotateAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY) {
        super(fromDegrees, toDegrees, pivotX, pivotY);
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    /**
     * The check is on view, not imageView, so a hidden view leaves the image untouched.
     * startRotateOut starts from -25, which matches where this animation ends.
     */
    public static void startRotateIn(Context context, View view, ImageView imageView) {
        if (view.getVisibility() == View.VISIBLE) {
            RotateAnimation animation = new FlipRotateAnimation(0.0F, -25.0F, 48.695652F, 83.46853F);
            animation.setDuration(300L);
            animation.setRepeatCount(0);
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            imageView.startAnimation(animation);
        }
    }

    public static void startRotateOut(Context context, View view, ImageView imageView) {
        if (view.getVisibility() == View.VISIBLE) {
            RotateAnimation animation = new FlipRotateAnimation(-25.0F, 0.0F, 48.695652F, 83.46853F);
            animation.setDuration(300L);
            animation.setRepeatCount(0);
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            imageView.startAnimation(animation);
        }
    }

    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        if (this.fixedDegrees != Integer.MIN_VALUE) {
            // setRotate replaces the matrix and ignores interpolatedTime, so the angle stays fixed
            // for the whole run.
            transformation.getMatrix().setRotate(this.fixedDegrees, this.pivotX, this.pivotY);
            return;
        }
        super.applyTransformation(interpolatedTime, transformation);
    }
}
