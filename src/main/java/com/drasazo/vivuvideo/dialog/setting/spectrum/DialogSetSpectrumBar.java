/*
 * Edits a SpectrumInfo in place: bar count, bar width, roundness, fill and which side the bars sit
 * on. initUI reads the current values into two SeekBars, two on/off icons and a side icon, and
 * enables each row only if the matching ChangeEnable flag on spectrumInfo allows it. Every change
 * the user makes is written to spectrumInfo first and then announced through
 * onSetSpectrumListener.onUpdateSpectrum(), so the owner can read the new state from the same
 * object. Tapping the outer layout dismisses; a recreated instance dismisses itself in onCreate,
 * and each dismissal is reported to onAnyScreenActionListener.
 */
package com.drasazo.vivuvideo.dialog.setting.spectrum;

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

import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.model.SpectrumInfo;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetSpectrumBarBinding;

public class DialogSetSpectrumBar extends DialogFragment implements View.OnClickListener {

    private Activity activity;
    private DialogSetSpectrumBarBinding binding;
    /**
     * Fixed top of the bar-count SeekBar; its bottom comes from spectrumInfo.barNumMin().
     */
    private final int maxProgressQuantity = 250;
    /**
     * Bar width runs 1..30, with the lower bound kept the same way as the count's: setMin on API
     * 26+ plus the listener checks.
     */
    private final int minProgressSize = 1;
    private final int maxProgressSize = 30;
    private final SpectrumInfo spectrumInfo;
    private final OnSetSpectrumListener onSetSpectrumListener;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    @SuppressLint("UseRequireInsteadOfGet")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = DialogSetSpectrumBarBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // Listeners are attached last, so the setProgress calls in initUI neither change
        // spectrumInfo nor call onUpdateSpectrum.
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
    public DialogSetSpectrumBar() {
        this(null, null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogSetSpectrumBar(SpectrumInfo spectrumInfo, OnSetSpectrumListener onSetSpectrumListener, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.spectrumInfo = spectrumInfo;
        this.onSetSpectrumListener = onSetSpectrumListener;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    private void initUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The count's lower bound comes from the spectrum; setMin is only available from API
            // 26 (O), so older devices rely on the listener checks.
            binding.seekBarQuantity.setMin(spectrumInfo.barNumMin());
        }
        binding.seekBarQuantity.setMax(maxProgressQuantity);
        // The SeekBar clamps barNum() into its range, and the label reads the clamped value back.
        binding.seekBarQuantity.setProgress(spectrumInfo.barNum());
        binding.tvSeekBarQuantity.setText(String.valueOf(binding.seekBarQuantity.getProgress()));
        // When barNumChangeEnable() is false the SeekBar ignores drags, so barNum cannot change
        // from this dialog.
        binding.seekBarQuantity.setEnabled(spectrumInfo.barNumChangeEnable());
        binding.layoutQuantity.setEnabled(spectrumInfo.barNumChangeEnable());
        AlphaHelper.setAlpha(binding.layoutQuantity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBarSize.setMin(minProgressSize);
        }
        binding.seekBarSize.setMax(maxProgressSize);
        // The cast drops any fraction of barWidth(), e.g. 4.7 starts and shows as 4; the model
        // keeps its own value until the SeekBar moves.
        binding.seekBarSize.setProgress((int) spectrumInfo.barWidth());
        binding.tvSeekBarSize.setText(String.valueOf(binding.seekBarSize.getProgress()));
        binding.seekBarSize.setEnabled(spectrumInfo.barWidthChangeEnable());
        binding.layoutSize.setEnabled(spectrumInfo.barWidthChangeEnable());
        AlphaHelper.setAlpha(binding.layoutSize);

        // ic_circle_dot marks an option that is on, ic_circle one that is off; onClick uses the
        // same mapping after each toggle.
        binding.ivEnableRoundness.setImageResource(spectrumInfo.barRound() ? R.drawable.ic_circle_dot : R.drawable.ic_circle);
        // A disabled view performs no click, so onClick never toggles roundness while
        // barRoundChangeEnable() is false; fill and side below work the same way.
        binding.layoutRoundness.setEnabled(spectrumInfo.barRoundChangeEnable());
        AlphaHelper.setAlpha(binding.layoutRoundness);

        binding.ivEnableFill.setImageResource(spectrumInfo.barFill() ? R.drawable.ic_circle_dot : R.drawable.ic_circle);
        binding.layoutFill.setEnabled(spectrumInfo.barFillChangeEnable());
        AlphaHelper.setAlpha(binding.layoutFill);

        // "ab" uses ic_sound_bar, "a" ic_sound_bar_align_bottom, and any other value
        // ic_sound_bar_align_top, matching the icons onClick sets for each side.
        if (spectrumInfo.side().equals("ab")) {
            binding.ivSide.setImageResource(R.drawable.ic_sound_bar);
        } else {
            binding.ivSide.setImageResource(spectrumInfo.side().equals("a") ? R.drawable.ic_sound_bar_align_bottom : R.drawable.ic_sound_bar_align_top);
        }
        binding.layoutSide.setEnabled(spectrumInfo.sideChangeEnable());
        AlphaHelper.setAlpha(binding.layoutSide);
    }

    private void initTheme() {
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
        // Quantity and size get the no-click style because only their SeekBars respond; roundness,
        // fill and side are whole-row click targets.
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutQuantity);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutSize);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutRoundness);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutFill);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutSide);

        ThemeHelper.setTextViewBlack(activity, binding.tvQuantity);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarQuantity);
        ThemeHelper.setTextViewBlack(activity, binding.tvSize);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarSize);
        ThemeHelper.setTextViewBlack(activity, binding.tvRoundness);
        ThemeHelper.setTextViewBlack(activity, binding.tvFill);
        ThemeHelper.setTextViewBlack(activity, binding.tvSide);

        ThemeHelper.setSeekBar(activity, binding.seekBarQuantity);
        ThemeHelper.setSeekBar(activity, binding.seekBarSize);

        ThemeHelper.setImageViewBlack(activity, binding.ivEnableRoundness);
        ThemeHelper.setImageViewBlack(activity, binding.ivEnableFill);
        ThemeHelper.setImageViewBlack(activity, binding.ivSide);
    }

    private void initListener() {
        binding.layoutParent.setOnClickListener(this);
        binding.seekBarQuantity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Counts under barNumMin() are ignored while dragging, which only happens on pre-O
                // devices where the SeekBar can reach 0; e.g. with a minimum of 8, dragging to 5
                // leaves barNum and the label unchanged.
                if (progress >= spectrumInfo.barNumMin()) {
                    spectrumInfo.barNum(progress);
                    // The model is updated before the owner is notified, so onUpdateSpectrum sees
                    // the new count.
                    onSetSpectrumListener.onUpdateSpectrum();
                    binding.tvSeekBarQuantity.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing below the minimum snaps to barNumMin(), and that setProgress call
                // re-enters onProgressChanged, which then stores and shows it.
                if (seekBar.getProgress() < spectrumInfo.barNumMin()) {
                    seekBar.setProgress(spectrumInfo.barNumMin());
                }
            }
        });
        binding.seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Same guard for width with the fixed minimum of 1: a progress of 0 on a pre-O
                // device is ignored and raised to 1 on release.
                if (progress >= minProgressSize) {
                    spectrumInfo.barWidth(progress);
                    onSetSpectrumListener.onUpdateSpectrum();
                    binding.tvSeekBarSize.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < minProgressSize) {
                    seekBar.setProgress(minProgressSize);
                }
            }
        });
        binding.layoutRoundness.setOnClickListener(this);
        binding.layoutFill.setOnClickListener(this);
        binding.layoutSide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch changes spectrumInfo, refreshes its icon from the new value, then calls
        // onUpdateSpectrum.
        switch (v.getId()) {
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.layout_roundness:
                // Toggles by writing the inverse of the current flag; the icon is then chosen from
                // the value read back.
                spectrumInfo.barRound(!spectrumInfo.barRound());
                binding.ivEnableRoundness.setImageResource(spectrumInfo.barRound() ? R.drawable.ic_circle_dot : R.drawable.ic_circle);
                onSetSpectrumListener.onUpdateSpectrum();
                break;
            case R.id.layout_fill:
                spectrumInfo.barFill(!spectrumInfo.barFill());
                binding.ivEnableFill.setImageResource(spectrumInfo.barFill() ? R.drawable.ic_circle_dot : R.drawable.ic_circle);
                onSetSpectrumListener.onUpdateSpectrum();
                break;
            case R.id.layout_side:
                // Side cycles "a" to "b" to "ab" and back to "a"; any other value falls to the
                // last branch and becomes "a". Example: from "b" one tap gives "ab" with the plain
                // bar icon, and a second tap gives "a".
                if (spectrumInfo.side().equals("a")) {
                    spectrumInfo.side("b");
                    binding.ivSide.setImageResource(R.drawable.ic_sound_bar_align_top);
                } else if (spectrumInfo.side().equals("b")) {
                    spectrumInfo.side("ab");
                    binding.ivSide.setImageResource(R.drawable.ic_sound_bar);
                } else {
                    spectrumInfo.side("a");
                    binding.ivSide.setImageResource(R.drawable.ic_sound_bar_align_bottom);
                }
                onSetSpectrumListener.onUpdateSpectrum();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is notified before super.onDismiss runs.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
