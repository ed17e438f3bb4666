/*
 * Shows a modal sheet of rotation settings on a SpectrumInfo shared with the caller: a toggle for
 * rotating the spectrum, a second enable row, an auto toggle, and a seek bar for rotatePM between
 * 1 and 30. The two enable rows react to taps only when their ChangeEnable flag is true. Otherwise
 * their text and icon are disabled, the row gets a non-clickable background, and no click listener
 * is attached. Turning auto on disables the seek bar and its adjust row. Each change is written to
 * spectrumInfo before onUpdateSpectrum is called, and the onDismiss override reports dismissal to
 * OnAnyScreenActionListener.
 */
package com.drasazo.vivuvideo.dialog.setting.spectrum;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.model.SpectrumInfo;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetSpectrumRotateBinding;

import java.util.Objects;

/**
 * Serves as the click listener for the outer layout, the auto row, and each enable row whose
 * change is allowed.
 */
public class DialogSetSpectrumRotate extends DialogFragment implements View.OnClickListener {
    private DialogSetSpectrumRotateBinding binding;
    /**
     * Range of rotatePM on the seek bar.
     */
    private final int minProgress = 1, maxProgress = 30;
    private Activity activity;
    private final SpectrumInfo spectrumInfo;
    private final OnSetSpectrumListener onSetSpectrumListener;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    public DialogSetSpectrumRotate(SpectrumInfo spectrumInfo, OnSetSpectrumListener onSetSpectrumListener, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.spectrumInfo = spectrumInfo;
        this.onSetSpectrumListener = onSetSpectrumListener;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assigned before the init methods run, because initTheme passes it to every ThemeHelper
        // call.
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogSetSpectrumRotateBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();
        // initUI runs before initListener, so its setProgress call does not reach the seek bar
        // listener and does not write back into spectrumInfo.
        initUI();
        initTheme();
        initListener();
        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    private void initUI() {
        binding.ivEnableAudioSpectrum.setImageResource(spectrumInfo.rotateSpectrum() ? R.drawable.ic_circle_dot : R.drawable.ic_circle);
        binding.ivEnableJaltaNo.setImageResource(spectrumInfo.rotateIcon() ? R.drawable.ic_circle_dot : R.drawable.ic_circle);
        // Each view's enabled state is set before AlphaHelper.setAlpha is called on it, so the
        // helper sees the final state.
        binding.tvEnableAudioSpectrum.setEnabled(spectrumInfo.rotateSpectrumChangeEnable());
        binding.ivEnableAudioSpectrum.setEnabled(spectrumInfo.rotateSpectrumChangeEnable());
        AlphaHelper.setAlpha(binding.tvEnableAudioSpectrum);
        AlphaHelper.setAlpha(binding.ivEnableAudioSpectrum);
        binding.tvEnableJaltaNo.setEnabled(spectrumInfo.rotateIconChangeEnable());
        binding.ivEnableJaltaNo.setEnabled(spectrumInfo.rotateIconChangeEnable());
        AlphaHelper.setAlpha(binding.tvEnableJaltaNo);
        AlphaHelper.setAlpha(binding.ivEnableJaltaNo);
        // setMin exists only from API 26. On older versions the bar starts at 0, and the listener
        // code below keeps 0 from being stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) binding.seekBar.setMin(minProgress);
        binding.seekBar.setMax(maxProgress);
        // setProgress clamps to the bar's range, so a stored rotatePM of 45 shows as 30; the cast
        // also drops any fraction. The clamped value is not written back to spectrumInfo.
        binding.seekBar.setProgress((int) spectrumInfo.rotatePM());
        binding.seekBar.setEnabled(!spectrumInfo.rotateAuto());
        // The label reads back the clamped progress instead of rotatePM itself, so it always
        // matches the bar.
        binding.tvSeekBarValue.setText(String.valueOf(binding.seekBar.getProgress()));
        binding.layoutSeekBarAdjust.setEnabled(!spectrumInfo.rotateAuto());
        AlphaHelper.setAlpha(binding.layoutSeekBarAdjust);
        binding.ivEnableAuto.setImageResource(!spectrumInfo.rotateAuto() ? R.drawable.ic_circle : R.drawable.ic_circle_dot);
    }

    private void initTheme() {
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.tvTitle);
        // Rows whose change is not allowed get the non-clickable background, in step with the null
        // click listener that initListener sets for them.
        if (spectrumInfo.rotateSpectrumChangeEnable()) {
            ThemeHelper.setBackgroundListItem(activity, binding.layoutEnableAudioSpectrum);
        } else {
            ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutEnableAudioSpectrum);
        }
        if (spectrumInfo.rotateIconChangeEnable()) {
            ThemeHelper.setBackgroundListItem(activity, binding.layoutEnableJaltaNo);
        } else {
            ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutEnableJaltaNo);
        }
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutSeekBar);
        ThemeHelper.setTextViewBlack(activity, binding.tvTitle);
        ThemeHelper.setTextViewBlack(activity, binding.tvEnableAudioSpectrum);
        ThemeHelper.setTextViewBlack(activity, binding.tvEnableJaltaNo);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBar);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarValue);
        ThemeHelper.setTextViewBlack(activity, binding.tvAuto);
        ThemeHelper.setImageViewBlack(activity, binding.ivEnableAudioSpectrum);
        ThemeHelper.setImageViewBlack(activity, binding.ivEnableJaltaNo);
        ThemeHelper.setImageViewBlack(activity, binding.ivEnableAuto);
        ThemeHelper.setSeekBar(activity, binding.seekBar);
        ThemeHelper.setBackgroundLine(activity, binding.viewLine);
    }

    private void initListener() {
        binding.layoutParent.setOnClickListener(this);
        // Passing null leaves a row whose change is disallowed without a handler, so tapping it
        // does nothing here.
        binding.layoutEnableAudioSpectrum.setOnClickListener(spectrumInfo.rotateSpectrumChangeEnable() ? this : null);
        binding.layoutEnableJaltaNo.setOnClickListener(spectrumInfo.rotateIconChangeEnable() ? this : null);
        binding.layoutAuto.setOnClickListener(this);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 can occur only where setMin was skipped, and it is ignored here. The
                // clamp in onStopTrackingTouch then sets 1, which re-enters this method and stores
                // 1. fromUser is not checked, so later programmatic changes are stored too.
                if (progress >= minProgress) {
                    spectrumInfo.rotatePM(progress);
                    onSetSpectrumListener.onUpdateSpectrum();
                    binding.tvSeekBarValue.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Below API 26 the seek bar has no minimum, so clamp it here
                if (seekBar.getProgress() < minProgress) seekBar.setProgress(minProgress);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each case flips its flag before notifying the listener, so the callback sees the new
        // value; indicators and enabled states are updated afterwards. Ids with no matching case
        // are ignored.
        switch (view.getId()) {
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.layout_enable_audio_spectrum:
                // Example: rotateSpectrum true becomes false, onUpdateSpectrum fires, and the icon
                // switches to ic_circle.
                spectrumInfo.rotateSpectrum(!spectrumInfo.rotateSpectrum());
                onSetSpectrumListener.onUpdateSpectrum();
                binding.ivEnableAudioSpectrum.setImageResource(!spectrumInfo.rotateSpectrum() ? R.drawable.ic_circle : R.drawable.ic_circle_dot);
                break;
            case R.id.layout_enable_center_photo:
                spectrumInfo.rotateIcon(!spectrumInfo.rotateIcon());
                onSetSpectrumListener.onUpdateSpectrum();
                binding.ivEnableJaltaNo.setImageResource(!spectrumInfo.rotateIcon() ? R.drawable.ic_circle : R.drawable.ic_circle_dot);
                break;
            case R.id.layout_auto:
                // Turning auto on disables the seek bar and its adjust row, while rotatePM keeps
                // its last value. Turning it off re-enables both, and setAlpha is called again
                // with the new state.
                spectrumInfo.rotateAuto(!spectrumInfo.rotateAuto());
                onSetSpectrumListener.onUpdateSpectrum();
                binding.seekBar.setEnabled(!spectrumInfo.rotateAuto());
                binding.layoutSeekBarAdjust.setEnabled(!spectrumInfo.rotateAuto());
                AlphaHelper.setAlpha(binding.layoutSeekBarAdjust);
                binding.ivEnableAuto.setImageResource(!spectrumInfo.rotateAuto() ? R.drawable.ic_circle : R.drawable.ic_circle_dot);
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
