/*
 * Load callback that keeps the activity's interstitialAd field in step with the latest load
 * result: the loaded ad on success, null on failure. A null field therefore means no ad is ready.
 */
package app.videorecorder.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pelvitec.videorecorder.MainActivity;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@androidx.annotation.NonNull InterstitialAd loadedInterstitialAd) {
        activity.interstitialAd = loadedInterstitialAd;

    }
    @Override
    public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }
}
