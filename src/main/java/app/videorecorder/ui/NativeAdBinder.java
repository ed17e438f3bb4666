/*
 * Binds a freshly loaded native ad into a prebuilt ad view. It stores the ad on the activity and
 * registers the headline, body, image and call-to-action views as the ad's assets. It then fills
 * those views from the ad and finally attaches the ad to the view.
 */
package app.videorecorder.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelvitec.videorecorder.MainActivity;

public class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdView adView;
    public final TextView headlineView;
    public final TextView bodyView;
    public final ImageView imageView;
    public final Button callToActionView;
    public final MainActivity activity;


    public NativeAdBinder(MainActivity activity, NativeAdView adView, TextView headlineView, TextView bodyView, ImageView imageView, Button callToActionView) {
        this.activity = activity;
        this.adView = adView;
        this.headlineView = headlineView;
        this.bodyView = bodyView;
        this.imageView = imageView;
        this.callToActionView = callToActionView;
    }

    @Override
    public void onNativeAdLoaded(@androidx.annotation.NonNull NativeAd nativAd) {
        // If the activity is already destroyed, the ad is destroyed and never stored, and no view
        // is filled.
        if (activity.isDestroyed()) {
            nativAd.destroy();
            return;
        }
        activity.nativeAd = nativAd;


        // Asset views are registered before setNativeAd runs at the end, so the ad view knows
        // which child shows which asset.
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setImageView(imageView);
        adView.setCallToActionView(callToActionView);

        headlineView.setText(activity.nativeAd.getHeadline());

        // The optional body and call-to-action are hidden when the ad has none.
        if (activity.nativeAd.getBody() != null)
        {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(activity.nativeAd.getBody());
        } else {
            bodyView.setVisibility(View.GONE);
        }
        // Only the first image is used. With no image or no drawable, the image view's visibility
        // is left unchanged.
        if(activity.nativeAd.getImages().size() > 0 && activity.nativeAd.getImages().get(0).getDrawable() != null){

            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(activity.nativeAd.getImages().get(0).getDrawable());
        }


        if (activity.nativeAd.getCallToAction() != null)
        {
            callToActionView.setVisibility(View.VISIBLE);
            callToActionView.setText(activity.nativeAd.getCallToAction());
        } else {
            callToActionView.setVisibility(View.GONE);
        }
        // Assign native ad object to the native view.
        adView.setNativeAd(activity.nativeAd);
    }
}
