/*
 * Handles an ad load by showing the frame, attaching the ad view to it and notifying the callback,
 * but only when ViewUtils.shouldShowAds allows ads for the activity.
 */
package app.main;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.main.listener.AdCallback;
import app.main.util.ViewUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Ad listener that shows frame ad when loaded and notifies the callback.
 */
public class AdCallbackListener extends AdListener {
    public final Activity activity;
    public final FrameLayout view;
    public final AdView adView;
    public final AdCallback adCallback;

    public AdCallbackListener(final Activity activity, final FrameLayout view, final AdView adView, final AdCallback adCallback) {
        this.activity = activity;
        this.view = view;
        this.adView = adView;
        this.adCallback = adCallback;
    }

    @Override
    public void onAdLoaded() {
        if (ViewUtils.shouldShowAds(activity)) {
            view.setVisibility(View.VISIBLE);
            // addView throws IllegalStateException for a view that already has a parent, so
            // repeated loads attach it only once.
            if (adView.getParent() == null) {
                view.addView(adView);
            }
            // Not reached when ads are suppressed, so the callback hears nothing in that case.
            adCallback.onAdReady();
        }
    }
}
