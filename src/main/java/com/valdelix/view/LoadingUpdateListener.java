/*
 * Maps each animated value, in degrees, to the LoadingView's arc state and redraws. Up to 360 a
 * near-zero sweep travels around as a dot. After that the sweep grows from 0 to 225, shrinks to 90
 * by 810, and then shrinks by one degree for each degree the start advances.
 */
package com.valdelix.view;

import android.animation.ValueAnimator;


public class LoadingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final LoadingView loadingView;

    public LoadingUpdateListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!animation.isRunning()) {
            return;
        }
        float value = (float) animation.getAnimatedValue();
        // A value of exactly 360 still counts as the first round, because 360/360 is 1.0.
        loadingView.firstRound = (value / 360.0f) <= 1.0f;
        if (loadingView.firstRound) {
            loadingView.flag225 = (value % 360.0f) > 225.0f;
            loadingView.flag315 = (value % 360.0f) > 315.0f;
            loadingView.sweepAngle = 0.1f;
            loadingView.startAngle = (float) animation.getAnimatedValue();
        } else {
            // In later rounds the flags hold only while the value is at most 720. At 600 (240 past
            // a full turn) flag225 is false and flag315 is true.
            loadingView.flag225 = (value / 360.0f) <= 2.0f && (value % 360.0f) <= 225.0f;
            loadingView.flag315 = (value / 360.0f) <= 2.0f && (value % 360.0f) <= 315.0f;
            if (value >= 360.0f * 2 + 90.0f) {
                loadingView.startAngle = value - ((360.0f * 2) + 90.0f);
                loadingView.sweepAngle = 90.0f - loadingView.startAngle;
            } else {
                // The start uses the sweep left from the previous frame, because the next
                // statement replaces it afterwards. From 585 to 810 the sweep falls from 225 to 90
                // (225 - 225/5*3), which meets the branch above at 810.
                loadingView.startAngle = (value / 360.0f) <= 1.625f ? 0.0f : value - loadingView.sweepAngle - 360.0f;
                loadingView.sweepAngle = (value / 360.0f) <= 1.625f ? value % 360.0f : 225.0f - (value - 225.0f - 360.0f) / 5.0f * 3.0f;
            }
        }
        loadingView.invalidate();
    }
}
