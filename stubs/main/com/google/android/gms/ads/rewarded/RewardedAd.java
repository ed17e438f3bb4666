// Stand-in for Google Mobile Ads (AdMob): a rewarded ad. No ad ever fills: load answers
// onAdFailedToLoad on the main looper, so no RewardedAd instance ever reaches the app.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        AdLoadCallback.answerNoFill(loadCallback);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener);
}
