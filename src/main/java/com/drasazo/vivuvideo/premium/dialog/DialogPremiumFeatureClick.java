/*
 * Offers a locked feature two ways, buying premium or watching a rewarded ad, and reports an
 * unlock through the listener's onSuccessful. Tapping the free option hides both choices, shows a
 * spinner panel and starts loading a rewarded ad; the load callbacks restore the choices and
 * display the ad only if showAds is still true. The showAds flag is shared by the click handler,
 * the back-key listener, the load callback and onDismiss, so backing out of the loading panel or
 * closing the dialog keeps a late ad from showing. Buying opens a separate premium dialog and
 * closes this one only once a purchase is recorded.
 */
package com.drasazo.vivuvideo.premium.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.premium.helper.PremiumHelper;
import com.ixvovik.callback.OnAnyActionListener;
import com.ixvovik.callback.OnAnyScreenActionListener;
import com.ixvovik.helper.view.AnimationHelper;
import com.ixvovik.premium.controller.PremiumController;
import com.ixvovik.premium.variable.PremiumVariable;
import com.ixvovik.util.view.DialogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogPremiumFeatureClickBinding;

import java.util.Locale;

public class DialogPremiumFeatureClick extends DialogFragment implements View.OnClickListener {

    private final MainActivity activity;
    /**
     * Gets onSuccessful when the feature is granted: after a recorded purchase, an earned reward,
     * or a failed ad load.
     */
    private final OnAnyActionListener onAnyActionListener;
    private DialogPremiumFeatureClickBinding binding;
    /**
     * True only while an ad the user asked for should still be shown once loaded; cleared by back
     * during loading, by onDismiss, and just before showing.
     */
    private boolean showAds;

    public DialogPremiumFeatureClick(MainActivity activity, OnAnyActionListener onAnyActionListener) {
        this.activity = activity;
        this.onAnyActionListener = onAnyActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        // binding is assigned before the key listener and initListener are set, since both read
        // its views.
        binding = DialogPremiumFeatureClickBinding
                .inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Only the key-up of a back press is handled; returning true consumes it so the
                // dialog's own back handling does not also run.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    // While the loading panel is up, back restores the two choices instead of
                    // closing, and clearing showAds makes a later onAdLoaded only restore the
                    // buttons.
                    if (binding.layoutLoadingAd.getVisibility() == View.VISIBLE) {
                        showAds = false;
                        AnimationHelper.stopAnimation(binding.ivSpinner);
                        AnimationHelper.startAnimation(activity, binding.layoutLoadingAd, R.anim.slide_down_out);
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
        dialog.show();
        initData();
        initListener();
        return dialog;
    }

    private void initData() {
        // Joins five strings with commas, lowercasing all but the first; Locale.ROOT keeps the
        // lowercasing independent of the device language, so "Alpha" and "Beta" give "Alpha,
        // beta".
        String tvPremiumVersionInfoText = getString(R.string.premium_version_info_access_all_features)
                + ", " + getString(R.string.premium_version_info_export_in_background).toLowerCase(Locale.ROOT)
                + ", " + getString(R.string.premium_version_info_remove_app_logo).toLowerCase(Locale.ROOT)
                + ", " + getString(R.string.premium_version_info_remove_all_ads).toLowerCase(Locale.ROOT)
                + ", " + getString(R.string.premium_version_info_best_experience).toLowerCase(Locale.ROOT);
        binding.tvPremiumVersionInfo.setText(tvPremiumVersionInfoText);
    }

    private void initListener() {
        // All three views share this fragment as listener; onClick tells them apart by id.
        binding.layoutParent.setOnClickListener(this);
        binding.layoutPremiumBuy.setOnClickListener(this);
        binding.layoutPremiumFree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tap on the outer layout closes the dialog without granting anything.
        if (view.getId() == R.id.layout_parent) {
            dismiss();
        } else if (view.getId() == R.id.layout_premium_buy) {
            AnimationHelper.setAnimationClick(view);
            // The premium dialog reports back only on dismiss; this dialog grants and closes only
            // if a purchase is then recorded, otherwise it stays open.
            DialogPremium dialogPremium = new DialogPremium(activity, new OnAnyScreenActionListener() {
                @Override
                public void onDismiss() {
                    if (PremiumController.isPurchased(activity)) {
                        onAnyActionListener.onSuccessful();
                        dismiss();
                    }
                }

                @Override
                public void onAction() {

                }
            });
            PremiumHelper.showDialogPremium(activity, getChildFragmentManager(), dialogPremium);
        } else if (view.getId() == R.id.layout_premium_free) {
            AnimationHelper.setAnimationClick(view);
            // Static counter bumped once per free-option tap, before any ad has loaded.
            PremiumVariable.countPremiumFeatureClick++;
            showAds = true;
            AnimationHelper.startAnimation(activity, binding.layoutPremiumBuy, android.R.anim.fade_out);
            AnimationHelper.startAnimation(activity, binding.layoutPremiumFree, android.R.anim.fade_out);
            // The choices are hidden so the free option cannot be tapped again while a load is
            // pending.
            binding.layoutPremiumBuy.setVisibility(View.GONE);
            binding.layoutPremiumFree.setVisibility(View.GONE);
            binding.layoutLoadingAd.setVisibility(View.VISIBLE);
            AnimationHelper.startAnimation(activity, binding.layoutLoadingAd, R.anim.slide_up_in);
            AnimationHelper.startAnimation(activity, binding.ivSpinner, R.anim.rotate_spinner);
            RewardedAd.load(activity, getString(R.string.ad_id_rewarded),
                    new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // The callback can arrive after the fragment is detached; getContext
                            // is then null and the result is dropped without touching binding or
                            // calling dismiss.
                            if (getContext() == null) {
                                return;
                            }
                            // A load failure still grants the feature and closes the dialog.
                            onAnyActionListener.onSuccessful();
                            dismiss();
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            if (getContext() == null) {
                                return;
                            }
                            // The buttons come back whether or not the ad is shown, so after a
                            // back press during loading the user sees the choices again.
                            AnimationHelper.stopAnimation(binding.ivSpinner);
                            AnimationHelper.startAnimation(activity, binding.layoutLoadingAd, R.anim.slide_down_out);
                            binding.layoutLoadingAd.setVisibility(View.GONE);
                            binding.layoutPremiumBuy.setVisibility(View.VISIBLE);
                            binding.layoutPremiumFree.setVisibility(View.VISIBLE);
                            AnimationHelper.startAnimation(activity, binding.layoutPremiumBuy, android.R.anim.fade_in);
                            AnimationHelper.startAnimation(activity, binding.layoutPremiumFree, android.R.anim.fade_in);
                            // showAds false here means the user backed out or the dialog was
                            // dismissed, so the loaded ad is not shown.
                            if (showAds) {
                                // Cleared before showing, so the flag does not stay set while this
                                // ad is on screen.
                                showAds = false;
                                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Clears MainActivity's static showOpenAds flag when the
                                        // user closes the rewarded ad.
                                        MainActivity.showOpenAds = false;
                                        super.onAdDismissedFullScreenContent();
                                    }
                                });
                                rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                        // The feature is granted only on an earned reward; closing
                                        // the ad early leaves this dialog open with its choices
                                        // shown.
                                        onAnyActionListener.onSuccessful();
                                        dismiss();
                                    }
                                });
                            }
                        }
                    });
        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Clearing showAds keeps an ad that finishes loading after the dialog closes from being
        // shown.
        showAds = false;
        super.onDismiss(dialog);
    }
}
