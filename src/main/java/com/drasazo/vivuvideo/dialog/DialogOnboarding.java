/*
 * Shows onboarding pages in a dialog fragment, with a native ad slot, page dots and a pulsing
 * continue button. onCreateDialog builds the dialog from the view binding and shows it. It then
 * loads the ad and runs UI setup, theming and listener wiring in that order, and all of these rely
 * on the activity and binding fields it has just set. The back key finishes the host activity
 * instead of only closing the dialog. Continue calls AdController.showOnboarding with false and
 * then dismisses, which passes through onDismiss to the optional listener.
 */
package com.drasazo.vivuvideo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.adapter.OnboardingAdapter;
import com.drasazo.vivuvideo.controller.AdController;
import com.valdelix.ads.AdmobAds;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DPIUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogOnboardingBinding;

public class DialogOnboarding extends DialogFragment {
    private Activity activity;
    private DialogOnboardingBinding binding;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    /**
     * Used by the framework when it recreates the fragment; no listener is attached then.
     */
    public DialogOnboarding() {
        this(null);
    }

    /**
     * The listener is notified from onDismiss when it is non-null.
     */
    public DialogOnboarding(OnAnyScreenActionListener onAnyScreenActionListener) {
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Stored in a field because the key listener and every init method read it after this
        // method returns.
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        binding = DialogOnboardingBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key release acts, so one back press finishes the activity once;
                // returning true consumes the event so the dialog's own back handling does not
                // also run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    activity.finish();
                    return true;
                }
                return false;
            }
        });
        dialog.show();
        AdmobAds.loadAdmobNative(activity, activity.getString(R.string.ads_id_native_onboarding), binding.layoutAd,
                false, false,
                getResources().getDimensionPixelSize(R.dimen.padding_large), null);
        initUI();
        initTheme();
        initListener();

        return dialog;
    }

    private void initUI() {
        // Screens taller than 16:9 get a fixed inset, others lose half their width
        boolean isTallScreen = (float) ScreenUtils.getScreenHeight(activity) / (float) ScreenUtils.getScreenWidth(activity) > 1.7777778f;
        // Example: a 1080x2400 screen has a ratio of about 2.22, so the inset is 120dp; a
        // 1080x1920 screen is exactly 1.7778, not greater, so the inset is 540px.
        int vPadding = isTallScreen ?
                DPIUtils.dpToPx(activity, 120) :
                ScreenUtils.getScreenWidth(activity) / 2;
        // The width terms cancel, so padding is vPadding / 2, e.g. 540 gives 270; pages of width
        // minus vPadding plus two such paddings span the full width.
        int padding = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.getScreenWidth(activity) + vPadding) / 2;
        OnboardingAdapter onboardingAdapter = new OnboardingAdapter(activity, ScreenUtils.getScreenWidth(activity) - vPadding, padding);
        binding.viewPager.setAdapter(onboardingAdapter);
        binding.viewPager.setOffscreenPageLimit(3);
        binding.dot1.setViewPager(binding.viewPager);
        // Gives the action row the same side inset as the pages, so the continue button lines up
        // with them.
        binding.layoutAction.setPadding(padding, 0, padding, 0);
        AnimationHelper.startAnimation(activity, binding.ivContinue, R.anim.pulse);
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setImageViewColor(activity, binding.ivContinue);
        binding.dot1.setDotsColor(AppController.getAppMainColor(activity));
        binding.dot1.setSelectedDotColor(AppController.getAppMainColor(activity));
    }

    private void initListener() {
        binding.ivContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdController.showOnboarding(activity, false);
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs before super, so a set listener fires on every dismissal, including after Continue.
        if (onAnyScreenActionListener != null) {
            onAnyScreenActionListener.onDismiss();
        }
        super.onDismiss(dialog);
    }
}
