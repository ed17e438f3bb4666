/*
 * A dialog with two checkbox rows that toggle the audio-spectrum and background flags on a shared
 * SpectrumInfo. g(Bundle) inflates the layout, checks that each required view exists and builds
 * the binding by hand. It then sets both icons from the current flags, applies theming and routes
 * clicks to onClick. Each toggle flips its flag, calls the refresher and redraws its icon. Closing
 * the dialog calls dismissCallback before the base onDismiss.
 */
package app.spectrum.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import app.editor.config.EditorDefaults;
import app.listener.DismissListener;
import app.player.SpectrumInfo;
import app.ui.binding.OverlayDialogBinding;
import app.ui.listener.extra.TimerCallback;
import app.util.ViewUtils;
import com.pelvitec.videorecorder.R;
import f.j.d.c_2;

public class SpectrumGlitchDialog extends c_2 implements View.OnClickListener {

    /**
     * Assigned at the start of g(Bundle) and used by every theming and animation call after it.
     */
    public Activity activity;
    public OverlayDialogBinding binding;
    public final DismissListener dismissCallback;
    /**
     * A background toggle calls its onStop, while an audio-spectrum toggle calls its onStart.
     */
    public final TimerCallback refresher;
    /**
     * The toggles flip its flags in place, so any holder of the same object sees each change at
     * once.
     */
    public final SpectrumInfo spectrumInfo;

    public SpectrumGlitchDialog(SpectrumInfo spectrumInfo, TimerCallback timerCallback,
                                DismissListener dismissListener) {
        this.spectrumInfo = spectrumInfo;
        this.refresher = timerCallback;
        this.dismissCallback = dismissListener;
    }

    @Override
    public Dialog g(Bundle savedInstanceState) {
        this.activity = g();
        Dialog dialog = ViewUtils.createDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout is inflated without a parent. Its root must be a RelativeLayout for the
        // binding cast below.
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_set_spectrum_glitch, null, false);
        ImageView ivEnableAudioSpectrum = view.findViewById(R.id.iv_enable_audio_spectrum);
        ImageView ivEnableBackground = view.findViewById(R.id.iv_enable_background);
        RelativeLayout layoutEnableAudioSpectrum = view.findViewById(R.id.layout_enable_audio_spectrum);
        RelativeLayout layoutEnableBackground = view.findViewById(R.id.layout_enable_background);
        RelativeLayout layoutParent = view.findViewById(R.id.layout_parent);
        ScrollView scrollView = view.findViewById(R.id.scroll_view);
        TextView tvEnableAudioSpectrum = view.findViewById(R.id.tv_enable_audio_spectrum);
        TextView tvEnableBackground = view.findViewById(R.id.tv_enable_background);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Report the first view that is missing from the layout
        String missingId = null;
        if (ivEnableAudioSpectrum == null) {
            missingId = "ivEnableAudioSpectrum";
        } else if (ivEnableBackground == null) {
            missingId = "ivEnableBackground";
        } else if (layoutEnableAudioSpectrum == null) {
            missingId = "layoutEnableAudioSpectrum";
        } else if (layoutEnableBackground == null) {
            missingId = "layoutEnableBackground";
        } else if (layoutParent == null) {
            missingId = "layoutParent";
        } else if (scrollView == null) {
            missingId = "scrollView";
        } else if (tvEnableAudioSpectrum == null) {
            missingId = "tvEnableAudioSpectrum";
        } else if (tvEnableBackground == null) {
            missingId = "tvEnableBackground";
        } else if (tvTitle == null) {
            missingId = "tvTitle";
        }
        // Only the first missing view in the order checked is named. If both scrollView and
        // tvTitle are absent, the message names scrollView.
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // If the inflated root is not a RelativeLayout, this cast throws a ClassCastException.
        binding = new OverlayDialogBinding((RelativeLayout) view, ivEnableAudioSpectrum, ivEnableBackground,
                layoutEnableAudioSpectrum, layoutEnableBackground, layoutParent, scrollView,
                tvEnableAudioSpectrum, tvEnableBackground, tvTitle);
        dialog.setContentView(binding.root);
        dialog.show();
        // Each icon shows the checked drawable when its flag is true and the unchecked one when it
        // is false.
        binding.ivEnableBackground.setImageResource(spectrumInfo.backgroundEnabled ? R.drawable.ic_checkbox_checked :
                R.drawable.ic_checkbox_uncheck);
        binding.ivEnableAudioSpectrum.setImageResource(!spectrumInfo.audioSpectrumEnabled ?
                R.drawable.ic_checkbox_uncheck : R.drawable.ic_checkbox_checked);
        // When EditorDefaults.spectrumPosition equals 36, contentLayout is disabled and styled as
        // disabled. A disabled view performs no clicks, so onClick never sees it.
        if (EditorDefaults.spectrumPosition == 36) {
            binding.contentLayout.setEnabled(false);
            ViewUtils.applyDisabledStyle(binding.contentLayout);
        }
        // The scroll view's background must be a LayerDrawable, or this cast throws a
        // ClassCastException.
        ViewUtils.applyBackgroundTheme(activity, (LayerDrawable) binding.scrollView.getBackground());
        ViewUtils.applyTitleColor(activity, binding.tvTitle);
        ViewUtils.applyItemBackground(activity, binding.layoutEnableBackground);
        ViewUtils.applyItemBackground(activity, binding.contentLayout);
        ViewUtils.applyTextColor((Context) activity, binding.tvTitle);
        ViewUtils.applyTextColor((Context) activity, binding.tvEnableBackground);
        ViewUtils.applyTextColor((Context) activity, binding.tvEnableAudioSpectrum);
        ViewUtils.applyIconTint(activity, binding.ivEnableBackground);
        ViewUtils.applyIconTint(activity, binding.ivEnableAudioSpectrum);
        // The three views share this listener, and onClick tells them apart by view id.
        binding.layoutParent.setOnClickListener(this);
        binding.layoutEnableBackground.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        ViewUtils.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.dismissCallback.onDismiss();
        super.onDismiss(dialogInterface);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The checked drawable is the default and is swapped for the unchecked one only when the
        // toggled flag ends up false.
        int i = R.drawable.ic_checkbox_checked;
        ImageView imageView;
        switch (id) {
            case R.id.layout_enable_audio_spectrum:
                // The flag is flipped before the icon is chosen, so the icon shows the new state.
                // A true flag becomes false and gets the unchecked icon.
                spectrumInfo.audioSpectrumEnabled = !spectrumInfo.audioSpectrumEnabled;
                refresher.onStart();
                imageView = binding.ivEnableAudioSpectrum;
                if (!spectrumInfo.audioSpectrumEnabled) {
                    i = R.drawable.ic_checkbox_uncheck;
                }
                imageView.setImageResource(i);
                return;
            case R.id.layout_enable_background:
                spectrumInfo.backgroundEnabled = !spectrumInfo.backgroundEnabled;
                // This toggle calls onStop on the refresher, where the audio toggle above calls
                // onStart.
                refresher.onStop();
                imageView = binding.ivEnableBackground;
                if (!spectrumInfo.backgroundEnabled) {
                    i = R.drawable.ic_checkbox_uncheck;
                }
                imageView.setImageResource(i);
                return;
            // A click on the parent layout calls a(false, false). Any id not listed falls out of
            // the switch and does nothing.
            case R.id.layout_parent:
                a(false, false);
                return;
        }
    }
}
