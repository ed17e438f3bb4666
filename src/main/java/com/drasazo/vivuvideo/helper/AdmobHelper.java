/*
 * Fills a caller-supplied FrameLayout with a native ad, but only when the app's controller allows
 * ads. A themed native ad view is inflated and attached at once, so its styled placeholders show
 * while ads load. A normal ad unit is requested first. On success that ad is bound and reported,
 * then a high unit is requested, and if it loads it is rebound into the same views in place of the
 * first ad. On failure the high unit is tried instead, and if that also fails the container is
 * emptied and failure and removal are reported.
 */
package com.drasazo.vivuvideo.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valdelix.ads.callback.OnLoadAdListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.LogHelper;
import com.valdelix.helper.ThemeHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelvitec.videorecorder.R;

/**
 * Holds no state; the single static method keeps everything it needs in local variables captured
 * by its anonymous callbacks.
 */
public class AdmobHelper {

    /**
     * displayHeightOfBackgroundContent is a bottom padding applied only when positive.
     * onLoadAdListener may be null, and is checked before every call. On the success path it can
     * receive onAdLoaded twice, once for the normal ad and once for the high ad that replaces it.
     */
    public static void loadAdmobNative(Activity activity, String adsIdNormal, String adsIdHigh,
                                       FrameLayout layoutAd,
                                       boolean isShowVideoContent, boolean isMarginLeft,
                                       int displayHeightOfBackgroundContent,
                                       OnLoadAdListener onLoadAdListener) {
        // When ads are disabled the method returns without touching layoutAd or calling
        // onLoadAdListener.
        if (AppController.enableShowAds(activity)) {
            // Initialization runs on every call, before any AdLoader is built.
            MobileAds.initialize(activity);
            // Inflating with a null parent leaves the view unattached until addView below, so
            // layout_ attributes on the XML root are not applied.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(isMarginLeft ? R.layout.view_native_ad_margin_left : R.layout.view_native_ad, null);
            // These widgets are looked up once, and all three load callbacks below write into
            // these same instances.
            View layout_ad_content = adView.findViewById(R.id.layout_ad_content);
            TextView adHeadline = adView.findViewById(R.id.ad_headline);
            TextView adBody = adView.findViewById(R.id.ad_body);
            ImageView adIcon = adView.findViewById(R.id.ad_icon);
            MediaView adMedia = adView.findViewById(R.id.ad_media);
            Button btCallToAction = adView.findViewById(R.id.bt_call_to_action);

            // For example, 120 adds 120 px of padding below the ad content; zero or a negative
            // value keeps the inflated padding.
            if (displayHeightOfBackgroundContent > 0) {
                adView.setPadding(0, 0, 0, displayHeightOfBackgroundContent);
            }

            // With video off, the media view is hidden here and no later branch makes it visible
            // again, because every media step below is guarded by isShowVideoContent.
            if (!isShowVideoContent) {
                adMedia.setVisibility(View.GONE);
            }

            // The stroke and fill backgrounds act as placeholders in the empty ad. The headline
            // and icon fills are made transparent once real ad content is bound.
            ThemeHelper.setBackgroundStrokeNoPadding(activity, layout_ad_content);
            ThemeHelper.setBackgroundFillNoPadding(activity, adHeadline);
            ThemeHelper.setTextViewColor(activity, adHeadline);

            ThemeHelper.setTextViewBlack(activity, adBody);
            ThemeHelper.setBackgroundFillNoPadding(activity, adIcon);
            if (isShowVideoContent) {
                ThemeHelper.setBackgroundFillNoPadding(activity, adMedia);
            }
            ThemeHelper.setBackgroundFillNoPadding(activity, btCallToAction);

            // Clearing first means a repeated call on the same container replaces the earlier ad
            // view instead of stacking a second one.
            layoutAd.removeAllViews();
            layoutAd.addView(adView);

            // Load the normal unit first; on success also request the high unit to replace it,
            // on failure fall back to the high unit.
            new AdLoader.Builder(activity, adsIdNormal)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd ad1) {
                            LogHelper.e("checkk normal: "+ad1.getAdvertiser());
                            // If the activity is gone, the ad is released and nothing else
                            // happens: no binding, no listener call and no high-unit request.
                            if (activity.isDestroyed()) {
                                ad1.destroy();
                                return;
                            }
                            // The asset views are registered with the NativeAdView before
                            // setNativeAd, so the SDK knows which views belong to the ad.
                            adView.setHeadlineView(adHeadline);
                            adView.setBodyView(adBody);
                            adView.setIconView(adIcon);
                            if (isShowVideoContent) {
                                adView.setMediaView(adMedia);
                            }
                            adView.setCallToActionView(btCallToAction);

                            // With no icon the icon view is hidden; otherwise its placeholder fill
                            // is cleared and the ad's drawable shown.
                            if (ad1.getIcon() != null) {
                                adIcon.setBackgroundColor(Color.TRANSPARENT);
                                adIcon.setImageDrawable(ad1.getIcon().getDrawable());
                            } else {
                                adIcon.setVisibility(View.GONE);
                            }

                            // The headline is always set, with no null check, unlike body, media
                            // and call to action.
                            adHeadline.setBackgroundColor(Color.TRANSPARENT);
                            adHeadline.setText(ad1.getHeadline());

                            if (ad1.getBody() != null) {
                                adBody.setVisibility(View.VISIBLE);
                                adBody.setText(ad1.getBody());
                            } else {
                                adBody.setVisibility(View.GONE);
                            }

                            // Media content is bound only when video was requested, and hidden
                            // when the ad has none.
                            if (isShowVideoContent) {
                                if (ad1.getMediaContent() != null) {
                                    adMedia.setMediaContent(ad1.getMediaContent());
                                } else {
                                    adMedia.setVisibility(View.GONE);
                                }
                            }

                            // The button is styled and shown only when the ad supplies
                            // call-to-action text.
                            if (ad1.getCallToAction() != null) {
                                ThemeHelper.setButtonNativeAd(activity, btCallToAction);
                                btCallToAction.setVisibility(View.VISIBLE);
                                btCallToAction.setText(ad1.getCallToAction());
                            } else {
                                btCallToAction.setVisibility(View.GONE);
                            }
                            // The ad is attached only after every asset view is filled.
                            adView.setNativeAd(ad1);
                            if (onLoadAdListener != null) {
                                onLoadAdListener.onAdLoaded();
                            }
                            // This request has no AdListener, so if it fails the normal ad simply
                            // stays on screen and no further callback fires.
                            new AdLoader.Builder(activity, adsIdHigh)
                                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                        @Override
                                        public void onNativeAdLoaded(@NonNull NativeAd ad) {
                                            LogHelper.e("checkk high from normal successful: "+ad.getAdvertiser());
                                            // On a destroyed activity only this new ad is
                                            // released; the views are left as they were.
                                            if (activity.isDestroyed()) {
                                                ad.destroy();
                                                return;
                                            }
                                            adView.setHeadlineView(adHeadline);
                                            adView.setBodyView(adBody);
                                            adView.setIconView(adIcon);
                                            if (isShowVideoContent) {
                                                adView.setMediaView(adMedia);
                                            }
                                            adView.setCallToActionView(btCallToAction);

                                            // Visibility is restored here because the normal ad
                                            // may have hidden these views. For example, a normal
                                            // ad without an icon sets it GONE, and a high ad with
                                            // an icon must make it VISIBLE again.
                                            if (ad.getIcon() != null) {
                                                adIcon.setVisibility(View.VISIBLE);
                                                adIcon.setBackgroundColor(Color.TRANSPARENT);
                                                adIcon.setImageDrawable(ad.getIcon().getDrawable());
                                            } else {
                                                adIcon.setVisibility(View.GONE);
                                            }

                                            adHeadline.setBackgroundColor(Color.TRANSPARENT);
                                            adHeadline.setText(ad.getHeadline());

                                            if (ad.getBody() != null) {
                                                adBody.setVisibility(View.VISIBLE);
                                                adBody.setText(ad.getBody());
                                            } else {
                                                adBody.setVisibility(View.GONE);
                                            }

                                            if (isShowVideoContent) {
                                                if (ad.getMediaContent() != null) {
                                                    // Same reset for media: a normal ad without media
                                                    // content hid this view.
                                                    adMedia.setVisibility(View.VISIBLE);
                                                    adMedia.setMediaContent(ad.getMediaContent());
                                                } else {
                                                    adMedia.setVisibility(View.GONE);
                                                }
                                            }

                                            if (ad.getCallToAction() != null) {
                                                ThemeHelper.setButtonNativeAd(activity, btCallToAction);
                                                btCallToAction.setVisibility(View.VISIBLE);
                                                btCallToAction.setText(ad.getCallToAction());
                                            } else {
                                                btCallToAction.setVisibility(View.GONE);
                                            }
                                            // The view is switched to the new ad before the old
                                            // one is destroyed, so it never holds a released ad.
                                            adView.setNativeAd(ad);
                                            ad1.destroy();
                                            // This is the listener's second onAdLoaded for this
                                            // call.
                                            if (onLoadAdListener != null) {
                                                onLoadAdListener.onAdLoaded();
                                            }
                                        }
                                    })
                                    .build().loadAd(new AdRequest.Builder().build());
                        }
                    }).withAdListener(new AdListener() {
                        // Reached when the normal unit fails; the error details are not used.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Fallback request. Nothing has been bound yet, so the views still
                            // show the themed placeholders.
                            new AdLoader.Builder(activity, adsIdHigh)
                                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                        @Override
                                        public void onNativeAdLoaded(@NonNull NativeAd ad) {
                                            LogHelper.e("checkk high from normal failed: "+ad.getAdvertiser());
                                            // As in the other callbacks, a destroyed activity gets
                                            // the ad released and no binding.
                                            if (activity.isDestroyed()) {
                                                ad.destroy();
                                                return;
                                            }
                                            adView.setHeadlineView(adHeadline);
                                            adView.setBodyView(adBody);
                                            adView.setIconView(adIcon);
                                            if (isShowVideoContent) {
                                                adView.setMediaView(adMedia);
                                            }
                                            adView.setCallToActionView(btCallToAction);

                                            // This bind does not reset visibility, because no
                                            // earlier ad could have hidden a view on this path.
                                            if (ad.getIcon() != null) {
                                                adIcon.setBackgroundColor(Color.TRANSPARENT);
                                                adIcon.setImageDrawable(ad.getIcon().getDrawable());
                                            } else {
                                                adIcon.setVisibility(View.GONE);
                                            }

                                            adHeadline.setBackgroundColor(Color.TRANSPARENT);
                                            adHeadline.setText(ad.getHeadline());

                                            if (ad.getBody() != null) {
                                                adBody.setVisibility(View.VISIBLE);
                                                adBody.setText(ad.getBody());
                                            } else {
                                                adBody.setVisibility(View.GONE);
                                            }

                                            // As above, media is touched only when video was
                                            // requested.
                                            if (isShowVideoContent) {
                                                if (ad.getMediaContent() != null) {
                                                    adMedia.setMediaContent(ad.getMediaContent());
                                                } else {
                                                    adMedia.setVisibility(View.GONE);
                                                }
                                            }

                                            if (ad.getCallToAction() != null) {
                                                ThemeHelper.setButtonNativeAd(activity, btCallToAction);
                                                btCallToAction.setVisibility(View.VISIBLE);
                                                btCallToAction.setText(ad.getCallToAction());
                                            } else {
                                                btCallToAction.setVisibility(View.GONE);
                                            }
                                            // Attaching the ad and reporting onAdLoaded happens
                                            // once on this path, since no normal ad was shown.
                                            adView.setNativeAd(ad);
                                            if (onLoadAdListener != null) {
                                                onLoadAdListener.onAdLoaded();
                                            }
                                        }
                                    })
                                    .withAdListener(new AdListener() {
                                        // Reached only when both units have failed for this call.
                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            // The placeholder ad view is removed too, so no empty
                                            // themed frame stays on screen.
                                            layoutAd.removeAllViews();
                                            if (onLoadAdListener != null) {
                                                // Failure is reported before removal, in this order,
                                                // and only when a listener was passed.
                                                onLoadAdListener.onAdFailedToLoad();
                                                onLoadAdListener.onAdRemoved();
                                            }
                                        }
                                    }).build().loadAd(new AdRequest.Builder().build());
                        }
                    }).build().loadAd(new AdRequest.Builder().build());
        }
    }
}
