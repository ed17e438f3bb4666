/*
 * Keeps a LoadingView's flags and arc in step with its animator's lifecycle. Start sets animating.
 * End and cancel both clear animating and active, reset the arc to start 0 and sweep 180, and
 * redraw. The cancelled field lets the end callback that follows a cancel skip finishListener, so
 * a cancelled run reports once. onAnimationRepeat turns a pending stopRequested into a cancel at
 * the next cycle boundary.
 */
package com.valdelix.view;

import android.animation.Animator;


public class LoadingAnimatorListener implements Animator.AnimatorListener {

    private final LoadingView loadingView;

    private boolean cancelled;

    public LoadingAnimatorListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        loadingView.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        loadingView.animating = false;
        loadingView.active = false;
        if (loadingView.finishListener != null && !cancelled)
            loadingView.finishListener.onFinish();
        // Reset so that the next run, cancelled or not, starts with the flag clear.
        cancelled = false;
        loadingView.startAngle = 0f;
        loadingView.sweepAngle = 180f;
        loadingView.invalidate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Animator.cancel also calls onAnimationEnd after this, which skips finishListener for
        // a cancelled run.
        cancelled = true;
        loadingView.animating = false;
        loadingView.active = false;
        if (loadingView.finishListener != null)
            loadingView.finishListener.onFinish();
        loadingView.startAngle = 0f;
        loadingView.sweepAngle = 180f;
        loadingView.invalidate();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (loadingView.stopRequested) {
            animation.cancel();
            // Cleared after cancel has already run both callbacks, so a later run is not stopped
            // at its first repeat.
            loadingView.stopRequested = false;
        }
    }
}
