/*
 * Shows a panel with two sliders, each from 0 to 8, for how strongly the background and the audio
 * spectrum shake. Each slider writes its value into the shared SpectrumInfo and calls a different
 * callback: onUpdateBackground for the background and onUpdateSpectrum for the spectrum. When the
 * global VivuVariable.spectrumPosition equals SpectrumConstants.NO_USE, the spectrum row is
 * disabled when the dialog is created. Creation follows the same order as the other setting
 * dialogs: inflate, show, then initUI, initTheme, initListener, then the slide-up animation.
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

public class DialogSetSpectrumShake extends DialogFragment {

    private Activity activity;
    private DialogSetSpectrumBeatShakeBinding binding;
    /**
     * Shared model that the dialog edits in place; both sliders write into it directly.
     */
    private final SpectrumInfo spectrumInfo;
    private final OnSetSpectrumListener onSetSpectrumListener;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    public DialogSetSpectrumShake(SpectrumInfo spectrumInfo, OnSetSpectrumListener onSetSpectrumListener, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.spectrumInfo = spectrumInfo;
        this.onSetSpectrumListener = onSetSpectrumListener;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        this.activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogSetSpectrumBeatShakeBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        initUI();
        initTheme();
        initListener();

        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);

        return dialog;
    }

    private void initUI() {
        // The title is set in code rather than taken from the layout.
        binding.tvTitle.setText(getString(com.valdelix.R.string.shake));
        binding.seekBarBackground.setMax(8);
        binding.seekBarAudioSpectrum.setMax(8);
        // The casts truncate the stored values, and the sliders clamp them to 0–8.
        binding.seekBarBackground.setProgress((int) spectrumInfo.shakeBackground());
        binding.seekBarAudioSpectrum.setProgress((int) spectrumInfo.shakeSpectrum());
        // These labels show the model values as stored, not the sliders' clamped progress. A
        // stored 10 reads "10" beside a full slider until the slider is moved and its listener
        // overwrites the label with the progress.
        binding.tvSeekBarValueBackground.setText(String.valueOf(spectrumInfo.shakeBackground()));
        binding.tvSeekBarValueAudioSpectrum.setText(String.valueOf(spectrumInfo.shakeSpectrum()));

        // This is checked only once, at creation. If spectrumPosition changes while the dialog is
        // open, the row stays as it was.
        if (VivuVariable.spectrumPosition == SpectrumConstants.NO_USE) {
            // Both the row and its slider are disabled so the spectrum value cannot be changed,
            // and the row is then dimmed through AlphaHelper.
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
        // Tapping anywhere on the outer layout closes the dialog.
        binding.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // These listeners are attached after initUI has set the starting progress, so that initial
        // setProgress does not fire callbacks.
        binding.seekBarBackground.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A background shake change calls onUpdateBackground, not onUpdateSpectrum, so the
                // owner can refresh only the background.
                spectrumInfo.shakeBackground(progress);
                binding.tvSeekBarValueBackground.setText(String.valueOf(progress));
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
                // The spectrum slider stores its integer progress, so dragging to 5 stores 5, then
                // updates the label and asks for a spectrum redraw.
                spectrumInfo.shakeSpectrum(progress);
                binding.tvSeekBarValueAudioSpectrum.setText(String.valueOf(progress));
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
        // The owner is notified before the fragment's own dismissal runs.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
