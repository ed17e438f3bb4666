/*
 * Shows a modal sheet with three seek bars that set the spectrum's horizontal offset, vertical
 * offset and angle on a SpectrumInfo shared with the caller. initUI turns the stored values into
 * progress positions centred on the middle of each bar. The listeners turn progress back into
 * values, store them, update their labels and call onUpdateSpectrum on every change. Tapping the
 * outer layout dismisses the sheet, and the onDismiss override reports the dismissal to
 * OnAnyScreenActionListener.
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
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.model.SpectrumInfo;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetSpectrumPositionBinding;

import java.util.Objects;

/**
 * Uses separate anonymous listeners, one for dismissing and one for each seek bar, instead of
 * implementing OnClickListener.
 */
public class DialogSetSpectrumPosition extends DialogFragment {
    private DialogSetSpectrumPositionBinding binding;
    private Activity activity;
    private final SpectrumInfo spectrumInfo;
    private final OnSetSpectrumListener onSetSpectrumListener;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    public DialogSetSpectrumPosition(SpectrumInfo spectrumInfo, OnSetSpectrumListener onSetSpectrumListener, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.spectrumInfo = spectrumInfo;
        this.onSetSpectrumListener = onSetSpectrumListener;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assigned here before the init methods run, because initTheme passes it to every
        // ThemeHelper call.
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogSetSpectrumPositionBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();
        // initUI runs before initListener, so its setProgress calls reach no seek bar listener;
        // they neither write back into spectrumInfo nor trigger onUpdateSpectrum.
        initUI();
        initTheme();
        initListener();
        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    private void initUI() {
        // The X and Y bars span 0..100 with 50 as the centre; the angle bar spans 0..360 with 180
        // as the centre.
        binding.seekBarX.setMax(100);
        binding.seekBarY.setMax(100);
        binding.seekBarAngle.setMax(360);
        // Converts the stored offset to progress. For example, xR 0.25 gives 0.25*100+50 = 75. An
        // xR of 0 takes the explicit branch and also gives 50. The int cast truncates, so 0.257
        // becomes 75.
        binding.seekBarX.setProgress(spectrumInfo.xR() == 0 ? 50 : (int) (spectrumInfo.xR() * 100 + 50));
        binding.seekBarY.setProgress(spectrumInfo.yR() == 0 ? 50 : (int) (spectrumInfo.yR() * 100 + 50));
        // Angle -90 gives progress 90, and angle 0 gives 180.
        binding.seekBarAngle.setProgress(spectrumInfo.angle() == 0 ? 180 : (int) (spectrumInfo.angle() + 180));
        // The labels show the stored values directly, not values re-derived from progress; the
        // angle label is truncated to an int.
        binding.tvSeekBarValueX.setText(String.valueOf(spectrumInfo.xR()));
        binding.tvSeekBarValueY.setText(String.valueOf(spectrumInfo.yR()));
        binding.tvSeekBarValueAngle.setText(String.valueOf((int)spectrumInfo.angle()));
    }

    private void initTheme() {
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.tvTitle);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutX);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutY);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutAngle);
        ThemeHelper.setTextViewBlack(activity, binding.tvTitle);
        ThemeHelper.setTextViewBlack(activity, binding.tvX);
        ThemeHelper.setTextViewBlack(activity, binding.tvY);
        ThemeHelper.setTextViewBlack(activity, binding.tvAngle);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarValueX);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarValueY);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarValueAngle);
        ThemeHelper.setSeekBar(activity, binding.seekBarX);
        ThemeHelper.setSeekBar(activity, binding.seekBarY);
        ThemeHelper.setSeekBar(activity, binding.seekBarAngle);
    }

    private void initListener() {
        // Any tap on the outer layout closes the sheet.
        binding.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.seekBarX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0..100 maps to an offset of -0.5..0.5 around the center
                int offset = progress < 50 ? progress - 50 : progress > 50 ? 50 - (100 - progress) : 0;
                // Both non-zero branches reduce to progress - 50. For example, progress 75 gives
                // offset 25 and xR 0.25, and progress 10 gives xR -0.4. fromUser is not checked,
                // so any later programmatic progress change is stored as well.
                spectrumInfo.xR(offset / 100f);
                binding.tvSeekBarValueX.setText(String.valueOf(offset / 100f));
                // Runs on every progress step while dragging, after the value and its label are
                // already updated.
                onSetSpectrumListener.onUpdateSpectrum();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.seekBarY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same centring as X: progress 30 gives offset -20, stored as yR -0.2.
                int offset = progress < 50 ? progress - 50 : progress > 50 ? 50 - (100 - progress) : 0;
                spectrumInfo.yR(offset / 100f);
                binding.tvSeekBarValueY.setText(String.valueOf(offset / 100f));
                onSetSpectrumListener.onUpdateSpectrum();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.seekBarAngle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every branch yields progress - 180, giving a signed angle from -180 to 180. For
                // example, progress 270 stores 90 and progress 0 stores -180.
                int angle = progress < 180 ? progress - 180 : progress > 180 ? progress - 180 : 0;
                spectrumInfo.angle(angle);
                // The label shows the integer angle exactly as stored, so it matches what initUI
                // would display on reopening.
                binding.tvSeekBarValueAngle.setText(String.valueOf(angle));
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
        // Notifies the screen listener before the fragment's own dismiss handling runs.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
