/*
 * Shows a dialog with three seek bars that edit the two radius values of a shared SpectrumInfo in
 * place, as whole percentages no lower than minProgress. onCreateDialog inflates the view, then
 * runs initUI, initTheme and initListener in that order. Because of that order, the initial
 * setProgress calls happen before any listener exists and write nothing back. Each later change is
 * stored straight into spectrumInfo and announced through onUpdateSpectrum; the combined bar only
 * moves the other two bars. Dismissal is reported through onAnyScreenActionListener.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.model.SpectrumInfo;
import com.ixvovik.callback.OnAnyScreenActionListener;
import com.ixvovik.helper.view.AlphaHelper;
import com.ixvovik.helper.view.AnimationHelper;
import com.ixvovik.helper.view.ThemeHelper;
import com.ixvovik.util.view.DialogUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetSpectrumSizeBinding;

public class DialogSetSpectrumSize extends DialogFragment {

    private final OnSetSpectrumListener onSetSpectrumListener;
    private final OnAnyScreenActionListener onAnyScreenActionListener;
    private Activity activity;
    private DialogSetSpectrumSizeBinding binding;
    private final SpectrumInfo spectrumInfo;
    /**
     * Lowest percentage a bar can yield. It is applied through setMin only on API 26 and up; on
     * older versions the bars can reach 0, so each listener also clamps to this value.
     */
    private int minProgress = 10;

    public DialogSetSpectrumSize(SpectrumInfo spectrumInfo, OnSetSpectrumListener onSetSpectrumListener, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.spectrumInfo = spectrumInfo;
        this.onSetSpectrumListener = onSetSpectrumListener;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Kept in a field because the theme and animation helpers called later need it as their
        // context.
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        if (dialog.getWindow()!=null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = DialogSetSpectrumSizeBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();
        // Views are filled before initListener attaches callbacks, so loading the stored values
        // neither rewrites spectrumInfo nor fires onUpdateSpectrum.
        initUI();
        initTheme();
        initListener();
        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    private void initUI(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBarJaltaNo.setMin(minProgress);
        }
        binding.seekBarJaltaNo.setMax(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBarSpectrum.setMin(minProgress);
        }
        binding.seekBarSpectrum.setMax(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBarBoth.setMin(minProgress);
        }
        binding.seekBarBoth.setMax(100);
        // Radii are stored as fractions and shown as percent, and the cast truncates: 0.356
        // becomes 35. On API 26 and up a stored value under 0.10 puts the bar at the minimum, but
        // the label still shows the truncated raw number.
        int spectrumScale = (int) (spectrumInfo.radiusSpectrum() * 100);
        int jaltaNoScale = (int) (spectrumInfo.radiusJaltaNo() * 100);
        binding.seekBarSpectrum.setProgress(spectrumScale);
        binding.seekBarJaltaNo.setProgress(jaltaNoScale);
        // The combined bar starts at the spectrum value only when an icon is present. Otherwise it
        // starts at 0 and stays disabled below, so it cannot move the other bars.
        binding.seekBarBoth.setProgress(spectrumInfo.hasIcon() ? spectrumScale : 0);
        binding.tvSeekBarValueSpectrum.setText(String.valueOf(spectrumScale));
        binding.tvSeekBarValueJaltaNo.setText(String.valueOf(jaltaNoScale));
        // Without an icon only the spectrum bar stays usable; the JaltaNo and combined rows and
        // bars are disabled and dimmed.
        if (!spectrumInfo.hasIcon()) {
            binding.layoutJaltaNo.setEnabled(false);
            binding.layoutBoth.setEnabled(false);
            AlphaHelper.setAlpha(binding.layoutJaltaNo);
            AlphaHelper.setAlpha(binding.layoutBoth);
            binding.seekBarJaltaNo.setEnabled(false);
            binding.seekBarBoth.setEnabled(false);
        }
    }

    private void initTheme() {
        // The scroll view's background must be a LayerDrawable, or this cast throws
        // ClassCastException.
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.tvTitle);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutJaltaNo);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutSpectrum);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutBoth);
        ThemeHelper.setTextViewBlack(activity, binding.tvTitle);
        ThemeHelper.setTextViewBlack(activity, binding.tvJaltaNo);
        ThemeHelper.setTextViewBlack(activity, binding.tvSpectrum);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarValueJaltaNo);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarValueSpectrum);
        ThemeHelper.setSeekBar(activity, binding.seekBarJaltaNo);
        ThemeHelper.setSeekBar(activity, binding.seekBarSpectrum);
        ThemeHelper.setSeekBar(activity, binding.seekBarBoth);
    }

    private void initListener() {
        // A click on layoutParent closes the dialog, which leads to onDismiss below.
        binding.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.seekBarSpectrum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Clamps before storing. For example, progress 4 on an older API stores radius
                // 0.10 and shows 10 even though the bar sits at 4.
                int value = progress < minProgress ? minProgress : progress;
                spectrumInfo.radiusSpectrum((float)value / 100);
                binding.tvSeekBarValueSpectrum.setText(String.valueOf(value));
                // Fires on every step, including drags and changes made by the combined bar, so
                // the caller redraws continuously.
                onSetSpectrumListener.onUpdateSpectrum();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.seekBarJaltaNo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same clamp as the spectrum bar, applied to the JaltaNo radius.
                int value = progress < minProgress ? minProgress : progress;
                spectrumInfo.radiusJaltaNo((float)value / 100);
                binding.tvSeekBarValueJaltaNo.setText(String.valueOf(value));
                onSetSpectrumListener.onUpdateSpectrum();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.seekBarBoth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The clamp keeps the other two bars from being pushed below minProgress on older
                // APIs.
                int value = progress < minProgress ? minProgress : progress;
                // Stores nothing itself. Each setProgress that changes a bar fires that bar's
                // listener, which stores its radius and calls onUpdateSpectrum, so one step can
                // notify up to twice.
                binding.seekBarSpectrum.setProgress(value);
                binding.seekBarJaltaNo.setProgress(value);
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
        // The caller is told before the fragment's own dismiss handling runs.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
