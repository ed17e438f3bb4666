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
public class FrameAdListener extends AdListener {
    public final Activity activity;
    public final FrameLayout view;
    public final AdView adView;

    public FrameAdListener(final Activity activity, final FrameLayout view, final AdView adView) {
        this.activity = activity;
        this.view = view;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // The ad is attached only when ads may be shown, and only once: a later load finds it
        // already in the frame, where addView would throw IllegalStateException.
        if (ViewUtils.shouldShowAds(activity)) {
            view.setVisibility(View.VISIBLE);
            if (adView.getParent() == null) {
                view.addView(adView);
            }
        }
    }
}
