/*
 * Makes a banner ad view visible once an ad has loaded, but only if ViewUtils.shouldShowAds allows
 * ads for the context; otherwise the view keeps its current visibility.
 */
package app.main;

import android.content.Context;
import android.view.View;

import app.main.util.ViewUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Ad listener that shows banner ad when loaded.
 */
public class BannerAdListener extends AdListener {
    public final Context context;
    public final AdView adView;

    public BannerAdListener(final Context context, final AdView adView) {
        this.context = context;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        if (ViewUtils.shouldShowAds(context)) adView.setVisibility(View.VISIBLE);
    }
}
