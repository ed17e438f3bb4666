/*
 * Loads Google Mobile Ads banners and native ads into app views, but only while
 * AppController.enableShowAds allows it. Each loader calls MobileAds.initialize, builds the ad
 * view and requests an ad; the ad listener then decides what the container ends up holding. On
 * success the ad view sits in the container and the caller's OnLoadAdListener hears onAdLoaded. On
 * failure the container is emptied and the listener hears onAdFailedToLoad and then onAdRemoved.
 * getAdSize and loadAdmobBannerFill only work out the adaptive banner width in dp that the general
 * banner loader is given.
 */
package com.valdelix.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valdelix.R;
import com.valdelix.ads.callback.OnLoadAdListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.ThemeHelper;

/**
 * Banner and native ads put into a container. Nothing loads while AppController.enableShowAds is
 * false. A container whose ad fails to load is emptied.
 */
public class AdmobAds {

    public static void loadAdmobBanner(Activity activity, FrameLayout layoutAd, String adUnitId) {
        // Uses the padded adaptive size from getAdSize, with no placeholder and no listener.
        loadAdmobBanner(activity, layoutAd, getAdSize(activity), adUnitId, false, null);
    }

    /**
     * With isShowPlaceholder the container shows the themed fill while the ad loads.
     */
    public static void loadAdmobBanner(final Activity activity, final FrameLayout layoutAd, AdSize adSize, String adUnitId, boolean isShowPlaceholder, final OnLoadAdListener onLoadAdListener) {
        if (!AppController.enableShowAds(activity) || layoutAd == null) {
            return;
        }
        // Initialization runs on every load, before any ad view is built.
        MobileAds.initialize(activity);
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(adSize);
        if (isShowPlaceholder) {
            ThemeHelper.setBackgroundFillNoPadding(activity, layoutAd);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The load finishes asynchronously. If the activity was destroyed in the meantime,
                // the ad is destroyed instead of being attached to a dead view tree.
                if (activity.isDestroyed()) {
                    adView.destroy();
                    return;
                }
                layoutAd.setBackgroundColor(Color.TRANSPARENT);
                // The container is cleared first so that repeated loads into it never stack two
                // banners.
                layoutAd.removeAllViews();
                layoutAd.addView(adView);
                if (onLoadAdListener != null) {
                    onLoadAdListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                layoutAd.setBackgroundColor(Color.TRANSPARENT);
                layoutAd.removeAllViews();
                if (onLoadAdListener != null) {
                    onLoadAdListener.onAdFailedToLoad();
                    // A failure fires both callbacks in this order, while a success fires only
                    // onAdLoaded.
                    onLoadAdListener.onAdRemoved();
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads into an AdView of a layout, which is hidden when no ad comes.
     */
    public static void loadAdmobBanner(Activity activity, final AdView adView) {
        if (adView == null) {
            return;
        }
        if (!AppController.enableShowAds(activity)) {
            // With ads off, the AdView is hidden without any request, so it takes no layout space.
            adView.setVisibility(View.GONE);
            return;
        }
        MobileAds.initialize(activity);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A banner as wide as the screen.
     */
    public static void loadAdmobBannerFill(Activity activity, FrameLayout layoutAd) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // widthPixels divided by density gives dp: 1080 px at density 2.75 is 392.7, cast to 392
        // dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density));
        // Always uses the banner unit id from resources.
        loadAdmobBanner(activity, layoutAd, adSize, activity.getString(R.string.ad_id_banner), false, null);
    }

    /**
     * An adaptive banner as wide as the screen less the normal padding on both sides.
     */
    public static AdSize getAdSize(Activity activity) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // The padding is doubled to cover both the left and the right side.
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2;
        // Example: a screen 1080 px wide with 44 px of padding per side at density 2.75 gives
        // (1080 - 88) / 2.75 = 360.7, cast to 360 dp.
        int adWidth = (int) ((displayMetrics.widthPixels - padding) / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Shows a native ad in layoutAd: the themed ad layout is added at once as a placeholder and
     * filled when the ad arrives, or removed when it fails. paddingBottom above 0 is added under
     * the ad.
     */
    public static void loadAdmobNative(final Activity activity, String adUnitId, final FrameLayout layoutAd,
                                       final boolean isShowVideoContent, boolean isMarginLeft, int paddingBottom,
                                       final OnLoadAdListener onLoadAdListener) {
        if (!AppController.enableShowAds(activity) || layoutAd == null) {
            return;
        }
        MobileAds.initialize(activity);
        // Inflated without a parent. Both layouts must have a NativeAdView root or this cast
        // fails.
        final NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(isMarginLeft ? R.layout.view_native_ad_margin_left : R.layout.view_native_ad, null);
        View layoutAdContent = adView.findViewById(R.id.layout_ad_content);
        final TextView adHeadline = adView.findViewById(R.id.ad_headline);
        final TextView adBody = adView.findViewById(R.id.ad_body);
        final ImageView adIcon = adView.findViewById(R.id.ad_icon);
        final MediaView adMedia = adView.findViewById(R.id.ad_media);
        final Button btCallToAction = adView.findViewById(R.id.bt_call_to_action);

        // setPadding replaces all four sides, so left, top and right become 0 as well.
        if (paddingBottom > 0) {
            adView.setPadding(0, 0, 0, paddingBottom);
        }
        if (!isShowVideoContent) {
            // Hidden media is also never registered as the media view once the ad loads.
            adMedia.setVisibility(View.GONE);
        }

        ThemeHelper.setBackgroundStrokeNoPadding(activity, layoutAdContent);
        ThemeHelper.setBackgroundFillNoPadding(activity, adHeadline);
        ThemeHelper.setTextViewColor(activity, adHeadline);
        ThemeHelper.setTextViewBlack(activity, adBody);
        ThemeHelper.setBackgroundFillNoPadding(activity, adIcon);
        if (isShowVideoContent) {
            ThemeHelper.setBackgroundFillNoPadding(activity, adMedia);
        }
        ThemeHelper.setBackgroundFillNoPadding(activity, btCallToAction);

        // The themed but still empty layout is shown at once as the placeholder that the loaded ad
        // fills in later.
        layoutAd.removeAllViews();
        layoutAd.addView(adView);

        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd ad) {
                        // Same destroyed-activity check as the banner: the ad is released and no
                        // view is touched.
                        if (activity.isDestroyed()) {
                            ad.destroy();
                            return;
                        }
                        // Asset views are registered only once an ad has arrived, and setNativeAd
                        // is called last, after every view has its content.
                        adView.setHeadlineView(adHeadline);
                        adView.setBodyView(adBody);
                        adView.setIconView(adIcon);
                        if (isShowVideoContent) {
                            adView.setMediaView(adMedia);
                        }
                        adView.setCallToActionView(btCallToAction);

                        if (ad.getIcon() != null) {
                            // The placeholder fill is cleared only on assets that received
                            // content; assets the ad lacks are hidden instead.
                            adIcon.setBackgroundColor(Color.TRANSPARENT);
                            adIcon.setImageDrawable(ad.getIcon().getDrawable());
                        } else {
                            adIcon.setVisibility(View.GONE);
                        }
                        adHeadline.setBackgroundColor(Color.TRANSPARENT);
                        adHeadline.setText(ad.getHeadline());
                        if (ad.getBody() != null) {
                            adBody.setText(ad.getBody());
                        } else {
                            adBody.setVisibility(View.GONE);
                        }
                        if (isShowVideoContent) {
                            if (ad.getMediaContent() != null) {
                                adMedia.setBackgroundColor(Color.TRANSPARENT);
                                adMedia.setMediaContent(ad.getMediaContent());
                            } else {
                                adMedia.setVisibility(View.GONE);
                            }
                        }
                        if (ad.getCallToAction() != null) {
                            ThemeHelper.setButtonNativeAd(activity, btCallToAction);
                            btCallToAction.setText(ad.getCallToAction());
                        } else {
                            btCallToAction.setVisibility(View.GONE);
                        }
                        adView.setNativeAd(ad);
                        if (onLoadAdListener != null) {
                            onLoadAdListener.onAdLoaded();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Only the placeholder layout needs removing here, since the container's
                        // own background was never themed by this loader.
                        layoutAd.removeAllViews();
                        if (onLoadAdListener != null) {
                            onLoadAdListener.onAdFailedToLoad();
                            onLoadAdListener.onAdRemoved();
                        }
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }
}
