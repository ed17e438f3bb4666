/*
 * Shows a modal sheet with two toggles that flip the glitch background and glitch spectrum flags
 * on a SpectrumInfo held by reference from the caller, so each change lands on the caller's object
 * at once rather than when the sheet closes. Each toggle writes its flag, notifies
 * OnSetSpectrumListener, and then redraws its round indicator. Tapping the outer layout dismisses
 * the sheet, and the onDismiss override reports the dismissal to OnAnyScreenActionListener.
 */
package com.drasazo.vivuvideo.dialog.setting.spectrum;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.constant.SpectrumConstants;
import com.drasazo.vivuvideo.model.SpectrumInfo;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetSpectrumGlitchBinding;

import java.util.Objects;

/**
 * Acts as its own click listener for all three clickable rows, so onClick tells them apart by view
 * id.
 */
public class DialogSetSpectrumGlitch extends DialogFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateDialog and null before that, so initUI, initTheme, initListener and
     * onClick all depend on onCreateDialog having run first.
     */
    private DialogSetSpectrumGlitchBinding binding;
    private Activity activity;
    /**
     * The toggles write straight into this instance, which is the same object the caller passed
     * in.
     */
    private final SpectrumInfo spectrumInfo;
    private final OnSetSpectrumListener onSetSpectrumListener;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    public DialogSetSpectrumGlitch(SpectrumInfo spectrumInfo, OnSetSpectrumListener onSetSpectrumListener, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.spectrumInfo = spectrumInfo;
        this.onSetSpectrumListener = onSetSpectrumListener;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        // Clears the window background so only the layout's own background shows, which initTheme
        // themes as a shadow.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogSetSpectrumGlitchBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();
        // initUI, initTheme and initListener all read binding, so they must run after the inflate
        // above; the slide-up animation on the scroll view starts only after they finish.
        initUI();
        initTheme();
        initListener();
        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    /**
     * Draws each indicator from the current flag: ic_circle_dot for true, ic_circle for false.
     */
    private void initUI() {
        binding.ivEnableBackground.setImageResource(spectrumInfo.glitchBackground() ? R.drawable.ic_circle_dot : R.drawable.ic_circle);
        binding.ivEnableAudioSpectrum.setImageResource(!spectrumInfo.glitchSpectrum() ? R.drawable.ic_circle : R.drawable.ic_circle_dot);
        // When spectrumPosition is NO_USE, the spectrum row is disabled and passed to
        // AlphaHelper.setAlpha. A disabled view does not deliver clicks, so the listener attached
        // later never toggles glitchSpectrum.
        if (VivuVariable.spectrumPosition == SpectrumConstants.NO_USE) {
            binding.layoutEnableAudioSpectrum.setEnabled(false);
            AlphaHelper.setAlpha(binding.layoutEnableAudioSpectrum);
        }
    }

    private void initTheme() {
        // The scroll view background must be a LayerDrawable; any other drawable makes this cast
        // throw ClassCastException.
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.tvTitle);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutEnableBackground);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutEnableAudioSpectrum);
        ThemeHelper.setTextViewBlack(activity, binding.tvTitle);
        ThemeHelper.setTextViewBlack(activity, binding.tvEnableBackground);
        ThemeHelper.setTextViewBlack(activity, binding.tvEnableAudioSpectrum);
        ThemeHelper.setImageViewBlack(activity, binding.ivEnableBackground);
        ThemeHelper.setImageViewBlack(activity, binding.ivEnableAudioSpectrum);
    }

    private void initListener() {
        binding.layoutParent.setOnClickListener(this);
        binding.layoutEnableBackground.setOnClickListener(this);
        binding.layoutEnableAudioSpectrum.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // In both toggle cases the flag is flipped before the listener runs, so the callback sees
        // the new value; the icon is redrawn last. Ids with no matching case are ignored.
        switch (view.getId()) {
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.layout_enable_background:
                // Example: glitchBackground false becomes true, onUpdateBackground fires, and the
                // icon switches to ic_circle_dot. This row calls onUpdateBackground, while the
                // spectrum row calls onUpdateSpectrum.
                spectrumInfo.glitchBackground(!spectrumInfo.glitchBackground());
                onSetSpectrumListener.onUpdateBackground();
                binding.ivEnableBackground.setImageResource(!spectrumInfo.glitchBackground() ? R.drawable.ic_circle : R.drawable.ic_circle_dot);
                break;
            case R.id.layout_enable_audio_spectrum:
                spectrumInfo.glitchSpectrum(!spectrumInfo.glitchSpectrum());
                onSetSpectrumListener.onUpdateSpectrum();
                binding.ivEnableAudioSpectrum.setImageResource(!spectrumInfo.glitchSpectrum() ? R.drawable.ic_circle : R.drawable.ic_circle_dot);
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Notifies the screen listener before the fragment's own dismiss handling runs.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
