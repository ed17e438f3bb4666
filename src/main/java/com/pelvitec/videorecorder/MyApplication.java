/*
 * Keeps a single app-open ad for the process in AppOpenAdManager. MobileAds is initialized in
 * onCreate, loadAppOpenAd loads the ad or hands back the cached one, and showAdIfAvailable shows
 * it or reports completion at once. Flags on the manager keep one load and one show in flight at a
 * time, and a caller that arrives during a load is told when that load ends.
 */
package com.pelvitec.videorecorder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.videorecorder.ui.AppOpenAdCallback;

/**
 * Holds the app-open ad that the splash asks for.
 */
public class MyApplication extends Application {

    /**
     * Created in onCreate, so it exists before any activity can call loadAppOpenAd or
     * showAdIfAvailable.
     */
    private AppOpenAdManager appOpenAdManager;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    public void loadAppOpenAd(Activity activity, AppOpenAd.AppOpenAdLoadCallback callback) {
        appOpenAdManager.loadAd(activity, callback);
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }

    public class AppOpenAdManager {
        public AppOpenAd appOpenAd = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;
        private AppOpenAd.AppOpenAdLoadCallback pendingLoadCallback = null;

        public void loadAd(Context context) {
            loadAd(context, null);
        }

        private void loadAd(Context context, final AppOpenAd.AppOpenAdLoadCallback callback) {
            // A cached ad is handed to the caller at once, with no new request.
            if (appOpenAd != null) {
                if (callback != null) {
                    callback.onAdLoaded(appOpenAd);
                }
                return;
            }
            // While a request runs, the caller is parked in pendingLoadCallback. There is only one
            // slot, so a later caller replaces an earlier one.
            if (isLoadingAd) {
                if (callback != null) {
                    pendingLoadCallback = callback;
                }
                return;
            }
            isLoadingAd = true;
            AppOpenAd.load(context, context.getString(R.string.ads_id_app_open), new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd ad) {
                            // On success, the ad is cached and the flag is cleared, then the
                            // request's own callback and the parked one are told. The identity
                            // check stops one callback from being told twice.
                            appOpenAd = ad;
                            isLoadingAd = false;
                            if (callback != null) {
                                callback.onAdLoaded(ad);
                            }
                            AppOpenAd.AppOpenAdLoadCallback pending = pendingLoadCallback;
                            pendingLoadCallback = null;
                            if (pending != null && pending != callback) {
                                pending.onAdLoaded(ad);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // A failure clears the flag so the next call sends a new request, and
                            // both callbacks get the error.
                            isLoadingAd = false;
                            if (callback != null) {
                                callback.onAdFailedToLoad(loadAdError);
                            }
                            AppOpenAd.AppOpenAdLoadCallback pending = pendingLoadCallback;
                            pendingLoadCallback = null;
                            if (pending != null && pending != callback) {
                                pending.onAdFailedToLoad(loadAdError);
                            }
                        }
                    });
        }

        private void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            // While an ad is on screen, a second call returns without calling the listener.
            if (isShowingAd) {
                return;
            }
            if (appOpenAd == null) {
                // With no ad, the listener runs at once so the caller can go on, and a load starts
                // for the next time.
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this, onShowAdCompleteListener, activity));
            // isShowingAd is raised before show, so a call made during the show returns early.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }
}
