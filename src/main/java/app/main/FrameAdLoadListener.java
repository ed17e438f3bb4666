package app.main;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.main.util.ViewUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Ad listener that shows frame ad when loaded.
 */
public class FrameAdLoadListener extends AdListener {
    public final Activity activity;
    public final FrameLayout view;
    public final AdView adView;

    public FrameAdLoadListener(final Activity activity, final FrameLayout view, final AdView adView) {
        this.activity = activity;
        this.view = view;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // Identical to FrameAdListener. adView is added only while it has no parent, since addView
        // throws IllegalStateException for a view already in the frame.
        if (ViewUtils.shouldShowAds(activity)) {
            view.setVisibility(View.VISIBLE);
            if (adView.getParent() == null) {
                view.addView(adView);
            }
        }
    }
}
