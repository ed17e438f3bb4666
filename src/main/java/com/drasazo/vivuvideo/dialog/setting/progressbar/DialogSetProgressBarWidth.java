/*
 * Lets the user set two widths of a CircularProgressBar, the background and the progress, each
 * with a SeekBar limited to 2..50. initUI loads the starting values from the static fields in
 * VivuVariable, and only afterwards does initListener attach the change listeners. From then on
 * every accepted value is written to VivuVariable, applied to the bar and echoed in the label
 * beside its SeekBar. Values under the minimum are ignored while dragging and raised to it on
 * release. Tapping the outer layout dismisses, and each dismissal is reported to
 * onAnyScreenActionListener.
 */
package com.drasazo.vivuvideo.dialog.setting.progressbar;

import android.annotation.SuppressLint;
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

import com.drasazo.vivuvideo.variable.VivuVariable;
import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetProgressBarWidthBinding;

public class DialogSetProgressBarWidth extends DialogFragment implements View.OnClickListener {

    private Activity activity;
    private DialogSetProgressBarWidthBinding binding;
    /**
     * Lowest width accepted; enforced by SeekBar.setMin on API 26+ and by the listener checks on
     * every version, because older SeekBars start at 0.
     */
    private final int minProgress = 2;
    private final int maxProgress = 50;
    private final CircularProgressBar circularProgressBar;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    @SuppressLint("UseRequireInsteadOfGet")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = DialogSetProgressBarWidthBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // initUI runs before initListener, so its setProgress calls fire no listener and write
        // nothing back to VivuVariable or the bar.
        initUI();
        initTheme();
        initListener();

        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogSetProgressBarWidth() {
        this(null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogSetProgressBarWidth(CircularProgressBar circularProgressBar, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.circularProgressBar = circularProgressBar;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    private void initUI() {
        // SeekBar.setMin exists only from API 26 (O); below that the SeekBar spans 0..50 and the
        // listeners keep the lower bound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBarBackground.setMin(minProgress);
        }
        binding.seekBarBackground.setMax(maxProgress);
        // SeekBar clamps the stored value into its range, so the label reads getProgress() back
        // rather than the variable: a stored 60 shows as 50, a stored 1 on API 26+ as 2, while
        // VivuVariable keeps its value until the user drags.
        binding.seekBarBackground.setProgress(VivuVariable.progressBarWidthBackground);
        binding.tvSeekBarBackground.setText(String.valueOf(binding.seekBarBackground.getProgress()));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBarProgressBar.setMin(minProgress);
        }
        binding.seekBarProgressBar.setMax(maxProgress);
        binding.seekBarProgressBar.setProgress(VivuVariable.progressBarWidth);
        binding.tvSeekBarProgressBar.setText(String.valueOf(binding.seekBarProgressBar.getProgress()));
    }

    private void initTheme() {
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.tvTitle);
        // Both rows use the no-click style: their layouts get no listener, and only the SeekBars
        // inside react.
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutBackground);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutProgressBar);

        ThemeHelper.setTextViewBlack(activity, binding.tvTitle);
        ThemeHelper.setTextViewBlack(activity, binding.tvBackground);
        ThemeHelper.setTextViewBlack(activity, binding.tvProgressBar);

        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarBackground);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarProgressBar);

        ThemeHelper.setSeekBar(activity, binding.seekBarBackground);
        ThemeHelper.setSeekBar(activity, binding.seekBarProgressBar);
    }

    private void initListener() {
        binding.layoutParent.setOnClickListener(this);
        binding.seekBarBackground.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Values below 2 change nothing, so on pre-O devices dragging to 0 or 1 leaves the
                // bar, the variable and the label at the last value of 2 or more.
                if (progress >= minProgress) {
                    VivuVariable.progressBarWidthBackground = progress;
                    circularProgressBar.setBackgroundProgressBarWidth(progress);
                    binding.tvSeekBarBackground.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release a value under 2 is raised to 2; that setProgress fires
                // onProgressChanged(2), which then applies and shows it. Example: drop at 1, set
                // to 2, bar width 2, label 2.
                if (seekBar.getProgress() < minProgress) {
                    seekBar.setProgress(minProgress);
                }
            }
        });
        binding.seekBarProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Same rule as the background SeekBar, but for VivuVariable.progressBarWidth and
                // the bar's progress width.
                if (progress >= minProgress) {
                    VivuVariable.progressBarWidth = progress;
                    circularProgressBar.setProgressBarWidth(progress);
                    binding.tvSeekBarProgressBar.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < minProgress) {
                    seekBar.setProgress(minProgress);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only layoutParent is wired to this listener, so no other id reaches here.
        if (v.getId() == R.id.layout_parent) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is notified before super.onDismiss runs.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
