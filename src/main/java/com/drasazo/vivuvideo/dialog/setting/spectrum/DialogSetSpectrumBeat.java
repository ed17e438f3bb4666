/*
 * Shows a sheet with two seek bars that set the background beat and the audio-spectrum beat of a
 * shared SpectrumInfo. onCreateDialog builds and shows the dialog, then initUI loads the current
 * values, initTheme styles the views, and initListener wires the bars. Each bar movement writes
 * the new value straight into spectrumInfo and calls onSetSpectrumListener, so the caller can
 * redraw while the user drags. Closing the dialog reports to onAnyScreenActionListener.
 */
package com.drasazo.vivuvideo.dialog.setting.spectrum;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.pelvitec.videorecorder.databinding.DialogSetSpectrumBeatShakeBinding;

public class DialogSetSpectrumBeat extends DialogFragment {
    private Activity activity;

    /**
     * The dialog changes this object in place and keeps no earlier values, so edits stay after the
     * dialog closes.
     */
    private final SpectrumInfo spectrumInfo;
    private final OnSetSpectrumListener onSetSpectrumListener;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    public DialogSetSpectrumBeat(SpectrumInfo spectrumInfo, OnSetSpectrumListener onSetSpectrumListener, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.spectrumInfo = spectrumInfo;
        this.onSetSpectrumListener = onSetSpectrumListener;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    private DialogSetSpectrumBeatShakeBinding binding;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogSetSpectrumBeatShakeBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // initUI must run before initListener. Its setProgress calls then happen before any change
        // listener exists, so opening the dialog fires no update callbacks.
        initUI();
        initTheme();
        initListener();

        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    private void initUI() {
        binding.tvTitle.setText(getString(com.valdelix.R.string.beat));
        // A max of 30 with values stored in tenths gives a beat range of 0.0 to 3.0 in steps of
        // 0.1.
        binding.seekBarBackground.setMax(30);
        binding.seekBarAudioSpectrum.setMax(30);

        // Seek bar progress is the beat value in tenths
        binding.seekBarBackground.setProgress((int) (spectrumInfo.beatBackground() * 10));
        // The int cast truncates, so any part below a tenth is dropped (1.57 becomes 15). Values
        // outside 0 to 3.0 are clamped by the SeekBar.
        binding.seekBarAudioSpectrum.setProgress((int) (spectrumInfo.beatSpectrum() * 10));
        // The label shows the stored value as it is, not the rounded bar position, until the user
        // moves the bar.
        binding.tvSeekBarValueBackground.setText(String.valueOf(spectrumInfo.beatBackground()));
        binding.tvSeekBarValueAudioSpectrum.setText(String.valueOf(spectrumInfo.beatSpectrum()));
        // With no spectrum in use, the spectrum row and its bar are disabled and dimmed, so only
        // the background beat can change.
        if (VivuVariable.spectrumPosition == SpectrumConstants.NO_USE) {
            binding.layoutAudioSpectrum.setEnabled(false);
            binding.seekBarAudioSpectrum.setEnabled(false);
            AlphaHelper.setAlpha(binding.layoutAudioSpectrum);
        }
    }

    private void initTheme() {
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());

        ThemeHelper.setBackgroundListItemNoClick(activity, binding.tvTitle);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutBackground);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutAudioSpectrum);

        ThemeHelper.setTextViewBlack(activity, binding.tvTitle);
        ThemeHelper.setTextViewBlack(activity, binding.tvBackground);
        ThemeHelper.setTextViewBlack(activity, binding.tvAudioSpectrum);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarValueBackground);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarValueAudioSpectrum);

        ThemeHelper.setSeekBar(activity, binding.seekBarBackground);
        ThemeHelper.setSeekBar(activity, binding.seekBarAudioSpectrum);
    }

    private void initListener() {
        // Tapping the outer layout closes the dialog; the values already written stay.
        binding.layoutParent.setOnClickListener(view -> dismiss());
        binding.seekBarBackground.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps bar progress back to a beat value, for example progress 15 gives 1.5f.
                float p = progress / 10f;
                spectrumInfo.beatBackground(p);
                binding.tvSeekBarValueBackground.setText(String.valueOf(p));
                // This runs on every progress step, whether or not fromUser is set, so the caller
                // is notified many times during one drag.
                onSetSpectrumListener.onUpdateBackground();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.seekBarAudioSpectrum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float p = progress / 10f;
                spectrumInfo.beatSpectrum(p);
                binding.tvSeekBarValueAudioSpectrum.setText(String.valueOf(p));
                onSetSpectrumListener.onUpdateSpectrum();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Tells the screen that opened the dialog that it is closing, before the fragment's own
        // dismiss handling.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
