/*
 * A dialog fragment that unlocks a feature in one of two ways: by buying a subscription or by
 * watching a rewarded ad. Tapping the buy row opens the supplied subscription dialog. When that
 * dialog closes and a purchase is recorded, this one reports success and closes. Tapping the free
 * row swaps both rows for a loading panel and requests an ad. The showAds flag is shared by the
 * click handler, the back-key handler and onDismiss, and it decides whether a finished load still
 * shows its ad.
 */
package com.drasazo.vivuvideo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.helper.SubscriptionHelper;
import com.valdelix.callback.OnAnyActionListener;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.subscription.controller.SubscriptionController;
import com.valdelix.util.DialogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogBuyWatchAdBinding;

import java.util.Locale;

public class DialogBuyWatchAd extends DialogFragment implements View.OnClickListener {
    private DialogBuyWatchAdBinding binding;
    /**
     * Supplied by the caller and reused on every buy tap; its screen listener is replaced each
     * time.
     */
    private final DialogSubscription dialogSubscription;
    private final OnAnyActionListener onAnyActionListener;
    /**
     * True only from a free-row tap until the ad loads, back cancels the load, or the dialog is
     * dismissed.
     */
    private boolean showAds;
    private Activity activity;

    public DialogBuyWatchAd(DialogSubscription dialogSubscription, OnAnyActionListener onAnyActionListener) {
        this.dialogSubscription = dialogSubscription;
        this.onAnyActionListener = onAnyActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity is captured first because the helpers, the ad load and the subscription
        // check all take it later, including inside async callbacks.
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        binding = DialogBuyWatchAdBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts on key release and returns true so this handler consumes back; other keys
                // return false and keep their normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // While the ad is loading, back cancels the load and restores the choices
                    if (binding.layoutLoadingAd.getVisibility() == View.VISIBLE) {
                        // Clearing the flag does not stop the request, but a load that completes
                        // afterwards only restores the rows and never shows its ad.
                        showAds = false;
                        AnimationHelper.stopAnimation(binding.ivSpinner);
                        AnimationHelper.startAnimation(activity, binding.layoutLoadingAd, com.valdelix.R.anim.slide_down_out);
                        binding.layoutLoadingAd.setVisibility(View.GONE);
                        binding.layoutPremiumBuy.setVisibility(View.VISIBLE);
                        binding.layoutPremiumFree.setVisibility(View.VISIBLE);
                        AnimationHelper.startAnimation(activity, binding.layoutPremiumBuy, android.R.anim.fade_in);
                        AnimationHelper.startAnimation(activity, binding.layoutPremiumFree, android.R.anim.fade_in);
                    } else {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        // The dialog is shown before the text and listeners are set; both steps only need the
        // binding inflated above.
        dialog.show();
        initData();
        initListener();
        return dialog;
    }

    private void initData() {
        // Joins five feature strings with ", " and lowercases all but the first with Locale.ROOT,
        // so case mapping does not vary with the device language.
        String premiumVersionInfo = getString(com.valdelix.R.string.premium_version_info_access_all_features) + ", "
                + getString(com.valdelix.R.string.premium_version_info_export_in_background).toLowerCase(Locale.ROOT) + ", "
                + getString(com.valdelix.R.string.premium_version_info_remove_app_logo).toLowerCase(Locale.ROOT) + ", "
                + getString(com.valdelix.R.string.premium_version_info_remove_all_ads).toLowerCase(Locale.ROOT) + ", "
                + getString(com.valdelix.R.string.premium_version_info_best_experience).toLowerCase(Locale.ROOT);
        binding.tvPremiumVersionInfo.setText(premiumVersionInfo);
    }

    private void initListener() {
        binding.layoutParent.setOnClickListener(this);
        binding.layoutPremiumBuy.setOnClickListener(this);
        binding.layoutPremiumFree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the outer layout closes the dialog without calling the listener.
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.layout_premium_buy:
                AnimationHelper.setAnimationClick(v);
                // anyAction is ignored. onDismiss checks the stored purchase state, so closing the
                // subscription screen without buying leaves this dialog open.
                dialogSubscription.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {
                    }

                    @Override
                    public void onDismiss() {
                        if (SubscriptionController.isPurchased(activity)) {
                            onAnyActionListener.onSuccessful();
                            dismiss();
                        }
                    }
                });
                // Shown through the child fragment manager, which ties the subscription dialog to
                // this fragment.
                SubscriptionHelper.showDialogSubscription(activity, getChildFragmentManager(), dialogSubscription);
                break;
            case R.id.layout_premium_free:
                AnimationHelper.setAnimationClick(v);
                // Set before the request so the load callback can tell whether the ad is still
                // wanted.
                showAds = true;
                AnimationHelper.startAnimation(activity, binding.layoutPremiumBuy, android.R.anim.fade_out);
                AnimationHelper.startAnimation(activity, binding.layoutPremiumFree, android.R.anim.fade_out);

                binding.layoutPremiumBuy.setVisibility(View.GONE);
                binding.layoutPremiumFree.setVisibility(View.GONE);
                binding.layoutLoadingAd.setVisibility(View.VISIBLE);
                AnimationHelper.startAnimation(activity, binding.layoutLoadingAd, R.anim.slide_up_in);
                AnimationHelper.startAnimation(activity, binding.ivSpinner, R.anim.rotate_spinner);
                // Load callbacks can arrive after this fragment has detached, so each callback
                // checks getContext() before touching views or calling dismiss.
                RewardedAd.load(activity, getString(R.string.ads_id_rewarded), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        if (getContext() != null) {
                            // The rows are restored before the show decision. If the ad is closed
                            // without a reward, both choices are visible again.
                            AnimationHelper.stopAnimation(binding.ivSpinner);
                            AnimationHelper.startAnimation(activity, binding.layoutLoadingAd, com.valdelix.R.anim.slide_down_out);
                            binding.layoutLoadingAd.setVisibility(View.GONE);
                            binding.layoutPremiumBuy.setVisibility(View.VISIBLE);
                            binding.layoutPremiumFree.setVisibility(View.VISIBLE);
                            AnimationHelper.startAnimation(activity, binding.layoutPremiumBuy, android.R.anim.fade_in);
                            AnimationHelper.startAnimation(activity, binding.layoutPremiumFree, android.R.anim.fade_in);

                            if (showAds) {
                                // Cleared before showing so one tap shows at most one ad.
                                showAds = false;
                                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Sets the static MainActivity.showOpenAds flag to false
                                        // when the rewarded ad closes.
                                        MainActivity.showOpenAds = false;
                                        super.onAdDismissedFullScreenContent();
                                    }
                                });
                                rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                        // Success is reported only here, when a reward is earned,
                                        // and not when the ad merely closes.
                                        onAnyActionListener.onSuccessful();
                                        dismiss();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        if (getContext() != null) {
                            // A load failure follows the same path as an earned reward: the
                            // listener gets onSuccessful and the dialog closes.
                            onAnyActionListener.onSuccessful();
                            dismiss();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Resetting here means a request still in flight when the dialog closes will not show its
        // ad.
        showAds = false;
        super.onDismiss(dialog);
    }
}
