/*
 * Full-screen callback for an app-open ad that hands control back once the ad ends. Dismissal and
 * failure to show take the same path. Each clears the manager's ad and its showing flag, notifies
 * the completion listener, and then asks the manager to load the next ad for the stored activity.
 */
package app.videorecorder.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.pelvitec.videorecorder.MyApplication;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final MyApplication.AppOpenAdManager manager;
    public final MyApplication.OnShowAdCompleteListener listener;
    public final Activity activity;

    public AppOpenAdCallback(MyApplication.AppOpenAdManager manager, MyApplication.OnShowAdCompleteListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    // Called when fullscreen content is dismissed.
    @Override
    public void onAdDismissedFullScreenContent() {
        // The state is reset before the listener runs, so code reacting to completion sees no ad
        // held or showing.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        listener.onShowAdComplete();
        manager.loadAd(activity);
    }

    // Called when fullscreen content fails to show.
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager",new StringBuilder("onAdFailedToShowFullScreenContent: ")
                .append(adError.getMessage()).toString());
        listener.onShowAdComplete();
        manager.loadAd(activity);
    }

    // Called when fullscreen content is shown.
    @Override
    public void onAdShowedFullScreenContent() {
        // Only logs. The manager's state stays as it is while the ad is on screen.
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
