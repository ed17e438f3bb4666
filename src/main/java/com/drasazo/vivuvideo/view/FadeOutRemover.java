/*
 * Animation listener that, when the animation ends, hides the image at once and removes it from
 * the FallingView 500 ms later through a runnable posted on that view; start and repeat do
 * nothing.
 */
package com.drasazo.vivuvideo.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

public class FadeOutRemover implements Animation.AnimationListener {

	public final ImageView imageView;
	public final FallingView fallingView;
	@Override
	public void onAnimationEnd(Animation animation) {
		this.imageView.setVisibility(View.GONE);
		// Setting GONE first makes the image vanish immediately, while the removal from the view
		// waits its turn on the view's queue.
		this.fallingView.postDelayed(new Runnable() {
			@Override
			public void run() {
				FadeOutRemover remover = FadeOutRemover.this;
				remover.fallingView.removeView(remover.imageView);
			}
		}, 500L);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	public FadeOutRemover(FallingView fallingView, ImageView imageView) {
		this.fallingView = fallingView;
		this.imageView = imageView;
	}
}
