/*
 * Feeds a ValueAnimator's float values into a CircularProgressBar. In indeterminate mode the value
 * sets the indeterminate progress and also rotates the start angle; otherwise it sets plain
 * progress.
 */
package app.ui.widget;

import android.animation.ValueAnimator;

import com.drasazo.vivuvideo.view.CircularProgressBar;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	public final CircularProgressBar progressBar;
	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		Object animatedValue = valueAnimator.getAnimatedValue();
		// Animated values that are not Float are ignored.
		Float animatedFloat = animatedValue instanceof Float ? (Float) animatedValue : null;
		if (animatedFloat != null) {
			float floatValue = animatedFloat;
			if (this.progressBar.getIndeterminateMode()) {
				CircularProgressBar.setIndeterminateProgress(this.progressBar, floatValue);
			} else {
				this.progressBar.setProgress(floatValue);
			}
			// The mode is read again after the progress update.
			if (this.progressBar.getIndeterminateMode()) {
				// Progress percentage converted to degrees, offset from the 270 degree start
				float f = ((float) 360 * floatValue) / 100.0f;
				CircularProgressBar circularProgressBar = this.progressBar;
				// A counter-clockwise direction mirrors the sweep: a value of 25 gives 90, negated
				// to -90, so the start angle is 180 instead of 360.
				if (!circularProgressBar.isClockwise(circularProgressBar.indeterminateDirection)) {
					f = -f;
				}
				CircularProgressBar.setIndeterminateStartAngle(circularProgressBar, f + 270.0f);
			}
		}
	}
	public ProgressAnimatorListener(CircularProgressBar progressBar) {
		this.progressBar = progressBar;
	}
}
